/*
 * Edits one text field of the user's profile. The "type" extra names the field and "value"
 * prefills the input. Saving sends {type: text} through editUser. On success it starts a profile
 * refresh without waiting and closes; on error it shows the message and stays open.
 */
package com.norbevo.mitu.activity;

import android.widget.EditText;

import com.norbevo.mitu.R;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;

import java.util.Map;
import java.util.TreeMap;

/**
 * 编辑一项文字资料：extra "type" 是字段名（name 昵称、sign 个性签名），"value" 是当前值
 */
@Page(name = "")
public class UserEditTextActivity extends BaseActivity {

    EditText mEditText;
    /**
     * The profile field name sent to editUser, read once from the intent in initViews.
     */
    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit_text;
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        mEditText = findViewById(R.id.editText);
        mEditText.setText(getIntent().getStringExtra("value"));
        // Any type other than "name", including a missing one, gets the 个性签名 title.
        mTitleBar.setTitle("name".equals(type) ? "昵称" : "个性签名");
        mTitleBar.setRightText("保存");
    }

    @Override
    protected void initListeners() {
        mTitleBar.setRightClickListener(v -> {
            Map<String, Object> map = new TreeMap<>();
            // The key is the type exactly as passed, so this one screen saves whichever field the
            // caller named.
            map.put(type, mEditText.getText().toString());
            Api.getInstance().editUser(this, map, new Callback1() {
                @Override
                public void onSuccess(Response1 data) {
                    XToastUtils.toast(data.msg);
                    // The screens that show the field redraw through their SetUserListener.
                    Api.getInstance().getMyUser(UserEditTextActivity.this, new TreeMap<>(), new Callback1() {
                        @Override
                        public void onSuccess(Response1 data) {
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                    // The screen closes without waiting for the profile refresh to return.
                    finish();
                }

                @Override
                public void onError(String error) {
                    XToastUtils.toast(error);
                }
            });
        });
    }
}
