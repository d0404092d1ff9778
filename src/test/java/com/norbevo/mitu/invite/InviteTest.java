package com.norbevo.mitu.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.Tap;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.RegisterActivity;
import com.norbevo.mitu.entity.Basic.Config;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** K1-K7: the invite dashboard, rules, copying, sharing, the invited users and teams, and a code used at registration. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Logs in by SMS code (a new account) through the app's calls, not registered yet. */
    private void logIn(String mobile) {
        Host.backend();
        Map<String, Object> p = new TreeMap<>(Map.of("mobile", mobile));
        Host.call(cb -> new HttpUtils().post(app, "login/smsSend", p, cb));
        p.put("mobile_verify", Host.backend().lastSmsCode());
        p.put("provider", "mobile");
        Host.call(cb -> Api.getInstance().authLogin(app, p, cb));
    }

    /** A user registered with an invite code, through the same call as the register screen. */
    private void invitee(String mobile, String name, String code) {
        logIn(mobile);
        Map<String, Object> p = new TreeMap<>(Map.of("name", name, "gender", 2, "city", "上海", "birthdate", "1998-01-01", "avatar", "", "invite_code", code));
        Host.call(cb -> new HttpUtils().post(app, "user/setBasic", p, cb));
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A tap, then the main looper run (the buttons take one tap at a time). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle(300);
    }

    @Test
    public void inviteDashboardRulesCopyShareAndTeams() {
        String code = Host.signIn("13900001611", "邀请人", 1, "北京").getInvite_code();
        invitee("13900001612", "一级好友", code);
        String second = Host.call(cb -> Api.getInstance().getMyUser(app, new TreeMap<>(), cb)).data;
        invitee("13900001613", "二级好友", JSONObject.parseObject(second).getString("invite_code"));
        Host.signIn("13900001611", "邀请人", 1, "北京");
        MainActivity main = Host.start(new Intent(app, MainActivity.class));
        Host.idle(300);
        Tap.on(main.findViewById(R.id.groupListView), "邀请好友");
        Activity invite = Host.next();
        Host.idle(300);
        List<String> shown = texts(invite);
        assertTrue(shown.toString(), shown.containsAll(List.of("邀请码：" + code, "好友注册", "50")));
        assertEquals("1", ((android.widget.TextView) invite.findViewById(R.id.cumulative_invite)).getText().toString());
        assertEquals("2", ((android.widget.TextView) invite.findViewById(R.id.team_count)).getText().toString());

        click(invite, R.id.rulesBtn);
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("邀请规则"));
        click(invite, R.id.copyInviteCodeBtn);
        assertEquals(code, clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        click(invite, R.id.copyInviteUrlBtn);
        assertTrue(clip(), clip().endsWith("?invite_code=" + code));
        click(invite, R.id.shareBtn);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        invite.findViewById(R.id.toInviteData).performClick();
        Activity data = Host.next();
        Host.idle(300);
        assertTrue(texts(data).containsAll(List.of("一级好友", "二级好友")));
        Tap.on(data.findViewById(R.id.recyclerView), "一级好友");
        Activity team = Host.next();
        Host.idle(300);
        assertTrue(texts(team).contains("二级好友"));
        assertTrue(!texts(team).contains("一级好友"));
    }

    @Test
    public void inviteCodeTypedAtRegistrationCountsForTheInviter() {
        User inviter = Host.signIn("13900001614", "老用户", 1, "北京");
        logIn("13900001615");
        // the splash screen loads the config that the register screen reads
        GlobalConfig.getInstance().setConfig(JSONObject.parseObject(
                Host.call(cb -> new HttpUtils().post(app, "config/getConfig", new TreeMap<>(), cb)).data, Config.class));
        RegisterActivity register = Host.start(new Intent(app, RegisterActivity.class));
        Host.idle(200);
        click(register, R.id.femaleBox);
        ((EditText) register.findViewById(R.id.city)).setText("上海");
        ((EditText) register.findViewById(R.id.birthdate)).setText("1999-09-09");
        ((EditText) register.findViewById(R.id.inviteCode)).setText(inviter.getInvite_code());
        click(register, R.id.nextButton);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Host.signIn("13900001614", "老用户", 1, "北京");
        JSONObject data = JSONObject.parseObject(Host.call(cb -> new HttpUtils().post(app, "invite/getInviteData", new TreeMap<>(), cb)).data);
        assertEquals("1", data.getString("today_invite"));
        assertEquals("50", data.getString("cumulative_today"));
    }
}
