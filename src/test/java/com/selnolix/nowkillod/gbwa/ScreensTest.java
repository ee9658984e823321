/*
 * Drives each sign-up screen on its own under Robolectric: start builds a screen with the numero
 * and secret extras that screens pass along, the test acts on a view, and next reads the intent
 * the screen then started. Timed hand-offs are checked by idling the main looper just short of the
 * expected delay and then just past it.
 */
package com.selnolix.nowkillod.gbwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What each screen does, run from that screen as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null numero or secret still goes in as an extra that reads back as null; setup() brings
     * the screen to resumed, so its listeners and timers are live.
     */
    private <T extends Activity> T start(Class<T> screen, String numero, String secret) {
        Intent intent = new Intent(app, screen).putExtra("numero", numero).putExtra("secret", secret);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Advances the main looper's clock by millis and runs each posted task that falls due, so
     * delays pass without real waiting.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Takes one recorded start off the app-wide queue, or null when none is left, so a null means
     * nothing new was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void submitPhone(String number) {
        SecondActivity second = start(SecondActivity.class, null, null);
        ((EditText) second.findViewById(R.id.inputPhone)).setText(number);
        second.findViewById(R.id.buttonPhone).performClick();
    }

    private Activity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The consent form's load callback comes through a main-looper post, so this runs it
        // before the caller looks for the dialog.
        wait(0);
        return first;
    }

    @Test
    public void launcherShowsConsentFormWithItsThreeChoices() throws Exception {
        launch();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Three items means all three builder options were on, as the form adds one label per
        // option.
        assertEquals(3, form.getListView().getAdapter().getCount());

        // The choice is kept: the next start shows no form and asks for non-personalized ads.
        shadowOf(form).clickOnItem(1);
        // Item 1 is then the non-personalized choice, kept in the consent preferences that the
        // second launch reads back.
        FirstActivity again = (FirstActivity) launch();
        // No new form was built, so the latest dialog is the first one, closed by the click.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("1", again.banner.getLoadedRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void firstButtonOpensPhoneScreen() {
        // The button is taken as the first child of the banner's parent, so this depends on the
        // layout's child order.
        FirstActivity first = start(FirstActivity.class, null, null);
        ((ViewGroup) first.banner.getParent()).getChildAt(0).performClick();

        assertEquals(SecondActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void validNumberOpensCodeScreenAndNotifiesTheCode() {
        submitPhone("06 12 34 56 78");

        Intent third = next();
        assertEquals(ThirdActivity.class.getName(), third.getComponent().getClassName());
        // The +33 result shows the number was read with France as default country.
        assertEquals("+33612345678", third.getStringExtra("numero"));
        String secret = third.getStringExtra("secret");
        assertTrue(secret.matches("\\d{6}"));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Nothing at 9899 ms and a notification at 9900 ms pins its delay exactly.
        wait(9899);
        assertEquals(0, shadowOf(notifications).size());
        wait(1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("verification_code", notification.getChannelId());
        assertEquals("Verification code is : " + secret,
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void phoneScreenTakesEachAcceptedFormAndRefusesOthers() {
        // The first is valid in France and comes back in E.164; the others are kept as typed.
        for (String number : new String[] {"06 12 34 56 78", "0012345678", "123-456-7890", "123-456-7890 x890",
                "(123)-456-7890"}) {
            submitPhone(number);
            assertEquals(number, ThirdActivity.class.getName(), next().getComponent().getClassName());
        }

        submitPhone("12345");
        assertEquals("Invalid number !", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void codeSentScreenOpensCodeEntryAfter13Seconds() {
        start(ThirdActivity.class, "+33612345678", "042917");
        // 12900 ms plus 100 pins the hand-off to 13000 ms.
        wait(12900);
        assertNull(next());
        wait(100);

        Intent forth = next();
        assertEquals(ForthActivity.class.getName(), forth.getComponent().getClassName());
        assertEquals("+33612345678", forth.getStringExtra("numero"));
        assertEquals("042917", forth.getStringExtra("secret"));
    }

    @Test
    public void codeEntryChecksSixCharactersTrimmedAndIgnoringCase() {
        EditText code = start(ForthActivity.class, "+33612345678", "04ab17").findViewById(R.id.textVerify);
        // Five characters give no toast, unlike the wrong six-character code below.
        code.setText("04ab1");
        assertNull(ShadowToast.getTextOfLatestToast());
        code.setText("04ab18");
        assertEquals("Invalid code !'", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // No button is pressed: the text change alone triggers the check, and surrounding spaces
        // and case are ignored.
        code.setText(" 04AB17 ");
        Intent fifth = next();
        assertEquals(FifthActivity.class.getName(), fifth.getComponent().getClassName());
        assertEquals("+33612345678", fifth.getStringExtra("numero"));
        // The right code stops the countdown, so the phone screen does not come back.
        wait(61 * 8000);
        assertNull(next());
    }

    @Test
    public void codeEntryCountsDownThenGoesBackToPhoneScreen() {
        ForthActivity forth = start(ForthActivity.class, "+33612345678", "042917");
        TextView seconds = forth.findViewById(R.id.textView8);
        TextView minutes = forth.findViewById(R.id.textView9);
        // Each displayed second lasts 8000 ms of looper time, so one tick gives 00:59.
        wait(8000);
        assertEquals("00:59", seconds.getText().toString());
        assertEquals("00:59", minutes.getText().toString());

        // After 60 ticks, at 480000 ms, the count is at zero but nothing has been started yet.
        wait(59 * 8000);
        assertEquals("00:00", seconds.getText().toString());
        assertEquals("00:00", minutes.getText().toString());
        assertNull(next());

        // The 61st tick, at 488000 ms, returns to the phone screen carrying both extras.
        wait(8000);
        Intent second = next();
        assertEquals(SecondActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("+33612345678", second.getStringExtra("numero"));
        assertEquals("042917", second.getStringExtra("secret"));
    }

    @Test
    public void waitScreenOpensNameScreenAfter9Seconds() {
        start(FifthActivity.class, "+33612345678", null);
        wait(8900);
        assertNull(next());
        wait(100);
        assertEquals(SixthActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void nameScreenNeedsANameThenShowsTheLastScreen() {
        SixthActivity sixth = start(SixthActivity.class, null, null);
        // The button is taken as the child after f_name in its parent, so this depends on the
        // layout's order.
        View button = ((ViewGroup) sixth.f_name.getParent()).getChildAt(1);
        button.performClick();
        assertEquals("Invalid full name !", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        sixth.f_name.setText("Ada Lovelace");
        button.performClick();
        Intent seventh = next();
        assertEquals(SeventhActivity.class.getName(), seventh.getComponent().getClassName());
        ViewGroup screen = Robolectric.buildActivity(SeventhActivity.class, seventh).setup().get()
                .findViewById(android.R.id.content);
        // The message is read as the first view in the layout's root, so it depends on that
        // nesting.
        assertEquals("Your sign-up is complete.",
                ((TextView) ((ViewGroup) screen.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
