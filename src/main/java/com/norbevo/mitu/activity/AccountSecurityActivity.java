/*
 * Lets the user view and change account bindings and cancel the account. Three rows show the
 * mobile, WEIXIN and QQ binding state taken from the shared User singleton. Tapping an unbound row
 * starts mobile binding, or a third-party authorization through UMShareAPI whose result is posted
 * to the server to bind the account. A separate row posts an account cancellation and, on success,
 * logs out and restarts at LoginActivity in a fresh task. The activity registers as a
 * SetUserListener so the detail texts are rebuilt whenever the shared user changes, and it
 * unregisters on destroy.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;
import android.util.Log;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.R;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.TokenUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 账户安全：手机号绑定等
 */
@Page(name = "账户安全")
public class AccountSecurityActivity extends BaseActivity implements User.SetUserListener {
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;
    /**
     * initViews creates these rows and initData fills in their detail text, so initData must not
     * run before initViews.
     */
    XUICommonListItemView mMobileBinding,mWechatBinding,mQqBinding,mCancelAccount;
    /**
     * initData sets this field; the click handlers and initListeners dereference it, so they
     * depend on initData having run first.
     */
    User mMyUser;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initViews() {

        UMShareAPI shareAPI = UMShareAPI.get(this);
        mMobileBinding = mGroupListView.createItemView("手机号绑定");
        mMobileBinding.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mWechatBinding = mGroupListView.createItemView("微信绑定");
        mWechatBinding.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mQqBinding = mGroupListView.createItemView("QQ绑定");
        mQqBinding.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(mMobileBinding,view -> { if (!mMyUser.getUserInfo().getIs_binding_mobile()){
                    ActivityUtils.startActivity(MobileBindingActivity.class);
                }})
                .addItemView(mWechatBinding, view -> {if (!mMyUser.getUserInfo().getIs_binding_wechat()){
                    // The result of getPlatformInfo reaches authListener only because
                    // onActivityResult forwards activity results to UMShareAPI.
                    shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }})
                .addItemView(mQqBinding, view -> { if (!mMyUser.getUserInfo().getIs_binding_qq()){
                    shareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                }})
                .addTo(mGroupListView);

        mCancelAccount = mGroupListView.createItemView("账号注销");
        mCancelAccount.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        XUIGroupListView.newSection(this)
                .addItemView(mCancelAccount,view -> {
                    // The cancellation request sends an empty parameter map.
                    Map<String, Object> params = new TreeMap<>();
                    new HttpUtils().post(AccountSecurityActivity.this,"user/cancelAccount",params  , new Callback1() {
                        @Override
                        public void onSuccess(Response1 res) {
                            XToastUtils.toast(res.msg);
                            // The local logout runs before the login screen starts. NEW_TASK
                            // together with CLEAR_TASK removes the existing activity stack, so
                            // Back cannot return to the signed-in screens.
                            TokenUtils.handleLogoutSuccess();
                            Intent intent = new Intent(AccountSecurityActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivityUtils.startActivity(intent);
                        }
                        @Override
                        public void onError(String err) {
                            XToastUtils.toast(err);
                        }
                    });
                })
                .addTo(mGroupListView);
    }

    @Override
    protected void initData() {
        mMyUser = User.getInstance();

        if (mMyUser.getUserInfo().getIs_binding_mobile()) {
            // Keeps the first three characters and characters 8 to 10 and puts four asterisks
            // between them, so "13812345678" shows as "138****678". The stored number must have at
            // least 11 characters, or substring throws.
            mMobileBinding.setDetailText(mMyUser.getUserInfo().getMobile().substring(0,3)+"****"+mMyUser.getUserInfo().getMobile().substring(8,11));
        }else{
            mMobileBinding.setDetailText("去绑定");
        }

        if (mMyUser.getUserInfo().getIs_binding_wechat()){
            mWechatBinding.setDetailText("已绑定");
        }else{
            mWechatBinding.setDetailText("去绑定");
        }

        if (mMyUser.getUserInfo().getIs_binding_qq()){
            mQqBinding.setDetailText("已绑定");
        }else{
            mQqBinding.setDetailText("去绑定");
        }
    }

    @Override
    public void initListeners() {
        mMyUser.addSetUserListener(this);
    }

    @Override
    public void onSetUser() {
        initData();
    }

    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void  onStart(SHARE_MEDIA platform) {
            Log.e("授权开始的回调","");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            Map<String, Object> params = new TreeMap<>();
            JSONObject authResult = new JSONObject();
            // Only WEIXIN and QQ set a provider. WEIXIN sends both unionid and openid, QQ sends
            // only openid, and any other platform sends an empty authResult with no provider.
            switch (platform)
            {
                case WEIXIN:
                    params.put("provider","wechat");
                    authResult.put("unionid",data.get("unionid"));
                    authResult.put("openid",data.get("openid"));
                    break;
                case QQ:
                    params.put("provider","qq");
                    authResult.put("openid",data.get("openid"));
                    break;
            }
            params.put("authResult",authResult);
            Api.getInstance().binding(AccountSecurityActivity.this,params,new Callback1() {
                @Override
                public void onSuccess(Response1 res) {
                    XToastUtils.toast(res.msg);
                    // Both callbacks of this fetch are empty, so the rows change only if the fetch
                    // leads the shared User to notify its listeners.
                    Api.getInstance().getMyUser(AccountSecurityActivity.this, new TreeMap<>(), new Callback1() {
                        @Override
                        public void onSuccess(Response1 res) {
                             
                        }

                        @Override
                        public void onError(String err) {

                        }
                    });
                }
                @Override
                public void onError(String err) {
                    XToastUtils.toast(err);
                }
            });
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("失败",t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("取消了","");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the authorization started by getPlatformInfo
        // can finish and report to authListener.
        UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the singleton from calling initData on a destroyed activity;
        // release is called on the UMShareAPI instance obtained for this activity.
        mMyUser.removeSetUserListener(this);
        UMShareAPI.get(this).release();

        super.onDestroy();
    }
}
