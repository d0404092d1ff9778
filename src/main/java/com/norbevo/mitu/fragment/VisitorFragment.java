/*
 * Lists visitor records page by page for the list kind given by the "type" argument, and for
 * non-members on the default "be_visited" kind shows a tip box in place of the list. A refresh, a
 * load-more or the first load all go through loadlist. loadlist posts the current page and, on
 * success, uses the shared page counter to decide whether to replace or append the adapter data,
 * then advances that counter. The same response also sets the empty state and the no-more-data
 * footer.
 */
package com.norbevo.mitu.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.VagueAvatarAdapter;
import com.norbevo.mitu.Adapter.VisitorAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.Visitor;
import com.norbevo.mitu.utils.Dialog;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VisitorFragment extends BaseFragment {

    /**
     * Sent as the "type" request parameter and handed to the adapter. The value "be_visited" also
     * turns on the member gate and decides which user a tapped item opens.
     */
    String type = "be_visited";
    @BindView(R.id.vague_avatar_recycler_view)
    RecyclerView mVagueAvatarRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.member_tip_box)
    LinearLayout mMemberTipBox;
    VisitorAdapter mAdapter;
    VagueAvatarAdapter mVagueAvatarAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful
     * response, so a failed request is retried with the same page.
     */
    Integer page = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fragment lifecycle runs this before the views are built, so the adapter created in
        // initViews already gets the argument's type.
        if(getArguments()!=null){
            type = getArguments().getString("type", "be_visited");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visitor;
    }

    @Override
    protected void initViews() {
        // Four columns, matching the at most four avatars put into the tip box.
        WidgetUtils.initGridRecyclerView(mVagueAvatarRecyclerView, 4, 0);
        mVagueAvatarAdapter = new VagueAvatarAdapter();
        mVagueAvatarRecyclerView.setAdapter(mVagueAvatarAdapter);

        WidgetUtils.initRecyclerView(mRecyclerView,1);
        mAdapter = new VisitorAdapter(new ArrayList<>(),type);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load takes the load-more path while page is still 1, so the response replaces
        // the list but no loading placeholder is shown.
        loadlist("onLoadMore",mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener((view, item, position) -> {
            // For "be_visited" the item's user_info is opened, for any other type its
            // be_visited_user_info.
            User user_info = type.equals("be_visited") ? item.getUser_info() : item.getBe_visited_user_info();
            XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info",user_info).navigation();
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));
    }


    @OnClick({R.id.toMember1})
    public void onViewClicked(View view) {
        Dialog.createMemberCommodityDialog(getContext(), 2);
    }

    public void loadlist(String loadMode, RefreshLayout refreshLayout) {
        if (loadMode.equals("onRefresh")) {
            page = 1;
            // The placeholder appears only when nothing is listed yet, so a pull-to-refresh over
            // existing items keeps them on screen.
            if (mAdapter.getItemCount() == 0)
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
        }

        Map<String, Object> param = new TreeMap<>();
        param.put("page", page);
        param.put("type", type);//查访客类型
        param.put("pagesize", 20);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(getContext(), "user/getUserList", param, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<Visitor> list = JSONObject.parseArray(paginate.getData(), Visitor.class);

                // page is read when the response arrives. Page 1 replaces the data and re-enables
                // both gestures, which an earlier empty result may have switched off.
                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }
                // Example with total 45 and page size 20: the count goes 20, 40, 45, and at 45 the
                // footer switches to no more data. An empty result with total 0 also lands here.
                if (mAdapter.getItemCount() >= paginate.getTotal())
                    refreshLayout.finishLoadMoreWithNoMoreData();

                if (mAdapter.getItemCount() == 0) {
                    // With no items both gestures are off, so the empty state's button, which
                    // starts a refresh, is the only way to reload.
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新").buttonClickListener(view -> loadlist("onRefresh", mRefreshLayout)));
                } else {
                    mState.showContent();
                    if (page == 1) {
                        // Non-members see only the tip box, with the server total and up to four
                        // avatars from the first page. For example, 20 items and total 57 give
                        // four avatars and the text 57.
                        if (type.equals("be_visited") && !com.norbevo.mitu.my.User.getInstance().getUserInfo().getIs_member()) {
                            mRefreshLayout.setVisibility(View.GONE);
                            mMemberTipBox.setVisibility(View.VISIBLE);
                            List<String> imgList = new ArrayList<>();
                            for (int i = 0; i < Math.min(list.size(), 4); i++) {
                                imgList.add(list.get(i).getUser_info().getAvatar());
                            }
                            mTotal.setText(Integer.toString(paginate.getTotal()));
                            mVagueAvatarAdapter.refresh(imgList);
                        } else {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mMemberTipBox.setVisibility(View.GONE);
                        }
                    }
                }
                // Incremented only here, so page always points at the next page not yet loaded.
                page++;
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // page is not advanced, so the running indicator is stopped and the next attempt
                // asks for the same page.
                if (page==1)
                    refreshLayout.finishRefresh();
                else
                    refreshLayout.finishLoadMore();
            }
        });
    }

}
