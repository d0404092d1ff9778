/*
 * Lists membership items in item_member_commodity rows, each with its name, a price prefixed with
 * ￥ and, when it differs, a struck-through original price. The row at the adapter's selected
 * position is drawn in its selected state.
 */
package com.norbevo.mitu.Adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.MemberCommodity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class MemberCommodityAdapter extends BaseRecyclerAdapter<MemberCommodity> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, MemberCommodity item) {
        View view = holder.getView(R.id.item_view);
        holder.text(R.id.name, item.getName());
        holder.text(R.id.price, "￥ " + item.getPrice());
        // The original price is hidden only when equals reports both values equal, for example
        // "30" and "30". Each branch sets visibility because rows are reused.
        if (item.getOriginal_price().equals(item.getPrice())) {
            holder.visible(R.id.originalPrice, View.GONE);
        } else {
            holder.visible(R.id.originalPrice, View.VISIBLE);
            holder.text(R.id.originalPrice, "原价：" + item.getOriginal_price());
            TextView textView = holder.getView(R.id.originalPrice);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // getSelectPosition comes from the base adapter. Setting selected in both branches clears
        // any highlight left on a recycled row.
        if (getSelectPosition() == position) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_member_commodity;
    }
}
