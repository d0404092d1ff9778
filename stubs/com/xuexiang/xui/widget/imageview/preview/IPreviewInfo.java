// Stand-in for XUI's preview item type: what PreviewBuilder needs of each image.
package com.xuexiang.xui.widget.imageview.preview;

import android.graphics.Rect;

public interface IPreviewInfo {
    /** The image's address (or local path). */
    String getUrl();

    /** Where the image sits on screen, or null when unknown. */
    Rect getBounds();
}
