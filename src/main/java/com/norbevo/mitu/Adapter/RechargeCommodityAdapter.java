/*
 * Binds one recharge package row: the coin number, the price, an optional bonus label and an
 * optional activity label, plus the selected state of the whole item view taken from the base
 * adapter's selected position.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.RechargeCommodity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class RechargeCommodityAdapter extends BaseRecyclerAdapter<RechargeCommodity> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, RechargeCommodity item) {


        View itemView = holder.getView(R.id.item_view);

        holder.text(R.id.number,Integer.toString(item.getNumber()));
        // The price gets a currency sign and a space in front, so a price of 30 shows as "￥ 30".
        holder.text(R.id.price,"￥ "+item.getPrice());
        // Only an exactly empty string hides the label; any other value, null included, makes it
        // visible.
        if("".equals(item.getGive())){
            holder.visible(R.id.give,View.GONE);
        } else {
            holder.visible(R.id.give,View.VISIBLE);
            holder.text(R.id.give,item.getGive());
        }

        itemView.setSelected(getSelectPosition() == position);


        if("".equals(item.getActivity())){
            holder.visible(R.id.activity,View.GONE);
        } else {
            holder.visible(R.id.activity,View.VISIBLE);
            holder.text(R.id.activity,item.getActivity());
        }

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_recharge_commodity;
    }
}
