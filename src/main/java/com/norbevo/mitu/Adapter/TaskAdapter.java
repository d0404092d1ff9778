/*
 * Binds a task row with its name, description, optional reward and an action button. The button is
 * disabled once the task is complete, and tapping it runs the task's router through Utils with the
 * context given to the constructor.
 */
package com.norbevo.mitu.Adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Task;
import com.norbevo.mitu.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class TaskAdapter extends BaseRecyclerAdapter<Task> {

    protected Context mContext;
    public TaskAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Task item) {

        holder.text(R.id.name,item.getName());
        holder.text(R.id.desc,item.getDesc());
        // An empty reward string hides the reward label.
        if(!item.getReward().equals("")){
            holder.visible(R.id.reward,View.VISIBLE);
            holder.text(R.id.reward,item.getReward());
        } else {
            holder.visible(R.id.reward,View.GONE);
        }
        // A complete task shows "已完成" (done); otherwise the button shows "去完成" (go do it).
        holder.text(R.id.btn,item.getComplete_status() ? "已完成" : "去完成");

        holder.enable(R.id.btn, !item.getComplete_status());

        holder.click(R.id.btn,view -> {
            // A task without a router does nothing on tap.
            if (item.getRouter() != null) {
                Utils.implementRouters(item.getRouter(), mContext, null);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_task;
    }
}
