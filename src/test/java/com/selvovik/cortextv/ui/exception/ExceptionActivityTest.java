/*
 * Starts ExceptionActivity with a report in its data extra and checks that the report is shown
 * exactly as given. It then checks that the running application is an ExHandlerApplication and
 * that a CrashHandler is the default handler for uncaught exceptions.
 */
package com.selvovik.cortextv.ui.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.selvovik.cortextv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExceptionActivityTest {

    @Test
    public void showsTheReportGivenInData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExceptionActivity.class)
                .putExtra("data", "CAUSE OF ERROR: boom");
        // setup takes the activity through create, start and resume, so its text view is filled
        // before it is read.
        ExceptionActivity activity = Robolectric.buildActivity(ExceptionActivity.class, intent)
                .setup().get();

        assertEquals("CAUSE OF ERROR: boom",
                ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());
    }

    @Test
    public void theApplicationInstallsTheCrashHandler() {
        // Robolectric creates the application before the test runs, so the crash handler must
        // already be installed by then.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ExHandlerApplication);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
