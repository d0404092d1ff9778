/*
 * Binds help categories to rows of item_help_class, loading each category's image with Glide using
 * the XUI loader's shared request options and showing its name.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.HelpClass;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class HelpClassAdapter extends BaseRecyclerAdapter<HelpClass> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, HelpClass item) {
        // Glide is started from the image view itself, so the load follows the lifecycle of that
        // view's host.
        Glide.with(holder.getView(R.id.image)).load(item.getImage()).apply(GlideMediaLoader.getRequestOptions()).into(((ImageView) holder.getView(R.id.image)));
        holder.text(R.id.name,item.getName());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_help_class;
    }

}
