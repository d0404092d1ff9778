/*
 * Shows each quick chat phrase string as the text of one tag item in the item_quick_chat layout.
 */
package com.norbevo.mitu.Adapter;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class QuickChatAdapter extends BaseRecyclerAdapter<String> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, String item) {
        // The phrase is shown exactly as given, with no trimming or empty check.
        holder.text(R.id.tagText,item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_quick_chat;
    }
}
