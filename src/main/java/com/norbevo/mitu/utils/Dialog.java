/*
 * Builds the app's popup dialogs for profile, matching, gifting, calls, shop purchases, sign-in,
 * lucky draw and plain tips. Most flows first post to a server endpoint through HttpUtils and
 * build or show the dialog only inside the success callback, so a failed request shows a toast or
 * nothing at all. Views, adapters and fetched data live only in each call's local variables and
 * are captured by the click listeners, so no state is shared between dialogs. Follow-up actions
 * chain through further callbacks: gifting opens the gift animation or the recharge shop, and both
 * shops hand a PayInfo to PayActivity. Every dialog is inflated through createDialog, which fixes
 * its width, gravity and animation.
 */
package com.norbevo.mitu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norbevo.mitu.Adapter.GiftCommodityAdapter;
import com.norbevo.mitu.Adapter.MemberCommodityAdapter;
import com.norbevo.mitu.Adapter.MemberPowerAdapter;
import com.norbevo.mitu.Adapter.RechargeCommodityAdapter;
import com.norbevo.mitu.Adapter.RecommendUserAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.PayActivity;
import com.norbevo.mitu.entity.Basic.CallType;
import com.norbevo.mitu.entity.Basic.GiftCommodity;
import com.norbevo.mitu.entity.Basic.GiftElem;
import com.norbevo.mitu.entity.Basic.MemberCommodity;
import com.norbevo.mitu.entity.Basic.MemberPower;
import com.norbevo.mitu.entity.Basic.PayInfo;
import com.norbevo.mitu.entity.Basic.RechargeCommodity;
import com.norbevo.mitu.entity.Basic.SignIn;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.RecommendUser;
import com.norbevo.mitu.view.IconFontTextView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureConfig;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A holder of static factory methods with no instance state; its name hides the platform class, so
 * android.app.Dialog is always written fully qualified in this file.
 */
public class Dialog {

