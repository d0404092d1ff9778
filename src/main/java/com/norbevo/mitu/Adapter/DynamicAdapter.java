/*
 * Binds each DynamicInfo to the custom Dynamic view in the item_dynamic layout, handing all
 * per-item rendering to Dynamic.setDynamicInfo.
 */
package com.norbevo.mitu.Adapter;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.DynamicInfo;
import com.norbevo.mitu.view.Dynamic;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class DynamicAdapter extends BaseRecyclerAdapter<DynamicInfo> {

    public DynamicAdapter(List<DynamicInfo> list) {
        // The given list becomes the adapter's initial data through the base constructor.
        super(list);
    }

    /**
     * 数据绑定
     *
     * @param holder      RecyclerViewHolder 为XUI封装的ViewHolder
     * @param position    当前的位置
     * @param dynamicInfo 当前数据实体
     */
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicInfo dynamicInfo) {
        //动态
        Dynamic dynamic = holder.getView(R.id.dynamic);
        // Each bind passes the whole entity, so what a recycled row shows depends entirely on what
        // setDynamicInfo rewrites.
        dynamic.setDynamicInfo(dynamicInfo);
    }

    /**
     * 获取当前的布局
     *
     * @param position 当前的位置
     * @return 布局的id
     */
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_dynamic;
    }
}
