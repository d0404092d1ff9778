/*
 * Robolectric tests of a post's detail screen, commenting, and the interaction list, with setup
 * done through server calls made by Posts.ask and Posts.publish. Users sign in under fixed
 * mobiles, so each step runs as whoever signed in last. post() publishes as Amy and reads back her
 * newest post's id. detail() finds the newest feed's poster and opens the first card on that
 * user's UserDynamicActivity. Tests then drive the screens and wait with Host.until for texts to
 * appear.
 */
package com.norbevo.mitu.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.DynamicInfoActivity;
import com.norbevo.mitu.activity.DynamicInteractionActivity;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.UserDynamicActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.my.Badge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** C3 a post's detail with comments and replies, C4 commenting, C12 the interaction messages. */
@RunWith(RobolectricTestRunner.class)
public class DynamicInfoTest {
    /**
     * The application that builds the intents and records the activities started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Publishes a post as a new user Amy; gives her and the post's id. */
    private int post(String mobile, String text) {
        User amy = Host.signIn(mobile, "Amy", 2, "北京");
        Posts.publish(text, 0);
        // The id is taken from the first item of Amy's own list, the post just made.
        return JSONObject.parseObject(Posts.ask("dynamic/getDynamicList", "type", "user", "user_id", amy.getUser_id()))
                .getJSONArray("data").getJSONObject(0).getIntValue("dynamic_id");
    }

    /** The detail of Amy's post, opened from her post list. */
    private DynamicInfoActivity detail(String text) {
        // The author is whoever posted the first item of the newest feed, so detail expects Amy's
        // post to be the newest.
        int amy = JSONObject.parseObject(Posts.ask("dynamic/getDynamicList", "type", "newest")).getJSONArray("data")
                .getJSONObject(0).getIntValue("user_id");
        Activity list = Host.start(new Intent(app, UserDynamicActivity.class).putExtra("name", "Amy").putExtra("user_id", amy));
        // Waits until the list shows text, so its post card exists before it is clicked.
        Host.until(() -> Posts.texts(list).contains(text));
        // The first view with id dynamic is clicked as the post card.
        Posts.all(list.getWindow().getDecorView(), R.id.dynamic, new java.util.ArrayList<>()).get(0).performClick();
        DynamicInfoActivity info = Host.next();
        Host.idle(300);
        return info;
    }

    @Test
    public void detailShowsThePostWithCommentsAndNestedReplies() {
        // Bob comments at top level with parent_id 0 and Cat replies using his comment's id, so
        // 评论（2） counts a comment and its reply.
        int id = post("13712120301", "C3帖子");
        Host.signIn("13712120302", "Bob", 1, "上海");
        Posts.ask("dynamic/publishComment", "dynamic_id", id, "text", "沙发", "parent_id", 0);
        int comment = JSONObject.parseObject(Posts.ask("dynamic/getDynamicCommentList", "dynamic_id", id))
                .getJSONArray("data").getJSONObject(0).getIntValue("dynamic_comment_id");
        Host.signIn("13712120303", "Cat", 1, "北京");
        Posts.ask("dynamic/publishComment", "dynamic_id", id, "text", "同意", "parent_id", comment);
        DynamicInfoActivity info = detail("C3帖子");
        // Waits for the reply, the last text to load.
        Host.until(() -> Posts.texts(info).contains("同意"));
        List<String> texts = Posts.texts(info);
        assertTrue(texts.containsAll(List.of("C3帖子", "评论（2）")));
        // The order Bob, 沙发, Cat, 同意 shows the reply listed after its parent comment.
        assertTrue(texts.indexOf("Bob") < texts.indexOf("沙发") && texts.indexOf("沙发") < texts.indexOf("Cat") && texts.indexOf("Cat") < texts.indexOf("同意"));
    }

    @Test
    public void aCommentIsSentCountedAndListedButABlankOneCannotBeSent() {
        int id = post("13712120401", "C4帖子");
        Host.signIn("13712120402", "Cat", 1, "北京");
        DynamicInfoActivity info = detail("C4帖子");
        TextView input = info.findViewById(R.id.commentInput);
        View send = info.findViewById(R.id.sendBtn);
        // Blank input hides the send button; real text shows it.
        input.setText("   ");
        assertFalse(send.isShown());
        input.setText("好看");
        assertTrue(send.isShown());
        send.performClick();
        // Waits until the comment shows and the input has been cleared.
        Host.until(() -> Posts.texts(info).contains("好看") && input.getText().length() == 0);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Posts.texts(info).containsAll(List.of("评论（1）", "Cat", "好看")));
        // The comment counter on the detail reads 1.
        assertEquals("1", ((TextView) info.findViewById(R.id.comment)).getText().toString());
        // The server's comment list holds the text as well.
        JSONObject kept = JSONObject.parseObject(Posts.ask("dynamic/getDynamicCommentList", "dynamic_id", id));
        assertEquals("好看", kept.getJSONArray("data").getJSONObject(0).getString("text"));
    }

    @Test
    public void interactionsOnMyPostsShowWithTheirBadgeAndOpenThePost() {
        int id = post("13712121201", "C12帖子");
        Host.signIn("13712121202", "Bob", 1, "上海");
        // Bob likes and comments, two interactions, so Amy's dynamic badge should reach 2.
        Posts.ask("dynamic/dynamicFabulous", "dynamic_id", id);
        Posts.ask("dynamic/publishComment", "dynamic_id", id, "text", "好评", "parent_id", 0);
        Host.signIn("13712121201", "Amy", 2, "北京");
        MainActivity main = Host.start(new Intent(app, MainActivity.class));
        // Host.until gives true once the badge reads 2.
        assertTrue(Host.until(() -> Badge.getInstance().getBadge().getDynamic() == 2));
        while (shadowOf(app).getNextStartedActivity() != null) ; // what the main screen started on its own
        // The loop above drains what the main screen started, so Host.next returns the screen this
        // click starts.
        main.findViewById(R.id.toDynamicInteraction).performClick();
        // The local badge drops to 0 on the click, and the server's badge reads 0 further down.
        assertEquals(0, Badge.getInstance().getBadge().getDynamic());
        DynamicInteractionActivity messages = Host.next();
        Host.until(() -> Posts.texts(messages).contains("好评"));
        // Bob's comment and his like both appear.
        assertTrue(Posts.texts(messages).containsAll(List.of("Bob", "好评", "赞了你的动态")));
        assertEquals(0, JSONObject.parseObject(Posts.ask("user/getBadge")).getIntValue("dynamic"));
        ((RecyclerView) messages.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Clicking row 0 starts the detail later, so the test waits until an activity is queued.
        Host.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        DynamicInfoActivity info = Host.next();
        Host.until(() -> Posts.texts(info).contains("好评"));
        assertTrue(Posts.texts(info).containsAll(List.of("C12帖子", "评论（1）")));
    }
}
