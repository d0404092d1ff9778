// Stand-in for XUI's OptionsPickerView: a dialog listing options; OK gives the picked index to the listener.
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private final Integer mSubmitColor;
    private final Integer mCancelColor;
    private final List<T> mOptions = new ArrayList<>();
    private int mSelected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int selectOption,
                             Integer submitColor, Integer cancelColor) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mSelected = selectOption;
        mSubmitColor = submitColor;
        mCancelColor = cancelColor;
    }

    public void setPicker(List<T> options) {
        mOptions.clear();
        if (options != null) {
            mOptions.addAll(options);
        }
    }

    public void show() {
        CharSequence[] labels = new CharSequence[mOptions.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mOptions.get(i));
        }
        if (mSelected < 0 || mSelected >= labels.length) {
            mSelected = 0;
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setSingleChoiceItems(labels, labels.length == 0 ? -1 : mSelected, (d, which) -> mSelected = which)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // options2 and options3 are always passed as 0 because this stub shows one plain list,
            // unlike XUI's wheel picker, which can show up to three linked columns.
            if (labels.length == 0 || !mListener.onOptionsSelect(v, mSelected, 0, 0)) {
                dialog.dismiss();
            }
        });
        if (mSubmitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mSubmitColor);
        }
        if (mCancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mCancelColor);
        }
    }
}
