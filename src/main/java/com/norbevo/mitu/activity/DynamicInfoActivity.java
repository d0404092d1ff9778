/*
 * Shows one post's details with a paged comment list and an input for posting a new comment. The
 * post arrives as a serializable intent extra, fills the header view and the comment count label,
 * and then page 1 of comments is fetched. loadlist owns the page counter: a refresh resets it to
 * 1, each successful response advances it, and the response handler replaces or appends depending
 * on whether page is still 1. Loading more is allowed only while the sticky layout reports full
 * scroll progress, and a successful post bumps the local count and reloads from page 1.
 */
package com.norbevo.mitu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.DynamicCommentAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.DynamicComment;
import com.norbevo.mitu.entity.DynamicInfo;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.Dynamic;
import com.norbevo.mitu.view.StickyNavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "动态详情")
public class DynamicInfoActivity extends BaseActivity implements KeyboardUtils.SoftKeyboardToggleListener{
    @BindView(R.id.top_view)
    Dynamic mDynamic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Starts empty; loadlist fills it through refresh or loadMore.
     */
    DynamicCommentAdapter mAdapter;
    DynamicInfo mDynamicInfo;
    @BindView(R.id.commentInput)
    EditText mCommentInput;
    @BindView(R.id.sendBtn)
    RoundButton mSendBtn;
    @BindView(R.id.tab_layout)
    TextView mTabLayout;
    /**
     * Next page to request. It is reset to 1 by a refresh and advanced only after a successful
     * load, so a failed page is asked for again on the next pull.
     */
    Integer page = 1;
    int parent_id;
    @BindView(R.id.stickyNavigationLayout)
    StickyNavigationLayout stickyNavigationLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_info;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new DynamicCommentAdapter(new ArrayList<>(),this);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh stays off in this class, and load-more stays off until the scroll
        // listener turns it on.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The "dynamic_info" extra is required, because the label below dereferences it.
        mDynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("dynamic_info");
        mDynamic.setDynamicInfo(mDynamicInfo);
        mTabLayout.setText("评论（"+mDynamicInfo.getComment()+"）");
        loadlist("onRefresh",mRefreshLayout);
    }
    @Override
    protected void initListeners() {
        KeyboardUtils.addKeyboardToggleListener(this,this);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the list still receive the touch and scroll after the
                // keyboard is hidden.
                KeyboardUtils.hideSoftInput(v);
                return false;
            }
        });

        mCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the send button shows only once real
                // characters are typed. Clearing the box after a post hides it again.
                if(TextUtils.isEmpty(s.toString().trim())){
                    mSendBtn.setVisibility(View.GONE);
                }else{
                    mSendBtn.setVisibility(View.VISIBLE);
                }
            }
        });


        stickyNavigationLayout.setOnScrollChangeListener(new StickyNavigationLayout.OnScrollChangeListener() {
            @Override
            public void onScroll(float progress) {
                // Load-more is on only while the reported progress is exactly 1f.
                if(progress==1f){
                    mRefreshLayout.setEnableLoadMore(true);
                }else{
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });

        //下拉刷新回调
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadlist("onRefresh",refreshLayout);
        });
        //加载更多回调
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadlist("onLoadMore",refreshLayout);
        });

    }

    /**
     * The action "onRefresh" restarts at page 1, and any other value requests the current page.
     * refreshLayout is the layout whose spinner is stopped when the request ends.
     */
    public void loadlist(String action, RefreshLayout refreshLayout){
        switch (action) {
            case "onRefresh":
                page = 1;
                break;
            default:
                break;
        }
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("dynamic_id",mDynamicInfo.getDynamic_id());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(this, "dynamic/getDynamicCommentList", map, new Callback1() {
            @Override
            public void onSuccess(Response1 res) {
                Paginate paginate = JSONObject.parseObject(res.data, Paginate.class);
                List<DynamicComment> comments = JSONObject.parseArray(paginate.getData(), DynamicComment.class);
                // page still holds the number just requested, because it only moves at the end of
                // this handler. Page 1 replaces the list and clears any earlier no-more-data
                // state.
                if (page == 1) {
                    mAdapter.refresh(comments);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    mAdapter.loadMore(comments);
                    refreshLayout.finishLoadMore();
                }
                //数据全部加载完毕
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                page++;
            }
            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // Only the spinner for this request is stopped; the list keeps its current items.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onToggleSoftKeyboard(boolean isVisible) {

    }

    @OnClick(R.id.sendBtn)
    public void onViewClicked(View view) {
        Map<String, Object> map = new TreeMap<>();
        // The text is sent as typed, without trimming, together with the post's id.
        map.put("text", mCommentInput.getText());
        map.put("dynamic_id", mDynamicInfo.getDynamic_id());
        map.put("parent_id", this.parent_id);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(this, "dynamic/publishComment", map, new Callback1() {
            @Override
            public void onSuccess(Response1 res) {
                mCommentInput.setText("");
                //修改评论数据
                mDynamicInfo.setComment(mDynamicInfo.getComment() + 1);
                mDynamic.setDynamicInfo(mDynamicInfo);
                mTabLayout.setText("评论（"+mDynamicInfo.getComment()+"）");
                XToastUtils.toast(res.msg);
                // Reloads from page 1 so the list matches the server's current comments.
                loadlist("onRefresh",mRefreshLayout);
                KeyboardUtils.hideSoftInput(view);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }
}
