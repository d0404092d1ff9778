/*
 * Shows the current user's own screen: avatar, name, member icon and city from the shared User
 * instance, a row of sign-in entries fetched from the server, unread counts on the visitor and
 * heartbeat entries, and a grouped list of links to other screens. initViews builds the adapter,
 * the two badges and the list items once. initData fills the profile and then starts loadSignIn,
 * and it runs again each time User reports a change through onSetUser. initListeners reads
 * mMyUser, which initData assigns, so initData has to run first; onDestroyView undoes both
 * registrations. Taps on the header views all go through the single onViewClicked switch, keyed by
 * view id.
 */
package com.norbevo.mitu.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norbevo.mitu.Adapter.SignInAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.AuthenticationCenterActivity;
import com.norbevo.mitu.activity.HeartbeatActivity;
import com.norbevo.mitu.activity.HelpActivity;
import com.norbevo.mitu.activity.InviteActivity;
import com.norbevo.mitu.activity.MemberActivity;
import com.norbevo.mitu.activity.MyGradeActivity;
import com.norbevo.mitu.activity.MyUserInfoActivity;
import com.norbevo.mitu.activity.ProfitActivity;
import com.norbevo.mitu.activity.RechargeActivity;
import com.norbevo.mitu.activity.SetActivity;
import com.norbevo.mitu.activity.TaskCenterActivity;
import com.norbevo.mitu.activity.VisitorActivity;
import com.norbevo.mitu.entity.Basic.SignIn;
import com.norbevo.mitu.my.Badge;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.Tag;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Registered as a page under the annotation's name; it implements both listener interfaces so that
 * changes to the user or to the unread counts redraw this screen.
 */
