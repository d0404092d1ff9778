/*
 * Binds a blocked user row: the blocked user's avatar loaded through Glide, their name, and the
 * entry's update time after the prefix "拉黑时间：" (blocked at).
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.UserBlack;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class UserBlackAdapter extends BaseRecyclerAdapter<UserBlack> {

    public UserBlackAdapter(@Nullable List<UserBlack> dataSource) {
        super(dataSource);
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, UserBlack item) {
        Glide.with(holder.getView(R.id.avatar))
                .load(item.getPull_black_user_info().getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));
        holder.text(R.id.name,item.getPull_black_user_info().getName());
        // The shown time is the entry's update_time field, so a later update to the entry changes
        // what is displayed.
        holder.text(R.id.time,"拉黑时间："+item.getUpdate_time());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_user_black;
    }
}
