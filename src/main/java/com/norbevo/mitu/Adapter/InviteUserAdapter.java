/*
 * Binds each invited user to an item_invite_user row. It shows the avatar, loaded through Glide
 * with the shared preview request options, along with the name and today's and cumulative income.
 * A team box appears only when a team count is present.
 */
package com.norbevo.mitu.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.UserInvite;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class InviteUserAdapter extends BaseRecyclerAdapter<UserInvite> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, UserInvite item) {
        Glide.with(holder.getView(R.id.avatar)).load(item.getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into((ImageView) holder.getView(R.id.avatar));
        holder.text(R.id.name,item.getUser_info().getName());
        holder.text(R.id.today_income_value,item.getToday_income_value());
        holder.text(R.id.cumulative_income_value,item.getCumulative_income_value());
        // TextUtils.isEmpty treats both null and "" as empty, and the box is hidden in that case.
        // Both branches set visibility because recycled rows keep the previous item's state.
        if(!TextUtils.isEmpty(item.getTeam_count())) {
            holder.visible(R.id.teamBox, View.VISIBLE);
            holder.text(R.id.team_count,item.getTeam_count());
        } else {
            holder.visible(R.id.teamBox, View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_invite_user;
    }
}
