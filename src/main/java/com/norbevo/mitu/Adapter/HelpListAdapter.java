/*
 * Shows help questions as an expandable list. Only the row at the base adapter's selected position
 * shows its answer and a downward arrow; every other row hides the answer and shows a right arrow.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Help;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class HelpListAdapter extends BaseRecyclerAdapter<Help> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Help item) {
        // Numbering starts at 1, so position 0 reads "1、" followed by the question.
        holder.text(R.id.ask,(position+1)+"、"+item.getAsk());
        holder.text(R.id.answer,(item.getAnswer()));

        // Both branches set the answer visibility and the icon so a recycled row doesn't keep
        // another row's expanded state.
        if (getSelectPosition() == position) {
            holder.visible(R.id.answer, View.VISIBLE);
            holder.text(R.id.icon, R.string.bottom_icon);//底部箭头
        } else {
            holder.visible(R.id.answer, View.GONE);
            holder.text(R.id.icon, R.string.right_icon);//右边箭头
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_help;
    }

}
