/*
 * Binds points-mall commodities to rows of item_integral_mall, showing the image loaded with
 * Glide, the name, and the price followed by the points unit.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.IntegralCommodity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class IntegralCommodityAdapter extends BaseRecyclerAdapter<IntegralCommodity> {
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, IntegralCommodity item) {
        Glide.with(holder.getView(R.id.image)).load(item.getImage_url()).apply(GlideMediaLoader.getRequestOptions()).into(((ImageView) holder.getView(R.id.image)));
        holder.text(R.id.name,  item.getName());
        // The price is shown as is with the suffix, so 200 becomes "200 积分".
        holder.text(R.id.price, item.getPrice()+" 积分");
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_integral_mall;
    }

}
