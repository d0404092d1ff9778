package com.norbevo.mitu.Adapter;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * Grid of text faces built from a string array; each item is shown as plain text.
 */
public class FaceAdapter extends BaseRecyclerAdapter<String> {

    public FaceAdapter(String[] list) {
        super(list);
    }

    /**
     * 数据绑定
     *
     * @param holder         RecyclerViewHolder 为XUI封装的ViewHolder
     * @param position       当前的位置
     * @param face           当前数据实体
     */
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, String face) {
        holder.text(R.id.face, face);
    }

    /**
     * 获取当前的布局
     *
     * @param position 当前的位置
     * @return 布局的id
     */
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_face;
    }
}
