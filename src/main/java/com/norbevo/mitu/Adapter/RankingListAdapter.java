/*
 * Fills one ranking row from a RankingList entry: the user's avatar loaded through Glide, the
 * name, the sign, the ranked value, and a rank number worked out from the row position.
 */
package com.norbevo.mitu.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.RankingList;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class RankingListAdapter extends BaseRecyclerAdapter<RankingList> {
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, RankingList item) {
        Glide.with(holder.getView(R.id.avatar))
                .load(item.getUser_info().getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));
        holder.text(R.id.name,item.getUser_info().getName());
        // Rank is position plus four, so the first row reads 4 and the third row reads 6.
        holder.text(R.id.ranking,Integer.toString(position+4));

        // Made visible on every bind, whatever the entry holds.
        holder.getView(R.id.real_person).setVisibility(View.VISIBLE);
        holder.text(R.id.value,item.getValue());
        // A null sign shows as empty text instead of the literal "null".
        holder.text(R.id.sign,item.getUser_info().getSign() != null ? item.getUser_info().getSign() : "");
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_ranking_list;
    }
}
