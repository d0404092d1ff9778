/*
 * Binds each membership benefit to an item_member_power row showing its name, its description and
 * an image loaded through Glide with the shared preview request options.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.MemberPower;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class MemberPowerAdapter extends BaseRecyclerAdapter<MemberPower> {

    public MemberPowerAdapter() {}

    /**
     * Hands the initial list to the base adapter, which supplies the item passed to bindData for
     * each position.
     */
    public MemberPowerAdapter(List<MemberPower> list) {
        super(list);
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, MemberPower item) {
        holder.text(R.id.name, item.getName());
        holder.text(R.id.describe, item.getDescribe());
        // Glide.with(view) ties the request to the view's lifecycle.
        Glide.with(holder.getView(R.id.image)).load(item.getImage()).apply(GlideMediaLoader.getRequestOptions()).into((ImageView) holder.getView(R.id.image));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_member_power;
    }
}
