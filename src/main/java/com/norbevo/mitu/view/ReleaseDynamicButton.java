/*
 * A publish button drawn as a rounded box with two rings that pulse outward around it. initViews
 * inflates the layout and rounds all three views. It starts the first ring's repeating
 * scale-and-fade animation at once and the second ring's after a delay, so the two rings pulse out
 * of step. The second AnimatorSet exists only after that delay, which is why the attach and detach
 * handlers null-check it.
 */
package com.norbevo.mitu.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norbevo.mitu.R;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

/**
 * 发布动态按钮
 * 会有动画
 */
public class ReleaseDynamicButton extends LinearLayout {
    /**
     * The two outer rings, each driven by its own endless animation.
     */
    XUILinearLayout mBorder1;
    XUILinearLayout mBorder2;
    /**
     * The rounded box inside the rings.
     */
    XUILinearLayout mBox;
    /**
     * Kept in fields so the window attach and detach handlers can pause and resume them;
     * mBorder2Set stays null until the delayed start runs.
     */
    AnimatorSet mBorder1Set;
    AnimatorSet mBorder2Set;
    public ReleaseDynamicButton(Context context) {
        super(context);
        initViews(context, null);
    }

    public ReleaseDynamicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ReleaseDynamicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }


    protected void initViews(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.release_dynamic_button, this);

        this.mBorder1 = this.findViewById(R.id.border1);
        this.mBorder2 = this.findViewById(R.id.border2);
        this.mBox = this.findViewById(R.id.box);

        // Radii are 30 dp for the rings and 23 dp for the box, each with zero shadow elevation and
        // alpha.
        this.mBorder1.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 30), 0, 0);
        this.mBorder2.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 30), 0, 0);
        this.mBox.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 23), 0, 0);

        //第一个动画
        mBorder1Set = new AnimatorSet();
        // Scale goes from 0.6 up to 1 and then to 0.99 while alpha fades from 1 to 0, so the ring
        // grows and vanishes. Repeat counts sit on each animator because an AnimatorSet has no
        // repeat count of its own.
        ObjectAnimator mBorder1AnimatorX = ObjectAnimator.ofFloat(this.mBorder1, "scaleX", 0.6f, 1f, .99f);
        ObjectAnimator mBorder1AnimatorY = ObjectAnimator.ofFloat(this.mBorder1, "scaleY", 0.6f, 1f, .99f);
        ObjectAnimator mBorder1AnimatorAlpha = ObjectAnimator.ofFloat(this.mBorder1, "alpha", 1f, 0F);
        mBorder1AnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        mBorder1AnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        mBorder1AnimatorAlpha.setRepeatCount(ObjectAnimator.INFINITE);

        // The set's 3000 ms duration overrides each child's duration, so all three run in step and
        // restart every 3 seconds.
        mBorder1Set.setDuration(3000);
        mBorder1Set.play(mBorder1AnimatorX).with(mBorder1AnimatorY).with(mBorder1AnimatorAlpha);
        this.mBorder1.setVisibility(VISIBLE);
        mBorder1Set.start();
        //第二个动画延迟550毫秒执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBorder2Set = new AnimatorSet();
                ObjectAnimator mBorder2AnimatorX = ObjectAnimator.ofFloat(mBorder2, "scaleX", 0.6f, 1f, .99f);
                ObjectAnimator mBorder2AnimatorY = ObjectAnimator.ofFloat(mBorder2, "scaleY", 0.6f, 1f, .99f);
                ObjectAnimator mBorder2AnimatorAlpha = ObjectAnimator.ofFloat(mBorder2, "alpha", 1f, 0F);
                mBorder2AnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
                mBorder2AnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
                mBorder2AnimatorAlpha.setRepeatCount(ObjectAnimator.INFINITE);

                mBorder2Set.setDuration(3000);
                mBorder2Set.play(mBorder2AnimatorX).with(mBorder2AnimatorY).with(mBorder2AnimatorAlpha);
                mBorder2Set.start();
                // a screen closed before this ran gets the second pulse paused like the first
                if (!isAttachedToWindow()) {
                    mBorder2Set.pause();
                }
                // The second ring becomes visible only once its animation is running.
                mBorder2.setVisibility(VISIBLE);
            }
        }, 550);
    }

    /**
     * The pulses repeat forever, so they pause while the button is off the window (its screen closed)
     * and go on when it is back.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mBorder1Set.pause();
        // Null during the delay before the runnable creates the set.
        if (mBorder2Set != null) {
            mBorder2Set.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mBorder1Set.resume();
        // If the view comes back before the runnable has run, only the first ring resumes here;
        // the runnable then starts the second itself.
        if (mBorder2Set != null) {
            mBorder2Set.resume();
        }
    }
}
