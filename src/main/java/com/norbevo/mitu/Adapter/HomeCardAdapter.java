/*
 * Binds User items to cards of item_fragment_home_card. Each card shows the avatar, name,
 * membership mark, age and gender badge, verification marks, a city tag, and one line that
 * combines distance with online status.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.view.Gender;
import com.norbevo.mitu.view.Tag;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class HomeCardAdapter extends BaseRecyclerAdapter<User> {

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, User item) {
        Glide.with(holder.getView(R.id.avatar)).load(item.getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into((ImageView) holder.getView(R.id.avatar));
        holder.text(R.id.name,  item.getName());
        ImageView tag_vip = holder.getView(R.id.vip);
        // A null membership flag counts as non-member; both branches set visibility because card
        // views are recycled.
        if(item.getIs_member() != null && item.getIs_member()){
            tag_vip.setVisibility(View.VISIBLE);
            tag_vip.setImageResource(R.drawable.vip);
        }else{
            tag_vip.setVisibility(View.GONE);
        }

        Gender cp_gender = holder.getView(R.id.gender);
        cp_gender.setAge(item.getAge());
        cp_gender.setGender(item.getGender());

        holder.visible(R.id.real_name,item.getIs_real_name_auth()?View.VISIBLE:View.GONE);
        holder.visible(R.id.real_person,item.getIs_real_person_auth()?View.VISIBLE:View.GONE);

        Tag city = holder.getView(R.id.city);
        // The city tag is hidden only when the city is the empty string.
        if(!item.getCity().equals("")){
            city.setVisibility(View.VISIBLE);
            city.setText(item.getCity());
        }
        else city.setVisibility(View.GONE);
        StringBuilder distance_online = new StringBuilder();
        // Distance, when present, is followed by " · " and then the status text: "在线" (online)
        // when getOnline() is true, else "刚刚在线" (recently online). For example, "3km" and online
        // gives "3km · 在线", and no distance gives only the status.
        if(item.getDistance() != null && !"".equals(item.getDistance())){
            distance_online.append(item.getDistance());
            distance_online.append(" · ");
        }
        distance_online.append(item.getOnline()?"在线":"刚刚在线");

        holder.text(R.id.distance_online, distance_online);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_fragment_home_card;
    }

}
