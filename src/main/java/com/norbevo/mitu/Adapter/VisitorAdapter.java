/*
 * Binds each Visitor record into an item_visitor row of a recycler list. The type string given to
 * the constructor decides which of the two users in a record is shown. bindData then fills the row
 * from that user: avatar, name, age, gender, verification badges, membership and a label line.
 * Label text for the numeric profile fields comes from lists held by the shared GlobalConfig,
 * looked up by index, so those lists must be loaded before any row is bound.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.Visitor;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.view.Gender;
import com.norbevo.mitu.view.HeartbeatBtn;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class VisitorAdapter extends BaseRecyclerAdapter<Visitor> {
    GlobalConfig mGlobalConfig = GlobalConfig.getInstance();
    /**
     * bindData compares this with "be_visited"; any other non-null value shows the visited user
     * instead, and null throws on equals.
     */
    String type;

    public VisitorAdapter(List<Visitor> items, String type) {
        super(items);
        this.type = type;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_visitor;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Visitor item) {
        User user_info;
        // With "be_visited" the row shows the record's user_info, otherwise its
        // be_visited_user_info, so one adapter serves both directions of the visit list.
        if (type.equals("be_visited")) {
            user_info = item.getUser_info();
        } else {
            user_info = item.getBe_visited_user_info();
        }
        Glide.with(holder.getView(R.id.avatar)).load(user_info.getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into((ImageView) holder.getView(R.id.avatar));
        holder.text(R.id.name, user_info.getName());
        Gender gender = holder.getView(R.id.gender);
        gender.setAge(user_info.getAge());
        gender.setGender(user_info.getGender());
        holder.visible(R.id.real_name, user_info.getIs_real_name_auth() ? View.VISIBLE : View.GONE);
        holder.visible(R.id.real_person, user_info.getIs_real_person_auth() ? View.VISIBLE : View.GONE);
        ImageView vip = holder.getView(R.id.vip);
        // getIs_member returns an object that may be null; the null check keeps unboxing from
        // throwing and treats null as not a member.
        if (user_info.getIs_member() != null && user_info.getIs_member()) {
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.drawable.vip);
        } else {
            vip.setVisibility(View.GONE);
        }
        List<String> labels = new ArrayList<>();
        StringBuilder label = new StringBuilder();

        //  判断安全字段
        if (user_info.getDistance() != null && !"".equals(user_info.getDistance())) {
            labels.add(user_info.getDistance());
        }
        if (user_info.getCity() != null && !"".equals(user_info.getCity())) {
            labels.add(user_info.getCity());
        }
        // Distance and city come first, so at most two labels exist at this point. Each later
        // field is added only while fewer than four labels exist and its index lies inside the
        // matching config list. With distance, city, a valid income and a valid height, the list
        // reaches four, and figure, emotion status and education are skipped. Negative or
        // out-of-range indices are dropped instead of throwing.
        if (labels.size() < 4 && user_info.getIncome() >= 0 && user_info.getIncome() < mGlobalConfig.getConfig().getIncome().size()) {
            labels.add(mGlobalConfig.getConfig().getIncome().get(user_info.getIncome()));
        }
        if (labels.size() < 4 && user_info.getHeight() >= 0 && user_info.getHeight() < mGlobalConfig.getConfig().getHeight().size()) {
            labels.add(mGlobalConfig.getConfig().getHeight().get(user_info.getHeight()));
        }
        if (labels.size() < 4 && user_info.getFigure() >= 0 && user_info.getFigure() < mGlobalConfig.getConfig().getFigure().size()) {
            labels.add(mGlobalConfig.getConfig().getFigure().get(user_info.getFigure()));
        }
        if (labels.size() < 4 && user_info.getEmotion_status() >= 0 && user_info.getEmotion_status() < mGlobalConfig.getConfig().getEmotion_status().size()) {
            labels.add(mGlobalConfig.getConfig().getEmotion_status().get(user_info.getEmotion_status()));
        }
        if (labels.size() < 4 && user_info.getEducation() >= 0 && user_info.getEducation() < mGlobalConfig.getConfig().getEducation().size()) {
            labels.add(mGlobalConfig.getConfig().getEducation().get(user_info.getEducation()));
        }

        // Puts " | " before every label but the first, so three labels give "A | B | C"; with no
        // labels the text stays empty.
        for (int j = 0; j < labels.size(); j++) {
            if (j != 0) label.append(" | ");
            label.append(labels.get(j));
        }
        holder.text(R.id.label, label);
        holder.text(R.id.sign, "最近访问：" + item.getUpdate_time());
        // The heartbeat button gets the same user object that the row displays.
        HeartbeatBtn heartbeatBtn = holder.getView(R.id.heartbeatBtn);
        heartbeatBtn.setUserInfo(user_info);
    }
}
