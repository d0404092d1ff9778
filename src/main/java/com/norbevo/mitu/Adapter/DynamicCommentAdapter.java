/*
 * Renders a comment thread. Each DynamicComment row shows the commenter's avatar, name, gender/age
 * badge, text and creation time, and nests a new DynamicCommentAdapter in its own RecyclerView for
 * the child comments. The context is passed down to each nested adapter. A listener set through
 * setSonOnItemClickListener is attached to the nested adapters, so clicks on replies reach it,
 * while the outer adapter's own item listener handles top-level rows. The listener is read at bind
 * time, so rows already bound keep the nested adapter they were given.
 */
package com.norbevo.mitu.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.DynamicComment;
import com.norbevo.mitu.view.Gender;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class DynamicCommentAdapter extends BaseRecyclerAdapter<DynamicComment> {

    private Context context;
    /**
     * Forwarded to every nested child adapter when a row is bound.
     */
    private RecyclerViewHolder.OnItemClickListener<DynamicComment> mSonClickListener;

    public DynamicCommentAdapter(List<DynamicComment> list, Context context) {
        super(list);
        this.context = context;
    }

    /**
     * 数据绑定
     *
     * @param holder     RecyclerViewHolder 为XUI封装的ViewHolder
     * @param position   当前的位置
     * @param dynamicComment 当前数据实体
     */
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicComment dynamicComment) {
        Glide.with(holder.getView(R.id.avatar))
                .load(dynamicComment.getUser_info().getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));
        // Tapping the avatar opens the user info page through XRouter, passing the commenter's
        // user info as a Serializable extra.
        holder.getView(R.id.avatar).setOnClickListener(view -> XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", dynamicComment.getUser_info()).navigation());
        holder.text(R.id.name, dynamicComment.getUser_info().getName());
        Gender gender = holder.getView(R.id.gender);
        gender.setAge(dynamicComment.getUser_info().getAge());
        gender.setGender(dynamicComment.getUser_info().getGender());
        holder.text(R.id.text, dynamicComment.getText());
        holder.text(R.id.create_time, dynamicComment.getCreate_time());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A fresh nested adapter is built on every bind, so a recycled row never shows another
        // comment's replies. getSon_comment() must not be null, and an empty list hides the nested
        // view.
        if (dynamicComment.getSon_comment().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            WidgetUtils.initRecyclerView(recyclerView, 0);
            DynamicCommentAdapter dynamicCommentAdapter = new DynamicCommentAdapter(dynamicComment.getSon_comment(), context);
            if (mSonClickListener != null) {
                // Nested adapters get the son listener, not this adapter's item listener. Their
                // own son listener stays unset, so replies nested a further level down get no
                // click listener.
                dynamicCommentAdapter.setOnItemClickListener(mSonClickListener);
            }
            recyclerView.setAdapter(dynamicCommentAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void setSonOnItemClickListener(RecyclerViewHolder.OnItemClickListener<DynamicComment> sonClickListener) {
        this.mSonClickListener = sonClickListener;
    }

    /**
     * 获取当前的布局
     *
     * @param position 当前的位置
     * @return 布局的id
     */
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_dynamic_comment;
    }
}
