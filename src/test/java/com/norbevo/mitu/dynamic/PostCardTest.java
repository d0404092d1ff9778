/*
 * Drives one post's card under Robolectric. card() signs in an author, publishes a post through
 * Posts and, unless mine is set, signs in a second user as viewer. It then opens the author's post
 * list and returns the first shown view with the dynamic id. Each test taps one part of that card
 * and checks the toast, the card's texts, the next started screen, or the server's view through
 * post() and Posts.ask. post() reads the author field, so it works only after card() has run.
 */
package com.norbevo.mitu.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.ChatActivity;
import com.norbevo.mitu.activity.ReportActivity;
import com.norbevo.mitu.activity.UserDynamicActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What a post's card does: C5 like, C7 delete, C8 report, C9 images, C10 gift, C11 greeting. */
@RunWith(RobolectricTestRunner.class)
public class PostCardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private User author;

    /** Amy's post, as a card in her post list seen by a second user (or by Amy herself, as "我的"). */
    private View card(String mobiles, boolean mine) {
        // The author's mobile is the prefix plus "1" and the viewer's the prefix plus "2", so each
        // test's accounts differ from other tests'. The author is the signed-in user for the
        // publish on the next line.
        author = Host.signIn(mobiles + "1", "Amy", 2, "北京");
        Posts.publish("卡片" + mobiles, 0);
        // With mine true nobody else signs in, so the author opens the list. Otherwise the viewer
        // becomes the signed-in user for every later request.
        if (!mine) Host.signIn(mobiles + "2", "Cat", 1, "北京");
        // The "name" extra is "我的" for the author's own list and the author's name otherwise. The
        // delete test opens with mine true and expects only the delete row; the report test opens
        // with false and expects only the report row.
        Activity list = Host.start(new Intent(app, UserDynamicActivity.class)
                .putExtra("name", mine ? "我的" : "Amy").putExtra("user_id", author.getUser_id()));
        // Polls until the post's text is on screen; without the wait, all() could find no card and
        // get(0) would throw.
        Host.until(() -> Posts.texts(list).contains("卡片" + mobiles));
        // card() publishes a single post for this author, so the first shown dynamic view is this
        // post's card.
        return Posts.all(list.getWindow().getDecorView(), R.id.dynamic, new ArrayList<>()).get(0);
    }

    private static List<String> texts(View v) {
        return Host.texts(v, new ArrayList<>());
    }

    /**
     * Fetches the author's list as the signed-in user; callers read data[0] because the author has
     * one post.
     */
    private JSONObject post() {
        return JSONObject.parseObject(Posts.ask("dynamic/getDynamicList", "type", "user", "user_id", author.getUser_id()));
    }

    /** The bottom sheet of the card's "more" button: its rows, after tapping row. */
    private List<String> more(View card, String row) {
        // The latest dialog is taken to be this sheet, so no other dialog may open between the
        // click and the lookup.
        card.findViewById(R.id.more).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Rows are read before the tap, so the returned list shows the sheet as it first appeared.
        List<String> rows = texts(sheet);
        Posts.byText(sheet, row).performClick();
        // Idles after the tap so the row's action has run before callers check toasts or started
        // screens.
        Host.idle(300);
        return rows;
    }

    @Test
    public void likeAndUnlikeFlipTheIconAndCount() {
        View card = card("1371212050", false);
        card.findViewById(R.id.fabulousBox).performClick();
        // The fresh post starts at a count of 0, so the text "1" appearing means the like went
        // through.
        Host.until(() -> texts(card).contains("1"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(card).contains(app.getString(R.string.fabulous_solid_icon)));
        // Checks the server as well as the card: fabulous must be 1 after liking.
        assertEquals(1, post().getJSONArray("data").getJSONObject(0).getIntValue("fabulous"));
        // A second click undoes the like, and the count, toast, icon and server value must all
        // return to their first state.
        card.findViewById(R.id.fabulousBox).performClick();
        Host.until(() -> texts(card).contains("0"));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(card).contains(app.getString(R.string.fabulous_icon)));
        assertEquals(0, post().getJSONArray("data").getJSONObject(0).getIntValue("fabulous"));
    }

    @Test
    public void deletingMyPostRemovesItFromTheBackend() {
        View card = card("1371212070", true);
        assertEquals(List.of("删除"), more(card, "删除"));
        // Polls for the toast, and only then asks the server, where the author's total must be 0.
        Host.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, post().getIntValue("total"));
    }

    @Test
    public void reportingOpensTheReportOfTheAuthor() {
        View card = card("1371212080", false);
        assertEquals(List.of("举报"), more(card, "举报"));
        // Host.next() gives the next started screen. Its user_id must be the author's, and a
        // missing extra would read as the default 0.
        ReportActivity report = Host.next();
        assertEquals(author.getUser_id(), report.getIntent().getIntExtra("user_id", 0));
    }

    @Test
    public void anImageOpensFullScreenAtThatImage() {
        View card = card("1371212090", false);
        ViewGroup images = card.findViewById(R.id.images);
        // Clicks the second image, index 1, of the two that publish() attached.
        images.getChildAt(1).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The preview's only text is its page indicator with the second dot filled, so it opened
        // at the clicked image, not the first.
        assertEquals(List.of("○●"), texts(preview.getWindow().getDecorView()));
    }

    @Test
    public void theGiftDialogGivesTheChosenGiftToTheAuthor() {
        View card = card("1371212100", false);
        card.findViewById(R.id.giftBox).performClick();
        // The mall dialog's coin view appears only after loading, so this waits for both a dialog
        // and that view.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.coin) != null);
        Dialog mall = ShadowDialog.getLatestDialog();
        // The viewer's balance before giving is the base of the last check.
        int coins = Integer.parseInt(((TextView) mall.findViewById(R.id.coin)).getText().toString());
        mall.findViewById(R.id.giftGiveBtn).performClick();
        // Giving with no gift selected is refused with a toast.
        assertEquals("请选择要赠送的礼物", ShadowToast.getTextOfLatestToast());
        RecyclerView gifts = mall.findViewById(R.id.recyclerView);
        // The first row is the rose at a price of 10, the amount subtracted in the last check.
        assertTrue(texts(gifts.getChildAt(0)).containsAll(List.of("玫瑰", "10")));
        gifts.getChildAt(0).performClick();
        mall.findViewById(R.id.giftGiveBtn).performClick();
        // A successful gift shows a different dialog, so the latest dialog no longer being mall
        // marks the gift as sent.
        Host.until(() -> ShadowDialog.getLatestDialog() != mall);
        assertNotSame(mall, ShadowDialog.getLatestDialog()); // the gift's own dialog
        // For example, a balance of 50 read at the start must be 40 on the server afterwards.
        assertEquals(coins - 10, JSONObject.parseObject(Posts.ask("mall/getGiftCommodityList")).getIntValue("coin"));
    }

    @Test
    public void greetingTheAuthorOpensTheChatAndTheButtonTurnsToMessage() {
        View card = card("1371212110", false);
        View button = card.findViewById(R.id.heartbeatBtn);
        assertTrue(texts(button).contains("打招呼"));
        button.performClick();
        // The button changes from "打招呼" to "私信" once the greeting is sent.
        Host.until(() -> texts(button).contains("私信"));
        ChatActivity chat = Host.next();
        // The chat must target the author through its ChatInfo extra, and the server must then
        // report is_chat for the author.
        assertEquals(author.getUser_id(), ((ChatInfo) chat.getIntent().getSerializableExtra("chat_info")).getUser_info().getUser_id());
        assertTrue(JSONObject.parseObject(Posts.ask("user/getUserInfo", "user_id", author.getUser_id())).getBooleanValue("is_chat"));
    }
}
