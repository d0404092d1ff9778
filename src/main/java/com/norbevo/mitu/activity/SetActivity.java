/*
 * Builds the settings screen as two sections of rows. The first section opens other settings
 * screens and has a cache row that shows the current cache size and clears it on tap. The second
 * section holds logout, which posts to user/outLogin. Only after the server confirms does it clear
 * local login state and start LoginActivity in a fresh task, so the back stack is discarded.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;

import butterknife.BindView;

import com.norbevo.mitu.R;
import com.norbevo.mitu.utils.DataCleanUtils;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.TokenUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.TreeMap;

@Page(name = "设置")
public class SetActivity extends BaseActivity {
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initViews() {
        XUICommonListItemView privacy = mGroupListView.createItemView( "隐私设置");
        privacy.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);


        XUICommonListItemView call = mGroupListView.createItemView( "通话设置");
        call.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        XUICommonListItemView blackList = mGroupListView.createItemView("黑名单");
        blackList.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        XUICommonListItemView aboutMy = mGroupListView.createItemView("关于我们");
        aboutMy.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);


        // No chevron, because this row acts in place instead of opening a screen; its size text is
        // read once here and refreshed after each clear.
        XUICommonListItemView cache = mGroupListView.createItemView("清除缓存");
        cache.setDetailText(DataCleanUtils.getCacheSize(this));

        XUICommonListItemView accountSecurity = mGroupListView.createItemView( "账户安全");
        accountSecurity.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Rows appear in the order added, so account security is shown first even though it is
        // created last.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(accountSecurity, v ->
                        ActivityUtils.startActivity(AccountSecurityActivity.class))
                .addItemView(privacy, v ->
                        ActivityUtils.startActivity(SetPrivacyActivity.class))
                .addItemView(call, v ->
                        ActivityUtils.startActivity(SetCallActivity.class))
                .addItemView(blackList, v ->
                        ActivityUtils.startActivity(BalckListActivity.class))
                .addItemView(aboutMy, v ->
                        ActivityUtils.startActivity(AboutMyActivity.class))
                .addItemView(cache, v -> {
                    MiniLoadingDialog miniLoadingDialog = WidgetUtils.getMiniLoadingDialog(this, "正在处理");
                    miniLoadingDialog.show();
                    // The clear and the new size reading run synchronously in the click handler,
                    // and the size is read again so the row shows what remains.
                    DataCleanUtils.clearIntExtCache(this);
                    cache.setDetailText(DataCleanUtils.getCacheSize(this));
                    miniLoadingDialog.dismiss();
                    // Called after dismiss, so this dialog is not shown again; each tap makes a
                    // new one.
                    miniLoadingDialog.recycle();
                    XToastUtils.toast("清理成功");
                }).addTo(mGroupListView);

        XUICommonListItemView logout = mGroupListView.createItemView( "退出登录");
        logout.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUIGroupListView.newSection(this)
                .addItemView(logout, v -> {
                    // The logout request has no parameters, so it posts an empty map.
                    new HttpUtils().post(this,"user/outLogin", new TreeMap(), new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {
                            XToastUtils.toast(response.msg);
                            // Local logout happens only in the success path; on error the session
                            // is kept and only the message is shown.
                            TokenUtils.handleLogoutSuccess();
                            Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every existing activity in the
                            // task, so Back cannot return to logged-in screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivityUtils.startActivity(intent);
                        }

                        @Override
                        public void onError(String message) {
                            XToastUtils.toast(message);
                        }
                    });
                }).addTo(mGroupListView);
    }
}
