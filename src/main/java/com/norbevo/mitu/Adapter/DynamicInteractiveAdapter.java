/*
 * Binds interaction notices on the user's posts. Each DynamicInteractive row shows the actor's
 * avatar, name, gender/age badge and time, a line describing the interaction, and a thumbnail of
 * the related post. Type 1 rows show comment text, with the parent comment above it when the
 * comment is a reply; type 2 rows show a fixed liked-your-post text. Tapping the avatar opens the
 * actor's profile through XRouter.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.DynamicInteractive;
import com.norbevo.mitu.view.Gender;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class DynamicInteractiveAdapter extends BaseRecyclerAdapter<DynamicInteractive> {

    /**
     * 数据绑定
     *
     * @param holder             RecyclerViewHolder 为XUI封装的ViewHolder
     * @param position           当前的位置
     * @param dynamicInteractive 当前数据实体
     */
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicInteractive dynamicInteractive) {
        Glide.with(holder.getView(R.id.avatar))
                .load(dynamicInteractive.getUser_info().getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));
        // Passes the actor's user info as a Serializable extra to the user info route.
        holder.click(R.id.avatar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", dynamicInteractive.getUser_info()).navigation();
            }
        });
        holder.text(R.id.name, dynamicInteractive.getUser_info().getName());
        Gender gender = holder.getView(R.id.gender);
        gender.setGender(dynamicInteractive.getUser_info().getGender());
        gender.setAge(dynamicInteractive.getUser_info().getAge());
        holder.text(R.id.create_time, dynamicInteractive.getCreate_time());
        // Types other than 1 and 2 touch neither text nor parent_text, so a recycled row keeps
        // whatever the previous item set there.
        switch (dynamicInteractive.getType()) {
            case 1: //评论
                holder.visible(R.id.parent_text, View.VISIBLE);
                // When the comment replies to another, the parent's text is shown above it and the
                // reply is prefixed with 回复：. Otherwise the parent line is hidden.
                if (dynamicInteractive.getRelation_info().getParent_info() != null) {
                    holder.visible(R.id.parent_text, View.VISIBLE);
                    holder.text(R.id.parent_text, dynamicInteractive.getRelation_info().getParent_info().getText());
                    holder.text(R.id.text, "回复：" + dynamicInteractive.getRelation_info().getText());
                } else {
                    holder.visible(R.id.parent_text, View.GONE);
                    holder.text(R.id.text, dynamicInteractive.getRelation_info().getText());
                }
                break;
            case 2:
                holder.visible(R.id.parent_text, View.GONE);
                holder.text(R.id.text, "赞了你的动态");
                break;
        }
        // The thumbnail is always the first image of the related post, so getImages() needs at
        // least one entry.
        Glide.with(holder.getView(R.id.image))
                .load(dynamicInteractive.getDynamic_info().getImages().get(0))
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.image));
    }

    /**
     * 获取当前的布局
     *
     * @param position 当前的位置
     * @return 布局的id
     */
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_dynamic_interactive;
    }
}
