/*
 * Runs a queue display: it builds one of two layouts from the stored preferences, styles it, and
 * polls the queue server through DisplayViewModel and ApiClient. Each token response is compared
 * with the rows DBHelper holds, so new or newer tokens are written and spoken through VoiceManager
 * while tokens the server dropped are deleted, and every write redraws the list and the calling
 * area. Banner text and a video list come from their own end points; videos are downloaded on a
 * worker thread, recorded in the preferences and looped in the VideoView. onResume rebuilds the
 * layout only when is_classic changed, but restyles and restarts polling every time. showScreen
 * rebinds every view field on a rebuild, so callbacks read those fields when they run, not when
 * they were made.
 */
package com.selvovik.cortextv.ui.display;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.selvovik.cortextv.R;
import com.selvovik.cortextv.config.ApiClient;
import com.selvovik.cortextv.data.ScrollBanner;
import com.selvovik.cortextv.data.Token;
import com.selvovik.cortextv.data.TokenResponse;
import com.selvovik.cortextv.data.VideoInfo;
import com.selvovik.cortextv.database.DBHelper;
import com.selvovik.cortextv.database.tokenDB.TokenData;
import com.selvovik.cortextv.databinding.FragmentClassicDisplayBinding;
import com.selvovik.cortextv.databinding.FragmentFirstDisplayBinding;
import com.selvovik.cortextv.interfaces.ApiResponseInterface;
import com.selvovik.cortextv.ui.settings.ConfigurationActivity;
import com.selvovik.cortextv.utils.AppConstants;
import com.selvovik.cortextv.utils.VoiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The launcher screen: Screen one (classic) or Screen two, as is_classic says. It polls the queue
 * server, stores the tokens, lists them, shows and calls the newest, and plays the banner and the
 * videos. Settings are applied again each time the screen comes back from ConfigurationActivity.
 */
public class DisplayActivity extends FragmentActivity {

    private SharedPreferences preferences;
    private DisplayViewModel viewModel;
    /**
     * Set on the first successful poll and observed once, so later polls reuse it and the activity
     * keeps a single observer.
     */
    private LiveData<TokenResponse> tokenResponse;
    /**
     * The screen type now shown; null until the first screen is built.
     */
    private Boolean isClassic;
    /**
     * The videoLastUpdateTime of the last token response; null until one arrives.
     */
    private Long videoLastUpdateTime;
    /**
     * Slot in the recorded video list; playVideos wraps it by the video count, and a finished
     * download resets it to 0.
     */
    private int videoIndex = 0;

