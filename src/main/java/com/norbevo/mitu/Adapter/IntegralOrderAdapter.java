/*
 * Binds points-exchange orders to rows of item_integral_exchange. The image and name come from the
 * order's nested commodity info, followed by the points spent, the status and the creation time as
 * given.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.IntegralOrder;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class IntegralOrderAdapter extends BaseRecyclerAdapter<IntegralOrder> {
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, IntegralOrder item) {
        // Each order needs a non-null integral_commodity_info, because its image URL and name are
        // read from it directly.
        Glide.with(holder.getView(R.id.image)).load(item.getIntegral_commodity_info().getImage_url()).apply(GlideMediaLoader.getRequestOptions()).into(((ImageView) holder.getView(R.id.image)));
        holder.text(R.id.name,item.getIntegral_commodity_info().getName());
        // The price follows a "points spent" prefix.
        holder.text(R.id.price,"花费积分："+item.getPrice());
        holder.text(R.id.status,item.getStatus());
        holder.text(R.id.time,item.getCreate_time());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_integral_exchange;
    }
}
