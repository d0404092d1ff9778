/*
 * Binds a recommended user card: the avatar loaded through Glide, the name, and the choice mark's
 * selected state read from the item's own choice flag, so changing that flag and rebinding updates
 * the mark.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.RecommendUser;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class RecommendUserAdapter extends BaseRecyclerAdapter<RecommendUser> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, RecommendUser item) {

        Glide.with(holder.getView(R.id.avatar))
                .load(item.getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));
        holder.text(R.id.name,item.getName());
        // The state comes from the item's flag, not from the base adapter's selected position.
        holder.select(R.id.choice,item.getChoice());

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_recommend_user;
    }
}
