/*
 * Shows each avatar URL string as a blurred image through Glide, one image per item.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VagueAvatarAdapter extends BaseRecyclerAdapter<String> {
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, String item) {
        Glide.with(holder.getView(R.id.avatar))
                .load(item)
                .apply(GlideMediaLoader.getRequestOptions().bitmapTransform(new BlurTransformation(10,5)))
                .into((ImageView) holder.getView(R.id.avatar));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_vague_avatar;
    }
}
