/*
 * Binds one day of a sign-in calendar: the background view's enabled, selected and activated
 * states from the item's sign-in status, a day label from the position, and the reward image and
 * name.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.SignIn;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class SignInAdapter extends BaseRecyclerAdapter<SignIn> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, SignIn item) {

        // Status 2 clears all three states, 3 enables and selects, and 4 enables and activates;
        // each branch sets all three. Any other status leaves the states from the view's previous
        // binding.
        if(item.getAllow_sign_in_status() == 2){
            holder.getView(R.id.bg).setSelected(false);
            holder.getView(R.id.bg).setActivated(false);
            holder.getView(R.id.bg).setEnabled(false);
        }

        if(item.getAllow_sign_in_status() == 3){
            holder.getView(R.id.bg).setEnabled(true);
            holder.getView(R.id.bg).setActivated(false);
            holder.getView(R.id.bg).setSelected(true);
        }

        if(item.getAllow_sign_in_status() == 4){
            holder.getView(R.id.bg).setEnabled(true);
            holder.getView(R.id.bg).setSelected(false);
            holder.getView(R.id.bg).setActivated(true);
        }

        // Position 0 gives "第1天" (day 1) and position 6 gives "第7天" (day 7).
        holder.text(R.id.day,"第"+(position+1)+"天");

        Glide.with(holder.getView(R.id.reward_img)).load(item.getReward_image())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.reward_img));

        holder.text(R.id.reward,item.getReward_name());

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_sign_in;
    }
}
