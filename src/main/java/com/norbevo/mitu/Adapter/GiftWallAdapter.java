/*
 * Binds a user's gift wall, where each GiftWall row shows the gift commodity's image and name and
 * the count received.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.GiftWall;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class GiftWallAdapter extends BaseRecyclerAdapter<GiftWall> {

    /**
     * 数据绑定
     *
     * @param holder  RecyclerViewHolder 为XUI封装的ViewHolder
     * @param position 当前的位置
     * @param giftWall 当前数据实体
     */
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, GiftWall giftWall) {
        ImageView giftUrl = holder.getView(R.id.giftUrl);
        // Image and name come from the nested gift commodity info, which must not be null.
        Glide.with(giftUrl.getContext())
                .load(giftWall.getGift_commodity_info().getGift_url())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(giftUrl);
        holder.text(R.id.giftName, giftWall.getGift_commodity_info().getGift_name());
        // A number of 5 reads " × 5", the leading space separating it from the name.
        holder.text(R.id.number, " × " + giftWall.getNumber());
    }

    /**
     * 获取当前的布局
     *
     * @param position 当前的位置
     * @return 布局的id
     */
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_gift_wall;
    }
}
