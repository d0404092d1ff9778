/*
 * Attaches a global-layout listener to the first child of the activity's content frame. On each
 * layout it compares the visible frame's bottom with the root view's height. While the keyboard
 * covers more than a quarter of that height, it pins the child's height to the visible bottom;
 * otherwise it restores MATCH_PARENT. The instance is kept alive only by the listener it
 * registers.
 */
package com.norbevo.mitu.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式）页面弹出软键盘时 adjustResize 不起作用：
 * 按可见区域调整内容高度，使输入框不被键盘遮住
 */
public class SoftHideKeyBoardUtil {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    /**
     * Call after the content view is set, since the constructor uses the content frame's first
     * child and getChildAt(0) returns null while the frame is empty.
     */
    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Skipping an unchanged bottom keeps the requestLayout below from triggering the same work
        // on every layout pass. A frame that is not measured yet (bottom 0) is skipped too.
        if (usableHeightNow == mUsableHeightPrevious || usableHeightNow <= 0) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // Example: with a root of 2000 px and a visible bottom of 1200, the difference of 800
        // exceeds 500, so the height becomes 1200. A bottom of 1900 gives 100, which restores
        // MATCH_PARENT.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // 键盘弹出
            mLayoutParams.height = usableHeightNow;
        } else {
            // 键盘收起
            mLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }
}
