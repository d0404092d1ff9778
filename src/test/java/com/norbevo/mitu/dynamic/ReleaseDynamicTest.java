/*
 * Tests composing and publishing a post. open() signs in and starts the screen; publish() taps the
 * shown "发布" button and idles. The main test answers the image picker and city picker by hand
 * through Robolectric's started-for-result intents and receiveResult, then picks a topic and
 * publishes. It then checks the stored post and downloads one image. The other test publishes with
 * nothing and then with text only, and checks that each attempt is refused and nothing is stored.
 */
package com.norbevo.mitu.dynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.ReleaseDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** C6: publishing a dynamic from ReleaseDynamicActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseDynamicTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ReleaseDynamicActivity open(String mobile) {
        Host.signIn(mobile, "Amy", 2, "北京");
        ReleaseDynamicActivity screen = Host.start(new Intent(app, ReleaseDynamicActivity.class));
        // Idles so the screen's start-up work is done before tests look up its views.
        Host.idle(300);
        return screen;
    }

    private void publish(Activity screen) {
        // byText returns null when no shown view has this text, so a missing button fails here
        // with a NullPointerException.
        Posts.byText(screen.getWindow().getDecorView(), "发布").performClick();
        Host.idle(300);
    }

    @Test
    public void picksImagesCityAndTopicThenUploadsAndPublishes() throws Exception {
        ReleaseDynamicActivity screen = open("13712120601");
        ((TextView) screen.findViewById(R.id.inputText)).setText("周末野餐");
        // the add tile opens the picker, where the user picks two images
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // The grid's first child is the add tile; tapping it starts the picker for a result, and
        // the test takes that intent instead of running the picker.
        grid.getChildAt(0).findViewById(R.id.iv_select_pic).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        // Writes two three-byte files whose last byte is the index, so the images differ and the
        // later download can be matched to the second.
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getCacheDir(), "pick" + i + ".jpg");
            Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // The compress path is set to the same file as the path, so either path leads to the
            // written bytes.
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        // Hands the picked list back as the picker's OK result for the intent it started.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Host.idle(100);
        // Two images plus the add tile make three children.
        assertEquals(3, grid.getChildCount()); // two images and the add tile
        // the city box opens the city picker, where the user searches and picks 杭州
        Host.config();
        screen.findViewById(R.id.cityBox).performClick();
        // The city box starts the city screen for a result. The test starts that intent itself and
        // searches for 杭州 in its dialog. It then clicks the first matching row and passes that
        // screen's result code and intent back to the composer.
        ShadowActivity.IntentForResult city = shadowOf(screen).getNextStartedActivityForResult();
        Activity cityScreen = Host.start(city.intent);
        Host.idle(100);
        View cities = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Posts.first(cities, EditText.class).setText("杭州");
        Host.idle(100);
        shadowOf(Posts.first(cities, ListView.class)).clickFirstItemContainingText("杭州");
        shadowOf(screen).receiveResult(city.intent, shadowOf(cityScreen).getResultCode(), shadowOf(cityScreen).getResultIntent());
        assertEquals("杭州", ((TextView) screen.findViewById(R.id.cityName)).getText().toString());
        // The topic is chosen by its shown label. The stored topic name checked later has no "# "
        // prefix.
        Posts.byText(screen.getWindow().getDecorView(), "# 美食日记").performClick();

        publish(screen);
        // Host.until returns whether the condition came true, so assertTrue fails if the screen
        // never finishes.
        assertTrue(Host.until(screen::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Takes the newest list's first entry to be the post just published.
        JSONObject post = JSONObject.parseObject(Posts.ask("dynamic/getDynamicList", "type", "newest", "page", 1, "pagesize", 10))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("周末野餐", post.getString("text"));
        assertEquals("杭州", post.getString("city"));
        assertEquals("美食日记", post.getJSONObject("dynamic_topic_info").getString("name"));
        assertEquals(2, post.getJSONArray("images").size());
        // Downloads the second stored image and compares it byte for byte with the second picked
        // file, which checks both the content and the order of the upload.
        try (java.io.InputStream in = new URL(post.getJSONArray("images").getString(1)).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(picked.get(1).getPath()).toPath()), in.readAllBytes());
        }
    }

    @Test
    public void refusesAPostWithoutTextOrImages() {
        ReleaseDynamicActivity screen = open("13712120602");
        // Text is checked before images: the empty publish reports missing content, and the
        // text-only one reports missing images.
        publish(screen);
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.inputText)).setText("只有文字");
        publish(screen);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The screen stays open and the server holds no posts for this user.
        assertEquals(0, JSONObject.parseObject(Posts.ask("dynamic/getDynamicList", "type", "user", "page", 1)).getIntValue("total"));
    }
}
