/*
 * Shows the user's verification entries as rows. Type 1 is labelled real-person verification and
 * type 2 real-name verification, and each row shows a done icon or an action button. The button
 * opens the matching verification activity only when the entry is neither verified nor awaiting
 * review.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;

import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.RealNameAuthActivity;
import com.norbevo.mitu.activity.RealPersonAuthActivity;
import com.norbevo.mitu.entity.Basic.UserAuth;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xutil.app.ActivityUtils;

public class MyUserAuthAdapter extends BaseRecyclerAdapter<UserAuth> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_my_user_auth;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, UserAuth item) {
        // Only types 1 and 2 set an icon, icon background and name. Any other type leaves those
        // views as bound before.
        switch (item.getType()) {
            case 1:
                holder.text(R.id.icon, R.string.real_person_auth_icon);
                holder.backgroundResId(R.id.icon, R.drawable.real_person_authentication_bg);
                holder.text(R.id.name,"真人认证");
                break;
            case 2:
                holder.text(R.id.icon, R.string.real_name_auth_icon);
                holder.backgroundResId(R.id.icon, R.drawable.real_name_authentication_bg);
                holder.text(R.id.name,"实名认证");
                break;
        }
        // Verified entries show only the check icon. Otherwise the button reads "pending review"
        // on the enabled style or "go verify" on the default style.
        if (item.getIs_authentication()) {
            holder.visible(R.id.authIcon, View.VISIBLE);
            holder.visible(R.id.authBtn, View.GONE);
        } else {
            holder.visible(R.id.authIcon, View.GONE);
            holder.visible(R.id.authBtn, View.VISIBLE);
            if (item.getIs_wait_authentication()) {
                holder.text(R.id.authBtn, "待审核");
                holder.backgroundResId(R.id.authBtn, R.drawable.enabled_round_button);
            } else {
                holder.text(R.id.authBtn, "去认证");
                holder.backgroundResId(R.id.authBtn, R.drawable.default_round_button);
            }
        }
        holder.click(R.id.authBtn, v -> {
            // Taps are ignored while verified or awaiting review, so only unverified entries of
            // type 1 or 2 open a screen.
            if (item.getIs_authentication() || item.getIs_wait_authentication()) {
                return;
            }
            switch (item.getType()) {
                case 1:
                    ActivityUtils.startActivity(RealPersonAuthActivity.class);
                    break;
                case 2:
                    ActivityUtils.startActivity(RealNameAuthActivity.class);
                    break;
            }
        });
    }
}
