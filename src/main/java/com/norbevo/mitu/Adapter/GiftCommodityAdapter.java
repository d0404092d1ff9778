/*
 * Binds gift shop items, showing image, name and price. The row at the adapter's selected position
 * is marked selected so its layout can style it.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.GiftCommodity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class GiftCommodityAdapter extends BaseRecyclerAdapter<GiftCommodity> {

    /**
     * 数据绑定
     *
     * @param holder  RecyclerViewHolder 为XUI封装的ViewHolder
     * @param position 当前的位置
     * @param giftCommodity 当前数据实体
     */
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, GiftCommodity giftCommodity) {
        ImageView gift_url = holder.getView(R.id.giftUrl);
        Glide.with(gift_url.getContext())
                .load(giftCommodity.getGift_url())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(gift_url);
        holder.text(R.id.giftName, giftCommodity.getGift_name());
        holder.text(R.id.giftPrice, giftCommodity.getGift_price());
        View item_view = holder.getView(R.id.item_view);
        // getSelectPosition() comes from the XUI base adapter. Both branches run so a recycled
        // view drops the selected state when it shows another position. The highlight moves only
        // when the old and new rows are bound again.
        if (getSelectPosition() == position) {
            item_view.setSelected(true);
        } else {
            item_view.setSelected(false);
        }
    }

    /**
     * 获取当前的布局
     *
     * @param position 当前的位置
     * @return 布局的id
     */
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_gift_mall;
    }
}
