/*
 * Binds Friend pairs to rows that show one user's avatar, name and gender/age badge, taken from
 * whichever side of the pair is present.
 */
package com.norbevo.mitu.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.Friend;
import com.norbevo.mitu.view.Gender;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class FriendAdapter extends BaseRecyclerAdapter<Friend> {

    public FriendAdapter(List<Friend> list) {
        super(list);
    }

    /**
     * 数据绑定
     *
     * @param holder  RecyclerViewHolder 为XUI封装的ViewHolder
     * @param position 当前的位置
     * @param friend 当前数据实体
     */
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Friend friend) {

        // The side shown depends only on whether the female info exists: it is used when present,
        // otherwise the male info, which then must not be null.
        User user;
        //女方信息存在则显示女方，否则显示男方
        if (friend.getFemale_user_info() != null) {
            user = friend.getFemale_user_info();
        } else {
            user = friend.getMale_user_info();
        }
        // Glide.with(View) ties the avatar request to the view's hosting fragment or activity.
        Glide.with(holder.getView(R.id.avatar))
                .load(user.getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));
        holder.text(R.id.name, user.getName());
        Gender gender = holder.getView(R.id.gender);
        // Age and gender are set on the custom Gender badge view.
        gender.setAge(user.getAge());
        gender.setGender(user.getGender());
    }

    /**
     * 获取当前的布局
     *
     * @param position 当前的位置
     * @return 布局的id
     */
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_friend;
    }
}
