/*
 * Walks the login screens from a signed-out start. loginScreen logs out and relaunches through
 * SplashTest, and next waits for the following activity and checks its type. logIn fills the SMS
 * form, sends the code and logs in with it. RegisterTest reuses loginScreen's companion next. Each
 * test checks the screen reached, or that none started because Host.next returns null, and whether
 * a token was stored.
 */
package com.norbevo.mitu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.LoginActivity;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.MobileLoginActivity;
import com.norbevo.mitu.activity.RegisterActivity;
import com.norbevo.mitu.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A3, A4: logging in from the login screen, by phone and SMS code or by WeChat / QQ. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The screen that the start leads to when nobody is logged in. */
    static Activity loginScreen() {
        // The session is cleared first, so the launch sees nobody logged in.
        TokenUtils.handleLogoutSuccess();
        SplashTest.launch(false);
        return next(LoginActivity.class);
    }

    static <T extends Activity> T next(Class<T> type) {
        // A one-element array lets the lambda store the activity it polled for.
        Activity[] next = {null};
        // The first activity Host.next yields is taken, and its class must match exactly, not a
        // subclass.
        assertTrue("no screen started", Host.until(() -> (next[0] = Host.next()) != null));
        assertEquals(type, next[0].getClass());
        return type.cast(next[0]);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Each click is followed by a short idle, so posted work runs before the next check.
        Host.idle(100);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static MobileLoginActivity mobileLogin() {
        click(loginScreen(), R.id.mobileLogin);
        return next(MobileLoginActivity.class);
    }

    /** Sends the code to mobile and logs in with it; returns the screen that the login led to. */
    private static Activity logIn(MobileLoginActivity screen, String mobile) {
        type(screen, R.id.mobile, mobile);
        click(screen, R.id.sendButton);
        // Sending is asynchronous, so the toast is polled before the code is read from the
        // backend.
        assertTrue(Host.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        type(screen, R.id.mobileVerify, Host.backend().lastSmsCode());
        click(screen, R.id.loginButton);
        Activity[] next = {null};
        // The login may lead to different screens, so this returns whichever starts and leaves
        // checking to the caller.
        assertTrue(Host.until(() -> (next[0] = Host.next()) != null));
        return next[0];
    }

    @Test
    public void newNumberIsRefusedAWrongCodeThenRegisters() {
        MobileLoginActivity screen = mobileLogin();
        type(screen, R.id.mobile, "13800000301");
        click(screen, R.id.sendButton);
        assertTrue(Host.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The send button stays disabled after a successful send.
        assertFalse(screen.findViewById(R.id.sendButton).isEnabled());
        String code = Host.backend().lastSmsCode();
        // The chosen code always differs from the real one: 4321 if the real code is 1234,
        // otherwise 1234.
        type(screen, R.id.mobileVerify, code.equals("1234") ? "4321" : "1234");
        click(screen, R.id.loginButton);
        assertTrue(Host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code must start no screen.
        assertNull(Host.next());

        // The right code for a number with no profile leads to registration and stores a token.
        type(screen, R.id.mobileVerify, code);
        click(screen, R.id.loginButton);
        next(RegisterActivity.class);
        assertTrue(TokenUtils.hasToken());
    }

    @Test
    public void registeredNumberReachesTheMainScreen() {
        // The account is registered by signIn first, so the login through the form reaches the
        // main screen.
        Host.signIn("13800000302", "Reg", 2, "Beijing");
        assertEquals(MainActivity.class, logIn(mobileLogin(), "13800000302").getClass());
    }

    @Test
    public void emptyNumberOrCodeIsAskedFor() {
        MobileLoginActivity screen = mobileLogin();
        // With both fields empty, sending is refused before any call. With a number but no code,
        // logging in is refused the same way.
        click(screen, R.id.sendButton);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.mobile, "13800000303");
        click(screen, R.id.loginButton);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next());
    }

    @Test
    public void wechatAndQqReportTheServiceUnavailable() {
        Activity screen = loginScreen();
        click(screen, R.id.wechatLogin);
        // Each provider's toast is expected to name it, and neither may start a screen or store a
        // token.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("WEIXIN 不可用"));
        click(screen, R.id.qqLogin);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("QQ 不可用"));
        assertNull(Host.next());
        assertFalse(TokenUtils.hasToken());
    }
}
