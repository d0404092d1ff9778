/*
 * Lists the help entries of one category, which arrives as the "HelpClass" extra. The category's
 * name becomes the title, and its type is sent as the filter when initData loads the list. Tapping
 * an entry toggles the adapter's single selected position, the same way as on the main help
 * screen.
 */
package com.norbevo.mitu.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.HelpListAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Help;
import com.norbevo.mitu.entity.Basic.HelpClass;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "常见问题")
public class HelpListActivity extends BaseActivity {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    HelpListAdapter mAdapter;
    HelpClass mHelpClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate so that mHelpClass is already set for anything
        // run during the base class's creation. initViews and loadlist dereference it, so an
        // intent without this extra ends in a NullPointerException.
        mHelpClass = (HelpClass)getIntent().getSerializableExtra("HelpClass");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle(mHelpClass.getName());
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter  = new HelpListAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadlist();
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Help>(){
            @Override
            public void onItemClick(View itemView, Help item, int position) {
                // Tapping the selected item again collapses it
                if (position == mAdapter.getSelectPosition()) {
                    // -1 matches no row, so tapping the already selected entry leaves nothing
                    // selected.
                    mAdapter.setSelectPosition(-1);
                } else {
                    mAdapter.setSelectPosition(position);
                }
            }
        });
    }

    public void loadlist(){
        Map<String, Object> params = new TreeMap<>();
        // The category's type selects which entries the server returns; the hot filter used on the
        // main help screen is not sent.
        params.put("type",mHelpClass.getType());
        new HttpUtils().post(this, "help/getHelpList", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // The response data is parsed as a JSON array of Help; the adapter's contents are
                // replaced, not appended.
                List<Help> list = JSONObject.parseArray(response.data, Help.class);
                mAdapter.refresh(list);

            }
            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }
}
