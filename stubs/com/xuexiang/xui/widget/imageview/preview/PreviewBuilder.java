// Stand-in for XUI's PreviewBuilder: shows images full screen, one page each, starting at a given one.
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class PreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity mActivity;
    private final List<String> mUrls = new ArrayList<>();
    private int mCurrentIndex;
    private int mProgressColorRes;
    private IndicatorType mType = IndicatorType.Number;

    private PreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public <T extends IPreviewInfo> PreviewBuilder setImgs(List<T> infos) {
        mUrls.clear();
        // Keeps only the URLs, whereas XUI also uses each bounds rectangle to animate the zoom
        // from the thumbnail.
        for (T info : infos) {
            mUrls.add(info.getUrl());
        }
        return this;
    }

    public PreviewBuilder setCurrentIndex(int index) {
        mCurrentIndex = index;
        return this;
    }

    /** Colour resource for the page indicator. */
    public PreviewBuilder setProgressColor(int colorRes) {
        mProgressColorRes = colorRes;
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        mType = type;
        return this;
    }

    /** Opens a full-screen dialog over the activity; a tap on an image closes it. */
    public void start() {
        // Shows a dialog, where XUI starts its own preview activity.
        Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mActivity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(mActivity);
        TextView indicator = new TextView(mActivity);
        indicator.setTextColor(mProgressColorRes != 0 ? ContextCompat.getColor(mActivity, mProgressColorRes) : Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * mActivity.getResources().getDisplayMetrics().density);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(indicator, indicatorParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(image).load(mUrls.get(position)).apply(GlideMediaLoader.getRequestOptions().fitCenter()).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(indicatorText(position));
            }
        });
        int start = Math.max(0, Math.min(mCurrentIndex, mUrls.size() - 1));
        pager.setCurrentItem(start, false);
        indicator.setText(indicatorText(start));
        dialog.setContentView(root);
        dialog.show();
    }

    private String indicatorText(int position) {
        if (mUrls.size() <= 1) {
            return "";
        }
        if (mType == IndicatorType.Number) {
            return (position + 1) + "/" + mUrls.size();
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < mUrls.size(); i++) {
            dots.append(i == position ? '●' : '○');
        }
        return dots.toString();
    }
}
