/*
 * Runs DisplayActivity against the local queue server, whose tokens.json the inherited writeTokens
 * rewrites between steps. It checks what the screen shows and what DBHelper stores. Because the
 * activity polls in the background, every check first uses waitFor until the list size or a text
 * reaches the expected value. Later tests stop the server, put a counting HTTP server on the same
 * port, or change preferences and cycle pause and resume so the activity applies them.
 */
package com.selvovik.cortextv.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovik.cortextv.AppTest;
import com.selvovik.cortextv.R;
import com.selvovik.cortextv.database.DBHelper;
import com.selvovik.cortextv.database.tokenDB.TokenData;
import com.selvovik.cortextv.ui.settings.ConfigurationActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import queueserver.QueueServer;

public class DisplayActivityTest extends AppTest {

    private static String text(DisplayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts 0 while the RecyclerView has no adapter yet, so waitFor can poll from the start
     * without a null check.
     */
    private static int listed(DisplayActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_token_list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Reads every stored row through DBHelper and waits on a flag set by the callback, since the
     * query answers asynchronously.
     */
    private List<TokenData> stored() throws InterruptedException {
        List<TokenData> rows = new ArrayList<>();
        boolean[] done = {false};
        DBHelper.getAllToken(RuntimeEnvironment.getApplication(), tokens -> {
            rows.addAll(tokens);
            done[0] = true;
        });
        waitFor(() -> done[0]);
        return rows;
    }

    @Test
    public void screenOneListsTokensAndCallsTheNewest() throws Exception {
        writeTokens(0, token(1, "A11", "2", 100), token(2, "A12", "3", 200));
        DisplayActivity activity = startDisplay().get();

        // Of the two tokens, A12 has the later time (200 against 100), so it is the one shown as
        // called.
        waitFor(() -> listed(activity) == 2);
        assertEquals("A12", text(activity, R.id.tv_token_number));
        assertEquals("3", text(activity, R.id.tv_room_number));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add_token).getVisibility());

        writeTokens(0, token(1, "A11", "2", 100), token(2, "A12", "3", 200),
                token(3, "B7", "5", 300));
        // B7, at time 300, is now the newest, so the called token moves to it once the list has
        // three rows.
        waitFor(() -> listed(activity) == 3);
        waitFor(() -> text(activity, R.id.tv_token_number).equals("B7"));
        assertEquals("5", text(activity, R.id.tv_room_number));
    }

    @Test
    public void screenTwoShowsTheCallingDoctorAndDepartment() throws Exception {
        preferences.edit().putBoolean("is_classic", false).commit();
        writeTokens(0, token(1, "A11", "2", 100), token(2, "A12", "3", 200));
        DisplayActivity activity = startDisplay().get();

        waitFor(() -> listed(activity) == 2);
        assertEquals("A12", text(activity, R.id.tv_token_number));
        // Screen two adds the calling doctor and department for the newest token, A12.
        assertEquals("Dr. A12", text(activity, R.id.tv_calling_doctor));
        assertEquals("Dept A12", text(activity, R.id.tv_calling_dept));
    }

    @Test
    public void storesOnlyNewerTokensAndDropsWhatTheServerDropped() throws Exception {
        writeTokens(0, token(1, "A11", "2", 100), token(2, "A12", "3", 200));
        DisplayActivity activity = startDisplay().get();
        waitFor(() -> listed(activity) == 2);

        // Same time, other room: not newer, so the stored row stays; token 2 is gone.
        writeTokens(0, token(1, "A11", "9", 100));
        waitFor(() -> listed(activity) == 1);
        // The list has shrunk, yet the stored row keeps room 2 because time 100 is not later than
        // the stored 100.
        assertEquals("2", stored().get(0).getRoomNo());

        // Time 150 beats the stored 100, so room 9 now replaces both the shown row and the stored
        // row.
        writeTokens(0, token(1, "A11", "9", 150));
        waitFor(() -> text(activity, R.id.tv_room_number).equals("9"));
        assertEquals(Long.valueOf(150), stored().get(0).getLastUpdatedTime());
    }

    @Test
    public void refusedUrlAndStoppedServerShowWhy() throws Exception {
        // A value with a space is refused before any request is made, so the message is already
        // there when startDisplay returns, with no waiting.
        preferences.edit().putString("server_url", "queue server").commit();
        ActivityController<DisplayActivity> controller = startDisplay();
        assertTrue(text(controller.get(), R.id.tv_token_response).startsWith("Invalid server URL"));

        // With the server down and a well-formed URL, resuming makes the activity try to connect
        // and report the failure.
        server.stop(0);
        preferences.edit().putString("server_url", serverUrl()).commit();
        controller.pause().resume();
        waitFor(() -> text(controller.get(), R.id.tv_token_response).startsWith("No connection"));
        controller.pause().stop().destroy();
    }

