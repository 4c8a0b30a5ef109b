/*
 * Robolectric tests that drive Activity3, Activity2z_1, Activity5 and Activity6 through clicks and
 * menu calls, then read back started intents, toasts, stored preferences and on-screen text. Each
 * test builds its screens fresh with setup(). Started intents are taken one at a time from the
 * shadow's queue, so every click is followed by exactly one read. The stored language lives in
 * CommonPrefs and also moves the process default locale, so restoreLocale puts the device locale
 * back after every test.
 */
package ru.jalvania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Activity3's links, email and language switch, and the options menu that three screens share. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this captures the locale before that test's
     * screens change it.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the lifecycle through resume and makes the window visible, so views are
        // laid out and clickable on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Activity3 about() {
        return start(Activity3.class, new Intent(app, Activity3.class));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void linksOpenTheAppThenTheWebPage() {
        // Each row holds the imageView number suffix, the data string expected when checking is
        // off, and the web address used when no app can take the link.
        String[][] links = {
                {"2", "org.telegram.messenger:SampleGroup", "https://t.me/SampleGroup"},
                {"3", "com.facebook.katana:1000000000000000", "https://www.facebook.com/SampleGroup/"},
                {"4", "com.instagram.android:samplegroup", "https://www.instagram.com/samplegroup/"},
                {"5", "ru.ok.android:samplegroup", "https://ok.ru/samplegroup"},
                {"6", "com.vkontakte.android:samplegroup", "https://vk.com/samplegroup"},
                {"7", "com.google.android.youtube:UC_SAMPLE_CHANNEL_ID", "https://www.youtube.com/channel/UC_SAMPLE_CHANNEL_ID/"}};
        Activity3 activity = about();
        for (String[] link : links) {
            // Looked up by name because these view ids follow the imageView-plus-number pattern.
            int id = activity.getResources().getIdentifier("imageView" + link[0], "id", app.getPackageName());
            // With checking off, Robolectric records every started intent without resolving it, so
            // the app link from the first click is what gets queued.
            shadowOf(app).checkActivities(false);
            activity.findViewById(id).performClick();
            // getNextStartedActivity removes the intent it returns, so the intent from the second
            // click below is read fresh.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());

            // With no app for the link, only a browser takes the web page.
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(link[2])), browser);
            // With checking on, an intent with no matching activity throws
            // ActivityNotFoundException. Only the browser entry added above matches, so a started
            // intent appears only if the screen falls back to the web address.
            shadowOf(app).checkActivities(true);
            activity.findViewById(id).performClick();
            assertEquals(link[2], shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void emailStartsAMessageOrSaysThereIsNoClient() {
        Activity3 activity = about();
        // imageView8 is the mail button. It sends ACTION_SENDTO with a mailto address and a fixed
        // subject.
        activity.findViewById(R.id.imageView8).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("jalvania app", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // No activity is registered for mailto, so with checking on the start fails and the screen
        // answers with a toast instead of an intent.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.imageView8).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageIsStoredShownAndAppliedByLaterScreens() {
        Activity3 activity = about();
        assertEquals("Language", text(activity.findViewById(R.id.lang)));
        // No language is stored yet, so creating Activity3 leaves the default locale untouched.
        assertEquals(deviceLocale, Locale.getDefault());

        // imageView9 chooses Russian: the code is stored and the visible texts change at once,
        // without the screen restarting.
        activity.findViewById(R.id.imageView9).performClick();
        assertEquals("ru", app.getSharedPreferences("CommonPrefs", 0).getString("Language", ""));
        assertEquals("Язык", text(activity.findViewById(R.id.lang)));
        assertTrue(text(activity.findViewById(R.id.textView3)).startsWith("jalvania рассчитывает"));
        assertEquals("Выберите раздел в меню. Наши группы и почта:", text(activity.findViewById(R.id.textView3_2)));

        // imageView11 chooses Spanish, which a category screen created afterwards picks up from
        // CommonPrefs.
        activity.findViewById(R.id.imageView11).performClick();
        assertEquals("Idioma", text(activity.findViewById(R.id.lang)));
        Activity2z_1 category = start(Activity2z_1.class,
                new Intent(app, Activity2z_1.class).putExtra("fname1", "4"));
        // fname1 "4" indexes the same category that CategoryTest sees as Curves in English.
        assertEquals("Curvas", category.getTitle().toString());
        assertEquals("Variante 1", text(category.listView.getChildAt(0).findViewById(R.id.textView_countryName)));

        // imageView10 brings the English texts back.
        activity.findViewById(R.id.imageView10).performClick();
        assertEquals("Language", text(activity.findViewById(R.id.lang)));
    }

    @Test
    public void storedLanguageReachesFilesAndCalculatorScreens() {
        // commit writes before it returns, so Activity5 and Activity6 find "es" when they start.
        app.getSharedPreferences("CommonPrefs", 0).edit().putString("Language", "es").commit();
        Activity5 files = start(Activity5.class, new Intent(app, Activity5.class));
        // RoboMenu is filled by calling onCreateOptionsMenu directly, which lets the titles be
        // read back without a real action bar.
        RoboMenu menu = new RoboMenu(files);
        files.onCreateOptionsMenu(menu);
        assertEquals("Acerca de", menu.findItem(R.id.a_proekt).getTitle().toString());

        Activity6 form = start(Activity6.class, new Intent(app, Activity6.class).putExtra("fVKR", "1"));
        form.findViewById(R.id.btn_raschet).performClick();
        // Activity6 shows its validation toast in Spanish as well, so it also reads the stored
        // language.
        assertTrue(ShadowToast.showedToast("Rellene los cuatro campos."));
    }

    @Test
    public void optionsMenuStartsEachScreen() {
        Activity3 activity = about();
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // Eight items: six categories, plus about and open.
        assertEquals(8, menu.size());
        // Menu order fixes fname1: the i-th id here must start Activity2z_1 with index i, so
        // a_kriv sends "4" and a_pokupki sends "5".
        int[] categories = {R.id.a_dr, R.id.a_zen, R.id.a_muz, R.id.a_det, R.id.a_kriv, R.id.a_pokupki};
        for (int i = 0; i < categories.length; i++) {
            activity.onOptionsItemSelected(menu.findItem(categories[i]));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Activity2z_1.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(i), intent.getStringExtra("fname1"));
        }
        assertStarts(activity, menu, R.id.a_proekt, Activity3.class);
        assertStarts(activity, menu, R.id.a_open, Activity5.class);

        // Activity5 and Activity6 carry the same eight-item menu.
        Activity5 files = start(Activity5.class, new Intent(app, Activity5.class));
        menu = new RoboMenu(files);
        files.onCreateOptionsMenu(menu);
        assertEquals(8, menu.size());
        assertStarts(files, menu, R.id.a_proekt, Activity3.class);

        Activity6 form = start(Activity6.class, new Intent(app, Activity6.class).putExtra("fVKR", "2"));
        menu = new RoboMenu(form);
        form.onCreateOptionsMenu(menu);
        assertEquals(8, menu.size());
        assertStarts(form, menu, R.id.a_open, Activity5.class);
        form.onOptionsItemSelected(menu.findItem(R.id.a_pokupki));
        assertEquals("5", shadowOf(form).getNextStartedActivity().getStringExtra("fname1"));
    }

    /**
     * Selects one item and checks only the class of the next started activity, not its extras.
     */
    private static void assertStarts(Activity activity, RoboMenu menu, int item, Class<?> screen) {
        activity.onOptionsItemSelected(menu.findItem(item));
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
