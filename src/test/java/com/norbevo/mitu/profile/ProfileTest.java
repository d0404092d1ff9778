/*
 * Checks what a viewer sees on another user's profile, opened from a chat title, before and after
 * the owner turns on four privacy switches. Host.signIn is called again each time the test
 * switches the current user between owner and viewer. The gift is given through a direct request,
 * so the gift wall has an entry. openFromChat builds a ChatInfo for the owner, starts the chat,
 * taps the owner's name, and returns the profile after one second of clock.
 */
package com.norbevo.mitu.profile;

import static com.norbevo.mitu.profile.Screen.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.activity.ChatActivity;
import com.norbevo.mitu.activity.SetActivity;
import com.norbevo.mitu.activity.SetPrivacyActivity;
import com.norbevo.mitu.activity.UserInfoActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Another user's profile (F1) with its gift wall (F11), and what the owner's privacy switches (G6) hide from it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Another user's profile, opened from the chat title, before and after its owner hides city, gifts, grade and distance. */
    @Test
    public void otherProfileShowsGiftsUntilOwnerHidesThem() {
        User owner = Host.signIn("13900140001", "Rose Owner", 2, "杭州");
        // The viewer signs in last, so the gift request below is sent as the viewer.
        Host.signIn("13900140002", "Viewer", 1, "上海");
        Map<String, Object> gift = new TreeMap<>();
        gift.put("user_id", owner.getUser_id());
        gift.put("gift_commodity_id", 1);
        // Gift commodity 1 appears on the wall as "玫瑰" with " × 1".
        Host.call(cb -> new HttpUtils().post(RuntimeEnvironment.getApplication(), "mall/giftGive", gift, cb));

        Host.config();
        List<String> shown = texts(openFromChat(owner));
        assertTrue(shown.toString(), shown.containsAll(List.of("Rose Owner", "杭州", "LV.0", "玫瑰", " × 1")));

        // Signing the owner in again lets the settings below change her account.
        Host.signIn("13900140001", "Rose Owner", 2, "杭州");
        SetActivity set = Host.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        tap(set, "隐私设置");
        Activity privacy = Host.next();
        String[] switches = {"隐藏距离", "隐藏城市", "隐藏财富和魅力等级", "隐藏收到的礼物"};
        for (String title : switches) {
            toggle(privacy, title).performClick();
            // The idle after each switch lets its change be saved before the next one.
            Host.idle(300);
        }
        // A new privacy screen reads the saved values back, proving the switches were stored and
        // not just flipped.
        privacy = Host.start(new Intent(RuntimeEnvironment.getApplication(), SetPrivacyActivity.class));
        for (String title : switches) assertTrue(title, toggle(privacy, title).isChecked());

        Host.signIn("13900140002", "Viewer", 1, "上海");
        shown = texts(openFromChat(owner));
        assertTrue(shown.toString(), shown.contains("Rose Owner"));
        // The name stays visible while city, level and gift disappear.
        assertFalse(shown.toString(), shown.contains("杭州") || shown.contains("LV.0") || shown.contains("玫瑰"));
    }

    private UserInfoActivity openFromChat(User user) {
        ChatInfo info = new ChatInfo();
        info.setUser_info(user);
        // The chat screen takes its partner from the "chat_info" extra; its title shows the user's
        // name, which is tapped next.
        ChatActivity chat = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chat_info", info));
        Host.idle(300);
        tap(chat, user.getName());
        UserInfoActivity profile = Host.next();
        Host.idle(1000);
        return profile;
    }
}
