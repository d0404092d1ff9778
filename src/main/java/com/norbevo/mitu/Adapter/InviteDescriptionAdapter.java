/*
 * Binds invite description entries to rows of item_invite_description, showing each entry's title
 * and description text as given.
 */
package com.norbevo.mitu.Adapter;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.InviteDescription;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class InviteDescriptionAdapter extends BaseRecyclerAdapter<InviteDescription> {
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, InviteDescription item) {
        holder.text(R.id.title,item.getTitle());
        holder.text(R.id.description,item.getDescription());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_invite_description;
    }
}
