/*
 * Checks when the rate dialog appears. Each test counts launches and backdates the install time
 * kept in the rate_prompt preferences, then looks for the latest alert dialog after launching.
 * Button presses are checked through the FirebaseAnalytics log and by whether a later launch shows
 * the dialog again.
 */
package evbelix.com.flashlight;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

public class RatePromptTest extends OnPhone {

    private void installedDaysAgo(int days) {
        app.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE).edit()
                .putLong("install_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit();
    }

    private AlertDialog launchAndFindPrompt() {
        // Cleared so a dialog from an earlier launch is not taken for this one.
        ShadowAlertDialog.reset();
        launch();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper.
        idleFor(0);
    }

    private static boolean analyticsLogged(String event) {
        // The event name must be followed by a space, so a name is not matched as the start of a
        // longer one.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(item -> item.msg.startsWith(event + " "));
    }

    private AlertDialog thirdLaunchThreeDaysAfterInstall() {
        launch();
        launch();
        installedDaysAgo(3);
        // The two launches are counted first, then the install is backdated, so the third launch
        // meets both conditions.
        return launchAndFindPrompt();
    }

    @Test
    public void notDueBeforeThreeLaunchesAndTwoDays() {
        assertNull(launchAndFindPrompt());
        installedDaysAgo(3);
        // Three days have passed, but this is only the second launch.
        assertNull(launchAndFindPrompt());
        installedDaysAgo(1);
        // This is the third launch, but the install is only one day old.
        assertNull(launchAndFindPrompt());
    }

    @Test
    public void laterAsksAgainAndNoEndsIt() {
        // Later does not end prompting: the next launch shows the dialog again.
        press(thirdLaunchThreeDaysAfterInstall(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(analyticsLogged("onCancelClicked"));

        press(launchAndFindPrompt(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(analyticsLogged("onNoClicked"));
        // After No, the following launch shows nothing.
        assertNull(launchAndFindPrompt());
    }

    @Test
    public void yesEndsIt() {
        press(thirdLaunchThreeDaysAfterInstall(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(analyticsLogged("onYesClicked"));
        assertNull(launchAndFindPrompt());
    }
}
