/*
 * Tag adapter for an XUI flow layout: each String tag is set on the TextView with id tagText, and
 * the tagType given at construction chooses between two item layouts.
 */
package com.norbevo.mitu.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowTagAdapter extends BaseTagAdapter<String, TextView> {
    public static final int DEFAULT = 2;
    public static final int SELECT = 1;

    /**
     * Any value other than SELECT, including the default of DEFAULT, makes getLayoutId return
     * item_flow_tag_default.
     */
    int tagType = DEFAULT;

    public FlowTagAdapter(Context context) {
        super(context);
    }

    public FlowTagAdapter(Context context, int tagType) {
        super(context);
        this.tagType = tagType;
    }

    @Override
    protected TextView newViewHolder(View view) {

        // The TextView itself serves as the view holder passed back to convert.
        return view.findViewById(R.id.tagText);
    }

    @Override
    protected int getLayoutId() {
        switch (tagType) {
            case SELECT:
                return R.layout.item_flow_tag_select;
            default:
                return R.layout.item_flow_tag_default;

        }
    }

    @Override
    protected void convert(TextView holder, String item, int position) {
        holder.setText(item);
    }
}
