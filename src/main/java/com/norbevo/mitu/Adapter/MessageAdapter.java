/*
 * Renders a chat conversation's IM messages as rows in a RecyclerView, one bubble per message,
 * with text, image, voice, gift, tip, call-signaling and question-with-options variants.
 * getItemViewType sorts each message into a view type, getViewHolder inflates a shared row shell
 * and places the matching content layout inside its frame, and bindData fills that row. bindData
 * shows a date header, picks the bubble side by sender, sets send status and the sender's
 * integral, then fills the type-specific parts. Holders are reused, so bindData resets every
 * visibility, background and listener it touches on each bind.
 */
package com.norbevo.mitu.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.ChatActivity;
import com.norbevo.mitu.entity.Basic.CloudCustomData;
import com.norbevo.mitu.entity.Basic.Router;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.entity.CustomElem;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Audio.AudioPlayer;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.ImageViewInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.CallModel;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MessageAdapter extends BaseRecyclerAdapter<V2TIMMessage> {
    /**
     * View-type codes returned by getItemViewType and read back by getViewHolder. There is no code
     * 7. TEXT_VIEW_TYPE serves both plain text and action-link custom messages.
     */
    private final int TEXT_VIEW_TYPE = 1, IMAGE_VIEW_TYPE = 2, SOUND_VIEW_TYPE = 3, GIFT_VIEW_TYPE = 4, TEXT_TIP_VIEW_TYPE = 5, SINCERELY_VIEW_TYPE = 6, NO_SUPPORT_VIEW_TYPE = 8, SIGNALING_VIEW_TYPE = 9;

    private ChatActivity mActivity;
    /**
     * Screen width in pixels, read once at construction. It sets the tip-message side padding and
     * the min and max bounds used to scale received images.
     */
    private int widthPixels;
    User mMyUser;
    ChatInfo mChatInfo ;

    /**
     * Reads the display metrics from the activity's window, so the activity must already have a
     * window manager when the adapter is built.
     */
    public MessageAdapter(ChatActivity activity, ChatInfo chatInfo,User logUser) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        this.mActivity = activity;
        this.mMyUser = logUser;
        this.mChatInfo = chatInfo;
    }

    /**
     * Maps a message to a view type. Unreadable or unlisted custom payloads, and any other element
     * type, fall to NO_SUPPORT_VIEW_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        V2TIMMessage message = mData.get(position);
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return TEXT_VIEW_TYPE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return IMAGE_VIEW_TYPE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return SOUND_VIEW_TYPE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                // Call-signaling messages are also custom elements, so they are checked before the
                // JSON payload is parsed as a CustomElem.
                if (V2TIMManager.getSignalingManager().getSignalingInfo(message) != null) {
                    return SIGNALING_VIEW_TYPE;
                }
                int customElemType;
                try {
                    // A payload that fastjson cannot parse is logged and shown as unsupported
                    // instead of failing the whole list.
                    customElemType = JSONObject.parseObject(message.getCustomElem().getData(), CustomElem.class).getElemType();
                } catch (Exception e) {
                    Log.e("ImBinder", Objects.requireNonNull(e.getMessage()));
                    return NO_SUPPORT_VIEW_TYPE;
                }
                switch (customElemType) {
                    case CustomElem.CUSTOM_ELEM_TYPE_SINCERELY:
                        return SINCERELY_VIEW_TYPE;
                    case CustomElem.CUSTOM_ELEM_TYPE_ACTION:
                        return TEXT_VIEW_TYPE;
                    case CustomElem.CUSTOM_ELEM_TYPE_GIFT:
                        return GIFT_VIEW_TYPE;
                    case CustomElem.CUSTOM_ELEM_TYPE_TEXT_TIP:
                        return TEXT_TIP_VIEW_TYPE;
                }
                // A custom type outside the four listed leaves the inner switch and reaches the
                // NO_SUPPORT_VIEW_TYPE return below.
                break;
            default:
                return NO_SUPPORT_VIEW_TYPE;
        }
        return NO_SUPPORT_VIEW_TYPE;
    }

    /**
     * Builds the common row shell, then inflates one content layout into its frame. Each code that
     * getItemViewType can return has a case here.
     */
    @Override
    protected RecyclerViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, getItemLayoutId(viewType));
        FrameLayout frameLayout = view.findViewById(R.id.frame);
        switch (viewType) {
            case TEXT_VIEW_TYPE:
            case SIGNALING_VIEW_TYPE:
                // Signaling rows reuse the text layout, because bindData writes the call
                // description into R.id.text.
                View.inflate(view.getContext(), R.layout.item_message_content_text, frameLayout);
                break;
            case IMAGE_VIEW_TYPE:
                View.inflate(view.getContext(), R.layout.item_message_content_image, frameLayout);
                break;
            case SOUND_VIEW_TYPE:
                View.inflate(view.getContext(), R.layout.item_message_content_sound, frameLayout);
                break;
            case GIFT_VIEW_TYPE:
                View.inflate(view.getContext(), R.layout.item_message_content_gift, frameLayout);
                break;
            case TEXT_TIP_VIEW_TYPE:
                View.inflate(view.getContext(), R.layout.item_message_content_text_tip, frameLayout);
                break;
            case SINCERELY_VIEW_TYPE:
                View.inflate(view.getContext(), R.layout.item_message_content_sincerely, frameLayout);
                break;
            case NO_SUPPORT_VIEW_TYPE:
                View.inflate(view.getContext(), R.layout.item_message_content_no_support, frameLayout);
                break;
        }
        return new RecyclerViewHolder(view);
    }

    /**
     * Every view type shares one shell layout. The per-type content is added in getViewHolder.
     */
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_message_content;
    }

    /**
     * Fills a reused row. The order matters: side, status and background are set first, and the
     * type switch below may override them, for example hiding status on gifts or replacing the
     * frame background on tips, images and sincerely rows.
     */
    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, V2TIMMessage item) {
        // Timestamps are in seconds, so a header shows on the first row and on any message sent
        // more than 300 seconds (five minutes) after the previous one.
        if (position == 0 || item.getTimestamp() - mData.get(position - 1).getTimestamp() > 300) {
            // 计算今天0点时间戳
            long nowTime = System.currentTimeMillis() / 1000;
            // This rounds down to the last time nowTime plus eight hours (28800 s) is a whole day
            // (86400 s). For example, nowTime = 100000 gives (128800 % 86400) = 42400 and start =
            // 57600.
            long start = nowTime - (nowTime + 28800) % 86400;

            // 根据条件显示时间
            String dateFormat;
            // The four patterns cover today, the day before start, the six days before that, and
            // anything older. The "a" gives the AM/PM marker before a 12-hour time.
            if (item.getTimestamp() >= start) {
                dateFormat = "ah:mm";
            } else if (item.getTimestamp() >= start - 86400) {
                dateFormat = "昨天 ah:mm";
            } else if (item.getTimestamp() >= start - 7 * 86400) {
                dateFormat = "E ah:mm";
            } else {
                dateFormat = "M月d日 ah:mm";
            }
            // The timestamp is multiplied by 1000 because Date takes milliseconds.
            holder.text(R.id.date, new SimpleDateFormat(dateFormat).format(new Date(item.getTimestamp() * 1000L)));
            holder.visible(R.id.date, View.VISIBLE);
        } else {
            holder.visible(R.id.date, View.GONE);
        }

        LinearLayout contentBox = holder.getView(R.id.contentBox);
        LinearLayout content = holder.getView(R.id.content);
        ImageView faceView;
        // A sent message shows the right avatar and the send background and places the bubble last
        // in contentBox. A received message places it first, beside the left avatar.
        if (item.isSelf()) {
            holder.visible(R.id.right_face, View.VISIBLE);
            holder.visible(R.id.left_face, View.GONE);
            faceView = holder.getView(R.id.right_face);
            holder.backgroundResId(R.id.frame, R.drawable.message_text_send_bg);
            // The view is removed before it is re-added because Android refuses to add a child
            // that already has a parent. This reorders the same view without creating a new one.
            contentBox.removeView(content);
            contentBox.addView(content);
        } else {
            holder.visible(R.id.right_face, View.GONE);
            holder.visible(R.id.left_face, View.VISIBLE);
            faceView = holder.getView(R.id.left_face);
            holder.backgroundResId(R.id.frame, R.drawable.message_text_receive_bg);
            contentBox.removeView(content);
            contentBox.addView(content, 0);
        }

        // The avatar URL is loaded into whichever face view this row's side uses.
        Glide.with(faceView.getContext()).load(item.getFaceUrl()).apply(GlideMediaLoader.getRequestOptions()).into(faceView);

        holder.visible(R.id.statusBox, View.VISIBLE);
        if (item.isSelf()) {
            /**
             * 1、发送中
             */
            if (item.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                holder.visible(R.id.sendingStatus, View.VISIBLE);
            } else {
                holder.visible(R.id.sendingStatus, View.GONE);
            }
        } else {
            holder.visible(R.id.sendingStatus, View.GONE);
        }
        /**
         * 3、发送失败
         */
        if (item.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
            holder.visible(R.id.sendStatus, View.VISIBLE);
        } else {
            holder.visible(R.id.sendStatus, View.GONE);
            // When the failed-send indicator is hidden, its click listener is also cleared so a
            // reused holder keeps no stale handler.
            holder.click(R.id.sendStatus, null);
        }
        CloudCustomData cloudCustomData = null;
        // cloudCustomData stays null when the message has no cloud data or an empty string. Later
        // checks for integral and GIF rely on that null.
        if (item.getCloudCustomData() != null && !item.getCloudCustomData().equals("")) {
            cloudCustomData = JSONObject.parseObject(item.getCloudCustomData(), CloudCustomData.class);
        }

        TextView integral = holder.getView(R.id.integral);
        // The integral badge appears only on received messages whose cloud data carries a
        // non-empty integral.
        if (item.isSelf() || cloudCustomData == null || cloudCustomData.getIntegral().equals("")) {
            integral.setVisibility(View.GONE);
        } else {
            integral.setVisibility(View.VISIBLE);
            integral.setText(cloudCustomData.getIntegral());
        }

        switch (item.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                holder.text(R.id.text, item.getTextElem().getText());
                holder.textColorId(R.id.text, R.color.colorBlack);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                // For call signaling, the text shows one string resource per CallModel action
                // code, and any unlisted code shows invalid_command.
                if (V2TIMManager.getSignalingManager().getSignalingInfo(item) != null) {
                    CallModel callModel = CallModel.convert2VideoCallData(item);
                    holder.textColorId(R.id.text, R.color.colorBlack);
                    switch (callModel.action) {
                        case 1:
                            holder.text(R.id.text, mActivity.getString(R.string.start_call));
                            break;
                        case 2:
                            holder.text(R.id.text, mActivity.getString(R.string.cancle_call));
                            break;
                        case 3:
                            holder.text(R.id.text, mActivity.getString(R.string.reject_calls));
                            break;
                        case 4:
                            holder.text(R.id.text, mActivity.getString(R.string.no_response_call));
                            break;
                        case 6:
                            holder.text(R.id.text, mActivity.getString(R.string.other_line_busy));
                            break;
                        case 7:
                            holder.text(R.id.text, mActivity.getString(R.string.accept_call));
                            break;
                        case 5:
                            // Action 5 appends the call's duration, formatted by DateTimeUtil, to
                            // the stop-call tip.
                            holder.text(R.id.text, mActivity.getString(R.string.stop_call_tip) + DateTimeUtil.formatSecondsTo00(callModel.duration));
                            break;
                        default:
                            holder.text(R.id.text, mActivity.getString(R.string.invalid_command));
                            break;
                    }
                } else {
                    try {
                        // Any failure while parsing or filling a custom payload is caught below.
                        // The row then keeps whatever this bind set before the failure.
                        CustomElem customElem = JSONObject.parseObject(item.getCustomElem().getData(), CustomElem.class);
                        switch (customElem.getElemType()) {
                            case CustomElem.CUSTOM_ELEM_TYPE_TEXT_TIP://提示消息
                                // A tip is centred with 10% of the screen width as padding on each
                                // side, for example 108 px on a 1080 px screen. It drops avatars,
                                // status and integral.
                                content.setPadding((int) (widthPixels * 0.1), 0, (int) (widthPixels * 0.1), 0);
                                holder.backgroundResId(R.id.frame, R.drawable.message_tip_bg);
                                holder.visible(R.id.right_face, View.GONE);
                                holder.visible(R.id.left_face, View.GONE);
                                holder.visible(R.id.statusBox, View.GONE);
                                holder.visible(R.id.integral, View.GONE);
                            // The tip case has no break, so tips continue here and also build
                            // their text from clickable router spans.
                            case CustomElem.CUSTOM_ELEM_TYPE_ACTION://带跳转链接
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                if(customElem.getRoutersElem() != null){
                                    for (Router router : customElem.getRoutersElem()) {
                                        // An empty or missing router content ends the loop, so
                                        // routers after it are not shown.
                                        if (router.getContent() == null || router.getContent().equals("")) {
                                            break;
                                        }
                                        SpannableString spannableString = new SpannableString(router.getContent());
                                        spannableString.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                Utils.implementRouters(router, mActivity, null);
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                // A router colour is applied only when one is given.
                                                // Tips also draw it bold, while action links keep
                                                // the default typeface.
                                                if (router.getText_color() != null && !router.getText_color().equals("")) {
                                                    ds.setColor(Color.parseColor(router.getText_color()));
                                                    if(customElem.getElemType() == CustomElem.CUSTOM_ELEM_TYPE_TEXT_TIP){
                                                        ds.setTypeface(Typeface.DEFAULT_BOLD);
                                                    }
                                                }
                                                // All router spans drop the underline a
                                                // ClickableSpan draws by default.
                                                ds.setUnderlineText(false);
                                            }
                                        }, 0, router.getContent().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        spannableStringBuilder.append(spannableString);
                                    }
                                }
                                // LinkMovementMethod is needed for ClickableSpan taps to fire. The
                                // transparent highlight hides the press colour behind the tapped
                                // span.
                                holder.text(R.id.text, spannableStringBuilder);
                                ((TextView) holder.getView(R.id.text)).setMovementMethod(LinkMovementMethod.getInstance());
                                ((TextView) holder.getView(R.id.text)).setHighlightColor(mActivity.getResources().getColor(android.R.color.transparent));
                                break;
                            case CustomElem.CUSTOM_ELEM_TYPE_GIFT://礼物
                                // Gift rows always hide both send indicators, overriding what the
                                // status checks above set.
                                holder.visible(R.id.sendingStatus, View.GONE);
                                holder.visible(R.id.sendStatus, View.GONE);
                                ImageView imageView = holder.getView(R.id.giftUrl);
                                Glide.with(imageView.getContext()).load(customElem.getGiftElem().getGift_url()).into(imageView);
                                holder.text(R.id.text, item.isSelf() ? "送出礼物" : "收到礼物");
                                holder.text(R.id.giftName, customElem.getGiftElem().getGift_name() + " × " + customElem.getGiftElem().getNumber());
                                break;
                            case CustomElem.CUSTOM_ELEM_TYPE_SINCERELY://有好感
                                // Sincerely rows move the bubble background from the frame onto
                                // the question text, so the option list below sits outside the
                                // bubble.
                                holder.backgroundResId(R.id.frame, 0);
                                if (item.isSelf()) {
                                    holder.backgroundResId(R.id.text, R.drawable.message_text_send_bg);
                                } else {
                                    holder.backgroundResId(R.id.text, R.drawable.message_text_receive_bg);
                                }
                                holder.text(R.id.text, customElem.getSincerelyElem().getText());


                                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                                WidgetUtils.initRecyclerView(recyclerView, 0);

                                // A new options adapter is built on every bind, from the option
                                // list in the message payload.
                                SincerelyAdapter sincerelyAdapter = new SincerelyAdapter(customElem.getSincerelyElem().getOptionList());
                                recyclerView.setAdapter(sincerelyAdapter);

                                sincerelyAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<String>() {
                                    @Override
                                    public void onItemClick(View itemView, String option, int position) {
                                        // Tapping an option sends a new text message that pairs
                                        // the question with the chosen answer on two lines.
                                        mActivity.sendMessage(V2TIMManager.getMessageManager().createTextMessage("问：" + customElem.getSincerelyElem().getText() + "\n答：" + option));
                                    }
                                });
                                break;
                        }
                    } catch (Exception e) {
                        // Failures on custom payloads are only logged. No placeholder replaces the
                        // row content.
                        Log.e("ImBinder", Objects.requireNonNull(e.getMessage()));
                    }
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                LinearLayout soundContent = holder.getView(R.id.soundContent);
                TextView duration = holder.getView(R.id.duration);
                ImageView audioPlay = holder.getView(R.id.audioPlay);


                {
                    // Each bind resets the still voice icon, so an animation left by a reused
                    // holder does not carry over.
                    audioPlay.setImageResource(R.drawable.voice_msg_playing_3);
                    if (item.isSelf()) {
                        // Sent messages flip the icon 180 degrees and place it after the duration.
                        // Received ones place it first, unrotated.
                        audioPlay.setRotation(180);
                        soundContent.removeView(audioPlay);
                        soundContent.addView(audioPlay);
                    } else {
                        soundContent.removeView(audioPlay);
                        soundContent.addView(audioPlay, 0);
                    }
                }

                // Integer division by 1000 drops the remainder, for example 4500 shows as 4''.
                duration.setText(item.getSoundElem().getDuration() / 1000 + "''");

                // Tapping a voice bubble toggles playback. If the shared player is busy, any
                // playing clip is stopped, whichever row started it.
                holder.click(R.id.soundContent, v -> {
                    // AudioPlayer is a single instance for the whole app, so at most one clip
                    // plays through it at a time.
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stopPlay();
                    } else {
                        audioPlay.setImageResource(R.drawable.play_voice_message);
                        if (item.isSelf()) {
                            audioPlay.setRotation(180);
                        }
                        // play_voice_message must be an animation-list drawable for this cast to
                        // succeed.
                        AnimationDrawable drawable = (AnimationDrawable) audioPlay.getDrawable();
                        drawable.start();
                        // The sound URL is fetched asynchronously. Playback starts only once it
                        // arrives.
                        item.getSoundElem().getUrl(new V2TIMValueCallback<String>() {
                            @Override
                            public void onSuccess(String url) {
                                AudioPlayer.getInstance().startPlay(url, new AudioPlayer.Callback() {
                                    @Override
                                    public void onCompletion(Boolean success) {
                                        // The completion callback posts to the icon's view, so the
                                        // animation stop and icon reset run on the UI thread.
                                        audioPlay.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                drawable.stop();
                                                audioPlay.setImageResource(R.drawable.voice_msg_playing_3);
                                                if (item.isSelf()) {
                                                    audioPlay.setRotation(180);
                                                }
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String desc) {
                                drawable.stop();
                                audioPlay.setImageResource(R.drawable.voice_msg_playing_3);
                                XToastUtils.toast(desc);
                            }
                        });
                    }
                });
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE://主要判断是否为gif
                ImageView image;
                // Images always use the receive background, whichever side sent them.
                holder.backgroundResId(R.id.frame, R.drawable.message_text_receive_bg);
                holder.visible(R.id.imageBox, View.VISIBLE);
                holder.visible(R.id.isLocking, View.GONE);
                // The cloud-data GIF flag picks which of two image views is shown and loaded.
                if (cloudCustomData != null && cloudCustomData.getGif()) {
                    holder.visible(R.id.gif, View.VISIBLE);
                    holder.visible(R.id.image, View.GONE);
                    image = holder.getView(R.id.gif);
                } else {
                    holder.visible(R.id.gif, View.GONE);
                    holder.visible(R.id.image, View.VISIBLE);
                    image = holder.getView(R.id.image);
                }
                String imageUrl;
                // While sending or after a failed send, there is no remote URL yet, so the local
                // file path is loaded.
                if (item.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING || item.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {//图片使用本地路径
                    imageUrl = item.getImageElem().getPath();
                    // No size is known yet: the layout's 120dp, not what a reused holder was given.
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    layoutParams.width = layoutParams.height = DensityUtils.dp2px(image.getContext(), 120);
                    image.setLayoutParams(layoutParams);
                } else {
                    // Once sent, the first image in the list supplies both the URL and the source
                    // size used for scaling below.
                    imageUrl = item.getImageElem().getImageList().get(0).getUrl();
                    int height = item.getImageElem().getImageList().get(0).getHeight();
                    int width = item.getImageElem().getImageList().get(0).getWidth();
                    //按屏幕宽度限制图片显示宽高
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();

                    // Bounds are 60% and 30% of the screen width. For widthPixels 1000, a 1200×800
                    // image (ratio 1.5) becomes 600×400. A 100×200 image (ratio 0.5) is below the
                    // minimum and becomes 150×300.
                    int max = (int) (widthPixels * 0.6);
                    int min = (int) (widthPixels * 0.3);
                    if (width > max || height > max) {//图片太大时自适应
                        float ratio = (float) width / (float) height;
                        layoutParams.width = (int) (ratio > 1 ? max : (max * ratio));
                        layoutParams.height = (int) (ratio > 1 ? (max / ratio) : max);
                    } else if (width < min || height < min) {//图片太小时
                        float ratio = (float) width / (float) height;
                        layoutParams.width = (int) (ratio > 1 ? min : (min * ratio));
                        layoutParams.height = (int) (ratio > 1 ? (min / ratio) : min);
                    } else {
                        // Images with both sides within the bounds keep their original pixel size.
                        layoutParams.width = width;
                        layoutParams.height = height;
                    }
                    image.setLayoutParams(layoutParams);
                }

                // Glide loads the URL or local path into the view chosen above.
                Glide.with(image.getContext()).load(imageUrl).apply(GlideMediaLoader.getRequestOptions()).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview gets a one-item list with the image's on-screen rectangle,
                        // and it casts the view's context to an Activity.
                        List<ImageViewInfo> imageUrls = new ArrayList<>();
                        Rect rect = new Rect();
                        image.getGlobalVisibleRect(rect);
                        imageUrls.add(new ImageViewInfo(imageUrl, rect));
                        Utils.previewImage(((Activity) image.getContext()), 0, imageUrls);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Lists the option strings of a sincerely message, one item_sincerely row each. Clicks are
     * handled by the listener MessageAdapter attaches.
     */
    public class SincerelyAdapter extends BaseRecyclerAdapter<String> {

        public SincerelyAdapter(List<String> data) {
            super(data);
        }

        @Override
        protected void bindData(RecyclerViewHolder holder, int position, String item) {
            holder.text(R.id.text, item);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_sincerely;
        }
    }

}
