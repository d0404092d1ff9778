/*
 * Drives one MediaRecorder and one MediaPlayer from a single shared instance. Starting a recording
 * ends any playback, and starting either one first releases the previous one of its kind.
 * Completion goes through onRecordCompletion or onPlayCompletion, which clear the callback field
 * before calling it, so one session is not reported twice. A recording is written as AAC in MPEG-4
 * under the cache folder "record". Its path stays readable until the next startRecord, and its
 * duration until the next startRecord resets it.
 */
package com.norbevo.mitu.utils.Audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import com.xuexiang.xui.XUI;

import java.io.File;

/**
 * 语音消息的录音和播放
 * 录音：startRecord 开始，stopRecord 结束后回调 onCompletion，getPath/getDuration(毫秒) 为本次录音
 * 播放：startPlay 播放本地文件或网址，播完、出错或被停止时回调 onCompletion
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer sInstance = new AudioPlayer();

    private MediaRecorder mRecorder;
    private Callback mRecordCallback;
    private String mPath;
    private long mStartTime;
    private int mDuration;

    private MediaPlayer mPlayer;
    private Callback mPlayCallback;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public void startRecord(Callback callback) {
        // Any playback is ended first, and its callback receives false.
        stopPlay();
        // An unfinished earlier recording is released here without its callback being called; the
        // next line overwrites that callback.
        releaseRecorder();
        mRecordCallback = callback;
        // Reset so a recording that fails to start or stop reports a duration of 0.
        mDuration = 0;
        File dir = new File(XUI.getContext().getCacheDir(), "record");
        dir.mkdirs();
        // The name is the current time in milliseconds, so each recording gets a new file.
        mPath = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mPath);
            mRecorder.prepare();
            mRecorder.start();
            // Taken after start(), so the duration counts from when capture began.
            mStartTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Log.w(TAG, "startRecord failed", e);
            releaseRecorder();
            // Failure is reported inside startRecord itself, as onCompletion(false).
            onRecordCompletion(false);
        }
    }

    /**
     * 未在录音时什么也不做
     */
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        boolean success = true;
        try {
            // MediaRecorder.stop throws when no audio has been captured yet. In that case success
            // becomes false and the duration stays 0.
            mRecorder.stop();
            // Uses elapsed realtime, so changes to the wall clock don't affect it. Example: start
            // at 5000 and stop at 8250 gives 3250 ms.
            mDuration = (int) (SystemClock.elapsedRealtime() - mStartTime);
        } catch (Exception e) {
            Log.w(TAG, "stopRecord failed", e);
            success = false;
        }
        releaseRecorder();
        onRecordCompletion(success);
    }

    public String getPath() {
        return mPath;
    }

    /**
     * 录音时长，毫秒
     */
    public int getDuration() {
        return mDuration;
    }

    public void startPlay(String path, Callback callback) {
        stopPlay();
        mPlayCallback = callback;
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(path);
            // prepareAsync returns at once, and sound starts only when this prepared listener
            // runs. isPlaying is already true while the player prepares.
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.setOnCompletionListener(mp -> onPlayCompletion(true));
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                onPlayCompletion(false);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "startPlay failed", e);
            // setDataSource throws for a path it can't open. That case is reported as false, and
            // onPlayCompletion releases the half-built player.
            onPlayCompletion(false);
        }
    }

    /**
     * 停止播放；正在播放的回调 onCompletion(false)
     */
    public void stopPlay() {
        if (mPlayer != null) {
            onPlayCompletion(false);
        }
    }

    public boolean isPlaying() {
        return mPlayer != null;
    }

    private void onRecordCompletion(boolean success) {
        Callback callback = mRecordCallback;
        mRecordCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    private void onPlayCompletion(boolean success) {
        Callback callback = mPlayCallback;
        // The callback is cleared, and the player released, before the callback runs, so the
        // callback may call startPlay without its new session being torn down.
        mPlayCallback = null;
        releasePlayer();
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            try {
                // stop throws IllegalStateException in states such as preparing or error. That is
                // ignored here because release follows either way.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
