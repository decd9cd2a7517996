/*
 * The start run: the app under Robolectric, which is its host here. It starts the queue-server
 * stand-in (stubs/) on 127.0.0.1 over stubs/data, points server_url and the banner and video end
 * points at it, opens the launcher activity, lets it run some seconds (the host's sound pool
 * reports the voice samples loaded, as a device would), then writes target/display.png and prints
 * the texts shown. -Dscreen.two=true shows Screen two; -Dseconds=N runs N seconds.
 */
package com.selvovik.cortextv;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovik.cortextv.ui.display.DisplayActivity;
import com.selvovik.cortextv.utils.VoiceManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;

import queueserver.QueueServer;

/**
 * Native graphics mode makes draw render real pixels, and the qualifiers give a 960 by 540
 * landscape mdpi screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartRun {

    @Test
    public void run() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for server_url.
        HttpServer server = QueueServer.start(0, Path.of("stubs/data"));
        // commit writes at once, so onCreate reads these values; Boolean.getBoolean is false when
        // screen.two is unset, which gives the classic screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .putString("banner_end_url", "banner")
                .putString("video_end_url", "videos")
                .putBoolean("is_classic", !Boolean.getBoolean("screen.two"))
                .commit();
        // setup runs create, start and resume, so onResume starts polling and the banner and video
        // fetches.
        DisplayActivity activity = Robolectric.buildActivity(DisplayActivity.class).setup().get();

        // The private soundPool is read by reflection, and every sample named voice_ or arabic_ is
        // reported loaded.
        Field field = VoiceManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool soundPool = (SoundPool) field.get(VoiceManager.getInstance());
        for (Field sample : R.raw.class.getFields()) {
            if (sample.getName().startsWith("voice_") || sample.getName().startsWith("arabic_")) {
                shadowOf(soundPool).notifyResourceLoaded(sample.getInt(null), true);
            }
        }

        // Runs 8 seconds unless the seconds property says otherwise.
        long end = System.currentTimeMillis() + Long.getLong("seconds", 8) * 1000;
        // The sleep gives the HTTP and download threads real time, while idleFor advances the
        // looper clock by the same step and runs the tasks posted to it.
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The decor view covers the whole window, so the image includes everything shown.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/display.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/display.png; texts shown:");
        printTexts(screen);
        server.stop(0);
    }

    /**
     * Walks the view tree depth first; a view that is not visible is skipped together with all its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Views without an id print as "text"; the others print under their resource entry
            // name.
            String name = view.getId() == View.NO_ID ? "text"
                    : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
