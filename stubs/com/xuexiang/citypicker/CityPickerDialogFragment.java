// Stand-in for CityPicker's picker screen (com.xuexiang:citypicker): a full-screen dialog with a
// search box, the located city, the hot cities and all cities of the ICityCenter.
package com.xuexiang.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogFragment extends DialogFragment {

    private static final int LOCATING = 123;
    private static final int SUCCESS = 132;

    private List<HotCity> mHotCities;
    private OnPickListener mOnPickListener;
    private boolean mEnableAnimation;

    private LocatedCity mLocatedCity;
    private int mLocateState = LOCATING;
    private String mKeyword = "";
    private final List<Row> mRows = new ArrayList<>();
    private RowAdapter mAdapter;

    private final OnLocationListener mOnLocationListener = (location, state) -> {
        mLocatedCity = location;
        mLocateState = state;
        refresh();
    };

    void setUp(List<HotCity> hotCities, OnPickListener listener, boolean enableAnimation) {
        mHotCities = hotCities;
        mOnPickListener = listener;
        mEnableAnimation = enableAnimation;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), android.R.style.Theme_Material_Light_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        int padding = dp(12);

        LinearLayout bar = new LinearLayout(context);
        bar.setPadding(padding, padding, padding, padding);
        EditText search = new EditText(context);
        search.setHint("输入城市名搜索");
        search.setSingleLine(true);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyword = s.toString().trim();
                refresh();
            }
        });
        bar.addView(search, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, 0, padding);
        cancel.setOnClickListener(v -> getDialog().cancel());
        bar.addView(cancel);

        ListView list = new ListView(context);
        mAdapter = new RowAdapter();
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        refresh();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locate();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(mEnableAnimation ? android.R.style.Animation_Dialog : 0);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnPickListener != null) {
            mOnPickListener.onCancel();
        }
    }

    private void locate() {
        mLocateState = LOCATING;
        refresh();
        if (mOnPickListener != null) {
            mOnPickListener.onLocate(mOnLocationListener);
        }
    }

    private void onRowClick(int position) {
        Row row = mRows.get(position);
        if (row.located) {
            if (mLocateState == SUCCESS) {
                pick(position, mLocatedCity);
            } else if (mLocateState != LOCATING) {
                locate();
            }
        } else if (row.city != null) {
            pick(position, row.city);
        }
    }

    private void pick(int position, City city) {
        dismissAllowingStateLoss();
        if (mOnPickListener != null) {
            mOnPickListener.onPick(position, city);
        }
    }

    /** Lists the search results, or the located, hot and all cities when there is no keyword. */
    private void refresh() {
        if (mAdapter == null) {
            return;
        }
        mRows.clear();
        ICityCenter center = CityPicker.getICityCenter(getContext());
        if (mKeyword.isEmpty()) {
            mRows.add(new Row("当前定位", null, false));
            String located;
            if (mLocateState == LOCATING) {
                located = "定位中...";
            } else if (mLocateState == SUCCESS && mLocatedCity != null) {
                located = mLocatedCity.getName();
            } else {
                located = "定位失败，点击重试";
            }
            mRows.add(new Row(located, null, true));
            mRows.add(new Row("热门城市", null, false));
            if (mHotCities != null) {
                for (HotCity city : mHotCities) {
                    mRows.add(new Row(city.getName(), city, false));
                }
            }
            mRows.add(new Row("全部城市", null, false));
            addCities(center == null ? null : center.getAllCities());
        } else {
            List<City> found = center == null ? null : center.searchCity(mKeyword);
            if (found == null || found.isEmpty()) {
                mRows.add(new Row("没有找到“" + mKeyword + "”", null, false));
            }
            addCities(found);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void addCities(List<City> cities) {
        if (cities != null) {
            for (City city : cities) {
                mRows.add(new Row(city.getName(), city, false));
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A line of the list: a section title (no city, not located), a city, or the located city. */
    private static final class Row {
        final String text;
        final City city;
        final boolean located;

        Row(String text, City city, boolean located) {
            this.text = text;
            this.city = city;
            this.located = located;
        }

        boolean isTitle() {
            return city == null && !located;
        }
    }

    /**
     * Every row, hot cities included, is one line of text in a single list with no letter index
     * beside it, unlike the library's picker, which lays hot cities out as a grid and has an A to
     * Z side index bar.
     */
    private final class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Row getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return !mRows.get(position).isTitle();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            Row row = mRows.get(position);
            boolean title = row.isTitle();
            view.setText(row.text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, title ? 13 : 16);
            view.setTextColor(title ? Color.DKGRAY : Color.BLACK);
            view.setBackgroundColor(title ? Color.rgb(240, 240, 240) : Color.WHITE);
            view.setPadding(dp(16), dp(title ? 6 : 12), dp(16), dp(title ? 6 : 12));
            return view;
        }
    }
}
