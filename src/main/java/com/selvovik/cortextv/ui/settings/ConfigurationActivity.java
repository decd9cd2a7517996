/*
 * Builds a TV settings screen out of leanback guided-step pages that read and write the app's
 * default SharedPreferences. The activity fills the static preferences field and shows the
 * agreement sentence with a clickable link. A root page lists four sub-pages plus a reset item,
 * and clicking one of the four pushes the matching page onto the fragment back stack. Each page
 * builds its actions from the stored values when it is created, so option groups start checked to
 * match storage, and it writes a preference with apply() as soon as an option is clicked or a text
 * item is edited. The static isClassic flag, re-read from "is_classic" by every page, decides
 * which items the facility, display and font pages include.
 */
package com.selvovik.cortextv.ui.settings;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist.Guidance;
import androidx.leanback.widget.GuidedAction;

import com.selvovik.cortextv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hosts the settings pages and owns the statics they share. The pages are public static nested
 * classes so the fragment system can recreate them without an enclosing activity instance, which
 * is why they reach shared state through static fields rather than through fields of this
 * activity.
 */
public class ConfigurationActivity extends FragmentActivity {

    /**
     * Assigned in onCreate and also, when still null, in each page's onCreateGuidance. Being
     * static, it keeps its value across activity recreation and is visible to any class that names
     * it.
     */
    public static SharedPreferences preferences; // Singleton instance of SharedPreferences(Settings)
    /**
     * Filled by setAgreement, which must run after this is looked up.
     */
    private TextView tvAcceptPolicy;
    /**
     * Mode flag shared by all pages: true selects the "Screen one" set of options. Each page
     * overwrites it from "is_classic" (default true) at the start of its onCreateActions, so it
     * reflects storage when the latest page was built, not clicks made after that.
     */
    private static boolean isClassic = true;

