/*
 * Binds topic cards. Each DynamicTopic shows its name prefixed with #, a post count followed by
 * 动态, a Glide-loaded image, and a rounded, translucent XUILinearLayout background. The context
 * given to the constructor is used only to convert the corner radius from dp to pixels.
 */
package com.norbevo.mitu.Adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.DynamicTopic;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class DynamicTopicAdapter extends BaseRecyclerAdapter<DynamicTopic> {
    Context mContext;

    public DynamicTopicAdapter(Context context) {
        mContext = context;
    }

    /**
     * 数据绑定
     *
     * @param holder       RecyclerViewHolder 为XUI封装的ViewHolder
     * @param position     当前的位置
     * @param dynamicTopic 当前数据实体
     */
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicTopic dynamicTopic) {
        holder.text(R.id.name, "#" + dynamicTopic.getName());
        // A count of 12 reads 12动态.
        holder.text(R.id.count, dynamicTopic.getCount() + "动态");
        Glide.with(holder.getView(R.id.img).getContext())
                .load(dynamicTopic.getImg())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.img));
        XUILinearLayout dynamicTopicBg = holder.getView(R.id.bg);
        // 10 dp corner radius, with zero shadow elevation and zero shadow alpha.
        dynamicTopicBg.setRadiusAndShadow(DensityUtils.dp2px(mContext, 10), 0, 0f);
        // mutate() gives this row's background its own drawable state, so the alpha of 60 out of
        // 255 does not also change other views sharing that drawable.
        dynamicTopicBg.getBackground().mutate().setAlpha(60);
    }

    /**
     * 获取当前的布局
     *
     * @param position 当前的位置
     * @return 布局的id
     */
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_dynamic_topic;
    }
}
