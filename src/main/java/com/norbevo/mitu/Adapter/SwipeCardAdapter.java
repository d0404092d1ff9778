/*
 * Supplies user cards to a swipe card stack. The adapter keeps its own list, filled by the
 * constructor and extended by loadMore, and the stack reads getCount and calls onBindData with a
 * position into that list. Each bind resets two views' alpha, then fills the avatar, name, VIP
 * badge, age and gender, auth badges, city tag and a distance and online line. It also wires a tap
 * that opens the user info screen with the whole User passed along.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huxq17.swipecardsview.BaseCardAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.view.Gender;
import com.norbevo.mitu.view.Tag;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class SwipeCardAdapter extends BaseCardAdapter {

    /**
     * Owned list: the constructor and loadMore copy elements into it, so later adds to or removals
     * from a caller's list are not seen.
     */
    private List<User> mData = new ArrayList<>();

    public SwipeCardAdapter(List<User> data) { if (data != null) mData.addAll(data); }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<User> getData() { return mData; }

    /**
     * Appends to the end; a null list is ignored.
     */
    public void loadMore(List<User> data) { if (data != null) mData.addAll(data); }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getCardLayoutId() { return R.layout.item_swipe_card; }

    @Override
    public void onBindData(final int position, View cardview) {
        // 给view复位
        cardview.findViewById(R.id.a).setAlpha(0);
        cardview.findViewById(R.id.b).setAlpha(0);

        View toUserInfo = cardview.findViewById(R.id.toUserInfo);
        RadiusImageView avatar = cardview.findViewById(R.id.avatar);
        TextView name = cardview.findViewById(R.id.name);
        ImageView vip = cardview.findViewById(R.id.vip);
        Gender gender = cardview.findViewById(R.id.gender);
        View real_name = cardview.findViewById(R.id.real_name);
        View real_person = cardview.findViewById(R.id.real_person);
        Tag city = cardview.findViewById(R.id.city);
        TextView distance_online = cardview.findViewById(R.id.distance_online);

        User user = mData.get(position); // 当前位置的数据

        // 刷新UI
        Glide.with(avatar).load(user.getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(avatar);
        name.setText(user.getName());

        // A null member flag counts as not a member.
        if(user.getIs_member() != null && user.getIs_member()){
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.drawable.vip);
        } else {
            vip.setVisibility(View.GONE);
        }

        gender.setAge(user.getAge());
        gender.setGender(user.getGender());

        real_name.setVisibility(user.getIs_real_name_auth() ? View.VISIBLE : View.GONE);
        real_person.setVisibility(user.getIs_real_person_auth() ? View.VISIBLE : View.GONE);

        // An empty city hides the tag.
        if(!user.getCity().equals("")){
            city.setVisibility(View.VISIBLE);
            city.setText(user.getCity());
        } else {
            city.setVisibility(View.GONE);
        }

        // Builds "distance · online state": with distance "2km" and online true the text is "2km ·
        // 在线", and with no distance and online false it is just "刚刚在线".
        StringBuilder distance_and_online_str = new StringBuilder();
        if(user.getDistance() != null && !"".equals(user.getDistance())){
            distance_and_online_str.append(user.getDistance());
            distance_and_online_str.append(" · ");
        }
        distance_and_online_str.append(user.getOnline() ? "在线" : "刚刚在线");

        distance_online.setText(distance_and_online_str);

        // A new listener is set on each bind, so the tap carries the user at this position.
        toUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XRouter.getInstance().build("/app/com/UserInfoActivity")
                        .withSerializable("user_info", user)
                        .navigation();
            }
        });
    }

}
