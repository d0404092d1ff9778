// Stand-in for the Tencent IM SDK's V2TIMImageElem: an image message's local file. Nothing is
// uploaded, so its one image (getImageList) is that file, with the size read from it.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

public class V2TIMImageElem {
    private final String path;
    private final List<V2TIMImage> imageList;

    V2TIMImageElem(String path, int width, int height) {
        this.path = path;
        this.imageList = Collections.singletonList(new V2TIMImage(path, width, height));
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final String url;
        private final int width, height;

        V2TIMImage(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
