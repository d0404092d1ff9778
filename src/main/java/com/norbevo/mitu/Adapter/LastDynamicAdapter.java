/*
 * Shows image URLs as item_last_dynamic tiles. An empty string stands for a tile with the
 * add-image icon, and tapping that tile starts ReleaseDynamicActivity.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.ReleaseDynamicActivity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;

public class LastDynamicAdapter extends BaseRecyclerAdapter<String> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, String item) {
        // An empty entry is the "add image" placeholder that opens the release screen
        if(item.equals("")) {
            // Clears any Glide request left on this recycled view, so a load that finishes late
            // cannot overwrite the add icon set next.
            Glide.with(holder.getView(R.id.image).getContext()).clear((ImageView) holder.getView(R.id.image));
            ((ImageView)holder.getView(R.id.image)).setImageResource(R.drawable.ic_add_image);
            holder.click(R.id.image, v -> {
                ActivityUtils.startActivity(ReleaseDynamicActivity.class);
            });
        } else {
            // Removes the listener a recycled holder may still carry from a placeholder tile, so
            // tapping a real image does nothing.
            holder.click(R.id.image, null);
            Glide.with(holder.getView(R.id.image).getContext()).load(item).apply(GlideMediaLoader.getRequestOptions()).into((ImageView) holder.getView(R.id.image));
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_last_dynamic;
    }
}