    @Test
    public void pollingGoesOnThroughAnOutage() throws Exception {
        writeTokens(0, token(1, "A11", "2", 100));
        DisplayActivity activity = startDisplay().get();
        waitFor(() -> listed(activity) == 1);

        // Keeping the port lets the restarted server answer the same server_url the activity
        // already uses.
        int port = server.getAddress().getPort();
        server.stop(0);
        waitFor(() -> text(activity, R.id.tv_token_response).startsWith("No connection"));
        // The last list stays on screen while requests fail.
        assertEquals(1, listed(activity));

        writeTokens(0, token(1, "A11", "2", 100), token(2, "A12", "3", 200));
        server = QueueServer.start(port, data);
        waitFor(() -> listed(activity) == 2);
        // The first good answer clears the error text and brings in the new token.
        assertEquals("", text(activity, R.id.tv_token_response));
    }

    @Test
    public void pollsOnceEveryFiveSecondsAfterComingBackFromSettings() throws Exception {
        // A stand-in that counts the token requests it answers, on the same port.
        int port = server.getAddress().getPort();
        server.stop(0);
        AtomicInteger requests = new AtomicInteger();
        // Binds the loopback address and the old port so the activity's stored URL still reaches
        // it. Every path gets tokens.json.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = Files.readAllBytes(data.resolve("tokens.json"));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ActivityController<DisplayActivity> controller = startDisplay();
        // Runs two more pause and resume cycles, as happens on each return from settings, before
        // waiting for the first three requests.
        controller.pause().resume().pause().resume();
        waitFor(() -> requests.get() >= 3);

        // Thirty seconds of uptime at one poll every five seconds gives about six requests. The
        // range allows one either way for where the window falls, and an extra poll loop from each
        // resume would push the count past seven.
        long end = SystemClock.uptimeMillis() + 30_000;
        int before = requests.get();
        waitFor(() -> SystemClock.uptimeMillis() >= end);
        int polls = requests.get() - before;
        assertTrue(polls + " requests in 30 s", polls >= 5 && polls <= 7);
    }

    @Test
    public void settingsAreAppliedOnReturn() throws Exception {
        writeTokens(0, token(1, "A11", "2", 100));
        ActivityController<DisplayActivity> controller = startDisplay();
        waitFor(() -> listed(controller.get()) == 1);
        // The settings icon must start ConfigurationActivity, which is read back from the shadow's
        // record of started intents.
        controller.get().findViewById(R.id.iv_settings).performClick();
        assertEquals(ConfigurationActivity.class.getName(), shadowOf(controller.get())
                .getNextStartedActivity().getComponent().getClassName());

        preferences.edit().putBoolean("is_classic", false)
                .putBoolean("show_room_first", true)
                .putBoolean("flip_display", false)
                .putString("facility_type", "pharmacy")
                .putString("text_color", "#FFFFFF")
                .putString("calling_room_font_size", "40")
                .commit();
        // Pause then resume, as on return from settings, makes the activity apply the preferences
        // written above.
        controller.pause().resume();
        DisplayActivity activity = controller.get();
        waitFor(() -> listed(activity) == 1);

        // show_room_first swaps the two texts, so the token view holds room 2 and the room view
        // holds A11.
        assertEquals("2", text(activity, R.id.tv_token_number));
        assertEquals("A11", text(activity, R.id.tv_room_number));
        // The pharmacy facility type retitles the token label as Counter.
        assertEquals("Counter", text(activity, R.id.token_title));
        assertEquals("Dr. A11", text(activity, R.id.tv_calling_doctor));
        // flip_display false must give a right-to-left content_base, the same value the display
        // page writes for Token List on Right.
        assertEquals(View.LAYOUT_DIRECTION_RTL,
                activity.findViewById(R.id.content_base).getLayoutDirection());
        TextView room = activity.findViewById(R.id.tv_room_number);
        assertEquals(Color.WHITE, room.getCurrentTextColor());
        // getTextSize is in pixels, so dividing by scaledDensity gives back the 40 sp stored as
        // calling_room_font_size.
        assertEquals(40, room.getTextSize() / room.getResources().getDisplayMetrics().scaledDensity,
                0.01);
        // The room view's background is the colour the font page lists as Teal.
        assertEquals(Color.parseColor("#1F8F85"),
                ((ColorDrawable) room.getBackground()).getColor());
    }
}
