/*
 * Shows each upgrade method string as a numbered line.
 */
package com.norbevo.mitu.Adapter;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class UpgradeModeAdapter extends BaseRecyclerAdapter<String> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, String item) {
        // The number is position plus one followed by the "、" list mark, so position 0 with
        // "Invite" shows "1、Invite".
        holder.text(R.id.text,(position+1)+"、"+item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_upgrade_mode;
    }
}
