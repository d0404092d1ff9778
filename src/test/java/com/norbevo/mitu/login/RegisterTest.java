/*
 * Drives the register screen that a logged-in number without a profile lands on, filling each
 * field through the real widgets. The avatar comes from a faked gallery result. The birthdate
 * comes from the date dialog. The city comes from CityPickerActivity, started by hand, with its
 * result fed back to the screen. registerScreen logs in through the app's calls and relaunches,
 * and find searches dialog and fragment view trees by type. The tests check what the backend
 * stored and which toasts refuse bad input. They also check that leaving logs out and that a
 * closed picker leaves no location listener.
 */
package com.norbevo.mitu.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.CityPickerActivity;
import com.norbevo.mitu.activity.LoginActivity;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.RegisterActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.LocationUtils;
import com.norbevo.mitu.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A5, A6, A7: completing the basic profile after a first login, leaving it, and picking a city. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** The screen that the start leads to for a number that logged in but has no profile yet. */
    private static RegisterActivity registerScreen(String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        Host.backend();
        Map<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        // One params map is reused. mobile stays, and the code and provider are added before
        // authLogin.
        Host.call(callback -> new HttpUtils().post(app, "login/smsSend", params, callback));
        params.put("mobile_verify", Host.backend().lastSmsCode());
        params.put("provider", "mobile");
        Host.call(callback -> Api.getInstance().authLogin(app, params, callback));
        // With a token but no profile, relaunching from the splash is expected to land on
        // registration.
        SplashTest.launch(false);
        return LoginTest.next(RegisterActivity.class);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.idle(100);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen that screen started, as the system hands it on, without bringing it up. */
    private static Intent started() {
        // This takes the next intent the app recorded as started. That activity is not created, so
        // the test can start it itself or answer it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first in child order, and the view itself is checked first. It
        // returns null when nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the city picker from the city's button, picks as a user would, and hands the answer back. */
    private static void pickCity(RegisterActivity screen, String search, String city) {
        click(screen, R.id.cityIcon);
        Intent request = started();
        // The picker is started from the very request, so its result can be routed back with the
        // same intent.
        CityPickerActivity picker = Host.start(request);
        Host.idle(100);
        View root = ((DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("CityPicker")).getView();
        // With a search text, the list is narrowed before the rows are scanned.
        if (search != null) find(root, EditText.class).setText(search);
        ListView list = find(root, ListView.class);
        // Rows are built through the adapter, not taken from the laid-out list, so rows off screen
        // count too. The first enabled row whose text equals city is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row).getText().toString().equals(city) && list.getAdapter().isEnabled(i)) {
                list.performItemClick(row, i, i);
                break;
            }
        }
        // Picking should finish the picker. If no row matched, nothing was clicked and this fails.
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered to the register screen as the system
        // would deliver them.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the birth date's picker; confirm() takes the date that it shows. */
    private static DatePicker birthdatePicker(RegisterActivity screen) {
        click(screen, R.id.birthdateIcon);
        // The date picker is found inside the latest alert dialog's view tree.
        return find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), DatePicker.class);
    }

    private static void confirm() {
        // The positive button accepts whatever date the picker currently shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(100);
    }

    @Test
    public void profileIsStoredAndShownBack() throws Exception {
        User inviter = Host.signIn("13800000401", "邀请人", 2, "上海");
        RegisterActivity screen = registerScreen("13800000402");
        java.util.List<String> names = GlobalConfig.getInstance().getConfig().getName();
        assertTrue(names.contains(text(screen, R.id.name)));
        String first = text(screen, R.id.name);
        // The name is prefilled from the configured name list. The name button is pressed up to 30
        // times until a different name shows, since a press may give the same one.
        for (int i = 0; i < 30 && first.equals(text(screen, R.id.name)); i++) click(screen, R.id.nameIcon);
        assertTrue(names.contains(text(screen, R.id.name)) && !first.equals(text(screen, R.id.name)));

        // Storage permission is granted first, so the avatar button goes on to its upload dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.user_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.uploadButton).performClick();
        Host.idle(100);
        Intent gallery = started();
        // An 8 by 8 PNG is written to the cache and returned as the gallery's single pick. Its
        // path and compress path both point at the file.
        File image = new File(screen.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setCompressed(true);
        media.setCompressPath(image.getPath());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        click(screen, R.id.femaleBox);
        assertTrue(screen.findViewById(R.id.femaleBox).isSelected());
        // The month is counted from 0, so 4 means May and the screen shows 1998-05-20.
        birthdatePicker(screen).updateDate(1998, 4, 20);
        confirm();
        assertEquals("1998-05-20", text(screen, R.id.birthdate));
        pickCity(screen, null, "杭州");
        ((EditText) screen.findViewById(R.id.inviteCode)).setText(inviter.getInvite_code());
        String name = text(screen, R.id.name);
        click(screen, R.id.nextButton);
        LoginTest.next(MainActivity.class);

        User me = com.norbevo.mitu.my.User.getInstance().getUserInfo();
        assertEquals(name, me.getName());
        assertEquals(2, me.getGender());
        assertEquals("杭州", me.getCity());
        assertEquals("1998-05-20", me.getBirthdate());
        assertTrue(me.getIs_register());
        // The stored avatar URL must serve exactly the bytes of the uploaded file.
        try (InputStream in = new URL(me.getAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void missingFieldsAreAskedForAndTheAgeIsAtLeast18() {
        User inviter = Host.signIn("13800000406", "邀请人", 1, "北京");
        RegisterActivity screen = registerScreen("13800000403");
        ((EditText) screen.findViewById(R.id.name)).setText("");
        click(screen, R.id.nextButton);
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.name)).setText("小鹿");
        click(screen, R.id.nextButton);
        assertEquals("请选择所在地", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.city)).setText("北京");
        click(screen, R.id.nextButton);
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());

        // The picker's latest allowed date is today minus 18 years, compared as yyyy-MM-dd so the
        // time of day does not matter.
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        assertEquals(String.format("%tF", adult), String.format("%tF", birthdatePicker(screen).getMaxDate()));
        // Confirming without moving the picker takes that latest date.
        confirm();
        assertEquals(String.format("%tF", adult), text(screen, R.id.birthdate));

        ((EditText) screen.findViewById(R.id.inviteCode)).setText("NOSUCH");
        // An unknown code is refused by a toast, and no screen starts.
        click(screen, R.id.nextButton);
        assertTrue(Host.until(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Host.next());

        // the corrected code is the one sent, not the refused one
        ((EditText) screen.findViewById(R.id.inviteCode)).setText(inviter.getInvite_code());
        click(screen, R.id.nextButton);
        assertTrue(Host.until(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast())));
        LoginTest.next(MainActivity.class);
        // The inviter is signed back in to read that the corrected code counted once.
        Host.signIn("13800000406", "邀请人", 1, "北京");
        String invited = Host.call(callback -> new HttpUtils().post(screen, "invite/getInviteData", new TreeMap<>(), callback)).data;
        assertEquals("1", com.alibaba.fastjson.JSONObject.parseObject(invited).getString("today_invite"));
    }

    @Test
    public void leavingAsksThenLogsOut() {
        RegisterActivity screen = registerScreen("13800000404");
        // The back key is expected to ask before leaving.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView(), new ArrayList<>()).toString().contains("未完善基础资料将无法正常使用"));
        // The negative button keeps the user on the screen with the token still stored.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(100);
        assertFalse(screen.isFinishing());
        assertTrue(TokenUtils.hasToken());

        View titleBar = screen.findViewById(R.id.titleBar);
        // The title bar's back text is found by its label among the direct children and clicked.
        for (int i = 0; i < ((ViewGroup) titleBar).getChildCount(); i++) {
            View child = ((ViewGroup) titleBar).getChildAt(i);
            if (child instanceof TextView && "返回".contentEquals(((TextView) child).getText())) child.performClick();
        }
        // Confirming this time finishes the screen and clears the token, so the next launch lands
        // on login.
        confirm();
        assertTrue(screen.isFinishing());
        assertFalse(TokenUtils.hasToken());
        SplashTest.launch(false);
        LoginTest.next(LoginActivity.class);
    }

    @Test
    public void cityPickerReturnsTheCityPickedByListHotOrSearch() {
        RegisterActivity screen = registerScreen("13800000405");
        // The three picks use the list, the list and a search for 成, and each result replaces the
        // city field.
        pickCity(screen, null, "武汉");
        assertEquals("武汉", text(screen, R.id.city));
        pickCity(screen, null, "深圳");
        assertEquals("深圳", text(screen, R.id.city));
        pickCity(screen, "成", "成都");
        assertEquals("成都", text(screen, R.id.city));

        // a picker closed within the second before it starts locating leaves nothing listening
        Host.idle(1100);
        // The live listener list is read by reflection, so later changes show in its size.
        List<?> listeners = ReflectionHelpers.getField(LocationUtils.get(), "mListeners");
        int before = listeners.size();
        // The picker is taken through its whole lifecycle to destroy at once, before the second is
        // up.
        Robolectric.buildActivity(CityPickerActivity.class).setup().pause().stop().destroy();
        Host.idle(1100);
        // After that second, the count must be as before.
        assertEquals(before, listeners.size());
    }
}
