// Stand-in for XUI's GlideMediaLoader: the Glide options the app's image loads start from.
package com.xuexiang.xui.widget.imageview.preview.loader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideMediaLoader {
    private GlideMediaLoader() {
    }

    /** A new instance each call, since callers add their own options to it. */
    public static RequestOptions getRequestOptions() {
        return new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }
}
