/*
 * Binds heartbeat records to rows of item_heartbeat, choosing one of the two users attached to
 * each record by the type given at construction. Each row shows that user's avatar, name, age and
 * gender badge, verification and membership marks, and a summary label line. The label line is
 * built from profile codes looked up in the shared global config. The row also shows the record's
 * update time and hands the same user to the row's HeartbeatBtn.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.Heartbeat;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.view.Gender;
import com.norbevo.mitu.view.HeartbeatBtn;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class HeartbeatAdapter extends BaseRecyclerAdapter<Heartbeat> {
    /**
     * Chooses which user a row shows; it must be non-null because bindData calls equals on it.
     */
    String type;
    /**
     * Shared config singleton; its income, height, figure, emotion_status and education lists turn
     * the user's integer codes into display text by index.
     */
    GlobalConfig mGlobalConfig = GlobalConfig.getInstance();

    public HeartbeatAdapter(List<Heartbeat> list, String type){
        super(list);
        this.type = type;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Heartbeat item) {
        User info;
        // "be_heartbeat" shows the record's user_info; any other type value shows
        // be_heartbeat_user_info.
        if(type.equals("be_heartbeat")) info = item.getUser_info();
        else info= item.getBe_heartbeat_user_info();
        Glide.with(holder.getView(R.id.avatar))
                .load(info.getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));
        holder.text(R.id.name,info.getName());

        Gender cp_gender = holder.getView(R.id.gender);
        cp_gender.setAge(info.getAge());
        cp_gender.setGender(info.getGender());

        holder.visible(R.id.real_name,info.getIs_real_name_auth()?View.VISIBLE:View.GONE);
        holder.visible(R.id.real_person,info.getIs_real_person_auth()?View.VISIBLE:View.GONE);

        ImageView tag_vip = holder.getView(R.id.vip);
        // A null membership flag counts as not a member; the GONE branch is needed because
        // recycled rows keep the previous row's visibility.
        if(info.getIs_member() != null && info.getIs_member()){
            tag_vip.setVisibility(View.VISIBLE);
            tag_vip.setImageResource(R.drawable.vip);
        }else{
            tag_vip.setVisibility(View.GONE);
        }

        List<String> labels = new ArrayList<>();
        StringBuilder label = new StringBuilder();
        if(info.getDistance() != null && !"".equals(info.getDistance())) labels.add(info.getDistance());
        if(info.getCity() != null && !"".equals(info.getCity())) labels.add(info.getCity());
        // Distance and city are taken whenever non-empty; config labels are added only while fewer
        // than four are collected and the code is a valid index. For example, distance, city,
        // income 1 and height 3 fill four slots, so figure, emotion status and education are
        // skipped, and an income of -1 is skipped as out of range.
        if(labels.size()<4 && info.getIncome()>=0 && info.getIncome()<mGlobalConfig.getConfig().getIncome().size()) labels.add(mGlobalConfig.getConfig().getIncome().get(info.getIncome()));
        if(labels.size()<4 && info.getHeight()>=0 && info.getHeight()<mGlobalConfig.getConfig().getHeight().size()) labels.add(mGlobalConfig.getConfig().getHeight().get(info.getHeight()));
        if(labels.size()<4 && info.getFigure()>=0 && info.getFigure()<mGlobalConfig.getConfig().getFigure().size()) labels.add(mGlobalConfig.getConfig().getFigure().get(info.getFigure()));
        if(labels.size()<4 && info.getEmotion_status()>=0 && info.getEmotion_status()<mGlobalConfig.getConfig().getEmotion_status().size()) labels.add(mGlobalConfig.getConfig().getEmotion_status().get(info.getEmotion_status()));
        if(labels.size()<4 && info.getEducation()>=0 && info.getEducation()<mGlobalConfig.getConfig().getEducation().size()) labels.add(mGlobalConfig.getConfig().getEducation().get(info.getEducation()));

        // Puts " | " before every label except the first, so ["2km", "Hangzhou", "170cm"] becomes
        // "2km | Hangzhou | 170cm"; no labels leaves the text empty.
        for(int i=0;i<labels.size();i++){
            if(i!=0) label.append(" | ");
            label.append(labels.get(i));
        }
        holder.text(R.id.label, label);

        // The update time follows a fixed "heartbeat time" prefix.
        holder.text(R.id.sign,"心动时间："+item.getUpdate_time());

        HeartbeatBtn hb = holder.getView(R.id.heartbeatBtn);
        hb.setUserInfo(info);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_heartbeat;
    }
}
