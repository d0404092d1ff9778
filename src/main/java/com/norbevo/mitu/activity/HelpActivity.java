/*
 * Shows a help screen with a four-column grid of help categories above a one-column list of hot
 * help entries, each filled from its own server POST as soon as its adapter is attached. Tapping a
 * category opens HelpListActivity with that category passed as the "HelpClass" extra. Tapping an
 * entry toggles the list adapter's selected position, so at most one entry is selected at a time.
 * The title bar's right button opens ProposalActivity. The listeners attached in initListeners use
 * the adapters created in initViews, so both adapters must exist before initListeners runs.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.HelpClassAdapter;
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
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "帮助")
public class HelpActivity extends BaseActivity {

    @BindView(R.id.recyclerClass) RecyclerView mRecyclerClass;
    @BindView(R.id.recyclerList) RecyclerView mRecyclerList;
    HelpClassAdapter mHelpClassAdapter;
    HelpListAdapter mHelpListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initViews() {
        mTitleBar.setRightBtn("反馈");
        mTitleBar.setRightClickListener(v->{ ActivityUtils.startActivity(ProposalActivity.class ); });

        // Categories are laid out four per row.
        WidgetUtils.initGridRecyclerView(mRecyclerClass,4,0);
        mHelpClassAdapter = new HelpClassAdapter();
        mRecyclerClass.setAdapter(mHelpClassAdapter);
        // The request is asynchronous, and its callback refreshes mHelpClassAdapter, so the
        // adapter is created and attached before the call.
        loadclass();

        WidgetUtils.initRecyclerView(mRecyclerList, 1);
        mHelpListAdapter  = new HelpListAdapter();
        mRecyclerList.setAdapter(mHelpListAdapter);
        // Runs independently of loadclass, so either list may appear first, and one can fail while
        // the other still shows.
        loadlist();

    }

    @Override
    protected void initListeners() {
        mHelpClassAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<HelpClass>() {
            @Override
            public void onItemClick(View itemView, HelpClass item, int position) {
                // The whole HelpClass item is passed as the extra, and HelpListActivity reads its
                // name and type from it.
                ActivityUtils.startActivity(HelpListActivity.class,"HelpClass",item);
            }
        });
        mHelpListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Help>(){
            @Override
            public void onItemClick(View itemView, Help item, int position) {
                // Tapping the selected item again collapses it
                if (position == mHelpListAdapter.getSelectPosition()) {
                    // -1 matches no row position, so after this no entry is selected.
                    mHelpListAdapter.setSelectPosition(-1);
                } else {
                    // Selecting a new position replaces the old one, so only the tapped entry is
                    // selected.
                    mHelpListAdapter.setSelectPosition(position);

                }
            }
        });
    }

    public void loadclass(){
        // An empty parameter map is sent; the response data is parsed as a JSON array of
        // HelpClass. On error only a toast is shown, and the grid keeps whatever it held before.
        new HttpUtils().post(this, "help/getHelpClass", new TreeMap<>(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<HelpClass> list = JSONObject.parseArray(response.data, HelpClass.class);
                mHelpClassAdapter.refresh(list);
            }
            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }

    public void loadlist(){
        Map<String, Object> params = new TreeMap<>();
        // hot=1 is the only filter sent here, while HelpListActivity filters the same endpoint by
        // category type instead.
        params.put("hot",1);
        new HttpUtils().post(this, "help/getHelpList", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<Help> list = JSONObject.parseArray(response.data, Help.class);
                mHelpListAdapter.refresh(list);

            }
            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }
}
