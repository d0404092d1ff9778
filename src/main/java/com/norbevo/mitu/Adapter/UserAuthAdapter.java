/*
 * Binds an authentication row. The type picks the icon glyph, the background and the label prefix,
 * and the authenticated flag adds a status suffix; when that flag is false, a separate background
 * replaces the one chosen by type.
 */
package com.norbevo.mitu.Adapter;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.UserAuth;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class UserAuthAdapter extends BaseRecyclerAdapter<UserAuth> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, UserAuth item) {
        String authTypeStr = "";
        // Type 1 gives "真人" (real person) and type 2 gives "实名" (real name); any other type leaves
        // an empty prefix and the icon as last bound.
        switch (item.getType()) {
            case 1:
                authTypeStr = "真人";
                holder.text(R.id.icon,R.string.real_person_auth_icon);
                holder.backgroundResId(R.id.icon,R.drawable.real_person_authentication_bg);
                break;
            case 2:
                authTypeStr = "实名";
                holder.text(R.id.icon,R.string.real_name_auth_icon);
                holder.backgroundResId(R.id.icon,R.drawable.real_name_authentication_bg);
                break;
        }

        // Runs after the switch so that an unauthenticated item's background replaces the type's;
        // type 2 unauthenticated reads "实名未认证".
        if (item.getIs_authentication()) {
            authTypeStr = authTypeStr + "已认证";
        } else {
            authTypeStr = authTypeStr + "未认证";
            holder.backgroundResId(R.id.icon,R.drawable.no_authentication_bg);
        }
        holder.text(R.id.name,authTypeStr);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_user_auth;
    }
}
