/*
 * Opens ConfigurationActivity under Robolectric and finds its main GuidedStepSupportFragment by
 * the tag settings. It clicks actions by their ids to open the facility, app, display and font
 * pages. Each test reads which sub-actions are checked, showing what the page took from the
 * default SharedPreferences, then clicks sub-actions or edits a field to check what is written
 * back. open sets the activity field, so page and the checks after it act on the most recently
 * built activity.
 */
package com.selvovik.cortextv.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

import com.selvovik.cortextv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {

    /**
     * The application's default preferences, the same store the pages are expected to read and
     * write.
     */
    private SharedPreferences preferences;
    private ConfigurationActivity activity;

    @Before
    public void setUp() {
        preferences = PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the activity through create, start and resume, so the settings fragment is already
     * added when it is looked up.
     */
    private GuidedStepSupportFragment open() {
        activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        return (GuidedStepSupportFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("settings");
    }

    /**
     * Opens the settings and clicks the main page's action with this id.
     */
    private GuidedStepSupportFragment page(long id) {
        GuidedStepSupportFragment main = open();
        main.onGuidedActionClicked(main.findActionById(id));
        FragmentManager manager = activity.getSupportFragmentManager();
        // Commits the page the click pushed and runs posted main-thread work, so the current
        // guided step is the new page rather than the main one.
        manager.executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(manager);
    }

    /**
     * Returns the titles of the checked sub-actions under one action, in list order, and an empty
     * list when none is checked.
     */
    private static List<String> checked(GuidedStepSupportFragment page, long id) {
        List<String> titles = new ArrayList<>();
        for (GuidedAction choice : page.findActionById(id).getSubActions()) {
            if (choice.isChecked()) {
                titles.add(choice.getTitle().toString());
            }
        }
        return titles;
    }

    private static GuidedAction choice(GuidedStepSupportFragment page, long id, String title) {
        for (GuidedAction choice : page.findActionById(id).getSubActions()) {
            if (choice.getTitle().toString().equals(title)) {
                return choice;
            }
        }
        // Failing with the missing title names the choice the page does not offer.
        throw new AssertionError(title);
    }

    @Test
    public void opensOnFiveActionsWithThePrivacyLink() {
        GuidedStepSupportFragment main = open();

        List<String> titles = new ArrayList<>();
        for (GuidedAction action : main.getActions()) {
            titles.add(action.getTitle().toString());
        }
        // The main page must hold exactly these five actions, in this order.
        assertEquals(List.of("Facility Configuration", "App Settings", "Display Settings",
                "Font Settings", "Reset to Default"), titles);
        TextView policy = activity.findViewById(R.id.tv_accept_policy);
        assertTrue(policy.getText().toString().contains("Privacy Policy"));
        // Exactly one URL span and a LinkMovementMethod make the privacy text a single clickable
        // link.
        assertEquals(1, ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class).length);
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void reopensOnTheFacilityPageAfterTheProcessWasKilled() {
        ActivityController<ConfigurationActivity> controller =
                Robolectric.buildActivity(ConfigurationActivity.class).setup();
        GuidedStepSupportFragment main = (GuidedStepSupportFragment) controller.get()
                .getSupportFragmentManager().findFragmentByTag("settings");
        // Action 1 opens the facility page before the activity is recreated.
        main.onGuidedActionClicked(main.findActionById(1));
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // A new process starts with no static preferences, and restores the open page first.
        ConfigurationActivity.preferences = null;
        controller.recreate();

        GuidedStepSupportFragment page = GuidedStepSupportFragment
                .getCurrentGuidedStepSupportFragment(controller.get().getSupportFragmentManager());
        // The restored top page is the facility page, whose action 1 is Facility Type, even though
        // the static preferences were cleared.
        assertEquals("Facility Type", page.findActionById(1).getTitle().toString());
    }

    @Test
    public void facilityPageStoresTheTypeAndTheEditedUrl() {
        preferences.edit().putString("facility_type", "pharmacy").commit();
        GuidedStepSupportFragment page = page(1);

        // The stored lower-case pharmacy shows as the upper-case PHARMACY choice, and a click
        // stores the lower-case value back.
        assertEquals(List.of("PHARMACY"), checked(page, 1));
        page.onSubGuidedActionClicked(choice(page, 1, "HOSPITAL"));
        assertEquals("hospital", preferences.getString("facility_type", ""));

        GuidedAction serverUrl = page.findActionById(3);
        // Setting the title is how an edited text reaches the page, and proceeding stores it
        // unchanged as server_url.
        serverUrl.setTitle("http://127.0.0.1:9000/");
        page.onGuidedActionEditedAndProceed(serverUrl);
        assertEquals("http://127.0.0.1:9000/", preferences.getString("server_url", ""));
    }

    @Test
    public void appPageStoresTheCallOrderAndRepeatCount() {
        preferences.edit().putBoolean("call_room_first", true).commit();
        GuidedStepSupportFragment page = page(2);

        // Action 2 reflects call_room_first, and action 3 shows 3 checked as the repeat count
        // while no count is stored.
        assertEquals(List.of("Call Room Number First"), checked(page, 2));
        assertEquals(List.of("3"), checked(page, 3));
        page.onSubGuidedActionClicked(choice(page, 3, "5"));
        page.onSubGuidedActionClicked(choice(page, 9, "Yes (EXPERIMENTAL)"));
        // The repeat count is stored as the text 5, and the Yes (EXPERIMENTAL) choice under action
        // 9 sets add_secondary_language.
        assertEquals("5", preferences.getString("token_repeat_count", ""));
        assertTrue(preferences.getBoolean("add_secondary_language", false));
    }

    @Test
    public void displayPageStoresTheLayoutAndScreenType() {
        GuidedStepSupportFragment page = page(3);

        // With nothing stored, the page shows Token List on Left and Medium as the checked
        // defaults.
        assertEquals(List.of("Token List on Left"), checked(page, 1));
        assertEquals(List.of("Medium"), checked(page, 3));
        page.onSubGuidedActionClicked(choice(page, 1, "Token List on Right"));
        page.onSubGuidedActionClicked(choice(page, 4, "Screen two"));
        // getBoolean defaults to true here, so false proves each choice wrote its key.
        assertEquals(false, preferences.getBoolean("flip_display", true));
        assertEquals(false, preferences.getBoolean("is_classic", true));
    }

    @Test
    public void fontPageStoresSizesAndColoursByTheirList() {
        preferences.edit().putString("background_color", "#FFFFFF").commit();
        GuidedStepSupportFragment page = page(4);

        // #FFFFFF maps back to the White choice of action 7, so colours are matched by their value
        // in the list.
        assertEquals(List.of("White"), checked(page, 7));
        page.onSubGuidedActionClicked(choice(page, 7, "Teal"));
        page.onSubGuidedActionClicked(choice(page, 10, "Yellow"));
        page.onSubGuidedActionClicked(choice(page, 3, "Size 45"));
        // Action 7 writes background_color, action 10 writes banner_text_color and action 3 writes
        // token_font_size. Sizes are stored as the bare number, so Size 45 gives 45.
        assertEquals("#1F8F85", preferences.getString("background_color", ""));
        assertEquals("#FFE365", preferences.getString("banner_text_color", ""));
        assertEquals("45", preferences.getString("token_font_size", ""));
    }

    @Test
    public void resetToDefaultWritesTheDefaults() {
        preferences.edit().putBoolean("flip_display", true).putString("text_color", "#000000")
                .putString("server_url", "http://queue/").commit();
        GuidedStepSupportFragment main = open();
        // Action 5 is Reset to Default, and it applies at once without opening a page.
        main.onGuidedActionClicked(main.findActionById(5));

        assertEquals(false, preferences.getBoolean("flip_display", true));
        // Reset writes defaults even for keys that were never stored, such as token_font_size, yet
        // leaves server_url as it was.
        assertEquals("#FFE365", preferences.getString("text_color", ""));
        assertEquals("50", preferences.getString("token_font_size", ""));
        assertEquals("http://queue/", preferences.getString("server_url", ""));
    }
}