    /**
     * Shows at once, with no network call; its button starts the picture selector set up for one
     * non-GIF image, cropped square.
     */
    public static void createUploadAvatarDialog(Context context) {
        android.app.Dialog dialog = createDialog(context, R.layout.dialog_upload_avatar, Gravity.BOTTOM);
        RoundButton uploadButton = dialog.getWindow().findViewById(R.id.uploadButton);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast means the passed context must be an Activity; any other Context throws
                // ClassCastException here when the button is tapped.
                PictureSelectionModel pictureSelectionModel = Utils.getPictureSelector((Activity) context)
                        .enableCrop(true)
                        .isGif(false)
                        .withAspectRatio(1, 1)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .rotateEnabled(false)
                        .cropCompressQuality(80)
                        .minimumCompressSize(500)
                        .selectionMode(PictureConfig.SINGLE);
                int requestcode = 1;
                Utils.toPictureSelector(context, pictureSelectionModel, requestcode);
                // The dialog closes right after the picker is launched, so it is not left behind
                // the picker screen.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Returns the dialog before it is ever shown: it becomes visible only when getPairUserInfo
     * succeeds, so a caller holding the reference may keep a dialog that never appears.
     */
    public static android.app.Dialog createPairDialog(Context context) {
        android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_pair_user, Gravity.CENTER);
        Window window = dialog.getWindow();
        RadiusImageView imageView = window.findViewById(R.id.avatar);
        TextView name = window.findViewById(R.id.name);
        TextView age = window.findViewById(R.id.age);
        TextView city = window.findViewById(R.id.city);
        TextView sign = window.findViewById(R.id.sign);
        View leftButton = window.findViewById(R.id.leftButton);
        View rightButton = window.findViewById(R.id.rightButton);
        View noPairButton = window.findViewById(R.id.noPairButton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        noPairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current Unix time in seconds plus one hour as the pair time; at a
                // current time of 1,000,000 the saved value is 1,003,600.
                long current = System.currentTimeMillis() / 1000;
                SettingSPUtils.getInstance().setPairTime(current + 3600);
                dialog.dismiss();
            }
        });
        TextView distance_online = window.findViewById(R.id.distance_online);
        HttpUtils httpUtils = new HttpUtils();
        // The empty TreeMap sends the request with no parameters.
        httpUtils.post(context, "User/getPairUserInfo", new TreeMap<>(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // Every field below is filled from this one parsed User, and the right button's
                // listener captures the same object.
                User user = JSONObject.parseObject(response.data, User.class);
                Glide.with(imageView)
                        .load(user.getAvatar())
                        .apply(GlideMediaLoader.getRequestOptions())
                        .into(imageView);
                name.setText(user.getName());
                age.setText("年龄：" + user.getAge() + "岁");
                // Null city, sign and distance become empty text, so no "null" shows; the age and
                // sign lines keep their fixed Chinese prefixes.
                city.setText(user.getCity() != null ? user.getCity() : "");
                sign.setText("恋爱签名：" + (user.getSign() != null ? user.getSign() : ""));
                distance_online.setText(user.getDistance() != null ? user.getDistance() : "");
                // The greet action is wired only after the user is loaded, because it needs that
                // user's id and object for opening the chat.
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = new TreeMap<>();
                        params.put("user_id", user.getUser_id());
                        // The dialog closes and the chat opens only when sayHello succeeds; on
                        // error the dialog stays open and the message is toasted.
                        new HttpUtils().post(context, "chat/sayHello", params, new Callback1() {
                            @Override
                            public void onSuccess(Response1 response) {
                                dialog.dismiss();
                                Api.getInstance().toChat(user);
                            }

                            @Override
                            public void onError(String message) {
                                XToastUtils.toast(message);
                            }
                        });
                    }
                });
                // Shown only after every field is set, so the user never sees blank placeholders.
                dialog.show();
            }

            // The empty error handler means a failed load leaves the dialog hidden and says
            // nothing.
            @Override
            public void onError(String message) {
            }
        });
        return dialog;
    }

    /**
     * Like the pair dialog, returns an unshown dialog that appears only once a non-empty
     * recommendation list arrives.
     */
    public static android.app.Dialog createRecommendDialog(Context context) {
        android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_recommend_user, Gravity.CENTER);
        Window window = dialog.getWindow();
        IconFontTextView closeIcon = window.findViewById(R.id.closeIcon);
        RecyclerView recyclerView = window.findViewById(R.id.recyclerView);
        RoundButton sayHelloButton = window.findViewById(R.id.sayHelloButton);
        View noRecommend = window.findViewById(R.id.noRecommend);
        // Three columns of recommended users, each toggled by a tap.
        WidgetUtils.initGridRecyclerView(recyclerView, 3, 0);
        RecommendUserAdapter mRecommendUserAdapter = new RecommendUserAdapter();
        mRecommendUserAdapter.setOnItemClickListener((itemView, item, position) -> {
            // A tap flips the item's choice flag, and notifyDataSetChanged redraws the whole grid
            // so the tick state updates.
            item.setChoice(!item.getChoice());
            mRecommendUserAdapter.notifyDataSetChanged();
        });
        // Collects the ids of ticked users, then re-ticks every item before the request is sent;
        // with six users and two unticked, four ids go out and all six show ticked again.
        sayHelloButton.setOnClickListener(v -> {
            Map<String, Object> params = new TreeMap<>();
            JSONArray user_ids = new JSONArray();
            for (RecommendUser recommendUser : mRecommendUserAdapter.getData()) {
                if (recommendUser.getChoice()) {
                    user_ids.add(recommendUser.getUser_id());
                }
                recommendUser.setChoice(true);
            }
            mRecommendUserAdapter.notifyDataSetChanged();
            params.put("user_ids", user_ids);
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.post(context, "chat/batchSayHello", params, true, new Callback1() {
                @Override
                public void onSuccess(Response1 response) {
                    // The dialog is cancelled only after the batch greeting succeeds; errors keep
                    // it open with a toast.
                    dialog.cancel();
                }

                @Override
                public void onError(String message) {
                    XToastUtils.toast(message);
                }
            });
        });
        noRecommend.setOnClickListener(v -> {
            // The same one-hour snooze as the pair dialog: now in seconds plus 3600, saved as the
            // recommend time.
            long current = System.currentTimeMillis() / 1000;
            SettingSPUtils.getInstance().setRecommendTime(current + 3600);
            dialog.cancel();
        });
        closeIcon.setOnClickListener(v -> dialog.cancel());
        recyclerView.setAdapter(mRecommendUserAdapter);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(context, "User/getRecommendUserList", new TreeMap<>(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<RecommendUser> recommend_list = JSONObject.parseArray(response.data, RecommendUser.class);
                // An empty list returns early, so the dialog is never shown.
                if (recommend_list.size() <= 0) return;
                for (RecommendUser recommendUser : recommend_list) {
                    // Every recommended user starts ticked, so sending at once greets all of them.
                    recommendUser.setChoice(true);
                }
                mRecommendUserAdapter.refresh(recommend_list);
                dialog.show();
            }

            @Override
            public void onError(String message) {
            }
        });
        return dialog;
    }

    /**
     * Loads the gift list and coin balance first and builds the bottom dialog only on success; a
     * failure shows just a toast.
     */
    public static void createGiftMallDialog(Context context, int user_id) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(context, "mall/getGiftCommodityList", new TreeMap<>(), true, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // The response data is one object holding gift_commodity_list and the coin
                // balance, read under those two keys.
                JSONObject jsonObject = JSONObject.parseObject(response.data);
                List<GiftCommodity> gift_commodity_list = JSONObject.parseArray(jsonObject.getString("gift_commodity_list"), GiftCommodity.class);
                android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_gift_mall, Gravity.BOTTOM);
                Window window = dialog.getWindow();
                RecyclerView recyclerView = window.findViewById(R.id.recyclerView);
                TextView coin = window.findViewById(R.id.coin);
                RoundButton rechargeBtn = window.findViewById(R.id.rechargeBtn);
                TextView intimacyText = window.findViewById(R.id.intimacyText);
                RoundButton giftGiveBtn = window.findViewById(R.id.giftGiveBtn);
                // Gifts are laid out five per row.
                WidgetUtils.initGridRecyclerView(recyclerView, 5, 0);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                coin.setText(jsonObject.getString("coin"));
                GiftCommodityAdapter giftCommodityAdapter = new GiftCommodityAdapter();
                giftCommodityAdapter.refresh(gift_commodity_list);
                // Opens the recharge dialog, which loads on its own, and closes the mall so the
                // two are not stacked.
                rechargeBtn.setOnClickListener(v -> {
                    Dialog.createRechargeDialog(context);
                    dialog.dismiss();
                });
                giftGiveBtn.setOnClickListener(v -> {
                    // A negative selected position means no gift is picked; the else branch asks
                    // the user to choose one.
                    if (giftCommodityAdapter.getSelectPosition() >= 0) {
                        Map<String, Object> params = new TreeMap<>();
                        params.put("gift_commodity_id", giftCommodityAdapter.getSelectItem().getGift_commodity_id());
                        params.put("user_id", user_id);
                        HttpUtils giftGiveHttpUtils = new HttpUtils();
                        giftGiveHttpUtils.post(context, "mall/giftGive", params, new Callback1() {
                            @Override
                            public void onSuccess(Response1 response) {
                                // The mall closes before the gift animation dialog is built from
                                // the returned GiftElem.
                                dialog.dismiss();
                                GiftElem giftElem = JSONObject.parseObject(response.data, GiftElem.class);
                                Dialog.createGiftGiveDialog(context, giftElem);
                            }

                            @Override
                            public void onError(String message) {
                                XToastUtils.toast(message);
                            }
                        });
                    } else {
                        XToastUtils.toast("请选择要赠送的礼物");
                    }
                });
                // Picking a gift stores its position and shows its intimacy gain; an intimacy of
                // 10 reads "增加亲密度10℃".
                giftCommodityAdapter.setOnItemClickListener((itemView, item, position) -> {
                    giftCommodityAdapter.setSelectPosition(position);
                    intimacyText.setText("增加亲密度" + item.getIntimacy() + "℃");
                });
                recyclerView.setAdapter(giftCommodityAdapter);
                dialog.show();
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }

    /**
     * Fetches the call types open for this user and lists their names in a centered bottom sheet.
     */
    public static void createCallDialog(Context context, int user_id) {
        Map<String, Object> params = new TreeMap<>();
        params.put("user_id", user_id);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(context, "chat/getCallTypes", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                BottomSheet.BottomListSheetBuilder builder = new BottomSheet.BottomListSheetBuilder(context);
                List<CallType> callTypeList = JSONObject.parseArray(response.data, CallType.class);
                // Items are added in list order, so a sheet position is also an index into
                // callTypeList.
                for (CallType callType : callTypeList) {
                    builder.addItem(callType.getName());
                }
                builder.setIsCenter(true)
                        .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                            dialog.dismiss();
                            // The tapped position picks the CallType whose type value is passed to
                            // Api.call together with the target user id.
                            CallType selectItem = callTypeList.get(position);
                            Api.getInstance().call(context, selectItem.getType(), user_id);
                        })
                        .build()
                        .show();
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }

    /**
     * Shows the gift image in a centered dialog and closes it by itself one second later.
     */
    public static void createGiftGiveDialog(Context context, GiftElem giftElem) {
        android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_gift_give, Gravity.CENTER);
        Window window = dialog.getWindow();
        ImageView giftUrl = window.findViewById(R.id.giftUrl);
        Glide.with(giftUrl)
                .load(giftElem.getGift_url())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(giftUrl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // postDelayed on the image view runs the dismiss on that view's UI thread after 1000 ms.
        giftUrl.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }

    /**
     * Shown at once and also returned, so the caller keeps a handle to it.
     */
    public static android.app.Dialog createPushDialog(Context context, SettingSPUtils instance) {
        android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_push, Gravity.CENTER);
        Window window = dialog.getWindow();
        RoundButton toPushSetButton = window.findViewById(R.id.toPushSetButton);
        TextView noReminder = window.findViewById(R.id.noReminder);
        IconFontTextView closeIcon = window.findViewById(R.id.closeIcon);
        // Opening push settings leaves the dialog open; only "no reminder" and the close icon
        // dismiss it.
        toPushSetButton.setOnClickListener(v -> Utils.toPushSet(context));
        noReminder.setOnClickListener(v -> {
            // Saves the no-reminder flag on the SettingSPUtils instance passed in before
            // cancelling.
            instance.setIsNoReminderPush(true);
            dialog.cancel();
        });
        closeIcon.setOnClickListener(v -> dialog.cancel());
        dialog.show();
        return dialog;
    }

    /**
     * Loads member commodities and powers, then shows a bottom sheet. powerIndex must be a valid
     * index into member_power_list, and that power is moved to the front of the banner.
     */
    public static void createMemberCommodityDialog(Context context, int powerIndex) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(context, "mall/getMemberCommodityList", new TreeMap<>(), true, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // The dialog is built only inside the success callback, so a failed load shows
                // nothing but a toast.
                android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_member_commodity, Gravity.BOTTOM);
                Window window = dialog.getWindow();
                BannerLayout banner = window.findViewById(R.id.banner);
                RecyclerView recyclerView = window.findViewById(R.id.commodityRecyclerView);
                RoundButton submit_order_button = window.findViewById(R.id.submit_order_button);
                // Commodities scroll in one horizontal row.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                MemberCommodityAdapter memberCommodityAdapter = new MemberCommodityAdapter();
                memberCommodityAdapter.setOnItemClickListener((itemView, item, position) -> {
                    memberCommodityAdapter.setSelectPosition(position);
                });
                recyclerView.setAdapter(memberCommodityAdapter);
                submit_order_button.setOnClickListener(v -> {
                    Map<String, Object> params = new TreeMap<>();
                    // Sends the selected commodity's id; the selection is preset a few lines
                    // below, so a tap-free submit uses that preset.
                    params.put("member_commodity_id", memberCommodityAdapter.getSelectItem().getMember_commodity_id());
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.post(context, "mall/submitMemberOrder", params, new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {
                            dialog.dismiss();
                            PayInfo payInfo = JSONObject.parseObject(response.data, PayInfo.class);
                            // Payment goes on in PayActivity, which receives the server's PayInfo
                            // under the key "pay_info".
                            ActivityUtils.startActivity(PayActivity.class, "pay_info", payInfo);
                        }

                        @Override
                        public void onError(String message) {
                            XToastUtils.toast(message);
                        }
                    });
                });
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // Both lists come from the same response object, under member_commodity_list and
                // member_power_list.
                List<MemberCommodity> data = JSONObject.parseArray(JSONObject.parseObject(response.data).getString("member_commodity_list"), MemberCommodity.class);
                List<MemberPower> power_data = JSONObject.parseArray(JSONObject.parseObject(response.data).getString("member_power_list"), MemberPower.class);
                memberCommodityAdapter.refresh(data);
                // Preselects the second commodity, index 1.
                memberCommodityAdapter.setSelectPosition(1);
                // Move power powerIndex to the head and keep the rest in order. With powerIndex = 2,
                // [A, B, C, D] becomes [C, A, B, D].
                MemberPower memberPower = power_data.get(powerIndex);
                // powerIndex is an int, so this calls remove by index rather than remove by
                // object.
                power_data.remove(powerIndex);
                power_data.add(0, memberPower);
                // The banner gets the reordered list, so the chosen power is shown first.
                banner.setAdapter(new MemberPowerAdapter(power_data));
                dialog.show();
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }

    /**
     * The list response is a plain array of commodities, unlike the gift mall, which wraps its
     * list in an object.
     */
    public static void createRechargeDialog(Context context) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(context, "mall/getRechargeCommodityList", new TreeMap<>(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<RechargeCommodity> rechargeCommodities = JSONObject.parseArray(response.data, RechargeCommodity.class);
                android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_recharge, Gravity.BOTTOM);
                Window window = dialog.getWindow();
                TextView userAssets = window.findViewById(R.id.userAssets);
                RecyclerView recyclerView = window.findViewById(R.id.recyclerView);
                RoundButton submitOrder = window.findViewById(R.id.submitOrder);
                // Recharge packages are laid out three per row.
                WidgetUtils.initGridRecyclerView(recyclerView, 3, 0);
                RechargeCommodityAdapter rechargeCommodityAdapter = new RechargeCommodityAdapter();
                recyclerView.setAdapter(rechargeCommodityAdapter);
                rechargeCommodityAdapter.refresh(rechargeCommodities);
                submitOrder.setOnClickListener(v -> {
                    Map<String, Object> params = new TreeMap<>();
                    // Reads the selected package, which is preset to index 0 below, so submitting
                    // without a tap orders the first package.
                    params.put("recharge_commodity_id", rechargeCommodityAdapter.getSelectItem().getRecharge_commodity_id());
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.post(context, "mall/submitRechargeOrder", params, new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {
                            dialog.dismiss();
                            PayInfo payInfo = JSONObject.parseObject(response.data, PayInfo.class);
                            // As in the member shop, payment goes on in PayActivity with the
                            // PayInfo under "pay_info".
                            ActivityUtils.startActivity(PayActivity.class, "pay_info", payInfo);
                        }

                        @Override
                        public void onError(String message) {
                            XToastUtils.toast(message);
                        }
                    });
                });
                // The balance comes from a second request with type 1; it runs beside the dialog,
                // and its raw data text fills userAssets whenever it arrives, possibly after the
                // dialog is already visible.
                Map<String, Object> map = new TreeMap<>();
                map.put("type", 1);
                HttpUtils getAssetsHttpUtils = new HttpUtils();
                getAssetsHttpUtils.post(context, "user/getMyAssets", map, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        userAssets.setText(response.data);
                    }

                    @Override
                    public void onError(String message) {
                        XToastUtils.toast(message);
                    }
                });
                rechargeCommodityAdapter.setOnItemClickListener((itemView, item, position) -> {
                    rechargeCommodityAdapter.setSelectPosition(position);
                });
                // Makes the first package the default selection.
                rechargeCommodityAdapter.setSelectPosition(0);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }

    /**
     * Fetches the seven-day sign-in state; when isAuto is true the dialog is shown only if signing
     * in is possible today.
     */
    public static void createSignInDialog(Context context, boolean isAuto) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(context, "user/getSignIn", new TreeMap<>(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_sign_in, Gravity.CENTER);
                Window window = dialog.getWindow();
                // Four parallel lists share one index per day slot, 0 to 6, matched to the layout
                // ids item0 to item6.
                List<View> signInItems = new ArrayList<>();
                List<TextView> signInNumbers = new ArrayList<>();
                List<ImageView> signInIcons = new ArrayList<>();
                List<TextView> signInNames = new ArrayList<>();

                // 签到项0初始化
                signInItems.add(window.findViewById(R.id.item0));
                signInNumbers.add(window.findViewById(R.id.item0_allow_sign_in));
                signInIcons.add(window.findViewById(R.id.item0_img));
                signInNames.add(window.findViewById(R.id.item0_name));

                // 签到项1初始化
                signInItems.add(window.findViewById(R.id.item1));
                signInNumbers.add(window.findViewById(R.id.item1_allow_sign_in));
                signInIcons.add(window.findViewById(R.id.item1_img));
                signInNames.add(window.findViewById(R.id.item1_name));

                // 签到项2初始化
                signInItems.add(window.findViewById(R.id.item2));
                signInNumbers.add(window.findViewById(R.id.item2_allow_sign_in));
                signInIcons.add(window.findViewById(R.id.item2_img));
                signInNames.add(window.findViewById(R.id.item2_name));

                // 签到项3初始化
                signInItems.add(window.findViewById(R.id.item3));
                signInNumbers.add(window.findViewById(R.id.item3_allow_sign_in));
                signInIcons.add(window.findViewById(R.id.item3_img));
                signInNames.add(window.findViewById(R.id.item3_name));

                // 签到项4初始化
                signInItems.add(window.findViewById(R.id.item4));
                signInNumbers.add(window.findViewById(R.id.item4_allow_sign_in));
                signInIcons.add(window.findViewById(R.id.item4_img));
                signInNames.add(window.findViewById(R.id.item4_name));

                // 签到项5初始化
                signInItems.add(window.findViewById(R.id.item5));
                signInNumbers.add(window.findViewById(R.id.item5_allow_sign_in));
                signInIcons.add(window.findViewById(R.id.item5_img));
                signInNames.add(window.findViewById(R.id.item5_name));

                // 签到项6初始化
                signInItems.add(window.findViewById(R.id.item6));
                signInNumbers.add(window.findViewById(R.id.item6_allow_sign_in));
                signInIcons.add(window.findViewById(R.id.item6_img));
                signInNames.add(window.findViewById(R.id.item6_name));

                // 关闭图标文字初始化
                IconFontTextView closeIcon = window.findViewById(R.id.closeIcon);

                // 立即签到按钮初始化
                RoundButton signInButton = window.findViewById(R.id.signInButton);

                closeIcon.setOnClickListener(v -> {
                    dialog.dismiss();
                });

                // A successful sign-in closes the dialog and toasts the server's message; on error
                // the dialog stays open.
                signInButton.setOnClickListener(v -> {
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.post(context, "user/signIn", new TreeMap<>(), new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {
                            dialog.dismiss();
                            XToastUtils.toast(response.msg);
                        }

                        @Override
                        public void onError(String message) {
                            XToastUtils.toast(message);
                        }
                    });
                });

                // 加载签到数据
                List<SignIn> signIns = JSONObject.parseArray(response.data, SignIn.class);
                // Each list holds seven slots, so signIns may hold at most seven entries or get(i)
                // throws.
                for (int i = 0; i < signIns.size(); i++) {
                    // Each slot first gets its day label, "第N天" for day N, plus the reward image
                    // and name.
                    signInNumbers.get(i).setText("第" + (i + 1) + "天");
                    Glide.with(signInIcons.get(i))
                            .load(signIns.get(i).getReward_image())
                            .apply(GlideMediaLoader.getRequestOptions())
                            .into(signInIcons.get(i));
                    signInNames.get(i).setText(signIns.get(i).getReward_name());
                    // Status 0 keeps the day label and default look; 1 marks the slot "可签到" and
                    // selects and enables it; any other value shows "已签到" and disables it.
                    if (signIns.get(i).getAllow_sign_in_status() == 0) continue;
                    signInNumbers.get(i).setText(signIns.get(i).getAllow_sign_in_status() == 1 ? "可签到" : "已签到");
                    signInItems.get(i).setSelected(signIns.get(i).getAllow_sign_in_status() == 1);
                    signInItems.get(i).setEnabled(signIns.get(i).getAllow_sign_in_status() == 1);
                    // The button follows every slot with a non-zero status, so the last such slot
                    // in list order decides it; statuses [2,2,1,0,0,0,0] leave slot 2 last, so the
                    // button reads "立即签到" and is enabled.
                    signInButton.setEnabled(signIns.get(i).getAllow_sign_in_status() == 1);
                    signInButton.setText(signIns.get(i).getAllow_sign_in_status() == 1 ? "立即签到" : "今日已签到");
                }

                // An automatic open skips the dialog unless the button text came out as "立即签到", so
                // users who already signed in are not shown it again.
                if (isAuto && !signInButton.getText().equals("立即签到")) return;
                dialog.show();
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }

    /**
     * Fetches eight prize slots and whether a draw is allowed, then spins a highlight that stops
     * on the slot the server picks.
     */
    public static void createLuckDrawDialog(Context context) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(context, "luckDraw/getLuckDraw", new TreeMap<>(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_luck_draw, Gravity.CENTER);
                Window window = dialog.getWindow();
                // Three parallel lists, one index per prize slot 0 to 7, matched to the layout ids
                // item0 to item7.
                List<View> luckDrawItems = new ArrayList<>();
                List<ImageView> luckDrawIcons = new ArrayList<>();
                List<TextView> luckDrawNames = new ArrayList<>();

                // 抽奖项0初始化
                luckDrawItems.add(window.findViewById(R.id.item0));
                luckDrawIcons.add(window.findViewById(R.id.item0_img));
                luckDrawNames.add(window.findViewById(R.id.item0_name));

                // 抽奖项1初始化
                luckDrawItems.add(window.findViewById(R.id.item1));
                luckDrawIcons.add(window.findViewById(R.id.item1_img));
                luckDrawNames.add(window.findViewById(R.id.item1_name));

                // 抽奖项2初始化
                luckDrawItems.add(window.findViewById(R.id.item2));
                luckDrawIcons.add(window.findViewById(R.id.item2_img));
                luckDrawNames.add(window.findViewById(R.id.item2_name));

                // 抽奖项3初始化
                luckDrawItems.add(window.findViewById(R.id.item3));
                luckDrawIcons.add(window.findViewById(R.id.item3_img));
                luckDrawNames.add(window.findViewById(R.id.item3_name));

                // 抽奖项4初始化
                luckDrawItems.add(window.findViewById(R.id.item4));
                luckDrawIcons.add(window.findViewById(R.id.item4_img));
                luckDrawNames.add(window.findViewById(R.id.item4_name));

                // 抽奖项5初始化
                luckDrawItems.add(window.findViewById(R.id.item5));
                luckDrawIcons.add(window.findViewById(R.id.item5_img));
                luckDrawNames.add(window.findViewById(R.id.item5_name));

                // 抽奖项6初始化
                luckDrawItems.add(window.findViewById(R.id.item6));
                luckDrawIcons.add(window.findViewById(R.id.item6_img));
                luckDrawNames.add(window.findViewById(R.id.item6_name));

                // 抽奖项7初始化
                luckDrawItems.add(window.findViewById(R.id.item7));
                luckDrawIcons.add(window.findViewById(R.id.item7_img));
                luckDrawNames.add(window.findViewById(R.id.item7_name));

                // 关闭图标文字初始化
                IconFontTextView closeIcon = window.findViewById(R.id.closeIcon);

                // 开始抽奖按钮初始化
                RoundButton startButton = window.findViewById(R.id.startButton);

                closeIcon.setOnClickListener(v -> {
                    dialog.dismiss();
                });

                startButton.setOnClickListener(v -> {
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.post(context, "luckDraw/luckDraw", new TreeMap<>(), new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {
                            //创建定时任务
                            int[] iNow = {0};
                            // The no-argument Handler binds to the looper of the thread running
                            // this callback, so every tick runs on that thread.
                            Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Each tick clears all highlights and then lights slot iNow %
                                    // 8, so the first tick moves from slot 0 to slot 1.
                                    for (int i = 0; i < luckDrawItems.size(); i++) {
                                        luckDrawItems.get(i).setSelected(false);
                                    }
                                    iNow[0]++;
                                    final int index = iNow[0] % 8;
                                    luckDrawItems.get(index).setSelected(true);
                                    // 设置下一次执行 延迟时间将会越来越长
                                    if (iNow[0] - Integer.parseInt(response.data) > luckDrawItems.size() * 7) {
                                        // Past 56 the spin stops at the first n that divides
                                        // evenly by 8, which leaves iNow % 8 equal to the drawn
                                        // slot; with slot 3 it stops at iNow 67, n 64, on slot 3.
                                        if ((iNow[0] - Integer.parseInt(response.data)) % luckDrawItems.size() == 0) {
                                            handler.removeCallbacks(this);
                                        } else {
                                            // While slowing down, each step also adds 50 ms times
                                            // n % 8; at n = 57 the wait is 8 * 30 + 1 * 50 = 290
                                            // ms.
                                            handler.postDelayed(this, ((iNow[0] - Integer.parseInt(response.data)) / luckDrawItems.size() + 1) * 30 + ((iNow[0] - Integer.parseInt(response.data)) % luckDrawItems.size()) * 50);
                                        }
                                    } else {
                                        handler.postDelayed(this, ((iNow[0] - Integer.parseInt(response.data)) / luckDrawItems.size() + 1) * 30);
                                    }
                                }
                            };
                            // Disabled before the first tick so a second tap cannot start an
                            // overlapping spin; nothing here turns it back on.
                            startButton.setEnabled(false);
                            // A zero delay queues the first tick on the handler instead of running
                            // it inline.
                            handler.postDelayed(runnable, 0);
                        }

                        @Override
                        public void onError(String message) {
                            XToastUtils.toast(message);
                        }
                    });
                });

                // 加载抽奖数据
                JSONObject jsonObject = JSONObject.parseObject(response.data);
                // Prize entries reuse the SignIn type for their reward image and name; more than
                // eight would overflow the slot lists.
                List<SignIn> luck_draw = JSONObject.parseArray(jsonObject.getString("luck_draw"), SignIn.class);
                // Slot 0 starts highlighted, which is where the spin counter begins.
                luckDrawItems.get(0).setSelected(true);
                for (int i = 0; i < luck_draw.size(); i++) {
                    Glide.with(luckDrawIcons.get(i))
                            .load(luck_draw.get(i).getReward_image())
                            .apply(GlideMediaLoader.getRequestOptions())
                            .into(luckDrawIcons.get(i));
                    luckDrawNames.get(i).setText(luck_draw.get(i).getReward_name());
                }
                // Drawing is possible only when the server's is_allow flag is true.
                startButton.setEnabled(jsonObject.getBoolean("is_allow"));
                dialog.show();
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });

    }

    /**
     * Shows a centered title and content at once; only the close view dismisses it, since it sets
     * no cancel options.
     */
    public static void createTipsDialog(Context context, String title, String content) {
        android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_tips, Gravity.CENTER);
        Window window = dialog.getWindow();
        TextView titleView = window.findViewById(R.id.title);
        TextView contentView = window.findViewById(R.id.content);
        View close = window.findViewById(R.id.close);
        titleView.setText(title);
        contentView.setText(content);
        close.setOnClickListener(v -> {
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Builds but does not show a dialog; every factory above calls show itself once its views are
     * filled.
     */
    public static android.app.Dialog createDialog(Context context, int layoutId, int gravity) {
        android.app.Dialog dialog = new android.app.Dialog(context, R.style.default_dialog_style);
        // Inflating with a null parent drops the root layout params from the XML, which is why the
        // window size is set in code below.
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Full screen width and content height are the default; the CENTER case narrows the width
        // again.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only BOTTOM and CENTER get an animation and gravity; any other value leaves the
        // full-width window with default placement.
        switch (gravity) {
            case Gravity.BOTTOM:
                dialogWindow.setWindowAnimations(R.style.bottom_dialog_style);
                dialogWindow.setGravity(Gravity.BOTTOM);
                break;
            case Gravity.CENTER:
                dialogWindow.setWindowAnimations(R.style.center_dialog_style);
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();//为获取屏幕宽、高
                WindowManager.LayoutParams params = dialogWindow.getAttributes();//获取对话框当前的参数值
                // A centered dialog is 80% of the display width, cast down to int; a 1080 px wide
                // screen gives 864 px.
                params.width = (int)(display.getWidth() * 0.8);
                // The changed attributes take effect only once they are set back on the window.
                dialogWindow.setAttributes(params);
                break;
        }
        return dialog;
    }
}
