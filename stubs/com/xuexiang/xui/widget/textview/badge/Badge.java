// Stand-in for XUI's Badge: a count bubble bound to a view.
package com.xuexiang.xui.widget.textview.badge;

public interface Badge {
    Badge setShowShadow(boolean showShadow);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** A number above 0 shows the bubble; 0 hides it. */
    Badge setBadgeNumber(int number);

    void hide(boolean animate);
}
