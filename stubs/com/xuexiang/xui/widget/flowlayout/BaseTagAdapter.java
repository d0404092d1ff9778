// Stand-in for XUI's BaseTagAdapter: the tags of a FlowTagLayout, their views and which are selected.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T, H> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final List<Integer> mSelectedPositions = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    protected abstract H newViewHolder(View convertView);

    protected abstract int getLayoutId();

    protected abstract void convert(H holder, T item, int position);

    /** Replaces the tags; the caller calls notifyDataSetChanged. */
    public void setData(List<T> data) {
        mData.clear();
        mSelectedPositions.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void clearAndAddTags(List<T> tags) {
        setData(tags);
        notifyDataSetChanged();
    }

    public void setSelectedPositions(List<Integer> positions) {
        mSelectedPositions.clear();
        if (positions != null) {
            mSelectedPositions.addAll(positions);
        }
        notifyDataSetChanged();
    }

    List<Integer> getSelectedPositions() {
        return mSelectedPositions;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        convertView.setSelected(mSelectedPositions.contains(position));
        return convertView;
    }
}
