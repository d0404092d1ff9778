/*
 * Checks that a real name and an ID card number were entered, then posts both to
 * user/realNameAuth. On success the server's message is shown and the screen closes. On error the
 * message is shown and both inputs keep their values.
 */
package com.norbevo.mitu.activity;

import android.widget.EditText;

import com.norbevo.mitu.R;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;

import java.util.Map;
import java.util.TreeMap;

/**
 * 实名认证：提交真实姓名和身份证号，等待审核
 */
@Page(name = "实名认证")
public class RealNameAuthActivity extends BaseActivity {

    EditText mRealName;
    EditText mIdCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    protected void initViews() {
        mRealName = findViewById(R.id.realName);
        mIdCard = findViewById(R.id.idCard);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.submitBtn).setOnClickListener(v -> {
            // The checks run in order, so with both fields empty only the name prompt appears.
            // Only exactly empty text is rejected; a value made of spaces passes.
            if (mRealName.getText().toString().equals("")) {
                XToastUtils.toast("请输入真实姓名");
                return;
            } else if (mIdCard.getText().toString().equals("")) {
                XToastUtils.toast("请输入身份证号");
                return;
            }
            // The keys are real_name and id_card, taken from the two inputs.
            Map<String, Object> params = new TreeMap<>();
            params.put("real_name", mRealName.getText());
            params.put("id_card", mIdCard.getText());
            new HttpUtils().post(this, "user/realNameAuth", params, new Callback1() {
                @Override
                public void onSuccess(Response1 response) {
                    // The authentication center reloads its list on resume.
                    XToastUtils.toast(response.msg);
                    finish();
                }

                @Override
                public void onError(String msg) {
                    // On failure nothing is cleared, so the user can correct a field and resubmit.
                    XToastUtils.toast(msg);
                }
            });
        });
    }
}
