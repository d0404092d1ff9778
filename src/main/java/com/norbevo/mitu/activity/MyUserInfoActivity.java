/*
 * Shows the signed-in user's own profile page: a banner of the avatar and album photos, name, VIP
 * badge, age and gender, signature, basic and preferred attributes, tags, verification badges,
 * wealth and charm levels, recent post thumbnails and a gift wall. initViews sets up the title bar
 * and creates every list adapter, and initData then fills them from the shared User and
 * GlobalConfig singletons and starts the post and gift-wall requests, so initViews has to run
 * before initData. onResume fetches the verification badges and the two levels each time the page
 * comes to the front. The activity registers as a User listener so that a new user record reruns
 * initData, and it unregisters in onDestroy.
 */
package com.norbevo.mitu.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.FlowTagAdapter;
import com.norbevo.mitu.Adapter.GiftWallAdapter;
import com.norbevo.mitu.Adapter.LastDynamicAdapter;
import com.norbevo.mitu.Adapter.UserAttributeAdapter;
import com.norbevo.mitu.Adapter.UserAuthAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.Basic.UserAttribute;
import com.norbevo.mitu.entity.Basic.UserAuth;
import com.norbevo.mitu.entity.Basic.UserExperience;
import com.norbevo.mitu.entity.DynamicInfo;
import com.norbevo.mitu.entity.GiftWall;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.Gender;
import com.norbevo.mitu.view.ImageViewInfo;
import com.norbevo.mitu.view.UserInfoScrollview;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MyUserInfoActivity extends BaseActivity implements User.SetUserListener {

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.sign)
    TextView mSign;
    @BindView(R.id.vip)
    ImageView mVip;
    @BindView(R.id.id_distance)
    TextView mIdDistance;
    @BindView(R.id.userInfoScrollview)
    UserInfoScrollview mUserInfoScrollview;
    @BindView(R.id.banner)
    SimpleImageBanner mBanner;
    @BindView(R.id.gender)
    Gender mGender;
    @BindView(R.id.wealthGradeBox)
    XUILinearLayout wealthGradeBox;
    @BindView(R.id.wealthGradeText)
    TextView wealthGradeText;
    @BindView(R.id.charmGradeBox)
    XUILinearLayout charmGradeBox;
    @BindView(R.id.charmGradeText)
    TextView charmGradeText;
    @BindView(R.id.authentication)
    RecyclerView mAuthentication;
    @BindView(R.id.basicMaterialRecyclerView)
    RecyclerView mBasicMaterialRecyclerView;
    @BindView(R.id.favoriteMaterialText)
    TextView mFavoriteMaterialText;
    @BindView(R.id.favoriteMaterialRecyclerView)
    RecyclerView mFavoriteMaterialRecyclerView;
    @BindView(R.id.lastDynamicTitle)
    TextView mLastDynamicTitle;
    @BindView(R.id.lastDynamic)
    RecyclerView mLastDynamic;

    @BindView(R.id.myTagFlowTag)
    FlowTagLayout mMyTagFlowTag;
    @BindView(R.id.giftWall)
    RecyclerView mGiftWall;

    @BindView(R.id.giftWallBox)
    View mGiftWallBox;
    /**
     * Adapters are created in initViews and stay null until then; initData, the network callbacks
     * and onSetUser all assume they already exist.
     */
    UserAuthAdapter mUserAuthAdapter;
    LastDynamicAdapter mLastDynamicAdapter;
    UserAttributeAdapter mBasicMaterialAdapter;
    UserAttributeAdapter mFavoriteMaterialAdapter;
    GiftWallAdapter mGiftWallAdapter;
    /**
     * Shared User singleton, assigned in initData; initListeners and onDestroy dereference it, so
     * initData must have run before either of them.
     */
    User mMyUser;
    FlowTagAdapter mMyTagFlowTagAdapter;
    /**
     * Holds the option lists that the user's numeric attribute codes are looked up in by
     * getBasicMaterialData and getFavoriteMaterialData.
     */
    GlobalConfig mGlobalConfig;
    @Override
    protected void onResume() {
        // Both requests run on every resume, the first one included, so badges and levels are
        // fetched again whenever the page returns, for example after AuthenticationCenterActivity
        // or MyGradeActivity opened from onViewClicked closes; initData does not load them.
        super.onResume();
        getMyAuth();
        getMyGrade();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_info;
    }

    @Override
    protected void initViews() {
        // The status bar is made translucent with dark icons and the title bar is laid out
        // immersively, so the banner can reach the top of the screen.
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarDarkMode(this);
        mTitleBar.setImmersive();
        mTitleBar.setLeftIconColor(getResources().getColor(R.color.colorWhite));
        mTitleBar.setRightBtn("编辑资料");
        // The title's center part starts fully transparent; the scroll view is given the title bar
        // and the banner as the view it moves, together with this activity.
        mTitleBar.setCenterAlpha(0);
        mTitleBar.setRightClickListener(view -> ActivityUtils.startActivity(UserEditActivity.class));
        mUserInfoScrollview.setTitleBar(mTitleBar);
        mUserInfoScrollview.setMoveView(mBanner);
        mUserInfoScrollview.setActivity(this);

        // Corner radius of 5 dp converted to pixels for the screen density; the two zero arguments
        // give no elevation and no shadow.
        wealthGradeBox.setRadiusAndShadow(DensityUtils.dp2px(this, 5), 0, 0);
        charmGradeBox.setRadiusAndShadow(DensityUtils.dp2px(this, 5), 0, 0);

        // Recent posts and verification badges both scroll as single horizontal rows.
        LinearLayoutManager lastDynamicLayoutManager = new LinearLayoutManager(this);
        lastDynamicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLastDynamic.setLayoutManager(lastDynamicLayoutManager);
        mLastDynamicAdapter = new LastDynamicAdapter();
        mLastDynamic.setAdapter(mLastDynamicAdapter);

        LinearLayoutManager authenticationLayoutManager = new LinearLayoutManager(this);
        authenticationLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAuthentication.setLayoutManager(authenticationLayoutManager);
        mUserAuthAdapter = new UserAuthAdapter();
        mAuthentication.setAdapter(mUserAuthAdapter);


        // Basic and preferred attributes each use a three-column grid; the gift wall below uses
        // four columns.
        WidgetUtils.initGridRecyclerView(mBasicMaterialRecyclerView, 3, 0);
        mBasicMaterialAdapter = new UserAttributeAdapter();
        mBasicMaterialRecyclerView.setAdapter(mBasicMaterialAdapter);

        WidgetUtils.initGridRecyclerView(mFavoriteMaterialRecyclerView, 3, 0);
        mFavoriteMaterialAdapter = new UserAttributeAdapter();
        mFavoriteMaterialRecyclerView.setAdapter(mFavoriteMaterialAdapter);

        mMyTagFlowTagAdapter = new FlowTagAdapter(this);
        mMyTagFlowTag.setAdapter(mMyTagFlowTagAdapter);
        // Tags are display only: with this mode, tapping a tag does not check it.
        mMyTagFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);

        WidgetUtils.initGridRecyclerView(mGiftWall, 4, 0);
        mGiftWallAdapter = new GiftWallAdapter();
        mGiftWall.setAdapter(mGiftWallAdapter);
    }

    @Override
    protected void initData() {
        // This method also runs again from onSetUser, so each step below sets or replaces its
        // view's content from the current user data instead of adding to it.
        mMyUser = User.getInstance();
        mGlobalConfig = GlobalConfig.getInstance();
        mTitleBar.setTitleAvatar(mMyUser.getUserInfo().getAvatar());
        mTitleBar.setTitle(mMyUser.getUserInfo().getName());


        // The avatar is always item 0 and the album images follow in album order, so a banner
        // position is also an index into list. Example: avatar plus two album photos gives three
        // items, and tapping the second photo gives position 2, which the preview opens at.
        List<BannerItem> list = new ArrayList<>();

        BannerItem item = new BannerItem();
        item.imgUrl = mMyUser.getUserInfo().getAvatar();
        item.title = "头像";
        list.add(item);
        for (String image : mMyUser.getUserInfo().getAlbum()) {
            BannerItem item1 = new BannerItem();
            item1.imgUrl = image;
            item1.title = "相册";
            list.add(item1);
        }
        mBanner.setSource(list).
                setOnItemClickListener((view, item1, position) -> {
                    List<ImageViewInfo> infoList = new ArrayList<>();
                    // One ImageViewInfo is built for every banner source item, using the on-screen
                    // bounds of the banner, which each image fills while it is shown. The clicked
                    // position then picks the starting image inside that full list.
                    for (int i = 0; i < list.size(); i++) {
                        Rect rect = new Rect();
                        mBanner.getGlobalVisibleRect(rect);
                        infoList.add(new ImageViewInfo(list.get(i).imgUrl, rect));
                    }
                    // The preview receives the clicked position together with the full list, so it
                    // opens on the tapped image and the user can swipe through all the others.
                    Utils.previewImage(MyUserInfoActivity.this, position, infoList);
                }).setIsOnePageLoop(false).startScroll();

        mName.setText(mMyUser.getUserInfo().getName());
        // The VIP badge is shown only for members; for anyone else the view is removed from the
        // layout.
        if (mMyUser.getUserInfo().getIs_member()) {
            mVip.setVisibility(View.VISIBLE);
            mVip.setImageResource(R.drawable.vip);
        } else {
            mVip.setVisibility(View.GONE);
        }
        mGender.setAge(mMyUser.getUserInfo().getAge());
        mGender.setGender(mMyUser.getUserInfo().getGender());

        // Gender code 1 selects the first heading for the preferred-partner section; any other
        // value, including 0, selects the second.
        mFavoriteMaterialText.setText(mMyUser.getUserInfo().getGender() == 1 ? "心仪女生" : "心仪男生");

        mIdDistance.setText("ID:" + mMyUser.getUserInfo().getUser_id());

        //加载最新动态
        loadLastDynamic();
        //加载礼物墙
        loadGiftWall();

        // A null or empty signature is replaced by a prompt that asks the user to add one.
        mSign.setText((mMyUser.getUserInfo().getSign() != null && !"".equals(mMyUser.getUserInfo().getSign())) ? mMyUser.getUserInfo().getSign() : "添加个性签名，交友成功率提高2倍");

        // Each refresh replaces the grid's contents with a newly built list of five entries.
        mBasicMaterialAdapter.refresh(getBasicMaterialData());
        mFavoriteMaterialAdapter.refresh(getFavoriteMaterialData());

        // setData only stores the tags, so notifyDataSetChanged is needed before the flow layout
        // redraws them.
        mMyTagFlowTagAdapter.setData(mMyUser.getUserInfo().getTag());
        mMyTagFlowTagAdapter.notifyDataSetChanged();

    }

    @Override
    public void initListeners() {
        // Registers for user updates on the shared singleton; the matching removal is in
        // onDestroy.
        mMyUser.addSetUserListener(this);
    }

    /**
     * Builds five entries in a fixed order (city, height, figure, emotion, education, income minus
     * city when hidden), and each is added even when its value stays unset, so the grid always has
     * five cells. Numeric fields are indexes into GlobalConfig option lists: a height code of 3
     * with a ten-item list shows list.get(3), while a negative code or one of 10 or more leaves
     * that entry without a value.
     */
    protected List<UserAttribute> getBasicMaterialData() {
        List<UserAttribute> list = new ArrayList<>();
        UserAttribute item = new UserAttribute();
        item.setName("城市");
        // City gets a value only when the user has privacy settings, hide_city is false, and the
        // city is non-null and non-empty; in every other case the cell shows just its name.
        if (mMyUser.getUserInfo().getUser_set() != null && !mMyUser.getUserInfo().getUser_set().getSet_data().getHide_city() && mMyUser.getUserInfo().getCity() != null && !mMyUser.getUserInfo().getCity().equals("")) {
            item.setValue(mMyUser.getUserInfo().getCity());
        }
        list.add(item);

        UserAttribute item1 = new UserAttribute();
        item1.setName("身高");
        if (mMyUser.getUserInfo().getHeight() >= 0 && mMyUser.getUserInfo().getHeight() < mGlobalConfig.getConfig().getHeight().size()) {
            item1.setValue(mGlobalConfig.getConfig().getHeight().get(mMyUser.getUserInfo().getHeight()));
        }
        list.add(item1);

        UserAttribute item2 = new UserAttribute();
        item2.setName("身材");
        if (mMyUser.getUserInfo().getFigure() >= 0 && mMyUser.getUserInfo().getFigure() < mGlobalConfig.getConfig().getFigure().size()) {
            item2.setValue(mGlobalConfig.getConfig().getFigure().get(mMyUser.getUserInfo().getFigure()));
        }
        list.add(item2);

        UserAttribute item3 = new UserAttribute();
        item3.setName("情感");
        if (mMyUser.getUserInfo().getEmotion_status() >= 0 && mMyUser.getUserInfo().getEmotion_status() < mGlobalConfig.getConfig().getEmotion_status().size()) {
            item3.setValue(mGlobalConfig.getConfig().getEmotion_status().get(mMyUser.getUserInfo().getEmotion_status()));
        }
        list.add(item3);

        UserAttribute item4 = new UserAttribute();
        item4.setName("学历");
        if (mMyUser.getUserInfo().getEducation() >= 0 && mMyUser.getUserInfo().getEducation() < mGlobalConfig.getConfig().getEducation().size()) {
            item4.setValue(mGlobalConfig.getConfig().getEducation().get(mMyUser.getUserInfo().getEducation()));
        }
        list.add(item4);

        UserAttribute item5 = new UserAttribute();
        item5.setName("收入");
        if (mMyUser.getUserInfo().getIncome() >= 0 && mMyUser.getUserInfo().getIncome() < mGlobalConfig.getConfig().getIncome().size()) {
            item5.setValue(mGlobalConfig.getConfig().getIncome().get(mMyUser.getUserInfo().getIncome()));
        }
        list.add(item5);

        return list;
    }

    /**
     * Uses the same index-into-config rule as getBasicMaterialData over the preferred-partner
     * fields, giving five entries: height, figure, emotion, education and income, with no city.
     */
    protected List<UserAttribute> getFavoriteMaterialData() {
        List<UserAttribute> list = new ArrayList<>();
        UserAttribute item = new UserAttribute();
        item.setName("身高");
        if (mMyUser.getUserInfo().getFavorite_height() >= 0 && mMyUser.getUserInfo().getFavorite_height() < mGlobalConfig.getConfig().getFavorite_height().size()) {
            item.setValue(mGlobalConfig.getConfig().getFavorite_height().get(mMyUser.getUserInfo().getFavorite_height()));
        }
        list.add(item);

        UserAttribute item1 = new UserAttribute();
        item1.setName("身材");
        if (mMyUser.getUserInfo().getFavorite_figure() >= 0 && mMyUser.getUserInfo().getFavorite_figure() < mGlobalConfig.getConfig().getFavorite_figure().size()) {
            item1.setValue(mGlobalConfig.getConfig().getFavorite_figure().get(mMyUser.getUserInfo().getFavorite_figure()));
        }
        list.add(item1);

        UserAttribute item2 = new UserAttribute();
        item2.setName("情感");
        if (mMyUser.getUserInfo().getFavorite_emotion_status() >= 0 && mMyUser.getUserInfo().getFavorite_emotion_status() < mGlobalConfig.getConfig().getFavorite_emotion_status().size()) {
            item2.setValue(mGlobalConfig.getConfig().getFavorite_emotion_status().get(mMyUser.getUserInfo().getFavorite_emotion_status()));
        }
        list.add(item2);

        UserAttribute item3 = new UserAttribute();
        item3.setName("学历");
        if (mMyUser.getUserInfo().getFavorite_education() >= 0 && mMyUser.getUserInfo().getFavorite_education() < mGlobalConfig.getConfig().getFavorite_education().size()) {
            item3.setValue(mGlobalConfig.getConfig().getFavorite_education().get(mMyUser.getUserInfo().getFavorite_education()));
        }
        list.add(item3);

        UserAttribute item4 = new UserAttribute();
        item4.setName("收入");
        if (mMyUser.getUserInfo().getFavorite_income() >= 0 && mMyUser.getUserInfo().getFavorite_income() < mGlobalConfig.getConfig().getFavorite_income().size()) {
            item4.setValue(mGlobalConfig.getConfig().getFavorite_income().get(mMyUser.getUserInfo().getFavorite_income()));
        }
        list.add(item4);

        return list;
    }

    /**
     * Posts an empty parameter map; the callback parses the response into a list and shows it in
     * the horizontal badge row.
     */
    protected void getMyAuth() {
        HttpUtils httpUtils = new HttpUtils();
        Map<String, Object> map = new TreeMap<>();
        httpUtils.post(MyUserInfoActivity.this, "user/getMyAuth", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {

                List<UserAuth> userAuthList = JSONObject.parseArray(response.data, UserAuth.class);
                //用户已认证项排序,把已认证的放在前面
                Collections.sort(userAuthList, new Comparator<UserAuth>() {
                    @Override
                    public int compare(UserAuth o1, UserAuth o2) {
                        if (o1.getIs_authentication() && o2.getIs_authentication() != true) {
                            return -1;
                        } else if (o1.getIs_authentication() != true && o2.getIs_authentication()) {
                            return 1;
                        } else {
                            return 0;
                        }

                    }
                });
                mUserAuthAdapter.refresh(userAuthList);

            }

            @Override
            public void onError(String msg) {
                // On failure only the message is shown, and the row keeps whatever it showed
                // before.
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * The response data is one object holding wealth_info and charm_info, and each is parsed on
     * its own into a UserExperience.
     */
    protected void getMyGrade() {
        HttpUtils httpUtils = new HttpUtils();
        Map<String, Object> map = new TreeMap<>();
        httpUtils.post(MyUserInfoActivity.this, "user/getMyGrade", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                UserExperience wealth_info = JSONObject.parseObject(JSONObject.parseObject(response.data).getString("wealth_info"),
                        UserExperience.class);
                UserExperience charm_info = JSONObject.parseObject(JSONObject.parseObject(response.data).getString("charm_info"),
                        UserExperience.class);
                // Levels are shown with an LV. prefix, so grade 7 reads LV.7.
                wealthGradeText.setText("LV." + wealth_info.getGrade());
                charmGradeText.setText("LV." + charm_info.getGrade());
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    protected void loadLastDynamic() {
        // A single empty string is shown first as a placeholder cell while the request runs.
        mLastDynamicAdapter.refresh(new ArrayList<String>() {{
            add("");//占位
        }});
        Map<String, Object> params = new TreeMap<>();
        // Requests only the first page of this user's posts, at most ten.
        params.put("page", 1);
        params.put("type", "user");
        params.put("user_id", mMyUser.getUserInfo().getUser_id());
        params.put("pagesize", 10);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(MyUserInfoActivity.this, "dynamic/getDynamicList", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<DynamicInfo> dynamicInfos = JSONObject.parseArray(paginate.getData(), DynamicInfo.class);
                List<String> images = new ArrayList<>();
                // Each post contributes exactly one thumbnail, the first of its images.
                for (DynamicInfo dynamicInfo : dynamicInfos) {
                    images.add(dynamicInfo.getImages().get(0));
                }
                // The empty placeholder is put back at index 0 so the first cell stays the
                // placeholder and the thumbnails follow it.
                images.add(0, "");//占位
                mLastDynamicAdapter.refresh(images);
                // The count in the title is the server's total, not the number loaded: a total of
                // 25 reads 25 while at most ten thumbnails are shown.
                mLastDynamicTitle.setText("最新动态（" + paginate.getTotal() + "）");
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    protected void loadGiftWall() {
        Map<String, Object> map = new TreeMap<>();
        map.put("user_id", mMyUser.getUserInfo().getUser_id());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(MyUserInfoActivity.this, "user/getUserGiftWall", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<GiftWall> giftWallList = JSONObject.parseArray(response.data, GiftWall.class);
                // An empty list hides the whole gift-wall box and leaves the adapter unchanged; a
                // non-empty list shows the box and replaces the gifts.
                if (giftWallList.size() > 0) {
                    mGiftWallBox.setVisibility(View.VISIBLE);
                    mGiftWallAdapter.refresh(giftWallList);
                } else {
                    mGiftWallBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });

    }

    /**
     * ButterKnife routes clicks on all eight boxes here; map collects the extras for the cases
     * that pass any.
     */
    @OnClick({R.id.basicMaterialBox, R.id.favoriteMaterialBox, R.id.lastDynamicBox, R.id.authenticationBox, R.id.wealthGradeBox
            , R.id.charmGradeBox, R.id.signBox, R.id.myTagFlowTagBox})
    public void onViewClicked(View view) {
        Map<String, Object> map = new TreeMap<>();
        switch (view.getId()) {
            // The basic and preferred attribute boxes both open the same profile editor that the
            // title bar's right button opens.
            case R.id.basicMaterialBox:
            case R.id.favoriteMaterialBox:
                ActivityUtils.startActivity(UserEditActivity.class);
                break;
            case R.id.lastDynamicBox:
                map.put("name", "我的");
                map.put("user_id", mMyUser.getUserInfo().getUser_id());
                ActivityUtils.startActivity(UserDynamicActivity.class, map);
                break;
            case R.id.authenticationBox:
                ActivityUtils.startActivity(AuthenticationCenterActivity.class);
                break;
            case R.id.wealthGradeBox:
                // The grade screen receives a current extra naming which section to show, using
                // the same keys as the getMyGrade response.
                ActivityUtils.startActivity(MyGradeActivity.class, "current", "wealth_info");
                break;
            case R.id.charmGradeBox:
                ActivityUtils.startActivity(MyGradeActivity.class, "current", "charm_info");
                break;
            case R.id.signBox:
                map.put("type", "sign");
                // A null signature is passed as an empty string, so the text editor always gets a
                // string value.
                map.put("value", (mMyUser.getUserInfo().getSign() != null) ? mMyUser.getUserInfo().getSign() : "");
                ActivityUtils.startActivity(UserEditTextActivity.class, map);
                break;
            case R.id.myTagFlowTagBox:
                ActivityUtils.startActivity(UserEditLabelActivity.class);
                break;
        }
    }

    @Override
    public void onSetUser() {
        initData();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so the shared User singleton stops
        // holding and calling back into this activity.
        mMyUser.removeSetUserListener(this);
        super.onDestroy();
    }

}
