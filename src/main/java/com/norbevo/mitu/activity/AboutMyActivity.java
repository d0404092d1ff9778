/*
 * Shows an about screen as one grouped list with four chevron rows: service agreement, privacy
 * policy, online customer service and current version. The two policy rows open WebActivity with a
 * page address under the "path" extra. The service row asks the server for a contact user and
 * opens a chat with that user. The version row shows the app's version name and starts an update
 * check when tapped. initViews builds every row into mGroupListView, so that field must already be
 * bound when it runs.
 */
package com.norbevo.mitu.activity;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.AppUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 关于我们
 */
@Page(name = "关于我们")
public class AboutMyActivity extends BaseActivity {
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_my;
    }

    @Override
    protected void initViews() {

        XUICommonListItemView agreement = mGroupListView.createItemView("服务协议");
        agreement.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUICommonListItemView privacy = mGroupListView.createItemView("隐私政策");
        privacy.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUICommonListItemView online = mGroupListView.createItemView("在线客服");
        online.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUICommonListItemView version = mGroupListView.createItemView("当前版本");
        version.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        version.setDetailText(AppUtils.getAppVersionName());

        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(agreement, view -> ActivityUtils.startActivity(WebActivity.class, "path", "http://www.app-site.example/web/service.html"))
                .addItemView(privacy, view -> ActivityUtils.startActivity(WebActivity.class, "path", "http://www.app-site.example/web/privacy.html"))
                .addItemView(online, view -> {
                    // The customer-service request carries no parameters; an empty TreeMap is
                    // still passed to the post call.
                    Map<String, Object> params = new TreeMap<>();
                    new HttpUtils().post(AboutMyActivity.this, "user/contactCustomerService", params, new Callback1() {
                        @Override
                        public void onSuccess(Response1 res) {
                            // res.data is parsed as a User and wrapped in a ChatInfo, which
                            // ChatActivity receives under the "chat_info" extra key.
                            User user = JSONObject.parseObject(res.data, User.class);
                            ChatInfo info = new ChatInfo();
                            info.setUser_info(user);
                            ActivityUtils.startActivity(ChatActivity.class, "chat_info", info);
                        }

                        @Override
                        public void onError(String err) {
                            // On failure the message is only toasted and no chat screen opens.
                            XToastUtils.toast(err);
                        }
                    });
                })
                .addItemView(version, view -> Utils.checkUpdate(AboutMyActivity.this, true))
                .addTo(mGroupListView);
    }
}
