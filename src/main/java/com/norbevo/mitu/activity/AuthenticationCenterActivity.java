/*
 * Lists the user's verification items and reloads them from the server on every onResume, so
 * changes made on other screens show on return. The response is parsed into UserAuth objects,
 * ordered with unfinished items first and passed to the MyUserAuthAdapter that initViews attached.
 * onResume uses mAdapter, so initViews must have run before the first resume.
 */
package com.norbevo.mitu.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.MyUserAuthAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.UserAuth;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 认证中心
 */
@Page(name = "认证中心")
public class AuthenticationCenterActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    MyUserAuthAdapter mAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        getMyAuth();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_center;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 0);

        mAdapter = new MyUserAuthAdapter();
        mRecyclerView.setAdapter(mAdapter);

    }

    protected void getMyAuth() {
        Map<String, Object> params = new TreeMap<>();
        new HttpUtils().post(AuthenticationCenterActivity.this, "user/getMyAuth", params, new Callback1() {
            @Override
            public void onSuccess(Response1 res) {
                List<UserAuth> auths = JSONObject.parseArray(res.data, UserAuth.class);
                // Items not yet authenticated sort before authenticated ones, and all others
                // compare equal. Collections.sort is stable, so server order holds within each
                // group: [done A, open B, done C] becomes [open B, done A, done C].
                Collections.sort(auths, new Comparator<UserAuth>() {
                    @Override
                    public int compare(UserAuth a, UserAuth b) {
                        if (a.getIs_authentication() && !b.getIs_authentication()) {
                            return 1;
                        }
                        if (!a.getIs_authentication() && b.getIs_authentication()) {
                            return -1;
                        }
                        return 0;
                    }
                });
                mAdapter.refresh(auths);
            }

            @Override
            public void onError(String err) {
                // On failure the list keeps its previous contents and only a toast appears.
                XToastUtils.toast(err);
            }
        });
    }
}
