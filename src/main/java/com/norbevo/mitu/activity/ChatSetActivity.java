/*
 * Shows one switch row that reads and writes the mute setting kept in SettingSPUtils. Each toggle
 * is stored at once, and the page has no save step.
 */
package com.norbevo.mitu.activity;

import com.norbevo.mitu.R;
import com.norbevo.mitu.utils.SettingSPUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

/**
 * 聊天设置：新消息静音（消息列表收到新消息时不再响铃）
 */
@Page(name = "聊天设置")
public class ChatSetActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_set;
    }

    @Override
    protected void initViews() {
        XUIGroupListView groupListView = findViewById(R.id.groupListView);
        XUICommonListItemView mute = groupListView.createItemView("新消息静音");
        mute.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // The stored value is applied before the listener is attached, so setting the starting
        // state does not write the setting back.
        mute.getSwitch().setChecked(SettingSPUtils.getInstance().isMute());
        mute.getSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> SettingSPUtils.getInstance().setMute(isChecked));
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(mute, null)
                .addTo(groupListView);
    }
}
