/*
 * Binds each Conversation row in a chat list: avatar, name, VIP badge, unread badge, a one-line
 * preview of the last message and a relative time label. bindData reads almost everything from
 * item.getConversation(), an IM SDK conversation, plus the Conversation's own VIP flags. The
 * preview text is chosen in priority order: override text in the message's cloud custom data, then
 * the last message's element type, with custom elements parsed from JSON into CustomElem. For the
 * user's own messages, a sending or failed prefix is added last. mContext is used only to resolve
 * call-state strings.
 */
package com.norbevo.mitu.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.CloudCustomData;
import com.norbevo.mitu.entity.Basic.Router;
import com.norbevo.mitu.entity.Conversation;
import com.norbevo.mitu.entity.CustomElem;
import com.norbevo.mitu.my.User;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.CallModel;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class ConversationAdapter extends BaseRecyclerAdapter<Conversation> {
    User mMyUser;
    /**
     * Used to look up the call-state string resources for signaling messages.
     */
    Context mContext;

    public ConversationAdapter(User myUser, Context context) {
        mMyUser = myUser;
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_conversation;
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, final int position, Conversation item) {
        //头像，名称，未读，最新消息，时间
        ImageView face = holder.getView(R.id.face);
        TextView unread = holder.getView(R.id.unread);
        TextView name = holder.getView(R.id.name);
        TextView date = holder.getView(R.id.date);
        // The face image is loaded from the conversation's face URL with the shared XUI Glide
        // request options.
        Glide.with(face.getContext())
                .load(item.getConversation().getFaceUrl())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(face);
        name.setText(item.getConversation().getShowName());

        ImageView vip = holder.getView(R.id.vip);
        // Both flags are Boolean objects and may be null; null counts as false. SVIP is checked
        // only once VIP is true, so is_svip true with is_vip false shows no badge. With both true,
        // the svip image replaces the vip one.
        if (item.getIs_vip() != null && item.getIs_vip()) {
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.drawable.vip);
            if (item.getIs_svip() != null && item.getIs_svip()) {
                vip.setImageResource(R.drawable.svip);
            }
        } else {
            vip.setVisibility(View.GONE);
        }
        //未读消息
        if (item.getConversation().getUnreadCount() > 0) {
            unread.setVisibility(View.VISIBLE);
            unread.setText(Integer.toString(item.getConversation().getUnreadCount()));
        } else {
            unread.setVisibility(View.GONE);
        }
        // The preview colour is reset on every bind because rows are recycled, and the red or
        // custom colours set below would otherwise carry over to another conversation.
        holder.textColorId(R.id.lastMsg, R.color.colorSecondaryGrey);
        //最新消息
        V2TIMMessage lastMessage = item.getConversation().getLastMessage();
        if (lastMessage != null) {
            CloudCustomData cloudCustomDataBean = null;
            // Cloud custom data is parsed only when it is non-null and non-empty. The fastjson
            // result can supply an override colour, override text and a gif flag.
            if (lastMessage.getCloudCustomData() != null && !lastMessage.getCloudCustomData().equals("")) {
                cloudCustomDataBean = JSONObject.parseObject(lastMessage.getCloudCustomData(), CloudCustomData.class);
            }
            // An override colour or text applies only when its string is not empty. Override text
            // skips all element-type handling, including the sending/failed prefix.
            if (cloudCustomDataBean != null && !cloudCustomDataBean.getLast_msg_text_color().equals("")) {
                ((TextView) holder.getView(R.id.lastMsg)).setTextColor(Color.parseColor(cloudCustomDataBean.getLast_msg_text_color()));
            }
            if (cloudCustomDataBean != null && !cloudCustomDataBean.getLast_msg_text().equals("")) {
                holder.text(R.id.lastMsg, cloudCustomDataBean.getLast_msg_text());
            } else {
                StringBuilder lastMessageText = new StringBuilder();
                int elemType=lastMessage.getElemType();
                // Text elements show their text. Images show [动图] when the cloud data marks a gif
                // and [图片] otherwise. Sound shows [语音]. Custom elements are handled below, and
                // every other type shows the unsupported marker.
                switch (elemType){
                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                        lastMessageText.append(lastMessage.getTextElem().getText());
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                        if (cloudCustomDataBean != null && cloudCustomDataBean.getGif()) {
                            lastMessageText.append("[动图]");
                        } else {
                            lastMessageText.append("[图片]");
                        }
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                        lastMessageText.append("[语音]");
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                        // A custom message that carries signaling info is a call record. Its
                        // action code picks one of the call-state strings, and only action 5 also
                        // appends the duration formatted by DateTimeUtil.formatSecondsTo00.
                        if (V2TIMManager.getSignalingManager().getSignalingInfo(lastMessage) != null) { //视频聊天
                            CallModel callData = CallModel.convert2VideoCallData(lastMessage);
                            switch (callData.action) {
                                case 1:
                                    lastMessageText.append(mContext.getString(R.string.start_call));
                                    break;
                                case 6:
                                    lastMessageText.append(mContext.getString(R.string.other_line_busy));
                                    break;
                                case 2:
                                    lastMessageText.append(mContext.getString(R.string.cancle_call));
                                    break;
                                case 3:
                                    lastMessageText.append(mContext.getString(R.string.reject_calls));
                                    break;
                                case 4:
                                    lastMessageText.append(mContext.getString(R.string.no_response_call));
                                    break;
                                case 5:
                                    lastMessageText.append(mContext.getString(R.string.stop_call_tip));
                                    lastMessageText.append(DateTimeUtil.formatSecondsTo00(callData.duration));
                                    break;
                                case 7:
                                    lastMessageText.append(mContext.getString(R.string.accept_call));
                                    break;
                                default:
                                    lastMessageText.append(mContext.getString(R.string.invalid_command));
                                    break;
                            }
                            break;
                        } else {
                            // Otherwise the custom element's data is parsed as JSON into
                            // CustomElem. Any exception thrown while parsing or building the text
                            // is logged under the ImBinder tag, and the preview keeps whatever
                            // text was built before it.
                            try {
                                CustomElem customElem = JSONObject.parseObject(lastMessage.getCustomElem().getData(), CustomElem.class);
                                // A custom element can set its own preview colour and text. When
                                // the text is present, this break leaves the element-type switch
                                // at once, so that text becomes the preview, though the status
                                // prefix below still applies.
                                if (customElem.getLastMsgTextColor() != null && !"".equals(customElem.getLastMsgTextColor())) {
                                    ((TextView) holder.getView(R.id.lastMsg)).setTextColor(Color.parseColor(customElem.getLastMsgTextColor()));
                                }
                                if (customElem.getLastMsgText() != null && !"".equals(customElem.getLastMsgText())) {
                                    lastMessageText.append(customElem.getLastMsgText());
                                    break;
                                }
                                switch (customElem.getElemType()) {
                                    case CustomElem.CUSTOM_ELEM_TYPE_TEXT_TIP:
                                    case CustomElem.CUSTOM_ELEM_TYPE_ACTION: //设置最新消息内容
                                        // Tip and action elements start the preview afresh and
                                        // concatenate the content of every router. With no
                                        // routers, the preview is empty.
                                        lastMessageText = new StringBuilder();
                                        if (customElem.getRoutersElem() != null) {
                                            for (Router router : customElem.getRoutersElem()) {
                                                lastMessageText.append(router.getContent());
                                            }
                                        }
                                        break;
                                    case CustomElem.CUSTOM_ELEM_TYPE_GIFT: //礼物

                                        // For a gift of name X and number 3, the preview reads
                                        // 送出礼物[X × 3] on the user's own message and 收到礼物[X × 3] on
                                        // a received one.
                                        lastMessageText.append(lastMessage.isSelf() ? "送出" : "收到");
                                        lastMessageText.append("礼物");
                                        lastMessageText.append("[");
                                        lastMessageText.append(customElem.getGiftElem().getGift_name());
                                        lastMessageText.append(" × ");
                                        lastMessageText.append(customElem.getGiftElem().getNumber());
                                        lastMessageText.append("]");
                                        break;
                                    case CustomElem.CUSTOM_ELEM_TYPE_SINCERELY: //真诚Ta
                                        lastMessageText.append(customElem.getSincerelyElem().getText());
                                        break;
                                    default:
                                        // Unknown custom element types are shown in red with the
                                        // unsupported marker.
                                        holder.textColorId(R.id.lastMsg, R.color.xui_config_color_red);
                                        lastMessageText.append("[不支持此消息类型]");

                                }
                            } catch (Exception e) {
                                Log.e("ImBinder", Objects.requireNonNull(e.getMessage()));
                            }
                        }
                        break;
                    default:
                        lastMessageText.append("[不支持此消息类型]");
                        break;
                }

                // Only messages sent by this user get a status prefix. A failed send of hello
                // becomes [发送失败]hello in red, a message still in flight becomes [发送中]hello, and
                // other statuses leave the text unchanged.
                if (lastMessage.isSelf()) {
                    switch (lastMessage.getStatus()) {
                        case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL: //发送失败
                            lastMessageText.insert(0, "[发送失败]");
                            holder.textColorId(R.id.lastMsg, R.color.xui_config_color_red);
                            break;
                        case V2TIMMessage.V2TIM_MSG_STATUS_SENDING: //发送中
                            lastMessageText.insert(0, "[发送中]");
                            break;
                        default:
                            break;
                    }
                }
                holder.text(R.id.lastMsg, lastMessageText.toString());
            }
            // Timestamps are in seconds. todayZeroTime is the most recent midnight at UTC+8: if
            // (now + 28800) % 86400 is 36000, it is 10:00 there and todayZeroTime = now - 36000.
            long now = System.currentTimeMillis() / 1000;
            long todayZeroTime = now - (now + 8 * 60 * 60) % (24 * 60 * 60);
            String inputRule = "";
            // The pattern depends on age. Today shows an am/pm marker with hour and minute. The
            // previous day shows the literal 昨天, since non-Latin characters are not pattern
            // letters in SimpleDateFormat. The six days before that show the weekday name, and
            // anything older shows month and day.
            if (lastMessage.getTimestamp() >= todayZeroTime) { //今天
                inputRule = "ah:mm";
            } else if (lastMessage.getTimestamp() >= todayZeroTime - 24 * 60 * 60) { //昨天
                inputRule = "昨天";
            } else if (lastMessage.getTimestamp() >= todayZeroTime - 7 * 24 * 60 * 60) { //一周内
                inputRule = "E";
            } else { //更早
                inputRule = "M月d日";
            }
            SimpleDateFormat df = new SimpleDateFormat(inputRule);
            // SimpleDateFormat uses the device's default locale and time zone. The timestamp is
            // scaled from seconds to milliseconds for Date.
            date.setText(df.format(new Date(lastMessage.getTimestamp() * 1000)));
            date.setVisibility(View.VISIBLE);
        } else {
            // With no last message, the preview is cleared and the date hidden, so a recycled row
            // shows nothing stale.
            holder.text(R.id.lastMsg, "");
            date.setVisibility(View.GONE);
        }

    }
}
