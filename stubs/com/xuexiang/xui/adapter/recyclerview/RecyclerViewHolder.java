// Stand-in for XUI's RecyclerViewHolder: a holder with view lookup and chainable setters.
package com.xuexiang.xui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each view is found by id once and then served from mViews. The chained setters call getView and
 * cast the result to the type they need; for example, text() needs a TextView.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View itemView, T item, int position);
    }

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public RecyclerViewHolder text(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public RecyclerViewHolder text(int id, int stringRes) {
        TextView view = getView(id);
        view.setText(stringRes);
        return this;
    }

    public RecyclerViewHolder textColorId(int id, int colorRes) {
        TextView view = getView(id);
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        return this;
    }

    public RecyclerViewHolder visible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder backgroundResId(int id, int backgroundRes) {
        getView(id).setBackgroundResource(backgroundRes);
        return this;
    }

    public RecyclerViewHolder click(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder select(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public RecyclerViewHolder enable(int id, boolean enabled) {
        getView(id).setEnabled(enabled);
        return this;
    }
}
