// Stand-in for XUI's BaseRecyclerAdapter: a RecyclerView adapter over a live list, with item clicks and a selection.
package com.xuexiang.xui.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Items live in mData, which getData hands out as is. Each bind attaches only the click listeners
 * set at that time, then calls bindData; this is why setting a listener rebinds every row. A
 * listener reads the holder's position when it is clicked, not the position it was bound at. The
 * selected index is only stored, and getSelectItem gives null while it is -1 or out of range.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected final List<T> mData = new ArrayList<>();

    private int mSelectPosition = -1;
    private RecyclerViewHolder.OnItemClickListener<T> mClickListener;
    private RecyclerViewHolder.OnItemLongClickListener<T> mLongClickListener;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(Collection<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
    }

    public BaseRecyclerAdapter(T[] data) {
        if (data != null) {
            mData.addAll(Arrays.asList(data));
        }
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(@NonNull RecyclerViewHolder holder, int position, T item);

    protected View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    protected RecyclerViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateView(parent, getItemLayoutId(viewType)));
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if (mClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (p != RecyclerView.NO_POSITION) {
                    mClickListener.onItemClick(v, getItem(p), p);
                }
            });
        }
        if (mLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (p != RecyclerView.NO_POSITION) {
                    mLongClickListener.onItemLongClick(v, getItem(p), p);
                }
                return true;
            });
        }
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** The adapter's own list: changes made to it show after a notify call. */
    public List<T> getData() {
        return mData;
    }

    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        mData.clear();
        if (collection != null) {
            mData.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> loadMore(Collection<T> collection) {
        if (collection != null) {
            mData.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> add(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
        return this;
    }

    public BaseRecyclerAdapter<T> delete(int position) {
        mData.remove(position);
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> clear() {
        mData.clear();
        notifyDataSetChanged();
        return this;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public BaseRecyclerAdapter<T> setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
        return this;
    }

    public T getSelectItem() {
        return getItem(mSelectPosition);
    }

    public BaseRecyclerAdapter<T> setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<T> listener) {
        mClickListener = listener;
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> setOnItemLongClickListener(RecyclerViewHolder.OnItemLongClickListener<T> listener) {
        mLongClickListener = listener;
        notifyDataSetChanged();
        return this;
    }
}
