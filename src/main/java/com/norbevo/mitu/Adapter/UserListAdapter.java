/*
 * One adapter serves the follow, fans and friends lists. The type string fixed in the constructor
 * picks which nested User of each UserList item supplies the avatar, name, age and gender.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.UserList;
import com.norbevo.mitu.view.Gender;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter<UserList> {

    /**
     * Set once in the constructor and read on every bind; it must equal one of the three constants
     * below, or every bind throws.
     */
    String type;

    public final static String USER_LIST_TYPE_FOCUS = "focus";
    public final static String USER_LIST_TYPE_FANS = "fans";
    public final static String USER_LIST_TYPE_FRIEND = "friend";

    public UserListAdapter(List<UserList> dataSource,String type) {
        super(dataSource);
        this.type = type;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, UserList item) {
        User userInfo;
        // Focus reads focus_user_info, friend reads friend_info and fans reads user_info. An
        // unknown type throws IllegalStateException at bind time, not in the constructor, and a
        // null type throws NullPointerException from the string switch.
        switch(type){
            case USER_LIST_TYPE_FOCUS:
                userInfo = item.getFocus_user_info();
                break;
            case USER_LIST_TYPE_FRIEND:
                userInfo = item.getFriend_info();
                break;
            case USER_LIST_TYPE_FANS:
                userInfo = item.getUser_info();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }

        Glide.with(holder.getView(R.id.avatar))
                .load(userInfo.getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));
        holder.text(R.id.name,userInfo.getName());

        Gender gender = holder.getView(R.id.gender);
        gender.setAge(userInfo.getAge());
        gender.setGender(userInfo.getGender());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_user_list;
    }
}
