/*
 * Binds User items to rows of item_fragment_home_list. Each row shows the avatar, name, age and
 * gender badge, verification and membership marks, a summary label line and the user's sign, and
 * the user is passed to the row's HeartbeatBtn. Labels come from distance, city and integer
 * profile codes resolved through the shared global config.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.view.Gender;
import com.norbevo.mitu.view.HeartbeatBtn;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseRecyclerAdapter<User> {
    /**
     * Shared config singleton; its income, height, figure, emotion_status and education lists map
     * the user's integer codes to text by index.
     */
    GlobalConfig mGlobalConfig = GlobalConfig.getInstance();

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, User item) {
        Glide.with(holder.getView(R.id.avatar)).load(item.getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into((ImageView) holder.getView(R.id.avatar));
        holder.text(R.id.name,  item.getName());

        Gender cp_gender = holder.getView(R.id.gender);
        cp_gender.setAge(item.getAge());
        cp_gender.setGender(item.getGender());

        holder.visible(R.id.real_name,item.getIs_real_name_auth()?View.VISIBLE:View.GONE);
        holder.visible(R.id.real_person,item.getIs_real_person_auth()?View.VISIBLE:View.GONE);

        ImageView tag_vip = holder.getView(R.id.vip);
        // A null membership flag is treated as false; hiding the mark in the else branch keeps a
        // recycled row from showing the previous user's VIP mark.
        if(item.getIs_member() != null && item.getIs_member()){
            tag_vip.setVisibility(View.VISIBLE);
            tag_vip.setImageResource(R.drawable.vip);
        }else{
            tag_vip.setVisibility(View.GONE);
        }

        List<String> labels = new ArrayList<>();
        StringBuilder label = new StringBuilder();
        // At most four labels are kept: distance and city when non-empty, then config lookups in
        // the order income, height, figure, emotion status, education. Each lookup runs only while
        // fewer than four labels exist and only when its code lies between 0 and the list size
        // minus one. For example, no distance, a city, income 0, height out of range, figure 2 and
        // emotion status 1 give four labels, and education is dropped.
        if(item.getDistance() != null && !"".equals(item.getDistance())) labels.add(item.getDistance());
        if(item.getCity() != null && !"".equals(item.getCity())) labels.add(item.getCity());
        if(labels.size()<4 && item.getIncome()>=0 && item.getIncome()<mGlobalConfig.getConfig().getIncome().size()) labels.add(mGlobalConfig.getConfig().getIncome().get(item.getIncome()));
        if(labels.size()<4 && item.getHeight()>=0 && item.getHeight()<mGlobalConfig.getConfig().getHeight().size()) labels.add(mGlobalConfig.getConfig().getHeight().get(item.getHeight()));
        if(labels.size()<4 && item.getFigure()>=0 && item.getFigure()<mGlobalConfig.getConfig().getFigure().size()) labels.add(mGlobalConfig.getConfig().getFigure().get(item.getFigure()));
        if(labels.size()<4 && item.getEmotion_status()>=0 && item.getEmotion_status()<mGlobalConfig.getConfig().getEmotion_status().size()) labels.add(mGlobalConfig.getConfig().getEmotion_status().get(item.getEmotion_status()));
        if(labels.size()<4 && item.getEducation()>=0 && item.getEducation()<mGlobalConfig.getConfig().getEducation().size()) labels.add(mGlobalConfig.getConfig().getEducation().get(item.getEducation()));

        // The separator goes before every label except the first, so two labels give "A | B".
        for(int i=0;i<labels.size();i++){
            if(i!=0) label.append(" | ");
            label.append(labels.get(i));
        }
        holder.text(R.id.label, label);

        // A null sign is shown as empty text.
        holder.text(R.id.sign,item.getSign()!=null?item.getSign():"");
        HeartbeatBtn hb = holder.getView(R.id.heartbeatBtn);
        hb.setUserInfo(item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_fragment_home_list;
    }

}