    /**
     * Order matters: setContentView must come before findViewById, and findViewById before
     * setAgreement, which dereferences tvAcceptPolicy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must be assigned before super.onCreate, which restores the open settings pages,
        // so that every fragment finds preferences already set.
        preferences = PreferenceManager.getDefaultSharedPreferences(ConfigurationActivity.this);
        super.onCreate(savedInstanceState);
        // Uses the same default, true, that every page uses for this key, so a first run starts in
        // classic mode everywhere.
        isClassic = preferences.getBoolean("is_classic", true);
        setContentView(R.layout.activity_configuration);
        tvAcceptPolicy = findViewById(R.id.tv_accept_policy);
        setAgreement();

    }

    /**
     * Renders a fixed HTML sentence into styled text with a bold app name and a link span. On API
     * 24 (N) and newer it uses the two-argument fromHtml with compact mode, since the one-argument
     * form is deprecated there; older devices get the one-argument form.
     */
    private void setAgreement() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvAcceptPolicy.setText(Html.fromHtml("<p>By using <b>CortexTV App</b>, you agree to our Terms and Conditions " +
                    "and that you have read our <a href=\"http://www.vendor.example/\">Privacy Policy</a>.", Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvAcceptPolicy.setText(Html.fromHtml("<p>By using <b>CortexTV App</b>, you agree to our Terms and Conditions " +
                    "and that you have read our <a href=\"http://www.vendor.example/\">Privacy Policy</a>."));
        }

        // Without a LinkMovementMethod the link span would be drawn but would not respond to
        // clicks or key presses, because a TextView does not route them to URL spans on its own.
        tvAcceptPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Configuration collection of fragments to add the required configurations
     */

    public static class GuidedSettingsFragment extends GuidedStepSupportFragment {
        /**
         * Ids of the five root items; onGuidedActionClicked dispatches on them, so they must stay
         * distinct within this page.
         */
        private static final long FACILITY_CONFIGURATION = 1L;
        private static final long APP_SETTINGS = 2L;
        private static final long DISPLAY_SETTINGS = 3L;
        private static final long FONT_N_BACKGROUND = 4L;
        private static final long RESET_DEFAULT = 5L;

        /**
         * Supplies the text and icon shown beside the action list. It also fills preferences if
         * still null, which covers code that runs later on this page, such as the reset item's
         * click.
         */
        @NonNull
        @Override
        public Guidance onCreateGuidance(@Nullable Bundle savedInstanceState) {
            // Context.getDrawable(int) requires API 21 or newer.
            Drawable icon = requireActivity().getDrawable(R.drawable.app_icon);

            if(preferences == null){
                preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            }
            // Arguments are, in order: title, description, breadcrumb and icon.
            return new Guidance(
                    "Configuration Page",
                    "Configure the App",
                    "Cortex TV",
                    icon);
        }

        /**
         * Builds the five root items in display order, which is the order they are added to the
         * list. The first four set hasNext, so leanback draws a forward indicator hinting that
         * they open another page.
         */
        @Override
        public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {

            // onCreateActions runs before onCreateGuidance; preferences is already set by the
            // activity's onCreate.
            isClassic = preferences.getBoolean("is_classic", true);

            GuidedAction action = new GuidedAction.Builder(requireActivity())
                    .id(FACILITY_CONFIGURATION)
                    .title("Facility Configuration")
                    .description("Details about facility")
                    .hasNext(true)
                    .build();
            actions.add(action);

            action = new GuidedAction.Builder(requireActivity())
                    .id(APP_SETTINGS)
                    .title("App Settings")
                    .description("App behaviour settings")
                    .hasNext(true)
                    .build();
            actions.add(action);

            action = new GuidedAction.Builder(requireActivity())
                    .id(DISPLAY_SETTINGS)
                    .title("Display Settings")
                    .description("App display settings")
                    .hasNext(true)
                    .build();
            actions.add(action);

            action = new GuidedAction.Builder(requireActivity())
                    .id(FONT_N_BACKGROUND)
                    .title("Font Settings")
                    .description("Text and background settings")
                    .hasNext(true)
                    .build();
            actions.add(action);

            // hasNext is false because this item stays on the page and only writes defaults when
            // clicked.
            action = new GuidedAction.Builder(requireActivity())
                    .id(RESET_DEFAULT)
                    .title("Reset to Default")
                    .description("Reset display and text settings")
                    .hasNext(false)
                    .build();
            actions.add(action);

        }

        /**
         * Maps a root item id to a new page and pushes it with GuidedStepSupportFragment.add,
         * which places the new step on the back stack so Back returns here. An id that matches
         * none of the branches does nothing.
         */
        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            // getFragmentManager() returns null when this fragment is not attached, for example
            // when a click arrives after removal; then no page is opened.
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            if (action.getId() == FACILITY_CONFIGURATION) {
                // A fresh instance per click, so the page reads preferences again and shows the
                // current values.
                FacilityConfigurationFragment fragment = new FacilityConfigurationFragment();
                GuidedStepSupportFragment.add(fragmentManager, fragment);

            } else if (action.getId() == APP_SETTINGS) {

                AppConfigurationFragment fragment = new AppConfigurationFragment();
                GuidedStepSupportFragment.add(fragmentManager, fragment);

            }  else if (action.getId() == DISPLAY_SETTINGS) {

                DisplaySettingsFragment fragment = new DisplaySettingsFragment();
                GuidedStepSupportFragment.add(fragmentManager, fragment);

            }  else if (action.getId() == FONT_N_BACKGROUND) {

                FontSettingsFragment fragment = new FontSettingsFragment();
                GuidedStepSupportFragment.add(fragmentManager, fragment);

            } else if (action.getId() == RESET_DEFAULT) {

                // A new editor per reset, so all of the default values below are committed
                // together in one apply().
                resetToDefault(preferences.edit());

            }
        }

        /**
         * Restores display, font and color keys only; facility details, endpoints, "is_classic",
         * language, call order and repeat count keep their values. apply() updates the in-memory
         * values at once and writes to disk in the background, so the toast appears right away.
         * Pages already built keep their checked states until they are created again.
         */
        private void resetToDefault(SharedPreferences.Editor editor) {

            /* ---------------------------------------------------------------------------------- */
            // Reset the config values to default:
            /* ---------------------------------------------------------------------------------- */

            editor.putBoolean("flip_display", false);
            editor.putBoolean("show_room_first", false);
            // "3" is the value the display page stores for its Medium option, whose options store
            // "3.5", "3" and "2".
            editor.putString("screen_size", "3");
            // Matches the FONT_EXO option on the font page, which compares the stored font name by
            // exact string.
            editor.putString("text_font", "Exo");
            // Sizes are stored as strings and compared as strings on the font page, where options
            // cover 15 to 45 in steps of 5. So "30" checks "Size 30", while "50" matches no option
            // and leaves that group with nothing checked.
            editor.putString("token_header_font_size", "30");
            editor.putString("token_font_size", "50");
            editor.putString("banner_font_size", "30");
            editor.putString("list_header_font_size", "30");
            editor.putString("list_doctor_font_size", "20");
            editor.putString("list_dept_font_size", "15");
            editor.putString("list_token_font_size", "30");
            // Color codes are compared with the values of the color resource array on the font
            // page by exact string, letter case included, so a code appears checked only when that
            // array holds the same text.
            editor.putString("background_color", "#1F8F85");
            editor.putString("text_color", "#FFE365");
            editor.putString("banner_background_color", "#00B8D4");
            editor.putString("banner_text_color", "#FFFFFF");
            editor.putString("list_background_color", "#0C0B1D");
            editor.putString("list_text_color", "#FFFFFF");
            editor.putString("doc_dept_text_color", "#FFFFFF");
            // The calling size keys and doc_dept_text_color belong to items the font page shows
            // only when isClassic is false.
            editor.putString("calling_dept_font_size", "20");
            editor.putString("calling_doctor_font_size", "25");
            editor.putString("calling_room_font_size", "25");

            editor.apply();
            Toast.makeText(requireActivity(), "Loaded default settings", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Page for facility type, name, server URL and optional endpoint paths. Top-level ids and
     * option ids share small numbers here, for example FACILITY_TYPE and HOSPITAL_TYPE are both 1;
     * the two handlers keep them apart because leanback sends top-level edits and option clicks to
     * different callbacks.
     */
    public static class FacilityConfigurationFragment extends GuidedStepSupportFragment {
        private static final long FACILITY_TYPE = 1L;
        /**
         * Check set that makes HOSPITAL and PHARMACY act as a radio pair; it is an int because
         * checkSetId takes an int, while action ids are long.
         */
        private static final int FACILITY_TYPE_ID = 1;

        private static final long HOSPITAL_TYPE = 1L;
        private static final long PHARMACY_TYPE = 2L;
        private static final long FACILITY_NAME = 2L;
        private static final long SERVER_URL = 3L;
        /**
         * The video source option ids below are matched in onSubGuidedActionClicked, which maps
         * them to the strings "server", "news" and "custom".
         */
        private static final long VIDEO_SOURCE = 4L;
        private static final int VIDEO_SOURCE_ID = 2;
        private static final long NEWS_VID = 4L;
        private static final long CUSTOM_VID = 5L;
        private static final long SERVER_VID = 3L;
        /**
         * Matched in onGuidedActionEditedAndProceed, which stores its edited text under
         * "youtube_url".
         */
        private static final long VIDEO_URL = 5L;
        private static final long TOKEN_END_POINT = 6L;
        private static final long VIDEO_END_POINT = 7L;
        private static final long BANNER_END_POINT = 8L;
        private static final long END_POINT = 9L;

        /**
         * Same role as on the root page: text and icon, plus filling preferences if still null.
         */
        @NonNull
        @Override
        public Guidance onCreateGuidance(@Nullable Bundle savedInstanceState) {
            Drawable icon = requireActivity().getDrawable(R.drawable.app_icon);

            if(preferences == null){
                preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            }
            return new Guidance(
                    "Facility Configuration",
                    "Details about facility",
                    "Cortex TV",
                    icon);
        }

        /**
         * Builds a facility type chooser, two editable text items and an endpoint group. Editable
         * items use the stored value as their title, so the title is both the current value and
         * the text the user edits; a placeholder such as "Facility Name" appears when the key is
         * absent.
         */
        @Override
        public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {

            isClassic = preferences.getBoolean("is_classic", true);
            GuidedAction action;

            List<GuidedAction> subActions = new ArrayList<>();
            // Default "hospital" checks HOSPITAL on first run; any stored value other than
            // "hospital" or "pharmacy" leaves both options unchecked.
            String facilityType = preferences.getString("facility_type", "hospital");
            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(HOSPITAL_TYPE)
                    .title("HOSPITAL")
                    .description("Set the facility type as Hospital")
                    .checked(facilityType.equals("hospital"))
                    .checkSetId(FACILITY_TYPE_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(PHARMACY_TYPE)
                    .title("PHARMACY")
                    .description("Set the facility type as Pharmacy")
                    .checked(facilityType.equals("pharmacy"))
                    .checkSetId(FACILITY_TYPE_ID)
                    .build());

            // An item with subActions expands an inline list instead of opening a page; the chosen
            // type is saved by onSubGuidedActionClicked.
            action = new GuidedAction.Builder(requireActivity())
                    .id(FACILITY_TYPE)
                    .title("Facility Type")
                    .description("Select the facility type")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            // When the key is absent the placeholder text itself becomes the item's title and the
            // starting text for editing.
            String facilityName = preferences.getString("facility_name", "Facility Name");

            action = new GuidedAction.Builder(requireActivity())
                    .id(FACILITY_NAME)
                    .title(facilityName)
                    .description("Enter the facility name")
                    .editable(true)
                    .build();
            actions.add(action);

            String serverUrl = preferences.getString("server_url", "Server URL");

            action = new GuidedAction.Builder(requireActivity())
                    .id(SERVER_URL)
                    .title(serverUrl)
                    .description("Enter the Server URL")
                    .editable(true)
                    .build();
            actions.add(action);

            // A new list is needed because the previous one now belongs to the Facility Type item.
            subActions = new ArrayList<>();
            String tokenEndUrl = preferences.getString("token_end_url", "Token End Point");

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(TOKEN_END_POINT)
                    .title(tokenEndUrl)
                    .description("Enter the Token End Point")
                    .editable(true)
                    .build());

            // The video endpoint is offered only in classic mode, so in "Screen two" the group
            // holds the token and banner endpoints alone.
            if(isClassic){
                String videoEndUrl = preferences.getString("video_end_url", "Video End Point");

                subActions.add(new GuidedAction.Builder(requireActivity())
                        .id(VIDEO_END_POINT)
                        .title(videoEndUrl)
                        .description("Enter the Video End Point")
                        .editable(true)
                        .build());
            }

            String bannerEndUrl = preferences.getString("banner_end_url", "Banner End Point");

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(BANNER_END_POINT)
                    .title(bannerEndUrl)
                    .description("Enter the Banner End Point")
                    .editable(true)
                    .build());

            action = new GuidedAction.Builder(requireActivity())
                    .id(END_POINT)
                    .title("End Points (Optional)")
                    .description("Customise URL End Points")
                    .subActions(subActions)
                    .build();
            actions.add(action);

        }

        /**
         * Called when editing of an editable item ends with proceed. It picks the preference key
         * from the item's id and stores the edited title text; label1 is the action's title, which
         * the edit replaced with the typed text. Returning super's value keeps leanback's default
         * handling of where focus goes after the edit.
         */
        @Override
        public long onGuidedActionEditedAndProceed(GuidedAction action) {

            String key = "";

            if (action.getId() == FACILITY_NAME) {
                key = "facility_name";

            } else if (action.getId() == SERVER_URL) {
                key = "server_url";

            } else if (action.getId() == VIDEO_URL) {
                key = "youtube_url";

            } else if (action.getId() == TOKEN_END_POINT) {
                key = "token_end_url";

            } else if (action.getId() == VIDEO_END_POINT) {
                key = "video_end_url";

            } else if (action.getId() == BANNER_END_POINT) {
                key = "banner_end_url";

            }
            // toString() turns the edited CharSequence into a String; an empty entry is stored as
            // an empty string rather than removing the key.
            String value = action.getLabel1().toString();

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();

            return super.onGuidedActionEditedAndProceed(action);
        }

        /**
         * Handles a click on any option of this page's expandable groups. Only option ids are
         * checked here, which keeps HOSPITAL_TYPE (1) apart from the top-level FACILITY_TYPE (1).
         * Returning true tells leanback to collapse the expanded list.
         */
        @Override
        public boolean onSubGuidedActionClicked(GuidedAction action) {
            String key = "";
            String value = "";
            // Example: clicking PHARMACY (id 2) writes facility_type = "pharmacy", and the next
            // build of this page checks PHARMACY.
            if (action.getId() == HOSPITAL_TYPE) {
                key = "facility_type";
                value = "hospital";

            } else if (action.getId() == PHARMACY_TYPE) {
                key = "facility_type";
                value = "pharmacy";

            }
            else if (action.getId() == SERVER_VID) {
                key = "video_source";
                value = "server";

            } else if (action.getId() == NEWS_VID) {
                key = "video_source";
                value = "news";

            } else if (action.getId() == CUSTOM_VID) {
                key = "video_source";
                value = "custom";
            }
            // apply() saves in the background; readers in this process see the new value
            // immediately.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
            return true;
        }
    }

    /**
     * Page for how tokens are announced: secondary language, order of token and room, and repeat
     * count. The option ids it builds are distinct (7 and 8, 4 and 3, 11 to 15), which the id-only
     * dispatch in onSubGuidedActionClicked relies on; the check set ints keep each group's options
     * mutually exclusive.
     */
    public static class AppConfigurationFragment extends GuidedStepSupportFragment {
        private static final long CLEAR_DB = 1L;
        private static final int CLEAR_DB_ID = 1;
        private static final long CLEAR_DB_ON_START = 1L;
        private static final long KEEP_DB = 2L;
        private static final long APP_TOKEN_VOICE = 4L;
        private static final int APP_TOKEN_VOICE_ID = 4;
        private static final long USE_APP_VOICE = 5L;
        private static final long USE_TTS_VOICE = 6L;
        private static final long ADD_SECONDARY_LANGUAGE = 7L;
        /**
         * Check set ids only need to differ between the groups on this page: 21, 2 and 3 are the
         * ones used by the built groups.
         */
        private static final int ADD_SECONDARY_LANGUAGE_ID = 21;
        private static final long USE_ONLY_PRIMARY_LANGUAGE = 8L;
        private static final long SECONDARY_LANGUAGE = 9L;
        private static final int CALL_TOKEN_FIRST_ID = 2;
        private static final long CALL_ROOM_FIRST = 2L;
        private static final long CALL_ROOM_NUMBER_FIRST = 3L;
        private static final long CALL_TOKEN_NUMBER_FIRST = 4L;
        private static final long CALL_REPEAT_COUNT = 3L;
        private static final int CALL_REPEAT_COUNT_ID = 3;
        /**
         * Repeat option ids run from 11 to 15, above every other option id matched on this page,
         * so each maps to one branch.
         */
        private static final long CALL_REPEAT_COUNT_1 = 11L;
        private static final long CALL_REPEAT_COUNT_2 = 12L;
        private static final long CALL_REPEAT_COUNT_3 = 13L;
        private static final long CALL_REPEAT_COUNT_4 = 14L;
        private static final long CALL_REPEAT_COUNT_5 = 15L;

        @NonNull
        @Override
        public Guidance onCreateGuidance(@Nullable Bundle savedInstanceState) {
            Drawable icon = requireActivity().getDrawable(R.drawable.app_icon);

            if(preferences == null){
                preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            }
            return new Guidance(
                    "App Settings",
                    "App behaviour settings",
                    "Cortex TV",
                    icon);
        }

        /**
         * Builds three expandable groups whose checked options mirror storage when the page is
         * created.
         */
        @Override
        public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {

            isClassic = preferences.getBoolean("is_classic", true);
            GuidedAction action;

            /* ---------------------------------------------------------------------------------- */
            // Setting to add secondary Language
            /* ---------------------------------------------------------------------------------- */

            List<GuidedAction> subActions = new ArrayList<>();
            // An absent key counts as English only, so "No" starts checked on first run.
            boolean addSecondary = preferences.getBoolean("add_secondary_language", false);
            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(ADD_SECONDARY_LANGUAGE)
                    .title("Yes (EXPERIMENTAL)")
                    .description("Call the token in English and Arabic")
                    .checked(addSecondary)
                    .checkSetId(ADD_SECONDARY_LANGUAGE_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(USE_ONLY_PRIMARY_LANGUAGE)
                    .title("No")
                    .description("Call the token in English only")
                    .checked(!addSecondary)
                    .checkSetId(ADD_SECONDARY_LANGUAGE_ID)
                    .build());

            action = new GuidedAction.Builder(requireActivity())
                    .id(SECONDARY_LANGUAGE)
                    .title("Add Secondary Language")
                    .description("Call the token in English and Arabic")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            /* ---------------------------------------------------------------------------------- */
            // Call Token First / Call Room First
            /* ---------------------------------------------------------------------------------- */

            subActions = new ArrayList<>();
            // Default false means token number first, so that option starts checked when the key
            // is absent.
            boolean preference = preferences.getBoolean("call_room_first", false);
            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(CALL_TOKEN_NUMBER_FIRST)
                    .title("Call Token Number First")
                    .description("Call the token number before room number")
                    .checked(!preference)
                    .checkSetId(CALL_TOKEN_FIRST_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(CALL_ROOM_NUMBER_FIRST)
                    .title("Call Room Number First")
                    .description("Call the room number before token number")
                    .checked(preference)
                    .checkSetId(CALL_TOKEN_FIRST_ID)
                    .build());

            // The description follows the stored order, so the collapsed item already shows the
            // current choice.
            action = new GuidedAction.Builder(requireActivity())
                    .id(CALL_ROOM_FIRST)
                    .title("Token call preference")
                    .description(preference ? "Call the room number before token number" : "Call the token number before room number")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            /* ---------------------------------------------------------------------------------- */
            // Call token/room repeat count
            /* ---------------------------------------------------------------------------------- */

            subActions = new ArrayList<>();
            // Stored as a string with default "3". An empty string falls back to 3; any other
            // value is parsed as an integer, and only the option with that number is checked.
            // Example: "2" gives num 2 and checks "2"; a stored "7" checks none.
            String number = preferences.getString("token_repeat_count", "3");
            int num = 3;
            if (!number.isEmpty()) {
                num = Integer.parseInt(number);
            }
            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(CALL_REPEAT_COUNT_1)
                    .title("1")
                    .checked(num == 1)
                    .checkSetId(CALL_REPEAT_COUNT_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(CALL_REPEAT_COUNT_2)
                    .title("2")
                    .checked(num == 2)
                    .checkSetId(CALL_REPEAT_COUNT_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(CALL_REPEAT_COUNT_3)
                    .title("3")
                    .checked(num == 3)
                    .checkSetId(CALL_REPEAT_COUNT_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(CALL_REPEAT_COUNT_4)
                    .title("4")
                    .checked(num == 4)
                    .checkSetId(CALL_REPEAT_COUNT_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(CALL_REPEAT_COUNT_5)
                    .title("5")
                    .checked(num == 5)
                    .checkSetId(CALL_REPEAT_COUNT_ID)
                    .build());

            action = new GuidedAction.Builder(requireActivity())
                    .id(CALL_REPEAT_COUNT)
                    .title("Token Repeat Count")
                    .description("Select the token repeat count")
                    .subActions(subActions)
                    .build();
            actions.add(action);

        }

        /**
         * Opens one editor, writes at most one key chosen by the clicked id, then applies; an id
         * not listed writes nothing, and the apply() has no effect. Each option maps to a fixed
         * value, for example CALL_REPEAT_COUNT_4 (id 14) writes "4" to token_repeat_count, which
         * onCreateActions later parses back to 4. Returning true collapses the expanded list.
         */
        @Override
        public boolean onSubGuidedActionClicked(GuidedAction action) {

            SharedPreferences.Editor editor = preferences.edit();
            if(action.getId() == CLEAR_DB_ON_START){
                editor.putBoolean("clear_db", true);

            } else if (action.getId() == KEEP_DB) {
                editor.putBoolean("clear_db", false);
            }
            else if (action.getId() == USE_APP_VOICE) {
                editor.putBoolean("call_tts_voice", false);
            }
            else if (action.getId() == USE_TTS_VOICE) {
                editor.putBoolean("call_tts_voice", true);
            }
            else if (action.getId() == ADD_SECONDARY_LANGUAGE) {
                editor.putBoolean("add_secondary_language", true);
            }
            else if (action.getId() == USE_ONLY_PRIMARY_LANGUAGE) {
                editor.putBoolean("add_secondary_language", false);
            }
            else if (action.getId() == CALL_TOKEN_NUMBER_FIRST) {
                editor.putBoolean("call_room_first", false);
            }
            else if (action.getId() == CALL_ROOM_NUMBER_FIRST) {
                editor.putBoolean("call_room_first", true);
            }
            else if (action.getId() == CALL_REPEAT_COUNT_1) {
                editor.putString("token_repeat_count", "1");
            }
            else if (action.getId() == CALL_REPEAT_COUNT_2) {
                editor.putString("token_repeat_count", "2");
            }
            else if (action.getId() == CALL_REPEAT_COUNT_3) {
                editor.putString("token_repeat_count", "3");
            }
            else if (action.getId() == CALL_REPEAT_COUNT_4) {
                editor.putString("token_repeat_count", "4");
            }
            else if (action.getId() == CALL_REPEAT_COUNT_5) {
                editor.putString("token_repeat_count", "5");
            }
            editor.apply();

            return true;
        }
    }

    /**
     * Page for screen type, side of the token list, token and room order and, in classic mode,
     * video size. Its option ids (1 to 6 and 11 to 13) are distinct, so the click handler
     * dispatches on id alone, while top-level ids overlap them, for example SCREEN_SIZE and
     * SHOW_ROOM_NUMBER_FIRST are both 3.
     */
    public static class DisplaySettingsFragment extends GuidedStepSupportFragment {
        private static final long FLIP_DISPLAY = 1L;
        private static final int FLIP_DISPLAY_ID = 1;
        private static final long SHOW_ROOM_FIRST = 2L;
        private static final long LIST_ON_RIGHT = 1L;
        private static final long LIST_ON_LEFT = 2L;
        private static final int SHOW_ROOM_FIRST_ID = 2;
        private static final long SHOW_ROOM_NUMBER_FIRST = 3L;
        private static final long SHOW_TOKEN_NUMBER_FIRST = 4L;
        private static final long SCREEN_SIZE = 3L;
        private static final int SCREEN_SIZE_ID = 3;
        private static final long SCREEN_SIZE_LARGE = 13L;
        private static final long SCREEN_SIZE_NORMAL = 12L;
        private static final long SCREEN_SIZE_SMALL = 11L;
        private static final long DISPLAY_TYPE = 4L;
        private static final int DISPLAY_TYPE_ID = 4;
        private static final long CLASSIC_DISPLAY = 5L;
        private static final long FIRST_DISPLAY = 6L;

        /**
         * Same role as on the other pages: text and icon, plus filling preferences if still null.
         */
        @NonNull
        @Override
        public Guidance onCreateGuidance(@Nullable Bundle savedInstanceState) {
            Drawable icon = requireActivity().getDrawable(R.drawable.app_icon);

            if(preferences == null){
                preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            }
            return new Guidance(
                    "Display Settings",
                    "App display settings",
                    "Cortex TV",
                    icon);
        }

        /**
         * isClassic, refreshed at the start, decides whether the screen size group is added.
         * Clicking "Screen one" or "Screen two" writes is_classic but does not rebuild this page,
         * so the size group appears or disappears only when a page is next created.
         */
        @Override
        public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
            isClassic = preferences.getBoolean("is_classic", true);
            GuidedAction action;

            List<GuidedAction> subActions = new ArrayList<>();
            // Read again into a local for the checked states; it equals isClassic because both
            // read the same key with the same default.
            boolean isClassicPref = preferences.getBoolean("is_classic", true);
            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(CLASSIC_DISPLAY)
                    .title("Screen one")
                    .checked(isClassicPref)
                    .checkSetId(DISPLAY_TYPE_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(FIRST_DISPLAY)
                    .title("Screen two")
                    .checked(!isClassicPref)
                    .checkSetId(DISPLAY_TYPE_ID)
                    .build());

            action = new GuidedAction.Builder(requireActivity())
                    .id(DISPLAY_TYPE)
                    .title("Screen type")
                    .description("Choose the screen type for the app")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            /* --------------------------------------------------------------------------- */
            // Flip display layout preferences
            /* --------------------------------------------------------------------------- */

            subActions =   new ArrayList<>();
            // With no stored value the list starts on the left (true), while resetToDefault writes
            // false, which places it on the right.
            boolean isFlipped = preferences.getBoolean("flip_display", true);
            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(LIST_ON_RIGHT)
                    .title("Token List on Right")
                    .description("Show the token list on right side")
                    .checked(!isFlipped)
                    .checkSetId(FLIP_DISPLAY_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(LIST_ON_LEFT)
                    .title("Token List on Left")
                    .description("Show the token list on left side")
                    .checked(isFlipped)
                    .checkSetId(FLIP_DISPLAY_ID)
                    .build());

            action = new GuidedAction.Builder(requireActivity())
                    .id(FLIP_DISPLAY)
                    .title("Flip Content Layout")
                    .description("Flip the app layout by the horizontal axis")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            /* --------------------------------------------------------------------------- */
            // Display token first or room first preference:
            /* --------------------------------------------------------------------------- */

            subActions =   new ArrayList<>();
            // Default false means token number first, matching the value resetToDefault writes.
            boolean preference = preferences.getBoolean("show_room_first", false);
            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(SHOW_TOKEN_NUMBER_FIRST)
                    .title("Show Token Number First")
                    .description("Show the token number before room number")
                    .checked(!preference)
                    .checkSetId(SHOW_ROOM_FIRST_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(SHOW_ROOM_NUMBER_FIRST)
                    .title("Show Room Number First")
                    .description("Show the room number before token number")
                    .checked(preference)
                    .checkSetId(SHOW_ROOM_FIRST_ID)
                    .build());

            action = new GuidedAction.Builder(requireActivity())
                    .id(SHOW_ROOM_FIRST)
                    .title("Position the Token")
                    .description("Token position preference")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            /* --------------------------------------------------------------------------- */
            // Classic display screen size options
            /* --------------------------------------------------------------------------- */

            if(isClassic){
                subActions =   new ArrayList<>();
                // Stored sizes are "3.5", "3" and "2", compared by exact string; the default "3"
                // checks Medium, and any other text checks none.
                String sz = preferences.getString("screen_size", "3");
                subActions.add(new GuidedAction.Builder(requireActivity())
                        .id(SCREEN_SIZE_LARGE)
                        .title("Large")
                        .checked(sz.equals("3.5"))
                        .checkSetId(SCREEN_SIZE_ID)
                        .build());

                subActions.add(new GuidedAction.Builder(requireActivity())
                        .id(SCREEN_SIZE_NORMAL)
                        .title("Medium")
                        .checked(sz.equals("3"))
                        .checkSetId(SCREEN_SIZE_ID)
                        .build());

                subActions.add(new GuidedAction.Builder(requireActivity())
                        .id(SCREEN_SIZE_SMALL)
                        .title("Small")
                        .checked(sz.equals("2"))
                        .checkSetId(SCREEN_SIZE_ID)
                        .build());

                action = new GuidedAction.Builder(requireActivity())
                        .id(SCREEN_SIZE)
                        .title("Screen size")
                        .description("Choose the screen size for the video")
                        .subActions(subActions)
                        .build();
                actions.add(action);
            }
        }

        /**
         * Writes one key per clicked option: flip_display and show_room_first as booleans,
         * screen_size as the strings above, and is_classic for the screen type; unmatched ids
         * write nothing. The new is_classic is read by each page's next onCreateActions. Returning
         * true collapses the expanded list.
         */
        @Override
        public boolean onSubGuidedActionClicked(GuidedAction action) {
            SharedPreferences.Editor editor = preferences.edit();
            if(action.getId() == LIST_ON_RIGHT){
                editor.putBoolean("flip_display", false);

            } else if (action.getId() == LIST_ON_LEFT) {
                editor.putBoolean("flip_display", true);
            }

            else if(action.getId() == SHOW_TOKEN_NUMBER_FIRST){
                editor.putBoolean("show_room_first", false);

            } else if (action.getId() == SHOW_ROOM_NUMBER_FIRST) {
                editor.putBoolean("show_room_first", true);
            }

            else if(action.getId() == SCREEN_SIZE_LARGE){
                editor.putString("screen_size", "3.5");
            }
            else if(action.getId() == SCREEN_SIZE_NORMAL){
                editor.putString("screen_size", "3");
            }
            else if(action.getId() == SCREEN_SIZE_SMALL){
                editor.putString("screen_size", "2");
            }
            else if(action.getId() == CLASSIC_DISPLAY){
                editor.putBoolean("is_classic", true);
            }
            else if(action.getId() == FIRST_DISPLAY){
                editor.putBoolean("is_classic", false);
            }
            editor.apply();
            return true;
        }
    }

    /**
     * Page for font, sizes and colors. Option ids repeat across groups: every size group uses the
     * sizes 15 to 45 as ids and every color group uses 1 up to the number of colors. So the click
     * handler switches on the check set id first and only then reads the action id as a size or a
     * color index. Check set ids are all distinct (1 to 18), which this needs, even where
     * top-level ids repeat.
     */
    public static class FontSettingsFragment extends GuidedStepSupportFragment {
        private static final long TEXT_FONT = 1L;
        private static final int TEXT_FONT_ID = 1;
        private static final long FONT_EXO = 1L;
        private static final long FONT_TAHOMA = 2L;
        private static final long TOKEN_HEADER_FONT_SIZE = 2L;
        private static final int TOKEN_HEADER_FONT_SIZE_ID = 2;
        private static final long TOKEN_FONT_SIZE = 3L;
        private static final int TOKEN_FONT_SIZE_ID = 3;
        private static final long BANNER_FONT_SIZE = 4L;
        private static final int BANNER_FONT_SIZE_ID = 4;
        private static final long LIST_HEADER_FONT_SIZE = 5L;
        private static final int LIST_HEADER_FONT_SIZE_ID = 5;
        private static final long LIST_ITEM_FONT_SIZE = 6L;
        private static final int LIST_ITEM_FONT_SIZE_ID = 6;
        private static final long TOKEN_BACKGROUND_COLOR = 7L;
        private static final int TOKEN_BACKGROUND_COLOR_ID = 7;
        private static final long BANNER_BACKGROUND_COLOR = 9L;
        private static final int BANNER_BACKGROUND_COLOR_ID = 9;
        private static final long BANNER_TEXT_COLOR = 10L;
        private static final int BANNER_TEXT_COLOR_ID = 10;
        private static final long LIST_BACKGROUND_COLOR = 11L;
        private static final int LIST_BACKGROUND_COLOR_ID = 11;
        private static final long LIST_TEXT_COLOR = 12L;
        private static final int LIST_TEXT_COLOR_ID = 12;
        private static final long TOKEN_TEXT_COLOR = 8L;
        private static final int TOKEN_TEXT_COLOR_ID = 8;
        private static final long LIST_ITEM_DOCTOR_SIZE = 13L;
        private static final int LIST_ITEM_DOCTOR_SIZE_ID = 13;
        private static final long LIST_ITEM_DEPT_SIZE = 14L;
        private static final int LIST_ITEM_DEPT_SIZE_ID = 14;
        private static final long DOCTOR_DEPT_TEXT_COLOR = 13L;
        private static final int DOCTOR_DEPT_TEXT_COLOR_ID = 15;
        private static final long CALLING_DEPT_SIZE = 14L;
        private static final int CALLING_DEPT_SIZE_ID = 16;
        private static final long CALLING_DOCTOR_SIZE = 15L;
        private static final int CALLING_DOCTOR_SIZE_ID = 17;
        private static final long CALLING_ROOM_SIZE = 16L;
        private static final int CALLING_ROOM_SIZE_ID = 18;

        /**
         * Parallel lists: the name at index i is shown and the code at the same index is stored.
         * They are filled from two string-array resources in onCreateActions, which must have
         * equal length and matching order; createColorSubAction and the color cases of the click
         * handler read them afterwards.
         */
        List<String> colorNames = new ArrayList<>();
        List<String> colorCodes = new ArrayList<>();

        @NonNull
        @Override
        public Guidance onCreateGuidance(@Nullable Bundle savedInstanceState) {
            Drawable icon = requireActivity().getDrawable(R.drawable.app_icon);

            if(preferences == null){
                preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            }
            return new Guidance(
                    "Font Settings",
                    "App text and background settings",
                    "Cortex TV",
                    icon);
        }

        /**
         * Fills the color lists, then adds items in display order; isClassic decides which items
         * appear and how some are titled. Classic mode adds the token & room header size. "Screen
         * two" adds the doctor and department color, three calling sizes and two list item sizes,
         * and retitles shared items for its calling layout.
         */
        @Override
        public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {

            isClassic = preferences.getBoolean("is_classic", true);

            GuidedAction action;
            // Loaded before any createColorSubAction call below, which reads colorNames and
            // colorCodes.
            String[] cname = requireActivity().getResources().getStringArray(R.array.m_color_entries);
            String[] ccode = requireActivity().getResources().getStringArray(R.array.m_color_values);
            colorNames.addAll(Arrays.asList(cname));
            colorCodes.addAll(Arrays.asList(ccode));

            List<GuidedAction> subActions = new ArrayList<>();

            // Default "Exo" matches the value resetToDefault writes, so Exo starts checked on
            // first run.
            String themeFont = preferences.getString("text_font", "Exo");

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(FONT_EXO)
                    .title("Exo")
                    .checked(themeFont.equals("Exo"))
                    .checkSetId(TEXT_FONT_ID)
                    .build());

            subActions.add(new GuidedAction.Builder(requireActivity())
                    .id(FONT_TAHOMA)
                    .title("Tahoma")
                    .checked(themeFont.equals("Tahoma"))
                    .checkSetId(TEXT_FONT_ID)
                    .build());

            action = new GuidedAction.Builder(requireActivity())
                    .id(TEXT_FONT)
                    .title("App Font")
                    .description("Select the app default font")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            /* --------------------------------------------------------------------------- */
            // In classic mode, also set the token & room header font size:
            /* --------------------------------------------------------------------------- */
            if(isClassic) {
                // The group reads its own key inside createSizeSubAction, with "30" when the key
                // is absent.
                subActions = createSizeSubAction(TOKEN_HEADER_FONT_SIZE_ID, "token_header_font_size");
                action = new GuidedAction.Builder(requireActivity())
                        .id(TOKEN_HEADER_FONT_SIZE)
                        .title("Token & Room Header Font Size")
                        .description("Set the token & room header font size")
                        .subActions(subActions)
                        .build();
                actions.add(action);
            }

            // Shown in both modes; only the title and description change with isClassic.
            subActions = createSizeSubAction(TOKEN_FONT_SIZE_ID, "token_font_size");
            action = new GuidedAction.Builder(requireActivity())
                    .id(TOKEN_FONT_SIZE)
                    .title(isClassic ? "Token & Room Font Size" : "Calling Token Font Size")
                    .description(isClassic ? "Set the token & room font size" : "Set the calling token font size")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            // Each color group receives the stored code so the matching color starts checked; this
            // default equals the value resetToDefault writes.
            String bg = preferences.getString("background_color", "#1F8F85");
            subActions = createColorSubAction(TOKEN_BACKGROUND_COLOR_ID, bg);
            action = new GuidedAction.Builder(requireActivity())
                    .id(TOKEN_BACKGROUND_COLOR)
                    .title(isClassic ? "Token & Room Background Color" : "Calling Layout Background Color")
                    .description(isClassic ? "Set the token & room background color" : "Set the calling layout background color")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            String fg = preferences.getString("text_color", "#FFE365");
            subActions = createColorSubAction(TOKEN_TEXT_COLOR_ID, fg);
            action = new GuidedAction.Builder(requireActivity())
                    .id(TOKEN_TEXT_COLOR)
                    .title("Token & Room Text Color")
                    .description("Set the token & room text color")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            if(!isClassic){
                // Shown only in "Screen two"; its check set DOCTOR_DEPT_TEXT_COLOR_ID (15) routes
                // clicks to doc_dept_text_color.
                String deptColor = preferences.getString("doc_dept_text_color", "#FFFFFF");
                subActions = createColorSubAction(DOCTOR_DEPT_TEXT_COLOR_ID, deptColor);
                action = new GuidedAction.Builder(requireActivity())
                        .id(LIST_ITEM_DOCTOR_SIZE)
                        .title("Doctor & Department Text Color")
                        .description("Set the doctor & department text color")
                        .subActions(subActions)
                        .build();
                actions.add(action);

                // The calling size groups use check sets 17, 16 and 18, which the click handler
                // maps to calling_doctor_font_size, calling_dept_font_size and
                // calling_room_font_size.
                subActions = createSizeSubAction(CALLING_DOCTOR_SIZE_ID, "calling_doctor_font_size");
                action = new GuidedAction.Builder(requireActivity())
                        .id(CALLING_DOCTOR_SIZE)
                        .title("Calling Doctor Font Size")
                        .description("Set the calling doctor font size")
                        .subActions(subActions)
                        .build();
                actions.add(action);

                subActions = createSizeSubAction(CALLING_DEPT_SIZE_ID, "calling_dept_font_size");
                action = new GuidedAction.Builder(requireActivity())
                        .id(CALLING_DEPT_SIZE)
                        .title("Calling Department Font Size")
                        .description("Set the calling department font size")
                        .subActions(subActions)
                        .build();
                actions.add(action);

                subActions = createSizeSubAction(CALLING_ROOM_SIZE_ID, "calling_room_font_size");
                action = new GuidedAction.Builder(requireActivity())
                        .id(CALLING_ROOM_SIZE)
                        .title("Calling Room Font Size")
                        .description("Set the calling room font size")
                        .subActions(subActions)
                        .build();
                actions.add(action);
            }

            // Banner Background and Text color
            String bannerBg = preferences.getString("banner_background_color", "#00B8D4");
            // In classic mode the same banner colors are also titled as list header colors.
            subActions = createColorSubAction(BANNER_BACKGROUND_COLOR_ID, bannerBg);
            action = new GuidedAction.Builder(requireActivity())
                    .id(BANNER_BACKGROUND_COLOR)
                    .title(isClassic ? "Banner & List Header Background Color" : "Banner Background Color")
                    .description(isClassic ? "Set the banner & list header background color" : "Set the banner background color")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            String bannerFg = preferences.getString("banner_text_color", "#FFFFFF");
            subActions = createColorSubAction(BANNER_TEXT_COLOR_ID, bannerFg);
            action = new GuidedAction.Builder(requireActivity())
                    .id(BANNER_TEXT_COLOR)
                    .title(isClassic ? "Banner & List Header Text Color" : "Banner Text Color")
                    .description(isClassic ? "Set the banner & list header text color" : "Set the banner text color")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            /* --------------------------------------------------------------------------- */
            // Set Banner and List header font size
            /* --------------------------------------------------------------------------- */

            subActions = createSizeSubAction(BANNER_FONT_SIZE_ID, "banner_font_size");
            action = new GuidedAction.Builder(requireActivity())
                    .id(BANNER_FONT_SIZE)
                    .title("Banner Font Size")
                    .description("Set the banner font size")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            subActions = createSizeSubAction(LIST_HEADER_FONT_SIZE_ID, "list_header_font_size");
            action = new GuidedAction.Builder(requireActivity())
                    .id(LIST_HEADER_FONT_SIZE)
                    .title("List Header Font Size")
                    .description("Set the list header font size")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            if(!isClassic){
                // Doctor and department list sizes use check sets 13 and 14 and store
                // list_doctor_font_size and list_dept_font_size.
                subActions = createSizeSubAction(LIST_ITEM_DOCTOR_SIZE_ID, "list_doctor_font_size");
                action = new GuidedAction.Builder(requireActivity())
                        .id(LIST_ITEM_DOCTOR_SIZE)
                        .title("List Item Doctor Font Size")
                        .description("Set the list item doctor font size")
                        .subActions(subActions)
                        .build();
                actions.add(action);

                subActions = createSizeSubAction(LIST_ITEM_DEPT_SIZE_ID, "list_dept_font_size");
                action = new GuidedAction.Builder(requireActivity())
                        .id(LIST_ITEM_DEPT_SIZE)
                        .title("List Item Department Font Size")
                        .description("Set the list item department font size")
                        .subActions(subActions)
                        .build();
                actions.add(action);
            }

            subActions = createSizeSubAction(LIST_ITEM_FONT_SIZE_ID, "list_token_font_size");
            action = new GuidedAction.Builder(requireActivity())
                    .id(LIST_ITEM_FONT_SIZE)
                    .title(isClassic? "List Item Font Size" : "List Item Token & Room Font Size")
                    .description(isClassic? "Set the list item font size" : "Set the list item token & room font size")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            /* --------------------------------------------------------------------------- */
            // Set List Background and Text color
            /* --------------------------------------------------------------------------- */

            String listBg = preferences.getString("list_background_color", "#0C0B1D");
            subActions = createColorSubAction(LIST_BACKGROUND_COLOR_ID, listBg);
            action = new GuidedAction.Builder(requireActivity())
                    .id(LIST_BACKGROUND_COLOR)
                    .title("List Background Color")
                    .description("Set the list background color")
                    .subActions(subActions)
                    .build();
            actions.add(action);

            String listFg = preferences.getString("list_text_color", "#FFFFFF");
            subActions = createColorSubAction(LIST_TEXT_COLOR_ID, listFg);
            action = new GuidedAction.Builder(requireActivity())
                    .id(LIST_TEXT_COLOR)
                    .title("List Item Text Color")
                    .description("Set the list item text color")
                    .subActions(subActions)
                    .build();
            actions.add(action);

        }

        /**
         * Builds seven options for sizes 15, 20, 25, 30, 35, 40 and 45; the loop stops before 50.
         * Each option's id is its size, so the handler can store the id directly, and the option
         * whose number as text equals the stored string is checked. Example: for token_font_size
         * with stored "35", ids 15 to 45 are built and id 35 is checked; with "50", none is
         * checked. An absent key reads as "30".
         */
        private List<GuidedAction> createSizeSubAction(int checkSetId, String key) {
            String number = preferences.getString(key, "30");
            List<GuidedAction> subActions = new ArrayList<>();
            int size = 15;
            while (size < 50){
                subActions.add(new GuidedAction.Builder(requireActivity())
                        .id(size)
                        .title("Size "+ size)
                        .checked(number.equals(""+size))
                        .checkSetId(checkSetId)
                        .build());
                size = size + 5;
            }
            return subActions;
        }

        /**
         * Builds one option per entry of colorNames, titled with the name and with id i+1, and
         * checks the one whose code equals pref exactly. The handler subtracts 1 from the id to
         * get back the index. Example: with three colors and pref equal to the second code, ids
         * are 1, 2 and 3 and id 2 is checked. colorNames and colorCodes must be filled first;
         * empty lists give a group with no options.
         */
        private List<GuidedAction> createColorSubAction(int checkSetId, String pref)
        {
            List<GuidedAction> subActions = new ArrayList<>();
            for(int i = 0; i< colorNames.size(); i++){
                subActions.add(new GuidedAction.Builder(requireActivity())
                        .id(i+1) // quick hack for index=0 mapping
                        .title(colorNames.get(i))
                        .checked(pref.equals(colorCodes.get(i)))
                        .checkSetId(checkSetId)
                        .build());
            }
            return subActions;
        }

        /**
         * Picks the target key from the clicked option's check set, since ids alone repeat across
         * groups. Size groups store the id as a decimal string and color groups store colorCodes
         * at index id-1. Example: "Size 40" in the banner group (check set 4, id 40) stores "40"
         * under banner_font_size; the first color in the list background group (check set 11, id
         * 1) stores colorCodes.get(0) under list_background_color. Returning true collapses the
         * list.
         */
        @Override
        public boolean onSubGuidedActionClicked(GuidedAction action) {

            SharedPreferences.Editor editor = preferences.edit();
            int checkSetId = action.getCheckSetId();
            switch (checkSetId) {
                case TEXT_FONT_ID:
                    // Font options use ids 1 and 2, the same as the first two colors; reaching
                    // this branch by check set keeps them apart.
                    if(action.getId() == FONT_EXO){
                        editor.putString("text_font", "Exo");
                    } else if (action.getId() == FONT_TAHOMA) {
                        editor.putString("text_font", "Tahoma");
                    }
                    break;

                case TOKEN_HEADER_FONT_SIZE_ID:
                    int token_header_size = 30;
                    // The id comes from createSizeSubAction and is the size itself; the literal
                    // after the colon is used only when the id is not positive. Appending the long
                    // to "" gives text such as "25".
                    editor.putString("token_header_font_size", "" + (action.getId() > 0 ? action.getId() : token_header_size));
                    break;

                case TOKEN_FONT_SIZE_ID:
                    // Reuses the variable declared in the case above: all cases of a switch share
                    // one scope, so declaring it again here would not compile.
                    token_header_size = 50;
                    editor.putString("token_font_size", "" + (action.getId() > 0 ? action.getId() : token_header_size));
                    break;

                case BANNER_FONT_SIZE_ID:
                    int banner_size = 30;
                    editor.putString("banner_font_size", "" + (action.getId() > 0 ? action.getId() : banner_size));
                    break;

                case LIST_HEADER_FONT_SIZE_ID:
                    int list_header_size = 30;
                    editor.putString("list_header_font_size", "" + (action.getId() > 0 ? action.getId() : list_header_size));
                    break;

                case LIST_ITEM_FONT_SIZE_ID:
                    int list_item_size = 30;
                    editor.putString("list_token_font_size", "" + (action.getId() > 0 ? action.getId() : list_item_size));
                    break;

                case LIST_ITEM_DOCTOR_SIZE_ID:
                    int list_item_docSize = 20;
                    editor.putString("list_doctor_font_size", "" + (action.getId() > 0 ? action.getId() : list_item_docSize));
                    break;

                case CALLING_DOCTOR_SIZE_ID:
                    int calling_docSize = 25;
                    editor.putString("calling_doctor_font_size", "" + (action.getId() > 0 ? action.getId() : calling_docSize));
                    break;

                case CALLING_DEPT_SIZE_ID:
                    int calling_deptSize = 20;
                    editor.putString("calling_dept_font_size", "" + (action.getId() > 0 ? action.getId() : calling_deptSize));
                    break;

                case CALLING_ROOM_SIZE_ID:
                    int calling_roomSize = 25;
                    editor.putString("calling_room_font_size", "" + (action.getId() > 0 ? action.getId() : calling_roomSize));
                    break;

                case LIST_ITEM_DEPT_SIZE_ID:
                    int list_item_deptSize = 15;
                    editor.putString("list_dept_font_size", "" + (action.getId() > 0 ? action.getId() : list_item_deptSize));
                    break;

                case TOKEN_BACKGROUND_COLOR_ID:
                    // The cast narrows the long id to an int index, so id 1 reads index 0. It
                    // needs colorCodes filled by onCreateActions of this same instance.
                    editor.putString("background_color", colorCodes.get((int) action.getId()-1));
                    break;

                case BANNER_BACKGROUND_COLOR_ID:
                    editor.putString("banner_background_color", colorCodes.get((int) action.getId()-1));
                    break;

                case LIST_BACKGROUND_COLOR_ID:
                    editor.putString("list_background_color", colorCodes.get((int) action.getId()-1));
                    break;

                case TOKEN_TEXT_COLOR_ID:
                    editor.putString("text_color", colorCodes.get((int) action.getId()-1));
                    break;

                case BANNER_TEXT_COLOR_ID:
                    editor.putString("banner_text_color", colorCodes.get((int) action.getId()-1));
                    break;

                case LIST_TEXT_COLOR_ID:
                    editor.putString("list_text_color", colorCodes.get((int) action.getId()-1));
                    break;

                // Reached from the doctor and department color group, shown only in "Screen two".
                case DOCTOR_DEPT_TEXT_COLOR_ID:
                    editor.putString("doc_dept_text_color", colorCodes.get((int) action.getId()-1));
                    break;

            }
            // Applied once after the switch; a check set not listed writes nothing.
            editor.apply();

            return true;
        }
    }

}
