/*
 * Signs in, opens the user's own profile, and edits each field on the edit screen through the
 * widgets a user would touch. These are text editors for nickname and signature, a date dialog, a
 * city chooser whose result is fed back by hand, single-choice dialogs for height and education, a
 * tag editor, and an avatar picked from the gallery. The test then reads the stored profile back
 * through Api.getMyUser and checks that the profile screen, opened at the start, now shows the new
 * values. A second test publishes eight posts and checks that tapping images in the latest-post
 * strip starts no activity. write, picker, pick and choose are the steps each edit goes through.
 */
package com.norbevo.mitu.profile;

import static com.norbevo.mitu.profile.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.Steps;
import com.norbevo.mitu.activity.MyUserInfoActivity;
import com.norbevo.mitu.activity.UserEditActivity;
import com.norbevo.mitu.utils.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** My own profile (F2) and its editing: avatar, nickname, signature, birthday, city, attributes, preferences, tags (F3-F9). */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @Test
    public void editsAreStoredAndShownBackOnMyProfile() throws Exception {
        Host.signIn("13900140011", "Old Name", 1, "上海");
        Host.config();
        // This screen stays open for the whole test; its texts are read again at the end, so it
        // must refresh as the edits come back.
        MyUserInfoActivity mine = Host.start(new Intent(RuntimeEnvironment.getApplication(), MyUserInfoActivity.class));
        Host.idle(300);
        assertTrue(texts(mine).contains("Old Name"));
        tap(mine, "编辑资料");
        UserEditActivity edit = Host.next();

        tap(edit, "昵称");
        Activity name = Host.next();
        // An empty nickname is refused with a toast, and the editor stays open.
        write(name, "");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        write(name, "New Name");
        // The signature row is found by its placeholder text, which shows while the signature is
        // still empty.
        tap(edit, "添加个性签名，交友成功率提高2倍");
        write(Host.next(), "Hello there");

        tap(edit, "生日");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months count from zero, so 4 is May; the stored date below is 1990-05-20.
        picker(dialog).updateDate(1990, 4, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(300);

        tap(edit, "所在地");
        // The edit screen asks for the city chooser by intent. The test takes that intent from the
        // queue and starts it itself, so the chooser's result can be handed back with
        // receiveResult.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity cities = Host.start(ask);
        // The chooser shows its cities in a dialog; tapping "北京" sets the chooser's result code
        // and intent.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "北京");
        shadowOf(edit).receiveResult(ask, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        Host.idle(300);

        // Height item 3 is stored as "3" and shown as "170-180cm".
        pick(edit, "身高", 3);
        // The tap is limited to the preference list view, so it lands on that list's "学历" row;
        // item 2 is stored as favorite_education "2".
        tap(edit.findViewById(R.id.favoriteMaterialGroupListView), "学历");
        choose(2);

        tap(edit, "我的标签");
        Activity tags = Host.next();
        // Each tag is typed, then added; both appear in the stored tag array in this order.
        for (String tag : new String[]{"爱旅行", "猫奴"}) {
            ((EditText) tags.findViewById(R.id.tagInput)).setText(tag);
            tags.findViewById(R.id.addTag).performClick();
        }
        tap(tags, "保存");
        Host.idle(300);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit, "头像");
        // The avatar row opens a chooser dialog; its gallery option starts the picture selector,
        // whose request is answered below.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Host.idle(100);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        shadowOf(edit).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The upload is done once the cached user's avatar name ends with the local file's name.
        assertTrue(Host.until(() -> com.norbevo.mitu.my.User.getInstance().getUserInfo().getAvatar().endsWith("-me.png")));

        // Host.call runs the request and returns its reply; the data field holds the stored user
        // as JSON.
        JSONObject stored = JSONObject.parseObject(Host.call(cb -> Api.getInstance().getMyUser(edit, new TreeMap<>(), cb)).data);
        // Joining seven fields into one string lets a single comparison show every stored value at
        // once.
        assertEquals("New Name|Hello there|1990-05-20|北京|3|2|[\"爱旅行\",\"猫奴\"]", String.join("|", stored.getString("name"),
                stored.getString("sign"), stored.getString("birthdate"), stored.getString("city"), stored.getString("height"),
                stored.getString("favorite_education"), stored.getString("tag")));
        // After the idle, the profile screen opened at the start must show the edited values
        // without being reopened.
        Host.idle(300);
        List<String> shown = texts(mine);
        assertTrue(shown.toString(), shown.containsAll(List.of("New Name", "Hello there", "北京", "170-180cm", "爱旅行", "猫奴")));
    }

    @Test
    public void myLatestPostImagesDoNotOpenThePublishScreen() {
        Host.signIn("13900140012", "Poster", 1, "上海");
        Host.config();
        // Eight posts, each with one image served from the test backend's port.
        for (int i = 0; i < 8; i++) Steps.data("dynamic/publishDynamic", "text", "p" + i, "city", "上海", "dynamic_topic_id", 0,
                "images", List.of("http://127.0.0.1:" + Host.backend().port() + "/static/p" + i + ".png"));
        RecyclerView strip = Host.start(new Intent(RuntimeEnvironment.getApplication(), MyUserInfoActivity.class)).findViewById(R.id.lastDynamic);
        // The eight posts fill nine items, so the strip holds one item beyond the posts.
        Host.until(() -> strip.getAdapter().getItemCount() == 9);
        strip.scrollBy(10000, 0); // swiped to the oldest posts
        Host.idle(300);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Clicks every child still attached after the scroll.
        for (int i = 0; i < strip.getChildCount(); i++) strip.getChildAt(i).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void write(Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.editText)).setText(text);
        // Saving goes through the editor's "保存" text, and the idle lets the save finish before the
        // next step.
        tap(editor, "保存");
        Host.idle(300);
    }

    private static DatePicker picker(AlertDialog dialog) {
        // The date dialog's custom frame holds the picker as its first child.
        return (DatePicker) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
    }

    private static void pick(Activity a, String row, int index) {
        tap(a, row);
        choose(index);
    }

    private static void choose(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem selects the choice by index, and the positive button confirms it.
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(300);
    }
}
