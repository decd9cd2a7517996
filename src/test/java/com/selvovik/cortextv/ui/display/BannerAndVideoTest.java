/*
 * Checks the display's scrolling banner and its video playlist against the inherited queue server,
 * whose answers come from files written under data, with preferences picking the end points. The
 * video tests wait on VIDEO_COUNT and on the VIDEO_URI plus index keys the app records after each
 * download. They then drive playback by firing the VideoView's completion listener through its
 * Robolectric shadow. The last test resumes the activity at several screen sizes and reads the
 * video's width share from its layout params.
 */
package com.selvovik.cortextv.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvovik.cortextv.AppTest;
import com.selvovik.cortextv.R;
import com.selvovik.cortextv.utils.AppConstants;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class BannerAndVideoTest extends AppTest {

    /**
     * Writes each name under data/videos with the text video plus the name. It then points
     * video_end_url at videos, a path the queue server answers with a list of those files in name
     * order.
     */
    private void serveVideos(String... names) throws Exception {
        for (String name : names) {
            Files.writeString(data.resolve("videos").resolve(name), "video " + name);
        }
        preferences.edit().putString("video_end_url", "videos").commit();
    }

    /**
     * Returns the URI last set on the VideoView, as the Robolectric shadow recorded it.
     */
    private String playing(DisplayActivity activity) {
        VideoView video = activity.findViewById(R.id.vv_video);
        return ((ShadowVideoView) shadowOf(video)).getVideoURIString();
    }

    @Test
    public void theBannerScrollsTheServersTexts() throws Exception {
        // There are two entries, so the wait below can tell when the banner holds more than the
        // first text.
        Files.writeString(data.resolve("banner.json"),
                "[{\"id\":\"1\",\"ScrollAdvt\":\"Welcome\"},{\"id\":\"2\",\"ScrollAdvt\":\"Masks please\"}]");
        preferences.edit().putString("banner_end_url", "banner").commit();
        DisplayActivity activity = startDisplay().get();

        TextView banner = activity.findViewById(R.id.tv_banner);
        waitFor(() -> banner.getText().toString().contains("Masks please"));
        assertTrue(banner.getText().toString().startsWith("Welcome"));
        // A TextView marquee scrolls only while it is selected, so the banner must be selected as
        // well as filled.
        assertTrue(banner.isSelected());
    }

    @Test
    public void videosAreDownloadedRecordedAndPlayedInALoop() throws Exception {
        serveVideos("clip1.mp4", "clip2.mp4");
        ActivityController<DisplayActivity> controller = startDisplay();
        DisplayActivity activity = controller.get();

        // Two recorded videos mean both files were downloaded and their URIs stored under
        // VIDEO_URI plus their index.
        waitFor(() -> preferences.getInt(AppConstants.VIDEO_COUNT, 0) == 2);
        String first = preferences.getString(AppConstants.VIDEO_URI + 0, "");
        String second = preferences.getString(AppConstants.VIDEO_URI + 1, "");
        // Index 1 is clip2, the second in name order, and its local copy holds the text that was
        // served.
        assertEquals("video clip2.mp4", Files.readString(new File(Uri.parse(second).getPath()).toPath()));
        waitFor(() -> first.equals(playing(activity)));
        VideoView video = activity.findViewById(R.id.vv_video);
        // Firing the completion listener ends the current video. The second video plays, then the
        // first again, so the list loops.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(second, playing(activity));
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(first, playing(activity));

        // With the activity gone and the server stopped, a fresh display still starts the first
        // stored video, so playback needs no network.
        controller.pause().stop().destroy();
        server.stop(0);
        assertEquals(first, playing(startDisplay().get()));
    }

    @Test
    public void theListIsFetchedAgainOnlyWhenTheVideoTimeChanges() throws Exception {
        serveVideos("clip1.mp4");
        writeTokens(5, token(1, "A11", "2", 100));
        DisplayActivity activity = startDisplay().get();
        waitFor(() -> preferences.getInt(AppConstants.VIDEO_COUNT, 0) == 1);

        // clip2 is added and the token changes room, while the first writeTokens argument stays at
        // 5.
        serveVideos("clip2.mp4");
        writeTokens(5, token(1, "A11", "4", 200));
        waitFor(() -> "4".contentEquals(
                ((TextView) activity.findViewById(R.id.tv_room_number)).getText()));
        // After the room shows, the test waits one more second so that any video fetch would have
        // time to land. It then checks that only one video is recorded.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, preferences.getInt(AppConstants.VIDEO_COUNT, 0));

        // Only the first argument moves from 5 to 6, and that alone brings the list in again with
        // clip2.
        writeTokens(6, token(1, "A11", "4", 200));
        waitFor(() -> preferences.getInt(AppConstants.VIDEO_COUNT, 0) == 2);
    }

    @Test
    public void unsetEndPointsFetchNothing() throws Exception {
        serveVideos("clip1.mp4");
        Files.writeString(data.resolve("banner.json"), "[{\"id\":\"1\",\"ScrollAdvt\":\"Welcome\"}]");
        // Neither the placeholder text nor an empty string counts as an end point.
        preferences.edit().putString("video_end_url", "Video End Point")
                .putString("banner_end_url", "").commit();
        writeTokens(0, token(1, "A11", "2", 100));
        DisplayActivity activity = startDisplay().get();
        // Once the token shows, polling has run, so the zero videos and the empty banner checked
        // below are not just early readings.
        waitFor(() -> "A11".contentEquals(
                ((TextView) activity.findViewById(R.id.tv_token_number)).getText()));

        assertEquals(0, preferences.getInt(AppConstants.VIDEO_COUNT, 0));
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_banner)).getText().toString());
    }

    @Test
    public void eachScreenSizeGivesTheVideoAnotherShare() {
        ActivityController<DisplayActivity> controller = startDisplay();
        Set<Float> shares = new HashSet<>();
        for (String size : new String[]{"2", "3", "3.5"}) {
            preferences.edit().putString("screen_size", size).commit();
            // Pause and resume make the activity apply the new screen_size to the layout.
            controller.pause().resume();
            VideoView video = controller.get().findViewById(R.id.vv_video);
            shares.add(((ConstraintLayout.LayoutParams) video.getLayoutParams())
                    .matchConstraintPercentWidth);
        }
        // Each of the three sizes gives its own width share, and one of them is half the width.
        assertEquals(3, shares.size());
        assertTrue(shares.contains(0.5f));
    }
}
