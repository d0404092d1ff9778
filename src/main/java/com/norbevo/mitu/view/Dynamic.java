/*
 * A card view that shows one post. It fills in the avatar, name, badges, text, image grid, comment
 * and like counts, and topic tag from a DynamicInfo object. Listeners are attached once in
 * initListeners and read mDynamicInfo when clicked, so they always act on the post bound last
 * through setDynamicInfo. Liking calls the server, changes the same DynamicInfo object in place,
 * and binds it again to refresh the card. The more button offers delete for the user's own post
 * and report for anyone else's.
 */
package com.norbevo.mitu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.DynamicTopicInfoActivity;
import com.norbevo.mitu.activity.ReportActivity;
import com.norbevo.mitu.entity.DynamicInfo;
import com.norbevo.mitu.utils.Dialog;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.nine.ItemImageClickListener;
import com.xuexiang.xui.widget.imageview.nine.NineGridImageView;
import com.xuexiang.xui.widget.imageview.nine.NineGridImageViewAdapter;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Dynamic extends LinearLayout {
    RadiusImageView mAvatar;
    HeartbeatBtn mHeartbeatBtn;
    TextView mName;
    ImageView mVip;
    Gender mGender;
    View mRealName;
    View mRealPerson;
    TextView mText;
    NineGridImageView mImages;
    View giftBox;
    View commentBox;
    TextView mComment;
    View mFabulousBox;
    TextView mFabulous;
    IconFontTextView mFabulousIcon;
    TextView mTimeBrowseCity;
    TextView mTopicName;
    IconFontTextView mMore;
    /**
     * Loads each grid cell's URL with Glide using the shared request options; generateImageView
     * only defers to the default.
     */
    NineGridImageViewAdapter<ImageViewInfo> mAdapter;
    /**
     * Replaced on every setDynamicInfo call; every click handler reads it, so a card must be bound
     * before it is tapped.
     */
    DynamicInfo mDynamicInfo;

    public Dynamic(Context context) {
        super(context);

        initViews();
    }

    public Dynamic(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public Dynamic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.dynamic, this);

        mAvatar = findViewById(R.id.avatar);
        mName = findViewById(R.id.name);
        mGender = findViewById(R.id.gender);
        mRealName = findViewById(R.id.real_name);
        mRealPerson = findViewById(R.id.real_person);
        mVip = findViewById(R.id.vip);
        mHeartbeatBtn = findViewById(R.id.heartbeatBtn);
        mText = findViewById(R.id.text);
        mImages = findViewById(R.id.images);
        giftBox = findViewById(R.id.giftBox);
        commentBox = findViewById(R.id.commentBox);
        mComment = findViewById(R.id.comment);
        mFabulousBox = findViewById(R.id.fabulousBox);
        mFabulous = findViewById(R.id.fabulous);
        mFabulousIcon = findViewById(R.id.fabulousIcon);
        mTimeBrowseCity = findViewById(R.id.time_browse_city);
        mTopicName = findViewById(R.id.topicName);
        mMore = findViewById(R.id.more);
        mAdapter = new NineGridImageViewAdapter<ImageViewInfo>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, ImageViewInfo imageViewInfo) {
                Glide.with(imageView.getContext())
                        .load(imageViewInfo.getUrl())
                        .apply(GlideMediaLoader.getRequestOptions())
                        .into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
        mImages.setAdapter(mAdapter);

        initListeners();
    }

    private void initListeners() {
        // Opens the profile screen by route path, passing the post author's user_info object as a
        // serializable extra.
        mAvatar.setOnClickListener((View view) -> {
            XRouter.getInstance().build("/app/com/UserInfoActivity")
                    .withSerializable("user_info", mDynamicInfo.getUser_info())
                    .navigation();
        });

        giftBox.setOnClickListener((View view) -> {
            Dialog.createGiftMallDialog(getContext(), mDynamicInfo.getUser_id());
        });

        mFabulousBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new TreeMap<>();
                map.put("dynamic_id", mDynamicInfo.getDynamic_id());
                // The endpoint is chosen from the current like state: a liked post is unliked, any
                // other post is liked.
                String url = mDynamicInfo.getIs_fabulous() ? "dynamic/removeDynamicFabulous" : "dynamic/dynamicFabulous";

                new HttpUtils().post(getContext(), url, map, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        // Adjusts the count against the state before toggling, then flips the
                        // flag; swapping these steps would move the count the wrong way. Example:
                        // liked with 12 becomes not liked with 11.
                        if (mDynamicInfo.getIs_fabulous()) {
                            mDynamicInfo.setFabulous(mDynamicInfo.getFabulous() - 1);
                        } else {
                            mDynamicInfo.setFabulous(mDynamicInfo.getFabulous() + 1);
                        }

                        mDynamicInfo.setIs_fabulous(!mDynamicInfo.getIs_fabulous());

                        XToastUtils.toast(response.msg);

                        // Binds again to refresh the icon, colours and count; this also reloads
                        // the avatar and rebuilds the image grid.
                        setDynamicInfo(mDynamicInfo);
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
            }
        });

        mImages.setItemImageClickListener(new ItemImageClickListener<ImageViewInfo>() {
            @Override
            public void onItemImageClick(ImageView imageView, int index, List<ImageViewInfo> list) {
                // Copies each grid child's on-screen rectangle onto the list entry at the same
                // index, so the preview knows where each thumbnail sits.
                for (int i = 0; i < mImages.getChildCount(); i++) {
                    Rect rect = new Rect();
                    mImages.getChildAt(i).getGlobalVisibleRect(rect);
                    list.get(i).setBounds(rect);
                }

                Utils.previewImage((Activity) imageView.getContext(), index, list);
            }
        });

        mMore.setOnClickListener(view -> {
            // The sheet holds a single item whose label depends on whether the post is the user's
            // own.
            BottomSheet bottomSheet = new BottomSheet.BottomListSheetBuilder(getContext())
                    .addItem(mDynamicInfo.getIs_self() ? "删除" : "举报")
                    .setIsCenter(true)
                    .setOnSheetItemClickListener((BottomSheet dialog, View itemView, int position, String tag) -> {
                        dialog.dismiss();
                        // Position is ignored since there is one item; the branch uses is_self
                        // again to pick report or delete.
                        if (!mDynamicInfo.getIs_self()) {
                            ActivityUtils.startActivity(ReportActivity.class, "user_id", mDynamicInfo.getUser_id());
                        } else {
                            Map<String, Object> map = new TreeMap<>();
                            map.put("dynamic_id", mDynamicInfo.getDynamic_id());
                            // On success this only shows the server message; the card is not
                            // removed or changed here.
                            new HttpUtils().post(getContext(), "dynamic/delDynamic", map, new Callback1() {
                                @Override
                                public void onSuccess(Response1 response) {
                                    XToastUtils.toast(response.msg);
                                }

                                @Override
                                public void onError(String msg) {
                                    XToastUtils.toast(msg);
                                }
                            });
                        }
                    }).build();
            bottomSheet.show();
        });
    }

    /**
     * Fills every child view from the given object and keeps a reference to it for the listeners.
     */
    public void setDynamicInfo(DynamicInfo dynamicInfo) {
        this.mDynamicInfo = dynamicInfo;
        Glide.with(mAvatar)
                .load(mDynamicInfo.getUser_info().getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(mAvatar);

        // The heartbeat button is hidden on the user's own posts and bound to the author
        // otherwise.
        if (dynamicInfo.getIs_self()) {
            mHeartbeatBtn.setVisibility(GONE);
        } else {
            mHeartbeatBtn.setVisibility(VISIBLE);
            mHeartbeatBtn.setUserInfo(dynamicInfo.getUser_info());
        }

        // A comment count of zero shows a label instead of "0"; the like count is always shown as
        // a number.
        mComment.setText(mDynamicInfo.getComment() == 0 ? "评论" : Integer.toString(mDynamicInfo.getComment()));
        mFabulous.setText(Integer.toString(mDynamicInfo.getFabulous()));

        if (mDynamicInfo.getIs_fabulous()) {
            mFabulousIcon.setText(R.string.fabulous_solid_icon);
            mFabulousIcon.setTextColor(getResources().getColor(R.color.iconColorPrimary));
            mFabulous.setTextColor(getResources().getColor(R.color.iconColorPrimary));
        } else {
            mFabulousIcon.setText(R.string.fabulous_icon);
            mFabulousIcon.setTextColor(getResources().getColor(R.color.colorSecondaryGrey));
            mFabulous.setTextColor(getResources().getColor(R.color.colorSecondaryGrey));
        }

        mName.setText(mDynamicInfo.getUser_info().getName());
        mGender.setGender(mDynamicInfo.getUser_info().getGender());
        mGender.setAge(mDynamicInfo.getUser_info().getAge());
        mRealName.setVisibility(mDynamicInfo.getUser_info().getIs_real_name_auth() ? VISIBLE : GONE);
        mRealPerson.setVisibility(mDynamicInfo.getUser_info().getIs_real_person_auth() ? VISIBLE : GONE);
        // is_member is a nullable Boolean, so it is null-checked before unboxing; null is treated
        // as not a member.
        if (mDynamicInfo.getUser_info().getIs_member() != null && mDynamicInfo.getUser_info().getIs_member()) {
            mVip.setVisibility(VISIBLE);
            mVip.setImageResource(R.drawable.vip);
        } else {
            mVip.setVisibility(GONE);
        }

        mText.setText(mDynamicInfo.getText());
        mTimeBrowseCity.setText(mDynamicInfo.getCreate_time() + " 浏览" + mDynamicInfo.getBrowse() + "次 " + mDynamicInfo.getCity());

        // The topic click listener is set again on each bind and reads mDynamicInfo, so it opens
        // the current post's topic; with no topic the tag is hidden.
        if (mDynamicInfo.getDynamic_topic_info() != null) {
            mTopicName.setVisibility(VISIBLE);
            mTopicName.setText("# " + mDynamicInfo.getDynamic_topic_info().getName());
            mTopicName.setSelected(true);
            //话题详情
            mTopicName.setOnClickListener(view -> {
                ActivityUtils.startActivity(DynamicTopicInfoActivity.class, "dynamic_topic_info", mDynamicInfo.getDynamic_topic_info());
            });
        } else {
            mTopicName.setVisibility(GONE);
        }

        // Wraps each image URL in an ImageViewInfo so the grid adapter and preview can share the
        // list.
        List<ImageViewInfo> imageViewInfoList = new ArrayList<>();
        for (String url : mDynamicInfo.getImages()) {
            imageViewInfoList.add(new ImageViewInfo(url));
        }
        mImages.setImagesData(imageViewInfoList, 0);
    }
}
