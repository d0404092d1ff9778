// Stand-in for XUI's StatefulLayout: shows either its content children or a state (image, message, button) in their place.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class StatefulLayout extends FrameLayout {
    private LinearLayout mStateView;
    private ImageView mStateImage;
    private TextView mStateMessage;
    private Button mStateButton;
    private final Map<View, Integer> mContentVisibility = new HashMap<>();

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        if (mStateView == null || mStateView.getVisibility() != VISIBLE) {
            return;
        }
        mStateView.setVisibility(GONE);
        for (Map.Entry<View, Integer> entry : mContentVisibility.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        mContentVisibility.clear();
    }

    public void showCustom(CustomStateOptions options) {
        if (mStateView == null) {
            createStateView();
        }
        mStateImage.setImageResource(options.imageRes);
        mStateImage.setVisibility(options.imageRes != 0 ? VISIBLE : GONE);
        mStateMessage.setText(options.message);
        mStateMessage.setVisibility(options.message != null ? VISIBLE : GONE);
        mStateButton.setText(options.buttonText);
        mStateButton.setOnClickListener(options.buttonClickListener);
        mStateButton.setVisibility(options.buttonText != null ? VISIBLE : GONE);
        if (mStateView.getVisibility() != VISIBLE) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mStateView) {
                    mContentVisibility.put(child, child.getVisibility());
                    child.setVisibility(GONE);
                }
            }
            mStateView.setVisibility(VISIBLE);
        }
    }

    private void createStateView() {
        Context context = getContext();
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateImage = new ImageView(context);
        mStateMessage = new TextView(context);
        mStateMessage.setGravity(Gravity.CENTER);
        mStateButton = new Button(context);
        mStateView.addView(mStateImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateView.addView(mStateMessage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateView.addView(mStateButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateView.setVisibility(GONE);
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
