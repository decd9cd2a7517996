package com.selvovik.cortextv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.selvovik.cortextv.database.DatabaseClient;
import com.selvovik.cortextv.ui.display.DisplayActivity;
import com.selvovik.cortextv.ui.display.DisplayRepository;
import com.selvovik.cortextv.utils.VoiceManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import queueserver.QueueServer;

/**
 * Each test gets fresh process singletons, the app's preferences and a queue-server stand-in on
 * 127.0.0.1 over a data folder of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Path data;
    protected HttpServer server;
    protected SharedPreferences preferences;

    @Before
    public void setUpApp() throws Exception {
        // These static instance fields would otherwise keep a repository, database or sound pool
        // built for an earlier test's application.
        for (Class<?> type : new Class<?>[]{DisplayRepository.class, DatabaseClient.class,
                VoiceManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        data = folder.newFolder("data").toPath();
        Files.createDirectories(data.resolve("videos"));
        Files.writeString(data.resolve("banner.json"), "[]");
        writeTokens(0);
        // Port 0 picks a free port; serverUrl reads it back.
        server = QueueServer.start(0, data);
        preferences = PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication());
        // commit writes at once, so an activity started right after reads the URL.
        preferences.edit().putString("server_url", serverUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected String serverUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Writes the stand-in's token list: each token is {ID, tokenNo, roomNo, lastUpdatedTime}.
     */
    protected void writeTokens(long videoTime, Object[]... tokens) throws IOException {
        // Example: writeTokens(5, token(1, "A1", "3", 100)) writes videoLastUpdateTime 5 and one
        // token with ID 1, tokenNo "A1", roomNo "3", lastUpdatedTime 100, doctorName "Dr. A1" and
        // department "Dept A1"; %2$s reuses tokenNo.
        StringBuilder json = new StringBuilder("{\"videoLastUpdateTime\":" + videoTime
                + ",\"tokenList\":[");
        for (int i = 0; i < tokens.length; i++) {
            json.append(i == 0 ? "" : ",").append(String.format(
                    "{\"ID\":%s,\"tokenNo\":\"%s\",\"roomNo\":\"%s\",\"lastUpdatedTime\":%s,"
                            + "\"doctorName\":\"Dr. %2$s\",\"department\":\"Dept %2$s\","
                            + "\"createdDate\":\"2026-12-12T09:30:00Z\"}",
                    tokens[i]));
        }
        Files.writeString(data.resolve("tokens.json"), json.append("]}").toString());
    }

    protected static Object[] token(int id, String tokenNo, String roomNo, long time) {
        return new Object[]{id, tokenNo, roomNo, time};
    }

    protected ActivityController<DisplayActivity> startDisplay() {
        return Robolectric.buildActivity(DisplayActivity.class).setup();
    }

    /**
     * Runs the main looper, its clock keeping pace, until the condition holds (10 s at most).
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" after 10 s of real time.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Each round sleeps 10 ms for background threads, then moves the looper clock 50 ms
            // ahead, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Reports every voice sample loaded, as the device's sound pool would.
     */
    protected static void loadSamples() throws Exception {
        SoundPool soundPool = (SoundPool) field(VoiceManager.getInstance(), "soundPool");
        for (Field sample : R.raw.class.getFields()) {
            if (sample.getName().startsWith("voice_") || sample.getName().startsWith("arabic_")) {
                shadowOf(soundPool).notifyResourceLoaded(sample.getInt(null), true);
            }
        }
    }

    protected static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