@Page(name = "我的")
public class MyFragment extends BaseFragment implements User.SetUserListener, Badge.SetBadgeListener {
    /**
     * Holds the section of link rows that initViews builds; the rows themselves are created in
     * code, not in the layout.
     */
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;
    XUICommonListItemView mTaskCenterView;
    XUICommonListItemView mInviteView;
    XUICommonListItemView mCertificationView;
    XUICommonListItemView mMyGradeView;
    XUICommonListItemView mHelpView;
    XUICommonListItemView mProposalView;
    XUICommonListItemView mSetView;
    @BindView(R.id.signInRecyclerView)
    RecyclerView mSignInRecyclerView;
    @BindView(R.id.toSignIn)
    RoundButton mToSignIn;
    @BindView(R.id.avatar)
    RadiusImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.vip)
    ImageView mVip;
    @BindView(R.id.city)
    Tag mCity;
    @BindView(R.id.toVisitor)
    LinearLayout mToVisitor;
    @BindView(R.id.toHeartbeat)
    LinearLayout mToHeartbeat;
    /**
     * Shared instances assigned in initData, which reads them again on every call, so they stay
     * current after onSetUser.
     */
    GlobalConfig mGlobalConfig;
    User mMyUser;
    /**
     * Created empty in initViews and filled by each successful loadSignIn.
     */
    SignInAdapter mSignInAdapter;

    /**
     * The full name is needed because com.norbevo.mitu.my.Badge is imported under the same simple
     * name.
     */
    com.xuexiang.xui.widget.textview.badge.Badge visitorBadge;
    /**
     * The visitor and heartbeat badges are drawn over their entry views and updated only in
     * SetBadge, from the counts held by the Badge instance.
     */
    com.xuexiang.xui.widget.textview.badge.Badge heartbeatBadge;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        // The adapter is set before any data arrives, so the grid stays empty until the first
        // sign-in response.
        mSignInAdapter = new SignInAdapter();
        mSignInRecyclerView.setAdapter(mSignInAdapter);
        // The true flags give the padding and the 20/10 offsets in dp rather than pixels.
        visitorBadge = new BadgeView(getContext())
                .bindTarget(mToVisitor)
                .setShowShadow(false)
                .setBadgePadding(0, true)
                .setGravityOffset(20, 10, true);
        heartbeatBadge = new BadgeView(getContext())
                .bindTarget(mToHeartbeat)
                .setShowShadow(false)
                .setBadgePadding(0, true)
                .setGravityOffset(20, 10, true);



        // The rows are created first and kept in fields; the section below attaches them and their
        // click handlers.
        mTaskCenterView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.task), "任务中心", "现金奖励", 1, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mInviteView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.invite), "邀请好友", "月入过万，上不封顶", 1, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mCertificationView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.auth), "认证中心", null, 1, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mMyGradeView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.grade), "我的等级", null, 1, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mHelpView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.help), "帮助", null, 1, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mSetView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.set), "设置", null, 1, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // A 22 dp icon width is converted to pixels for this screen's density, so icons keep the
        // same physical size; their height wraps.
        final int ICON_WIDTH = DensityUtils.dp2px(getContext(), 22);
        // Each row opens its screen when tapped; the grade row also passes one string extra to
        // MyGradeActivity.
        XUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .setLeftIconSize(ICON_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT)
                .addItemView(mTaskCenterView, view -> ActivityUtils.startActivity(TaskCenterActivity.class))
                .addItemView(mInviteView, view -> ActivityUtils.startActivity(InviteActivity.class))
                .addItemView(mCertificationView, view -> ActivityUtils.startActivity(AuthenticationCenterActivity.class))
                .addItemView(mMyGradeView, view -> ActivityUtils.startActivity(MyGradeActivity.class,"current","wealth_info"))
                .addItemView(mHelpView, view -> ActivityUtils.startActivity(HelpActivity.class))
                .addItemView(mSetView, view -> ActivityUtils.startActivity(SetActivity.class))
                .addTo(mGroupListView);

    }
    @Override
    public void initData() {
        //获取Global实例
        mGlobalConfig = GlobalConfig.getInstance();
        mMyUser = User.getInstance();
        //设置用户信息
        Glide.with(mAvatar).load(mMyUser.getUserInfo().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(mAvatar);
        mName.setText(mMyUser.getUserInfo().getName());
        // A null member flag counts as not a member, and the null check comes first, so the
        // Boolean is never unboxed when it is null.
        if (mMyUser.getUserInfo().getIs_member()==null||!mMyUser.getUserInfo().getIs_member()){
            mVip.setVisibility(View.GONE);
        }else {
            mVip.setVisibility(View.VISIBLE);
            mVip.setImageResource(R.drawable.vip);
        }

        // The city tag is shown only when the city text is not empty.
        if (!mMyUser.getUserInfo().getCity().equals("")){
            mCity.setVisibility(View.VISIBLE);
            mCity.setText(mMyUser.getUserInfo().getCity());
        }else{
            mCity.setVisibility(View.GONE);
        }
        // The request is asynchronous, so the profile is already on screen before the sign-in row
        // is filled.
        loadSignIn();
    }

    /**
     * Posts with no parameters, parses the response data as a list of SignIn entries, then sets
     * the button and the grid from that list. The button stays enabled unless some entry has
     * status 3; for example, seven entries with one at status 3 give a disabled button and a
     * seven-column grid.
     */
    protected void loadSignIn(){
        Map<String,Object> param = new TreeMap<>();
        new HttpUtils().post(getContext(), "user/getSignIn", param, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<SignIn> signInList = JSONObject.parseArray(response.data,SignIn.class);
                // One entry at status 3 is enough to disable the button, so the loop stops at the
                // first one.
                boolean canSignIn = true;
                for(SignIn signIn:signInList){
                    if (signIn.getAllow_sign_in_status()==3){//今日签到是否可点击，3不可点击
                        canSignIn = false;
                        break;
                    }
                }
                mToSignIn.setEnabled(canSignIn);
                mToSignIn.setText(canSignIn?"签到":"已签到");
                // The column count equals the entry count, so all entries share one row.
                WidgetUtils.initGridRecyclerView(mSignInRecyclerView,signInList.size() ,0);
                mSignInAdapter.refresh(signInList);
            }
            @Override
            public void onError(String message) {
                // On failure only a toast is shown; the button and grid keep their last state.
                XToastUtils.toast(message);
            }
        });
    }
    @Override
    public void initListeners() {
        // Both registrations stay in place until onDestroyView removes them.
        mMyUser.addSetUserListener(this);
        Badge.getInstance().addSetBadgeListener(this);
    }

    /**
     * One handler serves seven views; the view id picks the action.
     */
    @OnClick({R.id.toUserInfo,R.id.toVisitor,R.id.toSignIn,R.id.toHeartbeat,R.id.toProfit,R.id.toRecharge,R.id.toMember})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toUserInfo:
                ActivityUtils.startActivity(MyUserInfoActivity.class);
                break;
            case R.id.toVisitor:
                // The visitor count is set to zero and written back before VisitorActivity opens;
                // SetBadge hides any badge whose count is not above zero.
                com.norbevo.mitu.entity.Basic.Badge badge = Badge.getInstance().getBadge();
                badge.setVisitor(0);
                Badge.getInstance().setBadge(badge);
                ActivityUtils.startActivity(VisitorActivity.class);
                break;
            case R.id.toHeartbeat:
                com.norbevo.mitu.entity.Basic.Badge badge2 = Badge.getInstance().getBadge();
                badge2.setHeartbeat(0);
                Badge.getInstance().setBadge(badge2);
                ActivityUtils.startActivity(HeartbeatActivity.class);
                break;
            // Sign-in posts with no parameters; on success the server's message is shown and
            // loadSignIn fetches the list again, which disables the button and updates the grid.
            case R.id.toSignIn://签到
                Map<String,Object> param = new TreeMap<>();
                new HttpUtils().post(getContext(), "user/signIn", param, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        XToastUtils.toast(response.msg);
                        loadSignIn();//重置签到状态
                    }
                    @Override
                    public void onError(String message) {
                        XToastUtils.toast(message);
                    }
                });
                break;
            case R.id.toProfit:
                ActivityUtils.startActivity(ProfitActivity.class);
                break;
            case R.id.toRecharge:
                ActivityUtils.startActivity(RechargeActivity.class);
                break;
            case R.id.toMember:
                ActivityUtils.startActivity(MemberActivity.class);
                break;
        }

    }

    @Override
    public void onSetUser() {
        // Reruns the whole profile fill, so a user change also fetches the sign-in list again.
        initData();
    }


    @Override
    public void SetBadge() {
        if (Badge.getInstance().getBadge().getVisitor()>0){
            visitorBadge.setBadgeNumber(Badge.getInstance().getBadge().getVisitor());
        }else {
            visitorBadge.hide(true);
        }

        if (Badge.getInstance().getBadge().getHeartbeat()>0){
            heartbeatBadge.setBadgeNumber(Badge.getInstance().getBadge().getHeartbeat());
        }else {
            heartbeatBadge.hide(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed before super so that neither shared instance calls back into
        // a fragment whose views are being released.
        mMyUser.removeSetUserListener(this);
        Badge.getInstance().removeSetBadgeListener(this);
        super.onDestroyView();
    }
}