    /**
     * findViewById gives null for an id the inflated layout lacks, which is why the typeface loop
     * checks for null and the classic paths never touch the calling doctor and department.
     */
    private ConstraintLayout contentBase;
    private ConstraintLayout clBannerLayout;
    private LinearLayout llRvTitle;
    private ProgressBar progressBar;
    private ProgressBar progressBarTokenSync;
    private ProgressBar progressBarVideoDownload;
    private RecyclerView rvTokenList;
    private TextView tokenTitle;
    private TextView roomTitle;
    private TextView tvTokenNumber;
    private TextView tvRoomNumber;
    private TextView tvTokenRv;
    private TextView tvRoomRv;
    private TextView tvDoctorRv;
    private TextView tvBanner;
    private TextView tvTokenResponse;
    private TextView tvCallingDoctor;
    private TextView tvCallingDept;
    private VideoView vvVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        viewModel = new ViewModelProvider(this).get(DisplayViewModel.class);
        viewModel.init();
        // These callbacks read the progressBar field when they fire, so they reach the bar of
        // whichever screen is shown at that moment.
        VoiceManager.getInstance().setupSoundPool(getApplicationContext(),
                progress -> progressBar.setProgress(progress),
                () -> progressBar.setVisibility(View.GONE));
        // showScreen must run before playVideos and the isLoading observer, because both use views
        // that it binds.
        showScreen();
        playVideos();
        // Observed for the activity's whole life; the lambda reads progressBarTokenSync at each
        // change, so a rebuilt screen's bar is the one updated.
        viewModel.getIsLoading().observe(this, loading ->
                progressBarTokenSync.setVisibility(loading ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume finds the screen that onCreate built and gets false; a rebuild brings a
        // new VideoView, so playback must be started on it again.
        if (showScreen()) {
            playVideos();
        }
        // Runs on every resume, since any style key may have changed in ConfigurationActivity.
        applySettings();
        refreshList();
        // Banner and videos are fetched only when the URL was accepted; videos only before the
        // first token response, after which onTokenResponse fetches them when videoLastUpdateTime
        // changes.
        if (startTokens()) {
            fetchBanner();
            if (videoLastUpdateTime == null) {
                fetchVideos();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The sound pool is freed before the activity is torn down.
        VoiceManager.getInstance().release();
        super.onDestroy();
    }

    /**
     * Builds the screen that is_classic names, unless it is already shown; true when it built one.
     */
    private boolean showScreen() {
        // An unset key gives Screen one, the classic layout.
        boolean classic = preferences.getBoolean("is_classic", true);
        if (isClassic != null && isClassic == classic) {
            return false;
        }
        isClassic = classic;
        // Both screens hold the same ids; only Screen two has the calling doctor and department.
        ViewBinding binding = classic
                ? FragmentClassicDisplayBinding.inflate(getLayoutInflater())
                : FragmentFirstDisplayBinding.inflate(getLayoutInflater());
        // setContentView replaces the whole view tree, so every field below must be looked up
        // again in the new layout.
        setContentView(binding.getRoot());
        contentBase = findViewById(R.id.content_base);
        clBannerLayout = findViewById(R.id.cl_banner_layout);
        llRvTitle = findViewById(R.id.ll_rv_title);
        progressBar = findViewById(R.id.progress_bar);
        progressBarTokenSync = findViewById(R.id.progress_bar_token_sync);
        progressBarVideoDownload = findViewById(R.id.progress_bar_video_download);
        rvTokenList = findViewById(R.id.rv_token_list);
        tokenTitle = findViewById(R.id.token_title);
        roomTitle = findViewById(R.id.room_title);
        tvTokenNumber = findViewById(R.id.tv_token_number);
        tvRoomNumber = findViewById(R.id.tv_room_number);
        tvTokenRv = findViewById(R.id.tv_token_rv);
        tvRoomRv = findViewById(R.id.tv_room_rv);
        tvDoctorRv = findViewById(R.id.tv_doctor_rv);
        tvBanner = findViewById(R.id.tv_banner);
        tvTokenResponse = findViewById(R.id.tv_token_response);
        tvCallingDoctor = findViewById(R.id.tv_calling_doctor);
        tvCallingDept = findViewById(R.id.tv_calling_dept);
        vvVideo = findViewById(R.id.vv_video);
        findViewById(R.id.iv_settings).setOnClickListener(
                v -> startActivity(new Intent(this, ConfigurationActivity.class)));
        // A rebuilt screen shows the loading bar only while VoiceManager is still loading samples;
        // the callbacks set in onCreate hide it once loading ends.
        progressBar.setVisibility(
                VoiceManager.getInstance().isSoundLoaded() ? View.GONE : View.VISIBLE);
        return true;
    }

    private void applySettings() {
        // With roomFirst the token and room headers swap places; a pharmacy says counter instead
        // of room.
        boolean roomFirst = preferences.getBoolean("show_room_first", false);
        String token = getString(R.string.token);
        String room = getString(isPharmacy() ? R.string.counter : R.string.room);
        tokenTitle.setText(roomFirst ? room : token);
        roomTitle.setText(roomFirst ? token : room);
        tvTokenRv.setText(roomFirst ? room : token);
        tvRoomRv.setText(roomFirst ? token : room);

        // The default true keeps left to right; false mirrors the whole content.
        contentBase.setLayoutDirection(preferences.getBoolean("flip_display", true)
                ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);

        // Any text_font other than Exo gives Tahoma.
        Typeface typeface = ResourcesCompat.getFont(this,
                preferences.getString("text_font", "Exo").equals("Exo")
                        ? R.font.exo_semibold : R.font.tahoma_regular);
        for (TextView view : new TextView[]{tokenTitle, roomTitle, tvTokenNumber, tvRoomNumber,
                tvTokenRv, tvRoomRv, tvDoctorRv, tvBanner, tvCallingDoctor, tvCallingDept}) {
            if (view != null) {
                view.setTypeface(typeface);
            }
        }

        // The banner colours are kept in locals because the classic list header reuses them.
        int bannerBackground = color("banner_background_color", "#00B8D4");
        int bannerText = color("banner_text_color", "#FFFFFF");
        clBannerLayout.setBackgroundColor(bannerBackground);
        tvBanner.setTextColor(bannerText);
        setSize("banner_font_size", "30", tvBanner);
        setSize("list_header_font_size", "30", tvTokenRv, tvRoomRv, tvDoctorRv);
        rvTokenList.setBackgroundColor(color("list_background_color", "#0C0B1D"));

        int background = color("background_color", "#1F8F85");
        int text = color("text_color", "#FFE365");
        for (TextView view : new TextView[]{tokenTitle, roomTitle, tvTokenNumber, tvRoomNumber}) {
            view.setBackgroundColor(background);
            view.setTextColor(text);
        }
        setSize("token_font_size", "50", tvTokenNumber);

        // isClassic is non-null here, since showScreen ran before any call to this method.
        if (isClassic) {
            setSize("token_header_font_size", "30", tokenTitle, roomTitle);
            setSize("token_font_size", "50", tvRoomNumber);
            llRvTitle.setBackgroundColor(bannerBackground);
            tvTokenRv.setTextColor(bannerText);
            tvRoomRv.setTextColor(bannerText);
            // The list and calling area take one part of the width in screen_size, the video the
            // rest: Small "2" gives the video half, Large "3.5" five sevenths.
            float screenSize = Float.parseFloat(preferences.getString("screen_size", "3"));
            // With the default "3" the video takes 1 - 1/3, about 0.67 of the width.
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) vvVideo.getLayoutParams();
            params.matchConstraintPercentWidth = 1 - 1 / screenSize;
            vvVideo.setLayoutParams(params);
        } else {
            setSize("calling_room_font_size", "25", tvRoomNumber);
            setSize("calling_doctor_font_size", "25", tvCallingDoctor);
            setSize("calling_dept_font_size", "20", tvCallingDept);
            int docDeptText = color("doc_dept_text_color", "#FFFFFF");
            for (TextView view : new TextView[]{tvCallingDoctor, tvCallingDept}) {
                view.setBackgroundColor(background);
                view.setTextColor(docDeptText);
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a stored string it cannot parse.
     */
    private int color(String key, String defaultColor) {
        return Color.parseColor(preferences.getString(key, defaultColor));
    }

    /**
     * The single-argument setTextSize takes sp; a value that is not an integer throws
     * NumberFormatException.
     */
    private void setSize(String key, String defaultSize, TextView... views) {
        int size = Integer.parseInt(preferences.getString(key, defaultSize));
        for (TextView view : views) {
            view.setTextSize(size);
        }
    }

    /**
     * Any value other than pharmacy counts as a hospital.
     */
    private boolean isPharmacy() {
        return preferences.getString("facility_type", "hospital").equals("pharmacy");
    }

    /**
     * A stored end point, or null while it is unset, empty or still at its default title.
     */
    private String endPoint(String key, String title) {
        // Example: an unset key returns the title itself and so null, "" gives null, and "banner"
        // is returned as it is.
        String value = preferences.getString(key, title);
        return value.isEmpty() || value.equals(title) ? null : value;
    }

    /**
     * Points ApiClient at server_url joined with token_end_url and polls the server, showing why a
     * poll failed until one succeeds; the first success starts the list. False, with the reason
     * shown, when the URL is refused.
     */
    private boolean startTokens() {
        String url = preferences.getString("server_url", "Server URL");
        String tokenEndPoint = endPoint("token_end_url", "Token End Point");
        if (tokenEndPoint != null) {
            url = url + tokenEndPoint;
        }
        if (!ApiClient.setUrl(url)) {
            tvTokenResponse.setText("Invalid server URL: " + url);
            return false;
        }
        // Each reaction is posted with runOnUiThread, since it changes views, which only the main
        // thread may do.
        viewModel.getToken(new ApiResponseInterface() {
            @Override
            public void onSuccess(Object response) {
                runOnUiThread(() -> {
                    // A success clears any earlier error text.
                    tvTokenResponse.setText("");
                    if (tokenResponse == null) {
                        tokenResponse = viewModel.getToken();
                        tokenResponse.observe(DisplayActivity.this,
                                DisplayActivity.this::onTokenResponse);
                    }
                });
            }

            @Override
            public void onUnsuccess(String response) {
                runOnUiThread(() -> tvTokenResponse.setText("Server error: " + response));
            }

            @Override
            public void onFailure(String response) {
                runOnUiThread(() -> tvTokenResponse.setText("No connection: " + response));
            }
        });
        return true;
    }

    /**
     * Stores the server's list: new tokens are inserted, newer ones updated, and both are called
     * aloud; rows the server no longer lists are deleted.
     */
    private void onTokenResponse(TokenResponse response) {
        // A first response only records the time, since onResume already fetched the videos; after
        // that, a changed time fetches them again.
        if (videoLastUpdateTime != null
                && videoLastUpdateTime != response.getVideoLastUpdateTime()) {
            fetchVideos();
        }
        videoLastUpdateTime = response.getVideoLastUpdateTime();

        List<Token> tokens = response.getTokenList();
        // The comparison runs in the DBHelper callback, over the rows stored at that moment.
        DBHelper.getAllToken(this, stored -> {
            Map<Integer, TokenData> rows = new HashMap<>();
            for (TokenData row : stored) {
                rows.put(row.getID(), row);
            }
            List<TokenData> called = new ArrayList<>();
            for (Token token : tokens) {
                TokenData data = toTokenData(token);
                // Removing each matched row leaves in the map only the rows that the server no
                // longer lists.
                TokenData row = rows.remove(data.getID());
                if (row == null) {
                    DBHelper.insertToken(this, data, this::refreshList);
                    called.add(data);
                } else if (data.getLastUpdatedTime() > row.getLastUpdatedTime()) {
                    DBHelper.updateToken(this, data, this::refreshList);
                    called.add(data);
                }
            }
            for (TokenData row : rows.values()) {
                // Each insert, update and delete redraws the list in its own callback.
                DBHelper.deleteToken(this, row, this::refreshList);
            }
            // Example: stored IDs 1 and 2, response with 2 (newer) and 3: 3 is inserted, 2
            // updated, both are called, and 1 is deleted.
            callAloud(called);
        });
    }

    private static TokenData toTokenData(Token token) {
        // The created date is formatted with AppConstants.DATE_FORMAT in the default locale; a
        // null date stays null.
        String createdDate = token.getCreatedDate() == null ? null
                : new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.getDefault())
                        .format(token.getCreatedDate());
        return new TokenData(token.getID(), token.getRoomNo(), token.getTokenNo(),
                token.getDoctorName(), token.getLastUpdatedTime(), token.getCompanyID(),
                token.getCallCnt(), token.getDepartment(), token.getDoctorId(), createdDate);
    }

    /**
     * Lists the stored tokens; the last one, the newest by lastUpdatedTime, fills the calling area.
     */
    private void refreshList() {
        DBHelper.getAllToken(this, tokens -> {
            rvTokenList.setAdapter(new TokenListAdapter(tokens, isClassic ? 0 : 1));
            // An empty store gives a fresh TokenData, whose fields fill the calling area instead
            // of an index of -1.
            TokenData calling = tokens.isEmpty() ? new TokenData() : tokens.get(tokens.size() - 1);
            // Read again here so the number fields swap in step with the headers set in
            // applySettings.
            boolean roomFirst = preferences.getBoolean("show_room_first", false);
            tvTokenNumber.setText(roomFirst ? calling.getRoomNo() : calling.getTokenNo());
            tvRoomNumber.setText(roomFirst ? calling.getTokenNo() : calling.getRoomNo());
            if (!isClassic) {
                tvCallingDoctor.setText(calling.getDoctorName());
                tvCallingDept.setText(calling.getDepartment());
            }
        });
    }

    /**
     * Calls each token in turn, oldest first, in English and, when add_secondary_language is set,
     * in Arabic, the whole call token_repeat_count times.
     */
    private void callAloud(List<TokenData> called) {
        if (called.isEmpty()) {
            return;
        }
        // Sorts the list in place by lastUpdatedTime, oldest first.
        called.sort(Comparator.comparing(TokenData::getLastUpdatedTime));
        int repeat = Integer.parseInt(preferences.getString("token_repeat_count", "3"));
        List<Integer> voices = new ArrayList<>();
        for (TokenData token : called) {
            List<Integer> call = voiceCall(token, 0);
            if (preferences.getBoolean("add_secondary_language", false)) {
                call.addAll(voiceCall(token, 100));
            }
            // Example: token "A12" in room "5", repeat 3, secondary off: one call is
            // TOKEN_NUM_VOICE, the index of "A", 1, 2, ROOM_NUM_VOICE, 5, and voices holds it
            // three times; a count of 0 passes an empty list.
            for (int i = 0; i < repeat; i++) {
                voices.addAll(call);
            }
        }
        // The whole sequence goes to VoiceManager in one playVoice call.
        VoiceManager.getInstance().playVoice(voices);
    }

    /**
     * One call in one language: 0 for English, 100 for Arabic phrases and digits.
     */
    private List<Integer> voiceCall(TokenData token, int language) {
        // The language offset is added to the phrase id as well as to each digit.
        List<Integer> tokenPart = spell(VoiceManager.TOKEN_NUM_VOICE + language,
                token.getTokenNo(), language);
        List<Integer> roomPart = spell((isPharmacy()
                ? VoiceManager.COUNTER_NUM_VOICE : VoiceManager.ROOM_NUM_VOICE) + language,
                token.getRoomNo(), language);
        // call_room_first puts the room before the token; addAll changes the first list, which
        // spell made fresh for this call.
        if (preferences.getBoolean("call_room_first", false)) {
            roomPart.addAll(tokenPart);
            return roomPart;
        }
        tokenPart.addAll(roomPart);
        return tokenPart;
    }

    private static List<Integer> spell(int phrase, String text, int language) {
        List<Integer> voices = new ArrayList<>();
        voices.add(phrase);
        // A null text yields only the phrase.
        if (text != null) {
            for (char c : text.toCharArray()) {
                // A digit maps to its value plus the offset, so '7' is 7 in English and 107 in
                // Arabic; any other character goes to getAlphabetIndex with no offset.
                voices.add(c >= '0' && c <= '9' ? c - '0' + language
                        : VoiceManager.getInstance().getAlphabetIndex(String.valueOf(c)));
            }
        }
        return voices;
    }

    private void fetchBanner() {
        String bannerEndPoint = endPoint("banner_end_url", "Banner End Point");
        if (bannerEndPoint == null) {
            return;
        }
        // The end point is resolved against the base URL that ApiClient holds.
        ApiClient.getClient().getScrollBannerText(bannerEndPoint)
                .enqueue(new Callback<List<ScrollBanner>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ScrollBanner>> call,
                            @NonNull retrofit2.Response<List<ScrollBanner>> response) {
                        // Retrofit gives a null body for an error response, and the banner then
                        // keeps its old text.
                        List<ScrollBanner> banners = response.body();
                        if (banners == null) {
                            return;
                        }
                        StringBuilder text = new StringBuilder();
                        for (ScrollBanner banner : banners) {
                            // Items are set apart by ten spaces; trim drops the gap after the last
                            // one.
                            text.append(banner.getScrollAdvt()).append("          ");
                        }
                        runOnUiThread(() -> {
                            tvBanner.setText(text.toString().trim());
                            // Selecting the view lets the text scroll when the layout makes it a
                            // marquee.
                            tvBanner.setSelected(true);
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ScrollBanner>> call,
                            @NonNull Throwable t) {
                        Log.e("F:getScrollBannerText", t.toString());
                    }
                });
    }

    private void fetchVideos() {
        String videoEndPoint = endPoint("video_end_url", "Video End Point");
        if (videoEndPoint == null) {
            return;
        }
        ApiClient.getClient().getVideosList(videoEndPoint)
                .enqueue(new Callback<List<VideoInfo>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<VideoInfo>> call,
                            @NonNull retrofit2.Response<List<VideoInfo>> response) {
                        // A null body means nothing is downloaded and the recorded videos stay as
                        // they are.
                        if (response.body() != null) {
                            downloadVideos(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<VideoInfo>> call,
                            @NonNull Throwable t) {
                        Log.e("F:getVideosList", t.toString());
                    }
                });
    }

    /**
     * Downloads each video into the app's files, records the ones that arrived under the
     * AppConstants video keys, then plays them.
     */
    private void downloadVideos(List<VideoInfo> videos) {
        // The bar is reset on the main thread, because this method runs in a Retrofit callback.
        runOnUiThread(() -> {
            progressBarVideoDownload.setProgress(0);
            progressBarVideoDownload.setVisibility(View.VISIBLE);
        });
        HttpUrl base = HttpUrl.get(ApiClient.BASE_URL);
        File folder = new File(getFilesDir(), "videos");
        // A single worker thread runs the blocking downloads one by one, away from the main
        // thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            folder.mkdirs();
            OkHttpClient client = new OkHttpClient();
            SharedPreferences.Editor editor = preferences.edit();
            List<VideoInfo> recorded = new ArrayList<>();
            for (int i = 0; i < videos.size(); i++) {
                VideoInfo video = videos.get(i);
                // Each file is named by the video id, so a later download of the same id
                // overwrites it.
                File file = new File(folder, video.getId());
                Request request = new Request.Builder().url(base.resolve(video.getUrl())).build();
                try (Response response = client.newCall(request).execute()) {
                    // A non-2xx status is thrown so that the catch handles it the same way as a
                    // network error.
                    if (!response.isSuccessful()) {
                        throw new IOException(response.message());
                    }
                    try (InputStream in = response.body().byteStream();
                            OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // The index is the number recorded so far, so failures leave no gaps: of three
                    // videos with the second failing, the first and third get 0 and 1.
                    int index = recorded.size();
                    editor.putString(AppConstants.VIDEO_ID + index, video.getId());
                    editor.putString(AppConstants.VIDEO_NAME + index, video.getName());
                    editor.putString(AppConstants.VIDEO_URI + index, Uri.fromFile(file).toString());
                    // Maps an id back to its slot in the list.
                    editor.putInt(AppConstants.VIDEO_INDEX + video.getId(), index);
                    recorded.add(video);
                } catch (IOException e) {
                    Log.e("F:downloadVideo", video.getUrl() + ": " + e);
                }
                // Example: three videos give 33, 66 and 100, counting failed ones too; an empty
                // list skips the loop, so nothing is divided by zero.
                int progress = 100 * (i + 1) / videos.size();
                runOnUiThread(() -> progressBarVideoDownload.setProgress(progress));
            }
            // Slots above the new count that were left by an earlier, longer list stay stored, but
            // playVideos never reads past the count.
            editor.putInt(AppConstants.VIDEO_COUNT, recorded.size());
            editor.putString(AppConstants.VIDEO_LIST, new Gson().toJson(recorded));
            // All keys are applied together after the loop, so playVideos never sees a
            // half-written list.
            editor.apply();
            runOnUiThread(() -> {
                progressBarVideoDownload.setVisibility(View.GONE);
                // A new list always starts from its first video.
                videoIndex = 0;
                playVideos();
            });
        });
    }

    /**
     * Plays the recorded videos one after another, in a loop.
     */
    private void playVideos() {
        // When nothing has been recorded, the count is 0 and nothing plays.
        int count = preferences.getInt(AppConstants.VIDEO_COUNT, 0);
        if (count == 0) {
            return;
        }
        // The modulo wraps the index: after the last of three videos, index 3 becomes 0.
        videoIndex = videoIndex % count;
        vvVideo.setVideoURI(Uri.parse(preferences.getString(AppConstants.VIDEO_URI + videoIndex, "")));
        vvVideo.setOnCompletionListener(player -> {
            videoIndex++;
            playVideos();
        });
        vvVideo.start();
    }
}
