/*
 * Loads a fixed set of spoken clips into one SoundPool and plays lists of them as timed
 * announcements. setupSoundPool must run first: it registers each clip under an integer key,
 * reports load progress and marks the pool ready once all loads finish. playVoice then queues a
 * list of keys, and playCurrentVoice plays one key per step, reposting itself on a Handler until
 * the queue ends. playSoundFile plays a single key after stopping the stream it started last.
 */
package com.selvovik.cortextv.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;

import com.selvovik.cortextv.R;
import com.selvovik.cortextv.interfaces.SimpleTrigger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceManager {

    /**
     * Letter order defines the letter keys: position i gets key ALPHA_VOICE_OFFSET + i, so A is 20
     * and Z is 45.
     */
    private static final String alphabets = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Keys for the English prompt clips; adding 100 gives the Arabic clip, as digits 0–9 map to
     * 100–109. Letters start at 20, so these keys stay clear of both digit ranges.
     */
    public static final Integer TOKEN_NUM_VOICE = 12;
    public static final Integer ROOM_NUM_VOICE = 13;
    public static final Integer COUNTER_NUM_VOICE = 14;
    public static final Integer ALPHA_VOICE_OFFSET = 20;

    private static VoiceManager instance = null;

    private SoundPool soundPool;
    private Map<Integer, Integer> soundMap;

    /**
     * Counted up by the load listener and compared with soundMap.size() to decide when every clip
     * is ready.
     */
    private int numberOfVoicesLoaded = 0;
    private boolean isSoundLoaded = false;

    private boolean isPlaying = false;

    private List<Integer> voiceList;
    private int currentIndex = 0;

    private Context context;

    /**
     * Stream ID from the last play call; 0 means no stream was started or the last play failed, so
     * nothing is stopped.
     */
    private int previousId = 0;

    private Handler handler;

    public static VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }
    }


    /**
     * Resets the load state and registers 52 clips: ten English digits, ten Arabic digits, three
     * English and three Arabic prompts, and 26 letters. progress is called on every load without a
     * null check, while trigger may be null.
     */
    public void setupSoundPool(Context context, Progress progress, SimpleTrigger trigger) {

        this.context = context;
        numberOfVoicesLoaded = 0;
        isSoundLoaded = false;

        // At most two streams at once, on the alarm stream, which is also the stream whose volume
        // playSoundFile reads.
        soundPool = new SoundPool(2, AudioManager.STREAM_ALARM, 100);
        soundMap = new HashMap<>();

        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            numberOfVoicesLoaded++;

            // Share of the whole map loaded so far; for example 13 of 52 clips gives 25.
            progress.onProgress((int)((double)numberOfVoicesLoaded/ soundMap.size() * 100.0));
            if (numberOfVoicesLoaded >= soundMap.size()) {
                isSoundLoaded = true;
                if (trigger != null) {
                    trigger.onTrigger();
                }
            }
        });

        int[] voices = new int[]{
                R.raw.voice_amy_num_0,
                R.raw.voice_amy_num_1,
                R.raw.voice_amy_num_2,
                R.raw.voice_amy_num_3,
                R.raw.voice_amy_num_4,
                R.raw.voice_amy_num_5,
                R.raw.voice_amy_num_6,
                R.raw.voice_amy_num_7,
                R.raw.voice_amy_num_8,
                R.raw.voice_amy_num_9
        };

        //English Number
        for (int i = 0; i < voices.length; i++) {
            soundMap.put(i, soundPool.load(context, voices[i], 1));
        }

        //Arabic Number
        voices = new int[] {
                R.raw.arabic_0,
                R.raw.arabic_1,
                R.raw.arabic_2,
                R.raw.arabic_3,
                R.raw.arabic_4,
                R.raw.arabic_5,
                R.raw.arabic_6,
                R.raw.arabic_7,
                R.raw.arabic_8,
                R.raw.arabic_9
        };

        for (int i = 0; i < voices.length; i++) {
            // Arabic digits sit 100 above their English counterparts, so digit d has key d + 100.
            soundMap.put(i + 100, soundPool.load(context, voices[i], 1));
        }

        //Token, Room, Counter, Number
        soundMap.put(TOKEN_NUM_VOICE, soundPool.load(context, R.raw.voice_amy_token_num, 1));
        soundMap.put(ROOM_NUM_VOICE, soundPool.load(context, R.raw.voice_amy_room_num, 1));
        soundMap.put(COUNTER_NUM_VOICE, soundPool.load(context, R.raw.voice_amy_counter_num_2, 1));

        soundMap.put(TOKEN_NUM_VOICE + 100, soundPool.load(context, R.raw.arabic_token_number, 1));
        soundMap.put(ROOM_NUM_VOICE + 100, soundPool.load(context, R.raw.arabic_room_number, 1));
        soundMap.put(COUNTER_NUM_VOICE + 100, soundPool.load(context, R.raw.arabic_counter_number, 1));

        final String smallAlphabets = alphabets.toLowerCase();
        for (int i = 0; i < alphabets.length(); i++) {
            String pronounciation = "voice_amy_alpha_" + smallAlphabets.charAt(i);
            // Letter clips are looked up by name, such as voice_amy_alpha_a for A, so each letter
            // needs a raw resource with that exact name.
            int id = context.getResources().getIdentifier(pronounciation, "raw", context.getPackageName());
            soundMap.put(ALPHA_VOICE_OFFSET + i, soundPool.load(context, id, 1));
        }
    }

    public boolean isSoundLoaded() {
        return isSoundLoaded;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public Integer getAlphabetIndex(String characters) {
        // The upper-cased text is searched in the A–Z string: "b" gives index 1 and key 21. Text
        // that is not found gives -1 and key 19, and a longer string yields the position where it
        // first occurs.
        int alphabetIndex = alphabets.indexOf(characters.toUpperCase());
        return ALPHA_VOICE_OFFSET + alphabetIndex;
    }

    /**
     * Ignored until all samples have loaded. A new call replaces the current queue, cancels its
     * pending step and restarts from its first entry.
     */
    public void playVoice(List<Integer> voiceIdList) {
        if (!isSoundLoaded) {
            return;
        }

        if (voiceList == null) {
            voiceList = new ArrayList<>();
        }else{
            voiceList.clear();
        }

        // The entries are copied into the manager's own list, so later changes to the caller's
        // list leave the queue unchanged.
        voiceList.addAll(voiceIdList);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        isPlaying = true;
        currentIndex = 0;
        playCurrentVoice();
    }

    private int playingId = -1;
    private void playCurrentVoice() {
        // Reached only after the last entry's delay has run, so isPlaying stays true until the
        // final clip's gap has passed.
        if (currentIndex >= voiceList.size()) {
            isPlaying = false;
            return;
        }

        playSoundFile(voiceList.get(currentIndex));
        playingId = voiceList.get(currentIndex);
        currentIndex++;

        if (handler == null) {
            handler = new Handler();
        }
        // The next step waits 1300 ms after the English token, room or counter prompt (keys
        // 12–14), and 900 ms after any other key, including the Arabic prompts 112–114. The
        // Handler is bound to the looper of the thread that first reaches this point.
        handler.postDelayed(this::playCurrentVoice, (playingId == TOKEN_NUM_VOICE || playingId == ROOM_NUM_VOICE || playingId == COUNTER_NUM_VOICE)? 1300:900);
    }

    public void playSoundFile(int soundID) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);

        // Playback volume follows the alarm stream's current level as a fraction of its maximum;
        // level 7 of 14 plays at 0.5.
        float volume = actualVolume / maxVolume;

        if(soundPool != null) {
            // Stopping the previous stream keeps clips from overlapping when a step starts before
            // the last clip has finished.
            if(previousId != 0) {
                soundPool.stop(previousId);
            }
            try {
                // A key missing from soundMap yields null, and unboxing it throws; the catch
                // treats this as a failed play with stream ID 0.
                previousId = soundPool.play(soundMap.get(soundID), volume, volume, 1, 0, 1f);
            }catch (Exception e) {
                e.printStackTrace();
                previousId = 0;
            }

            // SoundPool.play returns 0 when it cannot start a stream, so this log covers both that
            // case and the caught exception.
            if(previousId == 0)
                Log.e("VoiceManager", "Sound Pool Play Voice Failed");
        }
    }

    /**
     * Receives the loaded share as a whole-number percentage, reaching 100 when every clip has
     * loaded.
     */
    public interface Progress {
        void onProgress(int progress);
    }
}
