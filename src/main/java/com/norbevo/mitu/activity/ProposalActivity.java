/*
 * Collects free-text feedback and posts it as the single "text" parameter to user/submitProposal.
 * On success the server's message is shown and the screen closes. On error only the error is
 * shown, so the typed text stays in place for another try.
 */
package com.norbevo.mitu.activity;

import com.norbevo.mitu.R;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import java.util.Map;
import java.util.TreeMap;

/**
 * 意见反馈
 */
@Page(name = "意见反馈")
public class ProposalActivity extends BaseActivity {

    MultiLineEditText mInputText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proposal;
    }

    @Override
    protected void initViews() {
        mInputText = findViewById(R.id.inputText);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.submitBtn).setOnClickListener(v -> {
            // When the editor reports no content, a prompt is shown and no request is made.
            if (mInputText.isEmpty()) {
                XToastUtils.toast("请输入反馈内容");
                return;
            }
            // TreeMap keeps the parameter keys in sorted order; with one key the order does not
            // matter here.
            Map<String, Object> params = new TreeMap<>();
            params.put("text", mInputText.getContentText());
            new HttpUtils().post(this, "user/submitProposal", params, new Callback1() {
                @Override
                public void onSuccess(Response1 response) {
                    XToastUtils.toast(response.msg);
                    // Closing only on success means a failed post leaves the input untouched.
                    finish();
                }

                @Override
                public void onError(String msg) {
                    // The screen stays open, so pressing submit again resends the same text.
                    XToastUtils.toast(msg);
                }
            });
        });
    }
}
