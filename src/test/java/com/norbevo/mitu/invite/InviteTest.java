/*
 * Exercises the invite features end to end. Accounts are made through the app's own login and
 * profile calls, so each new user's invite code can invite the next. The invite screens are then
 * opened from the main screen's list or started directly. The tests check their texts, the
 * clipboard and toasts. The Steps helpers run backend calls (data), clicks and text lookups. Each
 * test that creates invitees signs the inviter in again afterwards, so the screens load as the
 * inviter.
 */
package com.norbevo.mitu.invite;

import static com.norbevo.mitu.Steps.click;
import static com.norbevo.mitu.Steps.data;
import static com.norbevo.mitu.Steps.root;
import static com.norbevo.mitu.Steps.tap;
import static com.norbevo.mitu.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.Steps;
import com.norbevo.mitu.activity.InviteActivity;
import com.norbevo.mitu.activity.InviteDataActivity;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.RegisterActivity;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** K1-K7: the invite dashboard, rules, copying, sharing, the invited users and teams, and a code used at registration. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * The application context is used for backend calls, starting screens and reaching the
     * clipboard.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Logs in by SMS code through the app's calls: a new account, not registered yet. */
    private void logIn(String mobile) {
        // The code is sent first so the backend holds one for lastSmsCode. Map.of is immutable, so
        // its entries are copied into a TreeMap.
        data("login/smsSend", "mobile", mobile);
        Map<String, Object> p = new TreeMap<>(Map.of("mobile", mobile, "mobile_verify", Host.backend().lastSmsCode(), "provider", "mobile"));
        Host.call(cb -> Api.getInstance().authLogin(app, p, cb));
    }

    /** A user registered with an invite code through the register screen's call; gives their own code. */
    private String invitee(String mobile, String name, String code) {
        logIn(mobile);
        // setBasic is called directly with the invite code, as the register screen would send it.
        // The returned invite_code is the new user's own, so one call can feed the next.
        data("user/setBasic", "name", name, "gender", 2, "city", "上海", "birthdate", "1998-01-01", "invite_code", code);
        return JSONObject.parseObject(data("user/getMyUserInfo")).getString("invite_code");
    }

    private String clip() {
        // The copy buttons put text into the first item of the primary clip, which is what this
        // reads back.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteDashboardRulesCopyShareAndTeams() {
        String code = Host.signIn("13900001611", "邀请人", 1, "北京").getInvite_code();
        // This builds a chain. 一级好友 uses the inviter's code and 二级好友 uses 一级好友's code. The inviter
        // then has one direct invitee and a team of two.
        invitee("13900001613", "二级好友", invitee("13900001612", "一级好友", code));
        Host.signIn("13900001611", "邀请人", 1, "北京");
        MainActivity main = Host.start(new Intent(app, MainActivity.class));
        // The invite screen is reached as a user would, by tapping its entry in the main screen's
        // group list.
        tap(main.findViewById(R.id.groupListView), "邀请好友");
        Activity invite = Host.next();
        Host.idle(300);
        assertTrue(texts(root(invite)).containsAll(List.of("邀请码：" + code, "好友注册")));
        assertEquals("1", text(invite, R.id.cumulative_invite));
        assertEquals("2", text(invite, R.id.team_count));
        assertEquals("50", text(invite, R.id.today_income));

        click(invite.findViewById(R.id.rulesBtn));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("邀请规则"));
        click(invite.findViewById(R.id.copyInviteCodeBtn));
        assertEquals(code, clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copied link is expected to end with the inviter's code as its invite_code parameter.
        click(invite.findViewById(R.id.copyInviteUrlBtn));
        assertTrue(clip(), clip().endsWith("?invite_code=" + code));
        click(invite.findViewById(R.id.shareBtn)); // the share service stand-in has no platform
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        click(invite.findViewById(R.id.toInviteData));
        Activity list = Host.next();
        Host.idle(300);
        assertTrue(texts(root(list)).containsAll(List.of("一级好友", "二级好友")));
        // Tapping the first-level friend opens that friend's team, which should list only the
        // second-level friend.
        tap(list.findViewById(R.id.recyclerView), "一级好友");
        Activity team = Host.next();
        Host.idle(300);
        assertTrue(texts(root(team)).contains("二级好友"));
        assertFalse(texts(root(team)).contains("一级好友"));
    }

    @Test
    public void inviteCodeTypedAtRegistrationCountsForTheInviter() {
        String code = Host.signIn("13900001614", "老用户", 1, "北京").getInvite_code();
        logIn("13900001615");
        Host.config();
        RegisterActivity register = Host.start(new Intent(app, RegisterActivity.class));
        Host.idle(200);
        // The name is left as the screen fills it. Gender, city, birthdate and the inviter's code
        // are entered before sending.
        click(register.findViewById(R.id.femaleBox));
        ((EditText) register.findViewById(R.id.city)).setText("上海");
        ((EditText) register.findViewById(R.id.birthdate)).setText("1999-09-09");
        ((EditText) register.findViewById(R.id.inviteCode)).setText(code);
        click(register.findViewById(R.id.nextButton));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The inviter signs back in so the invite counts are read for that account.
        Host.signIn("13900001614", "老用户", 1, "北京");
        JSONObject counted = JSONObject.parseObject(data("invite/getInviteData"));
        assertEquals("1", counted.getString("today_invite"));
        assertEquals("50", counted.getString("cumulative_today"));
    }

    @Test
    public void emptyInviteListsKeepTheirScreens() {
        Host.signIn("13900001616", "新用户", 1, "北京");
        // the operator has left the invite descriptions empty
        List<Object> descriptions = ((JSONObject) ReflectionHelpers.getField(Host.backend(), "seed")).getJSONObject("invite").getJSONArray("description");
        List<Object> kept = List.copyOf(descriptions);
        descriptions.clear();
        Activity invite = Host.start(new Intent(app, InviteActivity.class));
        Host.idle(300);
        // The descriptions are restored once the screen has loaded, so the rest of the test sees
        // the seed as before.
        descriptions.addAll(kept);
        assertTrue(texts(root(invite)).contains("邀请码：" + com.norbevo.mitu.my.User.getInstance().getUserInfo().getInvite_code()));

        Activity list = Host.start(new Intent(app, InviteDataActivity.class));
        Host.idle(300);
        // A new user has no invitees, so the list shows the empty state with a refresh button.
        assertTrue(texts(root(list)).containsAll(List.of("暂无数据", "刷新")));
        TokenUtils.setToken(""); // signed out elsewhere: the refresh fails
        tap(root(list), "刷新");
        // After the failed refresh, the empty view shows the error text and still offers refresh.
        assertTrue(texts(root(list)).containsAll(List.of("请先登录", "刷新")));
    }
}
