/*
 * Checks the sample ids VoiceManager queues when a token is called and what its SoundPool plays.
 * It reads the singleton's private voiceList and soundPool through the inherited field helper.
 * Samples must be loaded first, which loadSamples does, and a display started without them keeps
 * its progress bar and queues nothing. The last test calls playVoice directly and advances the
 * main looper in 500 ms steps to see one queue replace another.
 */
package com.selvovik.cortextv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovik.cortextv.AppTest;
import com.selvovik.cortextv.R;
import com.selvovik.cortextv.ui.display.DisplayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Token A12 in room 3 is called aloud through VoiceManager as the App Settings say.
 */
public class VoiceCallTest extends AppTest {

    private DisplayActivity callA12() throws Exception {
        DisplayActivity activity = startDisplay().get();
        // Samples are loaded before the token is written, so the call that follows finds them
        // ready.
        loadSamples();
        writeTokens(0, token(1, "A12", "3", 100));
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_token_list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> called() throws Exception {
        return (List<Integer>) field(VoiceManager.getInstance(), "voiceList");
    }

    /**
     * Repeats the given ids count times, so times(2, 1, 2) gives 1, 2, 1, 2.
     */
    private static List<Integer> times(int count, Integer... call) {
        List<Integer> voices = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            voices.addAll(Arrays.asList(call));
        }
        return voices;
    }

    @Test
    public void aNewTokenIsCalledTokenFirstThreeTimes() throws Exception {
        DisplayActivity activity = callA12();

        // With default settings the same six ids are queued three times, matching the 3 the app
        // page shows checked when no count is stored.
        assertEquals(times(3, 12, 20, 1, 2, 13, 3), called());
        SoundPool soundPool = (SoundPool) field(VoiceManager.getInstance(), "soundPool");
        // The shadow SoundPool confirms that a sample was played, not just queued.
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.voice_amy_token_num));
        // Once the samples are loaded, the progress bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void roomFirstPharmacyArabicAndRepeatCountShapeTheCall() throws Exception {
        preferences.edit().putBoolean("call_room_first", true)
                .putString("facility_type", "pharmacy")
                .putBoolean("add_secondary_language", true)
                .putString("token_repeat_count", "2")
                .commit();
        callA12();

        // Room first, pharmacy, the secondary language and a repeat count of 2 give a sequence of
        // twelve ids, repeated twice.
        assertEquals(times(2, 14, 3, 12, 20, 1, 2, 114, 103, 112, 20, 101, 102), called());
    }

    @Test
    public void nothingPlaysBeforeTheSamplesLoad() throws Exception {
        // A display opened before, whose samples had loaded, leaves none loaded for the next.
        ActivityController<DisplayActivity> before = startDisplay();
        loadSamples();
        before.pause().stop().destroy();

        writeTokens(0, token(1, "A12", "3", 100));
        DisplayActivity activity = startDisplay().get();
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_token_list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });

        // No list was ever queued, nothing plays, and the progress bar stays up.
        assertNull(called());
        assertFalse(VoiceManager.getInstance().isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void aNewCallReplacesTheQueueThatIsPlaying() throws Exception {
        VoiceManager voice = VoiceManager.getInstance();
        // Sets up the pool directly on the singleton, outside any activity, with a progress
        // callback that does nothing.
        voice.setupSoundPool(RuntimeEnvironment.getApplication(), progress -> { }, null);
        loadSamples();
        SoundPool soundPool = (SoundPool) field(voice, "soundPool");

        voice.playVoice(List.of(1, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        voice.playVoice(List.of(5, 6));
        // 6 gets its whole 900 ms after 5; the replaced queue's pending step plays nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // At 500 ms after 5 started, its 900 ms gap has not yet passed.
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.voice_amy_num_6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // By 1000 ms after 5 the gap has passed and 6 plays, while 2, the old queue's next sample,
        // never does.
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.voice_amy_num_6));
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.voice_amy_num_2));
        // The new queue still counts as playing.
        assertTrue(voice.isPlaying());
    }
}
