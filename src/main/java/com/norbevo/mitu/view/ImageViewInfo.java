/*
 * Preview entry that pairs a URL, fixed at construction, with a screen rectangle that can be set
 * later. getBounds returns null until bounds come from the two-argument constructor or from
 * setBounds.
 */
package com.norbevo.mitu.view;

import android.graphics.Rect;

import com.xuexiang.xui.widget.imageview.preview.IPreviewInfo;

/**
 * 图片预览的一项：地址和在屏幕上的位置
 */
public class ImageViewInfo implements IPreviewInfo {
    private final String mUrl;
    private Rect mBounds;

    public ImageViewInfo(String url) {
        this.mUrl = url;
    }

    public ImageViewInfo(String url, Rect bounds) {
        this.mUrl = url;
        this.mBounds = bounds;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        this.mBounds = bounds;
    }
}
