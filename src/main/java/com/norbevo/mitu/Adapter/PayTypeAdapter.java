/*
 * Binds each payment option row: its name, a brand icon glyph and colour picked from the type
 * string, a recommend badge shown on the first row only, and the selected mark for whichever row
 * the base adapter reports as selected.
 */
package com.norbevo.mitu.Adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.PayType;
import com.norbevo.mitu.view.IconFontTextView;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class PayTypeAdapter extends BaseRecyclerAdapter<PayType> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, PayType item) {
        holder.text(R.id.name,item.getName());
        IconFontTextView type = holder.getView(R.id.type);
        // Only "alipay" and "wxpay" set the icon; any other type leaves the text and colour that
        // the recycled view last had.
        switch (item.getType()){
            case "alipay":
                type.setText(R.string.alipay_icon);
                type.setTextColor(Color.parseColor("#1ea8cd"));
                break;
            case "wxpay":
                type.setText(R.string.wx_pay_icon);
                type.setTextColor(Color.parseColor("#1dd24f"));
                break;
        }
        holder.visible(R.id.recommend, position == 0 ? View.VISIBLE : View.GONE);

        holder.select(R.id.select, getSelectPosition() == position);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_pay_type;
    }
}
