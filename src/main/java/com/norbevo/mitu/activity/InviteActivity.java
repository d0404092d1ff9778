/*
 * Runs the invite screen, which shows a row of invite descriptions, the user's invite code and
 * five invite and income counters, with buttons for the rules, copying the code or the share link,
 * sharing, and opening the detailed data screen. initViews styles the bars, shows the code from
 * the cached User info and requests the descriptions. initData requests the counters. The rules,
 * copy-link and share buttons each send their own request with an empty TreeMap and act only in
 * onSuccess, and every onError just toasts its message. Share outcomes come back through
 * onActivityResult, which passes them to UMShareAPI.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.InviteDescriptionAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.InviteDescription;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Dialog;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.TreeMap;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.InviteDescriptionRecyclerView)
    RecyclerView mInviteDescriptionRecyclerView;
    @BindView(R.id.inviteCode)
    TextView mInviteCode;
    @BindView(R.id.today_invite)
    TextView mTodayInvite;
    @BindView(R.id.cumulative_invite)
    TextView mCumulativeInvite;
    @BindView(R.id.team_count)
    TextView mTeamCount;
    @BindView(R.id.today_income)
    TextView mTodayIncome;
    @BindView(R.id.cumulative_income)
    TextView mCumulativeIncome;
    /**
     * Created in initViews before the description request is sent, so the request's onSuccess can
     * always refresh it.
     */
    InviteDescriptionAdapter mInviteDescriptionAdapter;
    /**
     * One handler serves all five buttons: the binding class routes each of their clicks here, and
     * the switch picks the action by view id. An id outside these cases does nothing.
     */
    @OnClick({R.id.rulesBtn, R.id.copyInviteCodeBtn, R.id.copyInviteUrlBtn, R.id.shareBtn, R.id.toInviteData})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rulesBtn:
                // The rules text is not cached, so each tap sends a fresh request. The response
                // data must be a JSON object with title and content, which are shown in a tips
                // dialog.
                new HttpUtils().post(this, "invite/getRules",new TreeMap(), new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        JSONObject jsonObject = JSONObject.parseObject(response.data);
                        Dialog.createTipsDialog(InviteActivity.this, jsonObject.getString("title"), jsonObject.getString("content"));
                    }
                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });

                break;

            case R.id.copyInviteCodeBtn:
                // Copies the invite code held by the in-memory User singleton without any request,
                // so it copies whatever user info is loaded at that moment.
                Utils.toCopy(InviteActivity.this, User.getInstance().getUserInfo().getInvite_code());
                XToastUtils.toast("复制成功");
                break;
            case R.id.copyInviteUrlBtn:
                // The share link is not kept between taps. Each tap requests the share data again
                // and copies only its url field.
                new HttpUtils().post(this, "invite/getShareData",new TreeMap(), new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        JSONObject jsonObject = JSONObject.parseObject(response.data);
                        Utils.toCopy(InviteActivity.this, jsonObject.getString("url"));
                        XToastUtils.toast("复制成功");
                    }
                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                break;
            case R.id.shareBtn:
                // The listener is built first so that the request's success callback can attach
                // it. It only toasts on success, on error (with the throwable's message) and on
                // cancel.
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        XToastUtils.toast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        XToastUtils.toast("分享失败" + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        XToastUtils.toast("分享取消");
                    }
                };
                // This is the same endpoint as the copy-link button. Here its url, title and
                // description fill a web card for sharing.
                new HttpUtils().post(this, "invite/getShareData",new TreeMap(), new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        JSONObject jsonObject = JSONObject.parseObject(response.data);
                        UMWeb web = new UMWeb(jsonObject.getString("url"));
                        web.setTitle(jsonObject.getString("title"));//标题
                        web.setDescription(jsonObject.getString("description"));//描述
                        // The thumbnail is optional. TextUtils.isEmpty is true for both null and
                        // "", so a missing or empty img_url leaves the card without an image
                        // instead of giving UMImage an empty address.
                        if (!TextUtils.isEmpty(jsonObject.getString("img_url"))) {
                            web.setThumb(new UMImage(InviteActivity.this,jsonObject.getString("img_url")));
                        }
                        // Limits the share panel to WeChat, WeChat Moments, QQ and Qzone, with the
                        // web card as its content and umShareListener receiving the outcome.
                        new ShareAction(InviteActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener)
                                .withMedia(web)
                                .open();
                    }
                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                break;
            case R.id.toInviteData:
                ActivityUtils.startActivity(InviteDataActivity.class);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to the Umeng share API, so that shares started by
        // ShareAction can report back to umShareListener.
        UMShareAPI.get(InviteActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarDarkMode(this);
        // The navigation bar gets a fixed pink; the title bar is made immersive and its back icon
        // white to suit the translucent status bar.
        StatusBarUtils.setNavigationBarColor(this, Color.parseColor("#EC73A6")); //导航栏颜色
        mTitleBar.setImmersive();
        mTitleBar.setLeftIconColor(getResources().getColor(R.color.colorWhite));
        // Reads the code from the cached user info when the views are set up, so it does not
        // change if that info changes while this screen is open.
        mInviteCode.setText("邀请码："+ User.getInstance().getUserInfo().getInvite_code());
        mInviteDescriptionAdapter = new InviteDescriptionAdapter();
        mInviteDescriptionRecyclerView.setAdapter(mInviteDescriptionAdapter);
        new HttpUtils().post(this, "invite/getInviteDescription",new TreeMap(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<InviteDescription> list = JSONObject.parseArray(response.data,InviteDescription.class);
                // The span count equals the item count (at least 1), so all descriptions sit side
                // by side in a single row.
                WidgetUtils.initGridRecyclerView(mInviteDescriptionRecyclerView, Math.max(1, list.size()), 0);
                mInviteDescriptionAdapter.refresh(list);
            }
            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });

    }

    @Override
    protected void initData() {
        getInviteData();
    }

    /**
     * Fills the five counters from a single request, each TextView taking the matching field as a
     * string. InviteDataActivity repeats this method with the same keys.
     */
    protected void getInviteData(){
        new HttpUtils().post(this, "invite/getInviteData",new TreeMap(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                JSONObject jsonObject = JSONObject.parseObject(response.data);
                mTodayInvite.setText(jsonObject.getString("today_invite"));
                mCumulativeInvite.setText(jsonObject.getString("cumulative_invite"));
                mTeamCount.setText(jsonObject.getString("team_count"));
                mTodayIncome.setText(jsonObject.getString("today_income"));
                mCumulativeIncome.setText(jsonObject.getString("cumulative_today"));
            }
            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

}
