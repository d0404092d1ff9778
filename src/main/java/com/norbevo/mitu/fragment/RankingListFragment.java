/*
 * Loads a user ranking from the server in a single request and shows the first three entries in
 * fixed header slots and the rest in a list. initViews must create the adapter before initData's
 * callback passes rows to it. The response data is parsed as a Paginate, and its data is parsed
 * again as a RankingList array. Each header slot is filled only if that many entries came back.
 */
package com.norbevo.mitu.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norbevo.mitu.Adapter.RankingListAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.RankingList;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RankingListFragment extends BaseFragment {
    /**
     * Receives only the entries from the fourth onward; the first three go to the header views.
     */
    RankingListAdapter mAdapter;
    @BindView(R.id.ranking1avatar)
    RadiusImageView ranking1avatar;
    @BindView(R.id.ranking2avatar)
    RadiusImageView ranking2avatar;
    @BindView(R.id.ranking3avatar)
    RadiusImageView ranking3avatar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ranking1name)
    TextView ranking1name;
    @BindView(R.id.ranking1value)
    TextView ranking1value;
    @BindView(R.id.ranking2name)
    TextView ranking2name;
    @BindView(R.id.ranking2value)
    TextView ranking2value;
    @BindView(R.id.ranking3name)
    TextView ranking3name;
    @BindView(R.id.ranking3value)
    TextView ranking3value;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new RankingListAdapter();
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // TreeMap keeps the parameters in sorted key order: page, pagesize, type. The request asks
        // for the first page of up to 20 entries of type be_visited.
        Map<String, Object> params = new TreeMap<>();
        params.put("page", 1);
        params.put("type", "be_visited");
        params.put("pagesize", 20);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(getContext(), "user/getUserList", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<RankingList> rankingList = JSONObject.parseArray(paginate.getData(), RankingList.class);
                // Each slot checks the size separately, so with 2 entries only slots one and two
                // are set, and slot three keeps whatever the layout shows.
                if (rankingList.size() >= 1) {
                    Glide.with(ranking1avatar).load(rankingList.get(0).getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(ranking1avatar);
                    ranking1name.setText(rankingList.get(0).getUser_info().getName());
                    ranking1value.setText(rankingList.get(0).getValue());
                }
                if (rankingList.size() >= 2) {
                    Glide.with(ranking2avatar).load(rankingList.get(1).getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(ranking2avatar);
                    ranking2name.setText(rankingList.get(1).getUser_info().getName());
                    ranking2value.setText(rankingList.get(1).getValue());
                }
                if (rankingList.size() >= 3) {
                    Glide.with(ranking3avatar).load(rankingList.get(2).getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(ranking3avatar);
                    ranking3name.setText(rankingList.get(2).getUser_info().getName());
                    ranking3value.setText(rankingList.get(2).getValue());
                }
                // subList(3, size) with 20 entries passes the 17 entries at positions 3 to 19 to
                // the adapter; with exactly 3 entries nothing is added.
                if (rankingList.size() >= 4) {
                    // the top three are shown in the header, the rest go into the list
                    mAdapter.loadMore(rankingList.subList(3, rankingList.size()));
                }
            }

            @Override
            public void onError(String msg) {
                // On failure only a toast appears; the header and the list stay as they were.
                XToastUtils.toast(msg);

            }
        });
    }
}
