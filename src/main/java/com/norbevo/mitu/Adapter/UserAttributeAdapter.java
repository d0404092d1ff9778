/*
 * Shows each user attribute as a name and value pair in one row of the item_use_attribute layout.
 */
package com.norbevo.mitu.Adapter;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.UserAttribute;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class UserAttributeAdapter extends BaseRecyclerAdapter<UserAttribute> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, UserAttribute item) {
        // Both fields are shown exactly as given, with no formatting or empty check.
        holder.text(R.id.name,item.getName());
        holder.text(R.id.value,item.getValue());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_use_attribute;
    }
}
