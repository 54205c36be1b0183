/*
 * Robolectric tests for the screens around the game: the main menu Entry, the Setting screen,
 * HowToPlay and ScoreDialog in its contact form. Settings travel between screens as five intent
 * extras and are kept in the "MyPref" shared preferences. Most tests click a button, take the
 * intent it started and check those extras, or open the target activity from that intent.
 * Robolectric's getNextStartedActivity records the intent instead of launching anything.
 */
package com.garravo.hez2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tahiri.hezlik2.R;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static SharedPreferences prefs() {
        // Each test starts with empty preferences, so any value not put here falls back to Entry's
        // defaults.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the intent targets the expected class before building the activity from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Entry entry() {
        return Robolectric.buildActivity(Entry.class).setup().get();
    }

    private static void assertSettings(Intent intent, String color, String back, String start,
            int count, String name) {
        assertEquals(color, intent.getStringExtra("color"));
        assertEquals(back, intent.getStringExtra("back"));
        assertEquals(start, intent.getStringExtra("sStart"));
        assertEquals(count, intent.getIntExtra("countCard", 0));
        assertEquals(name, intent.getStringExtra("name"));
    }

    @Test
    public void playStartsTheGameWithTheStoredSettings() {
        prefs().edit().putString("color", "coffee").putString("back", "maroc")
                .putString("sStart", "phone").putInt("countCard", 7).putString("name", "Ali")
                .commit();
        // Play sends all five stored values to MainActivity.
        Intent game = click(entry(), R.id.bPlay);
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertSettings(game, "coffee", "maroc", "phone", 7, "Ali");
    }

    @Test
    public void extrasOverrideTheStoredSettingsAndAreSavedOnStop() {
        prefs().edit().putInt("countCard", 4).putString("name", "Old").commit();
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), Entry.class)
                .putExtra("color", "black").putExtra("back", "real").putExtra("sStart", "Tour")
                .putExtra("countCard", 9).putExtra("name", "New");
        // The intent's extras take precedence over the stored values.
        ActivityController<Entry> controller = Robolectric.buildActivity(Entry.class, settings)
                .setup();
        assertSettings(click(controller.get(), R.id.bPlay), "black", "real", "Tour", 9, "New");
        // Stopping Entry writes the extras' values into the preferences.
        controller.pause().stop();
        assertEquals(9, prefs().getInt("countCard", 0));
        assertEquals("New", prefs().getString("name", null));
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        Entry entry = entry();
        open(HowToPlay.class, click(entry, R.id.bHowToPlay));
        assertEquals("Contact", click(entry, R.id.bContact).getStringExtra("message"));
        // Share goes through a chooser that wraps an ACTION_SEND intent.
        Intent share = click(entry, R.id.bTellFriend);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND,
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Rate opens a store URI for the app's package.
        assertEquals("market://details?id=com.tahiri.hezlik2",
                click(entry, R.id.bnoter).getDataString());
        // With nothing stored, Setting receives the defaults, and Entry finishes when it opens
        // Setting.
        assertSettings(click(entry, R.id.bSetting), "green", "back", "moi", 5, "User");
        assertTrue(entry.isFinishing());
    }

    @Test
    public void rateWithoutAStoreAppToasts() {
        // checkActivities makes starting an intent that no activity resolves throw, so the menu
        // falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        entry().findViewById(R.id.bnoter).performClick();
        // The toast text starts with a space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    private static Setting settings() {
        return open(Setting.class, click(entry(), R.id.bSetting));
    }

    private static void assertCycle(Setting setting, int button, Supplier<String> value,
            String... values) {
        for (String expected : values) {
            setting.findViewById(button).performClick();
            assertEquals(expected, value.get());
        }
    }

    @Test
    public void settingCyclesComeBackToTheirStart() {
        Setting s = settings();
        // Four table colors start from green, five card backs from back and three start modes from
        // moi; the previous buttons run each list backwards.
        assertCycle(s, R.id.bNextTable, () -> s.tableColor, "yellow", "coffee", "black", "green");
        assertCycle(s, R.id.bPreviousTable, () -> s.tableColor, "black", "coffee", "yellow",
                "green");
        assertCycle(s, R.id.bNextCard, () -> s.cardBack, "real", "maroc", "barcacard", "yugioh",
                "back");
        assertCycle(s, R.id.bPrevCard, () -> s.cardBack, "yugioh", "barcacard", "maroc", "real",
                "back");
        assertCycle(s, R.id.bNextStart, () -> s.startMode, "phone", "Tour", "moi");
        assertCycle(s, R.id.bPrevStart, () -> s.startMode, "Tour", "phone", "moi");
    }

    @Test
    public void cardCountStaysWithinThreeAndTen() {
        Setting setting = settings();
        TextView count = (TextView) setting.findViewById(R.id.tvNum);
        // From the default 5, two clicks reach 3 and the other three do nothing.
        for (int i = 0; i < 5; i++) {
            setting.findViewById(R.id.bPrevNum).performClick();
        }
        assertEquals("3", count.getText().toString());
        // Seven of the ten clicks take 3 up to 10; the rest are stopped at the top.
        for (int i = 0; i < 10; i++) {
            setting.findViewById(R.id.bNextNum).performClick();
        }
        assertEquals("10", count.getText().toString());
    }

    @Test
    public void saveAndBackHandAllFiveToANewEntry() {
        Setting setting = settings();
        // One next-table click turns green into yellow.
        setting.findViewById(R.id.bNextTable).performClick();
        ((EditText) setting.findViewById(R.id.etName)).setText("Sara");
        // Save hands the changed color and the typed name on, with the rest at their defaults, and
        // closes Setting.
        assertSettings(click(setting, R.id.bSaveandleft), "yellow", "back", "moi", 5, "Sara");
        assertTrue(setting.isFinishing());

        setting = settings();
        setting.findViewById(R.id.bNextNum).performClick();
        // Back also hands the settings to a new Entry, here with the count raised to 6.
        setting.onBackPressed();
        Intent entry = shadowOf(setting).getNextStartedActivity();
        assertEquals(Entry.class.getName(), entry.getComponent().getClassName());
        assertSettings(entry, "green", "back", "moi", 6, "User");
    }

    private static boolean shows(Activity activity, ImageView view, int drawable) {
        // getDrawable returns a new Drawable on each call, so the pictures are compared by their
        // constant state.
        return view.getDrawable().getConstantState()
                .equals(activity.getResources().getDrawable(drawable).getConstantState());
    }

    @Test
    public void howToPlayTurnsThreePagesThenCloses() {
        HowToPlay help = open(HowToPlay.class, click(entry(), R.id.bHowToPlay));
        ImageView page = (ImageView) help.findViewById(R.id.ivSuivant);
        assertTrue(shows(help, page, R.drawable.one));
        help.findViewById(R.id.bSuivant).performClick();
        assertTrue(shows(help, page, R.drawable.two));
        help.findViewById(R.id.bSuivant).performClick();
        assertTrue(shows(help, page, R.drawable.three));
        // The third page is still open; only the next click closes the screen.
        assertFalse(help.isFinishing());
        help.findViewById(R.id.bSuivant).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void contactShowsRateAndMessageAndToastsWithoutMail() {
        ScoreDialog contact = open(ScoreDialog.class, click(entry(), R.id.bContact));
        // In contact mode, the rate button and the message show and Replay is hidden.
        assertEquals(View.VISIBLE, contact.findViewById(R.id.bRate).getVisibility());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.tvContactmsg).getVisibility());
        assertEquals(View.GONE, contact.findViewById(R.id.btnReplay).getVisibility());
        // With no mail app to resolve, bMessage ends in a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.bMessage).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
