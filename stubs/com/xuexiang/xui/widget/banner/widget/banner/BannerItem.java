// Stand-in for XUI's BannerItem: one banner page's image address and title.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    public String imgUrl;
    public String title;

    public BannerItem() {
    }
}
