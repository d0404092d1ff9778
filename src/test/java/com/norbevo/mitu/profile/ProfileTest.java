package com.norbevo.mitu.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.activity.ChatActivity;
import com.norbevo.mitu.activity.SetActivity;
import com.norbevo.mitu.activity.UserInfoActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.utils.HttpUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;

import static com.norbevo.mitu.profile.Screen.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Profiles: another user's (F1, with the gift wall F11 and the owner's privacy switches G6) and my own, edited (F2-F9). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Another user's profile, opened from the chat title, before and after its owner hides city, gifts, grade and distance. */
    @Test
    public void otherProfileShowsGiftsUntilOwnerHidesThem() {
        User owner = Host.signIn("13900140001", "Rose Owner", 2, "杭州");
        User viewer = Host.signIn("13900140002", "Viewer", 1, "上海");
        Map<String, Object> gift = new TreeMap<>();
        gift.put("user_id", owner.getUser_id());
        gift.put("gift_commodity_id", 1);
        Host.call(cb -> new HttpUtils().post(RuntimeEnvironment.getApplication(), "mall/giftGive", gift, cb));

        config();
        List<String> shown = texts(openFromChat(owner));
        assertTrue(shown.toString(), shown.containsAll(List.of("Rose Owner", "杭州", "玫瑰", " × 1")));

        Host.signIn("13900140001", "Rose Owner", 2, "杭州");
        SetActivity set = Host.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        tap(set, "隐私设置");
        Activity privacy = Host.next();
        for (String title : new String[]{"隐藏距离", "隐藏城市", "隐藏财富和魅力等级", "隐藏收到的礼物"}) {
            toggle(privacy, title).performClick();
            Host.idle(300);
        }
        assertTrue(com.norbevo.mitu.my.User.getInstance().getUserInfo().getUser_set().getSet_data().getHide_gift());

        Host.signIn("13900140002", "Viewer", 1, "上海");
        shown = texts(openFromChat(owner));
        assertTrue(shown.toString(), shown.contains("Rose Owner"));
        assertFalse(shown.toString(), shown.contains("杭州") || shown.contains("玫瑰"));
    }

    private UserInfoActivity openFromChat(User user) {
        ChatInfo info = new ChatInfo();
        info.setUser_info(user);
        ChatActivity chat = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chat_info", info));
        Host.idle(300);
        tap(chat, user.getName());
        UserInfoActivity profile = Host.next();
        Host.idle(1000);
        return profile;
    }
}
