/*
 * Records a clip with AudioPlayer for 1500 ms of main-looper time, then plays the file back under
 * Robolectric's media player shadow.
 */
package com.norbevo.mitu.utils.Audio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.xuexiang.xui.XUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A held voice clip is recorded to a file with its length in ms, then plays back to completion.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void recordThenPlay() {
        Application app = RuntimeEnvironment.getApplication();
        XUI.init(app);
        AudioPlayer player = AudioPlayer.getInstance();

        List<Boolean> recorded = new ArrayList<>();
        player.startRecord(recorded::add);
        // The looper's clock advances by 1500 ms here, and the duration assertion below expects
        // the recorded length to follow it exactly.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        player.stopRecord();
        assertEquals(Arrays.asList(true), recorded);
        assertEquals(1500, player.getDuration());
        assertTrue(player.getPath().startsWith(app.getCacheDir().getAbsolutePath()));

        // The shadow media player needs media info for the path before it can play it: 1500 ms
        // long, no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
        List<Boolean> played = new ArrayList<>();
        player.startPlay(player.getPath(), played::add);
        shadowOf(getMainLooper()).idle();
        assertTrue(player.isPlaying());
        // 2000 ms runs past the 1500 ms length, so completion must have reported true once and
        // playing must have stopped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Arrays.asList(true), played);
        assertFalse(player.isPlaying());
    }
}
