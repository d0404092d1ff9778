/*
 * Scroll view that, on each scroll change, moves the set header view down by half the offset. It
 * also derives an alpha from 0 to 1 from how far the scroll has gone, relative to the header
 * height minus the title bar height. The alpha sets the bar's white background and the opacity of
 * its center on every change. Icon, title and status-bar colors switch only when the alpha crosses
 * 0.5, which mDark tracks. A setter that is never called just turns off its part.
 */
package com.norbevo.mitu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 个人资料页的滚动视图：
 * 顶部大图（moveView）随滚动以一半速度上移；滚过大图的过程中标题栏由透明渐变为白底，
 * 标题渐显，返回和右侧图标由白色变为深色，状态栏图标随之变为深色
 */
public class UserInfoScrollview extends ScrollView {
    private static final int DARK = Color.parseColor("#333333");

    private TitleBar mTitleBar;
    private View mMoveView;
    private Activity mActivity;
    private boolean mDark;

    public UserInfoScrollview(Context context) {
        super(context);
    }

    public UserInfoScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleBar(TitleBar titleBar) {
        this.mTitleBar = titleBar;
    }

    public void setMoveView(View moveView) {
        this.mMoveView = moveView;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mMoveView != null) {
            // The content moves up by t while this moves the header down by t/2, so the header
            // rises by t/2 on screen.
            mMoveView.setTranslationY(t / 2f);
        }
        if (mTitleBar == null) {
            return;
        }
        // Example: with a header of 900 px and a bar of 200 px the range is 700. t 350 gives an
        // alpha of 0.5, and t 700 or more gives 1.
        int range = (mMoveView != null ? mMoveView.getHeight() : 0) - mTitleBar.getHeight();
        // With no header, or a header no taller than the bar, any scroll makes the bar fully
        // opaque at once.
        float alpha = range > 0 ? Math.min(1f, Math.max(0f, t * 1f / range)) : (t > 0 ? 1f : 0f);
        mTitleBar.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
        mTitleBar.setCenterAlpha(alpha);
        boolean dark = alpha > 0.5f;
        // mDark starts false, so nothing here sets colors before the first crossing; the light
        // starting colors must come from the layout or the caller.
        if (dark != mDark) {
            mDark = dark;
            mTitleBar.setLeftIconColor(dark ? DARK : Color.WHITE);
            mTitleBar.setRightColor(dark ? DARK : Color.WHITE);
            // Title and subtitle are dark in both states; in the light state the center's low
            // alpha hides them.
            mTitleBar.setTitleColor(DARK);
            mTitleBar.setSubTitleColor(DARK);
            if (mActivity != null) {
                View decor = mActivity.getWindow().getDecorView();
                int flags = decor.getSystemUiVisibility();
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status-bar icons. It is added when
                // the bar turns white and removed otherwise, and all other flags are kept.
                decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
