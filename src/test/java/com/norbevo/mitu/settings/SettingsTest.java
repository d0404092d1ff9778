/*
 * Drives the settings and account-security screens of a signed-in user row by row, against the
 * backend reached through Host. Each row is checked by its toast, its detail text, the screen it
 * starts or the server data afterwards. Each test first signs in the accounts it needs with
 * Host.signIn, and relies on the last call deciding who is signed in. It then starts screens with
 * Host.start or follows them with Host.next. Taps go through Screen.tap, which climbs from the
 * matched text to the nearest clickable view or list row, and Host.idle gives the looper time
 * before each result is read.
 */
package com.norbevo.mitu.settings;

import static com.norbevo.mitu.profile.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.AccountSecurityActivity;
import com.norbevo.mitu.activity.ChatActivity;
import com.norbevo.mitu.activity.LoginActivity;
import com.norbevo.mitu.activity.MobileBindingActivity;
import com.norbevo.mitu.activity.SetActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.fragment.TestFragment;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.SettingSPUtils;
import com.norbevo.mitu.utils.TokenUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.TreeMap;

/** Settings (G1, G5, G7-G11) and account security (G2-G4). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void accountSecurityBindsAMobileAndCancelsTheAccount() {
        // Signing in 13900140033 once gives that number to another account, so binding it is
        // refused below; the third call signs Binder back in before any screen opens.
        Host.signIn("13900140031", "Binder", 1, "上海");
        Host.signIn("13900140033", "Taken", 2, "上海");
        Host.signIn("13900140031", "Binder", 1, "上海");
        Activity security = Host.start(new Intent(app, AccountSecurityActivity.class));
        // The masked number keeps the first three and the last three digits with four stars
        // between, so 13900140031 shows as 139****031.
        assertEquals("139****031", row(security, "手机号绑定").getDetailText().toString());
        tap(security, "微信绑定");
        Host.idle(300);
        assertEquals("去绑定", row(security, "微信绑定").getDetailText().toString());

        // the screen a user without a bound mobile reaches from the row above
        Activity binding = Host.start(new Intent(app, MobileBindingActivity.class));
        tap(binding, "绑定");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The taken number comes first and must fail with the already-bound toast; the free
        // 13900140032 then binds and finishes the screen, which the assertions after the loop
        // check.
        for (String mobile : new String[]{"13900140033", "13900140032"}) {
            ((EditText) binding.findViewById(R.id.mobile)).setText(mobile);
            Host.idle(100);
            binding.findViewById(R.id.sendButton).performClick();
            Host.idle(300);
            ((EditText) binding.findViewById(R.id.mobileVerify)).setText(Host.backend().lastSmsCode());
            binding.findViewById(R.id.bindingButton).performClick();
            Host.idle(300);
            if (mobile.endsWith("33")) assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(binding.isFinishing());
        assertEquals("139****032", row(security, "手机号绑定").getDetailText().toString());
        // The regex pulls the digits after "mobile" out of the JSON data; with no match the whole
        // string stays and the comparison fails.
        assertEquals("13900140032", Host.call(cb -> Api.getInstance().getMyUser(app, new TreeMap<>(), cb)).data.replaceAll(".*\"mobile\":\"(\\d+)\".*", "$1"));

        tap(security, "账号注销");
        Host.idle(300);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(TokenUtils.hasToken());
        // Cancelling must clear the token and start the login screen, read here as the next
        // started activity.
        assertEquals(LoginActivity.class.getName(), shadowOf((android.app.Application) app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Chat settings (G11), opened from the messages tab: with mute on, a message arrives in the list without a ring. */
    @Test
    public void muteIsHeardByTheConversationList() {
        Host.signIn("13900140051", "Sender", 2, "北京");
        User me = Host.signIn("13900140052", "Listener", 1, "北京");
        // A bare AppCompatActivity holds TestFragment alone, so the chat settings button is
        // reached without the main screen.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment()).commitNow();
        Host.idle(300);
        main.findViewById(R.id.chatSetBtn).performClick();
        toggle(Host.next(), "新消息静音").performClick();
        assertTrue(SettingSPUtils.getInstance().isMute());

        // The sender signs back in so the message goes out from that account to the listener's IM
        // identifier; the listener then signs in again to receive it.
        Host.signIn("13900140051", "Sender", 2, "北京");
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("在吗"),
                me.getIm_identifier(), null, 0, false, null, null);
        Host.signIn("13900140052", "Listener", 1, "北京");
        // unmuted, the list would ring: the host has no ringtone, so that ring would fail here
        Host.idle(500);
        // The list's texts are the failure message, so a missing 在吗 shows what was on screen
        // instead.
        assertTrue(texts(main).toString(), texts(main).contains("在吗"));
    }

    @Test
    public void settingsRowsWorkThenLogoutEndsTheLogin() throws Exception {
        User other = Host.signIn("13900140041", "Blocked One", 2, "北京");
        Host.signIn("13900140042", "Setter", 1, "北京");
        // Blacklists the other user while Setter is signed in, which gives the blacklist screen
        // the Blocked One row tapped later.
        Host.call(cb -> Api.getInstance().Black(app, other.getUser_id(), false, cb));
        // 2048 bytes in the cache dir make the cache row read 2.00KB (2048 / 1024), and clearing
        // them gives 0Byte.
        Files.write(new File(app.getCacheDir(), "junk.bin").toPath(), new byte[2048]);
        SetActivity set = Host.start(new Intent(app, SetActivity.class));
        List<String> rows = texts(set);
        // Drops the back, title and chevron texts so only row titles and the cache size remain, in
        // screen order.
        rows.removeAll(List.of("返回", "设置", "›"));
        assertEquals(List.of("账户安全", "隐私设置", "通话设置", "黑名单", "关于我们", "清除缓存", "2.00KB", "退出登录"), rows);

        tap(set, "清除缓存");
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0Byte", row(set, "清除缓存").getDetailText().toString());

        tap(set, "黑名单");
        Activity blacks = Host.next();
        Host.idle(300);
        tap(blacks, "Blocked One");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(500);
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(blacks).contains("暂无数据"));

        // With notifications off, the privacy screen's 去设置 must start the app's notification
        // settings.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        tap(set, "隐私设置");
        Activity privacy = Host.next();
        tap(privacy, "去设置");
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf((android.app.Application) app).getNextStartedActivity().getAction());

        tap(set, "关于我们");
        Activity about = Host.next();
        tap(about, "服务协议");
        String page = shadowOf((WebView) Host.next().findViewById(R.id.webView)).getLastLoadedUrl();
        // Fetches the loaded agreement page from its URL and checks its text, so the page must be
        // reachable from the test.
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
        tap(about, "当前版本");
        // The version answer is waited for; the assertion after it then fails with the actual
        // toast if the wait ran out.
        Host.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        tap(about, "在线客服");
        Host.idle(300);
        assertTrue(Host.next() instanceof ChatActivity);

        // The settings screen is still alive after the others opened, so its logout row can be
        // tapped directly.
        tap(set, "退出登录");
        Host.idle(300);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(TokenUtils.hasToken());
        assertEquals(LoginActivity.class.getName(), shadowOf((android.app.Application) app).getNextStartedActivity().getComponent().getClassName());
    }
}
