/*
 * Shows another user's profile screen: it takes a User from the launching intent, fills the views
 * from it, then fetches that user again from the server and repaints with the reply. initViews
 * sets up the title-bar menu, layouts and adapters and starts two requests. When the profile
 * request succeeds it replaces mUserInfo and runs initData again, which maps the User onto the
 * banner, badges, grade boxes, attribute grids, tags and gift wall. The menu and click handlers
 * send heartbeat, block and greeting requests; on success they flip the matching flag on mUserInfo
 * and redraw only that part through heartbeatView or blackView.
 */
package com.norbevo.mitu.activity;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.Basic.UserAttribute;
import com.norbevo.mitu.entity.Basic.UserAuth;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.entity.DynamicInfo;
import com.norbevo.mitu.entity.GiftWall;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.Dialog;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.Gender;
import com.norbevo.mitu.view.IconFontTextView;
import com.norbevo.mitu.view.ImageViewInfo;
import com.norbevo.mitu.view.Tag;
import com.norbevo.mitu.view.UserInfoScrollview;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "个人详情")
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.userInfoScrollview)
    UserInfoScrollview mUserInfoScrollview;
    @BindView(R.id.banner)
    SimpleImageBanner mBanner;
    @BindView(R.id.gender)
    Gender mGender;
    @BindView(R.id.id_distance)
    TextView mIdDistance;
    @BindView(R.id.heartbeatIcon)
    IconFontTextView mHeartbeatIcon;
    @BindView(R.id.heartbeatText)
    TextView mHeartbeatText;
    @BindView(R.id.authentication)
    RecyclerView mAuthentication;
    @BindView(R.id.vip)
    ImageView mVip;
    @BindView(R.id.bottomBox)
    View mBottomBox;
    @BindView(R.id.chatBtn)
    View mChatBtn;
    @BindView(R.id.removeBlackBtn)
    View mRemoveBlackBtn;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.sayHelloBtn)
    Tag mSayHelloBtn;
    @BindView(R.id.signBox)
    View mSignBox;
    @BindView(R.id.sign)
    TextView mSign;
    @BindView(R.id.basicMaterialRecyclerView)
    RecyclerView mBasicMaterialRecyclerView;
    UserAttributeAdapter mBasicMaterialAdapter;
    @BindView(R.id.favoriteMaterialText)
    TextView mFavoriteMaterialText;
    @BindView(R.id.favoriteMaterialRecyclerView)
    RecyclerView mFavoriteMaterialRecyclerView;
    UserAttributeAdapter mFavoriteMaterialAdapter;
    @BindView(R.id.myTagFlowTag)
    FlowTagLayout mMyTagFlowTag;
    FlowTagAdapter mMyTagFlowTagAdapter;
    @BindView(R.id.myTagFlowTagBox)
    View mMyTagFlowTagBox;
    @BindView(R.id.giftWall)
    RecyclerView mGiftWall;
    GiftWallAdapter mGiftWallAdapter;
    @BindView(R.id.giftWallBox)
    View mGiftWallBox;
    @BindView(R.id.gradeBox)
    LinearLayout gradeBox;
    @BindView(R.id.wealthGradeBox)
    XUILinearLayout wealthGradeBox;
    @BindView(R.id.wealthGradeText)
    TextView wealthGradeText;
    @BindView(R.id.charmGradeBox)
    XUILinearLayout charmGradeBox;
    @BindView(R.id.charmGradeText)
    TextView charmGradeText;
    @BindView(R.id.lastDynamic)
    RecyclerView mLastDynamic;
    LastDynamicAdapter mLastDynamicAdapter;
    @BindView(R.id.lastDynamicTitle)
    TextView mLastDynamicTitle;
    @BindView(R.id.lastDynamicBox)
    View mLastDynamicBox;
    /**
     * Profile being shown. It starts as the intent's "user_info" extra and is swapped for the
     * parsed server reply in loadUserInfo. The menu and click handlers read and flip its
     * is_heartbeat and is_pull_black flags, so it is the only record of those states on this
     * screen.
     */
    User mUserInfo;
    UserAuthAdapter mUserAuthAdapter;
    V2TIMMessageManager mV2TIMMessageManager;
    /**
     * Source of the label lists that the integer attribute fields index into; getBasicMaterialData
     * and getFavoriteMaterialData read it. It is assigned at the top of initData, before either of
     * those runs.
     */
    GlobalConfig mGlobalConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {
        // Precondition: the launching intent must carry a User under "user_info". Its user_id is
        // read right away by loadUserInfo and loadLastDynamic at the end of this method, with no
        // null check.
        mUserInfo = ((User)getIntent().getSerializableExtra("user_info"));

        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarDarkMode(this);
        mV2TIMMessageManager = V2TIMManager.getMessageManager();

        mTitleBar.setImmersive();
        mTitleBar.setLeftIconColor(getResources().getColor(R.color.colorWhite));
        mTitleBar.setRightIcon(getString(R.string.more_icon));
        mTitleBar.setRightColor(getResources().getColor(R.color.colorWhite));
        // The title bar starts with its centre fully transparent, and the banner image sits under
        // the immersive bar.
        mTitleBar.setCenterAlpha(0);
        mTitleBar.setRightClickListener(view -> {
            // Item labels are picked from mUserInfo's current flags each time the sheet opens.
            // After a toggle, the next opening offers the opposite action. A null flag counts as
            // false, so the labels read "心动" and "拉黑".
            new BottomSheet.BottomListSheetBuilder(this)
                    .addItem(mUserInfo.getIs_heartbeat() != null && mUserInfo.getIs_heartbeat() ? "取消心动" : "心动")
                    .addItem("举报")
                    .addItem(mUserInfo.getIs_pull_black() != null && mUserInfo.getIs_pull_black() ? "移除黑名单" : "拉黑")
                    .setIsCenter(true)
                    .setOnSheetItemClickListener((sheet, itemView, position, tag) -> {
                        // Positions match the order of the three addItem calls above: 0 is
                        // heartbeat, 1 is report, 2 is block.
                        switch (position) {
                            case 0:
                                // Sends the current heartbeat state, not the wanted one. A null
                                // flag is passed through as is.
                                Api.getInstance().heartbeat(this, mUserInfo.getUser_id(), mUserInfo.getIs_heartbeat(),new Callback1() {
                                    @Override
                                    public void onSuccess(Response1 response) {
                                        XToastUtils.toast(response.msg);

                                        // Toggles locally only after the server accepts.
                                        // Boolean.TRUE.equals makes null behave as false, so null
                                        // becomes true, true becomes false and false becomes true.
                                        mUserInfo.setIs_heartbeat(!Boolean.TRUE.equals(mUserInfo.getIs_heartbeat()));

                                        heartbeatView();

                                        // The sheet closes only on success. On error the toast
                                        // appears and the sheet stays open for a retry.
                                        sheet.dismiss();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        XToastUtils.toast(message);
                                    }
                                });
                                break;
                            case 1:
                                // Report needs no server round trip here, so the sheet closes
                                // first and ReportActivity receives just the user id.
                                sheet.dismiss();
                                ActivityUtils.startActivity(ReportActivity.class,"user_id",mUserInfo.getUser_id());
                                break;
                            case 2:
                                // Like the heartbeat case, this passes the current block state. On
                                // success the flag flips and blackView swaps the bottom bar for
                                // the remove-from-blacklist button, or the reverse.
                                Api.getInstance().Black(this, this.mUserInfo.getUser_id(), this.mUserInfo.getIs_pull_black(),new Callback1() {
                                    @Override
                                    public void onSuccess(Response1 response) {
                                        XToastUtils.toast(response.msg);

                                        mUserInfo.setIs_pull_black(!Boolean.TRUE.equals(mUserInfo.getIs_pull_black()));

                                        blackView();

                                        sheet.dismiss();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        XToastUtils.toast(message);
                                    }
                                });
                                break;
                        }
                    }).build().show();
        });

        mUserInfoScrollview.setTitleBar(mTitleBar);
        mUserInfoScrollview.setMoveView(mBanner);
        mUserInfoScrollview.setActivity(this);

        wealthGradeBox.setRadiusAndShadow(DensityUtils.dp2px(this, 5),0,0);
        charmGradeBox.setRadiusAndShadow(DensityUtils.dp2px(this, 5),0,0);

        LinearLayoutManager lastDynamicLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mLastDynamic.setLayoutManager(lastDynamicLayoutManager);
        mLastDynamicAdapter = new LastDynamicAdapter();
        mLastDynamic.setAdapter(mLastDynamicAdapter);

        LinearLayoutManager authenticationLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mAuthentication.setLayoutManager(authenticationLayoutManager);
        mUserAuthAdapter = new UserAuthAdapter();
        mAuthentication.setAdapter(mUserAuthAdapter);

        // Basic attributes use a three-column grid. getBasicMaterialData always returns six
        // entries, so the grid fills two rows.
        WidgetUtils.initGridRecyclerView(mBasicMaterialRecyclerView, 3, 0);
        mBasicMaterialAdapter = new UserAttributeAdapter();
        mBasicMaterialRecyclerView.setAdapter(mBasicMaterialAdapter);

        WidgetUtils.initGridRecyclerView(mFavoriteMaterialRecyclerView, 3, 0);
        mFavoriteMaterialAdapter = new UserAttributeAdapter();
        mFavoriteMaterialRecyclerView.setAdapter(mFavoriteMaterialAdapter);

        mMyTagFlowTagAdapter = new FlowTagAdapter(this);
        mMyTagFlowTag.setAdapter(mMyTagFlowTagAdapter);

        // Tags are display-only; checked mode NONE keeps taps from selecting them.
        mMyTagFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);

        // The gift wall uses four columns. Its data arrives later from loadGiftWall, and only when
        // the user's settings allow it.
        WidgetUtils.initGridRecyclerView(mGiftWall, 4, 0);
        mGiftWallAdapter = new GiftWallAdapter();
        mGiftWall.setAdapter(mGiftWallAdapter);

        // Both requests run asynchronously. loadUserInfo ends by calling initData with the fresh
        // User, so every adapter above must already exist at that point.
        loadUserInfo();
        loadLastDynamic();
    }

    /**
     * Maps mUserInfo onto every view. It runs again after each successful loadUserInfo, so each
     * step sets or overwrites state rather than appending. The banner source and the tag adapter
     * are rebuilt from scratch each time.
     */
    @Override
    protected void initData() {
        mGlobalConfig = GlobalConfig.getInstance();

        // setTitleAvatar can throw; the error is only logged, so a bad avatar does not stop the
        // rest of the screen from filling.
        if(mUserInfo.getAvatar() != null) {
            try {
                mTitleBar.setTitleAvatar(mUserInfo.getAvatar());
            } catch (Exception e) {
                Log.e("ImBinder",String.valueOf(e.getMessage()));
            }
        }

        if(mUserInfo.getName() != null) {
            mTitleBar.setTitle(mUserInfo.getName());
            mName.setText(mUserInfo.getName());
        }

        // Distance goes into the subtitle only if privacy settings exist, distance is not hidden
        // and the string is non-empty. Without settings, no subtitle is set.
        if(mUserInfo.getUser_set() != null && !mUserInfo.getUser_set().getSet_data().getHide_distancea()) {
            if(mUserInfo.getDistance() != null && !"".equals(mUserInfo.getDistance())) {
                mTitleBar.setSubTitle(mUserInfo.getDistance());
            }
        }

        // The avatar comes first, then each album image in order. Banner position 0 is therefore
        // the avatar when one exists, and that position is passed straight to the image preview.
        final List<BannerItem> list = new ArrayList<>();
        if(mUserInfo.getAvatar() != null) {
            BannerItem avatar = new BannerItem();
            avatar.imgUrl = mUserInfo.getAvatar();
            avatar.title = "头像";
            list.add(avatar);
        }

        if(mUserInfo.getAlbum() != null) {
            for (String image : mUserInfo.getAlbum()) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.imgUrl = image;
                bannerItem.title = "相册";
                list.add(bannerItem);
            }
        }

        if(mUserInfo.getIs_member() != null && mUserInfo.getIs_member()) {
            mVip.setVisibility(View.VISIBLE);
            mVip.setImageResource(R.drawable.vip);
        } else {
            mVip.setVisibility(View.GONE);
        }

        // Loop over a single page is turned off, so a profile with only an avatar shows one static
        // page.
        mBanner.setSource(list)
                .setOnItemClickListener((view, item, position) -> {
                    List<ImageViewInfo> infoList = new ArrayList<>();
                    // Each image fills the banner while it is shown, so each rectangle is the
                    // banner's own.
                    for(int i=0;i<list.size();i++) {
                        Rect rect = new Rect();
                        mBanner.getGlobalVisibleRect(rect);
                        infoList.add(new ImageViewInfo(list.get(i).imgUrl,rect));
                    }
                    Utils.previewImage(this,position,infoList);
                }).setIsOnePageLoop(false)
                .startScroll();

        //年龄和性别
        if(mUserInfo.getAge() != 0 && mUserInfo.getGender() != 0) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setAge(mUserInfo.getAge());
            mGender.setGender(mUserInfo.getGender());
            // Gender 1 selects "心仪女生"; any other non-zero value selects "心仪男生". With age or gender
            // at 0, this heading keeps its layout text and the badge is not shown by this code.
            mFavoriteMaterialText.setText(mUserInfo.getGender() == 1 ? "心仪女生" : "心仪男生");
        }

        // Builds the ID line piece by piece. For example, user_id 1001, distance "2km" and online
        // true give "ID:1001 · 距离:2km · 在线". Without user settings the line ends after "ID:1001 ·
        // ".
        StringBuilder idDistance = new StringBuilder("ID:");
        idDistance.append(mUserInfo.getUser_id());
        idDistance.append(" · ");
        // All privacy switches live in user_set.set_data. With no user_set, grades and the gift
        // wall are hidden and the distance and online parts are skipped.
        if(mUserInfo.getUser_set() != null) {
            if(!mUserInfo.getUser_set().getSet_data().getHide_grade()) {
                gradeBox.setVisibility(View.VISIBLE);
                if(mUserInfo.getWealth_info() != null) {
                    // Grade text is written only when wealth_info is present. The charm grade is
                    // read in the same branch, on the assumption that charm_info is present too.
                    wealthGradeText.setText("LV." + mUserInfo.getWealth_info().getGrade());
                    charmGradeText.setText("LV." + mUserInfo.getCharm_info().getGrade());

                }
            } else {
                gradeBox.setVisibility(View.GONE);
            }

            if(!mUserInfo.getUser_set().getSet_data().getHide_gift()) {
                // The gift wall box's visibility is decided inside loadGiftWall's reply, from
                // whether any gifts came back.
                loadGiftWall();
            } else {
                mGiftWallBox.setVisibility(View.GONE);
            }

            if(!mUserInfo.getUser_set().getSet_data().getHide_distancea()) {
                if(mUserInfo.getDistance() != null && !"".equals(mUserInfo.getDistance())) {
                    idDistance.append("距离:");
                    idDistance.append(mUserInfo.getDistance());
                    idDistance.append(" · ");
                }
            }

            // This is a primitive-style test on getOnline. false shows "刚刚在线", and there is no
            // separate offline wording.
            idDistance.append(mUserInfo.getOnline() ? "在线" : "刚刚在线");
        } else {
            gradeBox.setVisibility(View.GONE);
            mGiftWallBox.setVisibility(View.GONE);
        }
        mIdDistance.setText(idDistance);

        // These four calls only read mUserInfo's flags, so calling them again after a flag changes
        // redraws that part alone.
        heartbeatView();

        chatBtnView();

        blackView();

        authenticationView();

        // The sign box is only ever made visible here. An empty or null sign leaves it as the
        // layout set it.
        if(mUserInfo.getSign() != null) {
            if(!mUserInfo.getSign().equals("")) {
                mSignBox.setVisibility(View.VISIBLE);
                mSign.setText(mUserInfo.getSign());
            }
        }

        // Both grids depend on mGlobalConfig, which was assigned at the top of this method.
        mBasicMaterialAdapter.refresh(getBasicMaterialData());

        mFavoriteMaterialAdapter.refresh(getFavoriteMaterialData());

        // A null or empty tag list hides the whole tag section, not just the flow layout.
        if(mUserInfo.getTag() != null && mUserInfo.getTag().size() > 0) {
            mMyTagFlowTagBox.setVisibility(View.VISIBLE);
            mMyTagFlowTagAdapter.clearAndAddTags(mUserInfo.getTag());
        } else {
            mMyTagFlowTagBox.setVisibility(View.GONE);
        }
    }

    /**
     * The icon is set every time and only the text follows the flag. A null flag shows "心动", the
     * same as false.
     */
    protected void heartbeatView() {
        mHeartbeatIcon.setText(R.string.heartbeat_icon);
        if(mUserInfo.getIs_heartbeat() != null && mUserInfo.getIs_heartbeat()) {
            mHeartbeatText.setText("已心动");
        } else {
            mHeartbeatText.setText("心动");
        }
    }

    /**
     * is_chat true means a conversation already exists, so the button reads "私信" with the chat
     * icon; otherwise it reads "打招呼". Either way the click goes to the sayHelloBtn case of
     * onViewClicked.
     */
    protected void chatBtnView() {
        if(mUserInfo.getIs_chat() != null && mUserInfo.getIs_chat()) {
            mSayHelloBtn.setText("私信");
            mSayHelloBtn.setIcon(R.string.chat_icon);
        } else {
            mSayHelloBtn.setText("打招呼");
            mSayHelloBtn.setIcon(R.string.say_hello_icon);
        }
    }

    //用户认证
    protected void authenticationView(){
        //查看认证列表
        List<UserAuth> authenticationList = new ArrayList<>();

        // Type 1 carries the real-person flag and type 2 the real-name flag. A null flag becomes
        // false, so the comparator below never unboxes null.
        UserAuth personal = new UserAuth();
        personal.setType(1);
        personal.setIs_authentication(mUserInfo.getIs_real_person_auth() != null ? mUserInfo.getIs_real_person_auth() : false);
        authenticationList.add(personal);

        UserAuth real = new UserAuth();
        real.setType(2);
        real.setIs_authentication(mUserInfo.getIs_real_name_auth() != null ? mUserInfo.getIs_real_name_auth() : false);
        authenticationList.add(real);

        // Verified entries move to the front. Collections.sort is stable, so equal entries keep
        // type 1 before type 2. For example, personal false and real true sort to [real,
        // personal].
        Collections.sort(authenticationList, new Comparator<UserAuth>() {
            @Override
            public int compare(UserAuth o1, UserAuth o2) {
                if(o1.getIs_authentication() && !o2.getIs_authentication()) {
                    return -1;
                } else if(!o1.getIs_authentication() && o2.getIs_authentication()) {
                    return 1;
                }
    
                return 0;
            }
        });
        mUserAuthAdapter.refresh(authenticationList);
    }

    /**
     * Blocking is shown as an exclusive switch: a blocked user loses the whole bottom action bar
     * and sees only the remove-from-blacklist button. A null flag counts as not blocked.
     */
    protected void blackView() {
        if(mUserInfo.getIs_pull_black() != null && mUserInfo.getIs_pull_black()) {
            mBottomBox.setVisibility(View.GONE);
            mRemoveBlackBtn.setVisibility(View.VISIBLE);
        } else {
            mBottomBox.setVisibility(View.VISIBLE);
            mRemoveBlackBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Always returns six entries in a fixed order: city, height, figure, emotion, education,
     * income. An entry whose value cannot be resolved keeps its name with no value set, so the
     * grid layout never shifts.
     */
    protected List<UserAttribute> getBasicMaterialData() {
        List<UserAttribute> list = new ArrayList<>();

        UserAttribute city = new UserAttribute();
        city.setName("城市");
        // The city is filled only when settings exist, hide_city is false and the city is
        // non-empty. Otherwise the "城市" entry stays empty.
        if(mUserInfo.getUser_set() != null) {
            if (!mUserInfo.getUser_set().getSet_data().getHide_city()) {
                if(mUserInfo.getCity() != null && !mUserInfo.getCity().equals("")) {
                    city.setValue(mUserInfo.getCity());
                }
            }
        }
        list.add(city);

        //基本信息
        UserAttribute height = new UserAttribute();
        height.setName("身高");
        // Each attribute is an index into a config list. It must be 0 or more and below the list
        // size. For example, height 3 with ten labels shows label 3, while -1 or 10 leaves the
        // value unset instead of throwing.
        if(mUserInfo.getHeight() >= 0  && mUserInfo.getHeight() < mGlobalConfig.getConfig().getHeight().size()) {
            height.setValue(mGlobalConfig.getConfig().getHeight().get(mUserInfo.getHeight()));
        }
        list.add(height);

        UserAttribute figure = new UserAttribute();
        figure.setName("身材");
        if(mUserInfo.getFigure() >= 0  && mUserInfo.getFigure() < mGlobalConfig.getConfig().getFigure().size()) {
            figure.setValue(mGlobalConfig.getConfig().getFigure().get(mUserInfo.getFigure()));
        }
        list.add(figure);

        UserAttribute emotion_status = new UserAttribute();
        emotion_status.setName("情感");
        if(mUserInfo.getEmotion_status() >= 0  && mUserInfo.getEmotion_status() < mGlobalConfig.getConfig().getEmotion_status().size()) {
            emotion_status.setValue(mGlobalConfig.getConfig().getEmotion_status().get(mUserInfo.getEmotion_status()));
        }
        list.add(emotion_status);

        UserAttribute education = new UserAttribute();
        education.setName("学历");
        if(mUserInfo.getEducation() >= 0  && mUserInfo.getEducation() < mGlobalConfig.getConfig().getEducation().size()) {
            education.setValue(mGlobalConfig.getConfig().getEducation().get(mUserInfo.getEducation()));
        }
        list.add(education);

        UserAttribute income = new UserAttribute();
        income.setName("收入");
        if(mUserInfo.getIncome() >= 0  && mUserInfo.getIncome() < mGlobalConfig.getConfig().getIncome().size()) {
            income.setValue(mGlobalConfig.getConfig().getIncome().get(mUserInfo.getIncome()));
        }
        list.add(income);
        return list;
    }

    /**
     * Same index-to-label lookup as getBasicMaterialData, but against the favorite_* config lists.
     * It has no city entry, so it always returns five entries.
     */
    protected List<UserAttribute> getFavoriteMaterialData() {
        List<UserAttribute> list = new ArrayList<>();

        UserAttribute height = new UserAttribute();
        height.setName("身高");
        if(mUserInfo.getFavorite_height() >= 0  && mUserInfo.getFavorite_height() < mGlobalConfig.getConfig().getFavorite_height().size()) {
            height.setValue(mGlobalConfig.getConfig().getFavorite_height().get(mUserInfo.getFavorite_height()));
        }
        list.add(height);

        UserAttribute figure = new UserAttribute();
        figure.setName("身材");
        if(mUserInfo.getFavorite_figure() >= 0  && mUserInfo.getFavorite_figure() < mGlobalConfig.getConfig().getFavorite_figure().size()) {
            figure.setValue(mGlobalConfig.getConfig().getFavorite_figure().get(mUserInfo.getFavorite_figure()));
        }
        list.add(figure);

        UserAttribute emotion_status = new UserAttribute();
        emotion_status.setName("情感");
        if(mUserInfo.getFavorite_emotion_status() >= 0  && mUserInfo.getFavorite_emotion_status() < mGlobalConfig.getConfig().getFavorite_emotion_status().size()) {
            emotion_status.setValue(mGlobalConfig.getConfig().getFavorite_emotion_status().get(mUserInfo.getFavorite_emotion_status()));
        }
        list.add(emotion_status);

        UserAttribute education = new UserAttribute();
        education.setName("学历");
        if(mUserInfo.getFavorite_education() >= 0  && mUserInfo.getFavorite_education() < mGlobalConfig.getConfig().getFavorite_education().size()) {
            education.setValue(mGlobalConfig.getConfig().getFavorite_education().get(mUserInfo.getFavorite_education()));
        }
        list.add(education);

        UserAttribute income = new UserAttribute();
        income.setName("收入");
        if(mUserInfo.getFavorite_income() >= 0  && mUserInfo.getFavorite_income() < mGlobalConfig.getConfig().getFavorite_income().size()) {
            income.setValue(mGlobalConfig.getConfig().getFavorite_income().get(mUserInfo.getFavorite_income()));
        }
        list.add(income);
        return list;
    }

    /**
     * A TreeMap keeps the parameters sorted by key. On error the screen keeps showing the intent's
     * User with no message.
     */
    protected void loadUserInfo() {
        Map<String, Object> data = new TreeMap<>();
        data.put("user_id", mUserInfo.getUser_id());
        new HttpUtils().post(this,"user/getUserInfo",data, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // Replaces the whole object. Any local flag flips made before this reply are lost,
                // and the server's values take over.
                mUserInfo = JSONObject.parseObject(response.data,User.class);

                // Repaints everything from the new object; initData itself makes no network calls
                // apart from loadGiftWall.
                initData();
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    //加载最近动态
    protected void loadLastDynamic() {
        // Requests only the first page of this user's posts, ten per page, filtered with type
        // "user".
        Map<String, Object> data = new TreeMap<>();
        data.put("page", 1);
        data.put("type", "user");
        data.put("user_id", mUserInfo.getUser_id());
        data.put("pagesize", 10);
        new HttpUtils().post(this,"dynamic/getDynamicList",data,new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                // The page wrapper holds the item list as a raw JSON string in data, so it is
                // parsed in a second step.
                List<DynamicInfo> dynamicInfoList = JSONObject.parseArray(paginate.getData(), DynamicInfo.class);
                List<String> list = new ArrayList<>();
                for(DynamicInfo dynamicInfo : dynamicInfoList) {
                    // Each post contributes only its first image. A post with an empty image list
                    // would throw here.
                    list.add(dynamicInfo.getImages().get(0));
                }
                mLastDynamicAdapter.refresh(list);

                // The title shows the server's total, not the number of thumbnails. For example,
                // total 37 shows "最新动态（37）" beside at most the page returned. An empty result
                // leaves the box's visibility unchanged.
                if(dynamicInfoList.size() > 0) {
                    mLastDynamicBox.setVisibility(View.VISIBLE);
                    mLastDynamicTitle.setText("最新动态（"+paginate.getTotal()+"）");
                }
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }

    /**
     * Called from initData only when hide_gift is false. The box is shown for a non-empty list and
     * hidden for an empty one.
     */
    protected void loadGiftWall() {
        Map<String, Object> data = new TreeMap<>();
        data.put("user_id", mUserInfo.getUser_id());
        new HttpUtils().post(this,"user/getUserGiftWall",data,new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<GiftWall> giftWalls = JSONObject.parseArray(response.data,GiftWall.class);
                if(giftWalls.size() > 0) {
                    mGiftWallBox.setVisibility(View.VISIBLE);
                    mGiftWallAdapter.refresh(giftWalls);
                } else {
                    mGiftWallBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }

    /**
     * One handler serves six views and branches on the clicked id.
     */
    @OnClick({R.id.sayHelloBtn, R.id.heartbeatBtn, R.id.removeBlackBtn, R.id.chatBtn, R.id.callBtn,R.id.lastDynamicBox})
    public void onViewClicked(View view) {
        // This map is used only by the lastDynamicBox case, which passes the name and user id to
        // UserDynamicActivity.
        Map<String, Object> data = new TreeMap<>();
        switch (view.getId()) {
            case R.id.lastDynamicBox:
                data.put("name", mUserInfo.getName());
                data.put("user_id", mUserInfo.getUser_id());
                ActivityUtils.startActivity(UserDynamicActivity.class, data);
                break;
            case R.id.sayHelloBtn: //私信或打招呼
                // Greeting first notifies the server and opens the chat only after success. A
                // failed greeting shows the message and does not open a conversation.
                Map<String, Object> params = new TreeMap<>();
                params.put("user_id", mUserInfo.getUser_id());
                new HttpUtils().post(this,"chat/sayHello",params,new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setUser_info(mUserInfo);

                        ActivityUtils.startActivity(ChatActivity.class, "chat_info", chatInfo);
                    }

                    @Override
                    public void onError(String message) {
                        XToastUtils.toast(message);
                    }
                });
                break;
            case R.id.heartbeatBtn://心动或取消心动
                // Same toggle as the menu's heartbeat item: it sends the current state, and on
                // success it flips the flag, null counting as false, then redraws the label.
                Api.getInstance().heartbeat(this, mUserInfo.getUser_id(), mUserInfo.getIs_heartbeat(),new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        XToastUtils.toast(response.msg);

                        mUserInfo.setIs_heartbeat(!Boolean.TRUE.equals(mUserInfo.getIs_heartbeat()));

                        heartbeatView();
                    }

                    @Override
                    public void onError(String message) {
                        XToastUtils.toast(message);
                    }
                });
                break;
            case R.id.removeBlackBtn:
                // Always sends true as the current block state, since this button is only visible
                // while the user is blocked, as set in blackView.
                Api.getInstance().Black(this, mUserInfo.getUser_id(),true, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        XToastUtils.toast(response.msg);

                        // Set to false directly rather than toggled, so blackView brings the
                        // bottom bar back whatever the flag held before.
                        mUserInfo.setIs_pull_black(false);

                        blackView();
                    }

                    @Override
                    public void onError(String message) {
                        XToastUtils.toast(message);
                    }
                });

                break;
            case R.id.chatBtn://私信
                // Unlike sayHelloBtn, this opens the chat straight away with the current mUserInfo
                // and sends no request.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setUser_info(mUserInfo);

                ActivityUtils.startActivity(ChatActivity.class, "chat_info", chatInfo);

                break;
            case R.id.callBtn://通话
                // Call setup is handed entirely to the dialog helper, keyed by the user id alone.
                Dialog.createCallDialog(this,mUserInfo.getUser_id());
                break;
            default:break;
        }
    }
}
