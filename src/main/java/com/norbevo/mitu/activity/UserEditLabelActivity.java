/*
 * Edits the user's tag list in memory and saves it as a whole. initData copies the profile's tags
 * into mTags. Adding appends trimmed, non-duplicate input, and tapping a tag removes it. Every
 * change refills the flow layout from mTags, so mTags and the adapter stay in the same order.
 * Saving sends mTags as a JSON array under "tag" through editUser, then starts a profile refresh
 * and closes.
 */
package com.norbevo.mitu.activity;

import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.norbevo.mitu.Adapter.FlowTagAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 我的标签：输入添加，点一下删除，保存后写回资料的 tag 列表
 */
@Page(name = "我的标签")
public class UserEditLabelActivity extends BaseActivity {

    FlowTagLayout mTagFlowTag;
    FlowTagAdapter mTagFlowTagAdapter;
    EditText mTagInput;
    /**
     * The working copy of the tags. It is the single source the adapter is refilled from, and it
     * is what gets saved.
     */
    List<String> mTags;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit_label;
    }

    @Override
    protected void initViews() {
        mTagFlowTag = findViewById(R.id.tagFlowTag);
        mTagInput = findViewById(R.id.tagInput);
        mTagFlowTagAdapter = new FlowTagAdapter(this);
        mTagFlowTag.setAdapter(mTagFlowTagAdapter);
        // Single-check mode only so a tap reports its position; the tapped tag is removed.
        mTagFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mTitleBar.setRightText("保存");
    }

    @Override
    protected void initData() {
        List<String> tags = User.getInstance().getUserInfo().getTag();
        // Copying means edits leave the profile's own list alone until the save succeeds, and a
        // null list becomes empty so add and remove still work.
        mTags = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
        mTagFlowTagAdapter.clearAndAddTags(mTags);
    }

    @Override
    protected void initListeners() {
        mTagFlowTag.setOnTagSelectListener((parent, position, selectedList) -> {
            // The position indexes mTags because the adapter is always filled from mTags in the
            // same order. For example, tapping the third tag removes mTags.get(2).
            mTags.remove(position);
            mTagFlowTagAdapter.clearAndAddTags(mTags);
        });
        findViewById(R.id.addTag).setOnClickListener(v -> {
            String tag = mTagInput.getText().toString().trim();
            // Input that is blank after trimming, or equal to an existing tag (case-sensitive), is
            // ignored and left in the field.
            if (tag.equals("") || mTags.contains(tag)) {
                return;
            }
            mTags.add(tag);
            mTagFlowTagAdapter.clearAndAddTags(mTags);
            // The field is cleared only after a tag was actually added.
            mTagInput.setText("");
        });
        mTitleBar.setRightClickListener(v -> {
            Map<String, Object> map = new TreeMap<>();
            // fastjson converts the list into a JSON array value for the "tag" field.
            map.put("tag", JSONArray.toJSON(mTags));
            Api.getInstance().editUser(this, map, new Callback1() {
                @Override
                public void onSuccess(Response1 data) {
                    XToastUtils.toast(data.msg);
                    // The profile is requested again so the cached user info picks up the new
                    // tags; its result is ignored.
                    Api.getInstance().getMyUser(UserEditLabelActivity.this, new TreeMap<>(), new Callback1() {
                        @Override
                        public void onSuccess(Response1 data) {
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                    // finish runs right after starting the refresh and does not wait for it to
                    // return.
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
