package com.norbevo.mitu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norbevo.mitu.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The start: what the host does on a phone. MyApp comes up from the manifest, the launcher intent
 * starts its screen, and the start sequence runs (the privacy dialog on the first open, the config,
 * the routing) with the backend stand-in answering. Prints the screen it reached and writes a PNG
 * of it to target/start/screen.png. With -Dstart.accept=true the privacy dialog is accepted
 * through its own button. README: mvn -B -q test -Dtest=AppStart [-Dstart.accept=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest has no launcher screen", launch);
        Activity screen = Host.start(launch);
        boolean accept = Boolean.getBoolean("start.accept");
        AlertDialog dialog = null;
        for (int step = 0; step < 60; step++) {
            Host.idle(500);
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            dialog = latest != null && latest.isShowing() ? latest : null;
            if (dialog != null) {
                if (!accept) break;
                accept = false;
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                continue;
            }
            Activity next = Host.next();
            if (next != null) {
                screen = next;
            } else if (!(screen instanceof SplashActivity)) {
                break;
            }
        }
        assertFalse("the start stayed on the splash screen", dialog == null && screen instanceof SplashActivity);
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("texts: " + Host.texts(screen.getWindow().getDecorView(), new ArrayList<>()));
        if (dialog != null) {
            System.out.println("dialog: " + Host.texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        }
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw(screen, dialog).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /** The screen as drawn, with the dialog over it in the middle. */
    private static Bitmap draw(Activity screen, AlertDialog dialog) {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return bitmap;
    }
}
