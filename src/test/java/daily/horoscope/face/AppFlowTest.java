/*
 * Drives MainActivity through its screens under Robolectric: start-up ads and the first screen,
 * language choice, name input, settings, the back path through the interstitial ad and the last
 * page, and exit. Each test starts with a fresh app from phone(true, true) and its "app"
 * preferences.
 */
package daily.horoscope.face;

import static daily.horoscope.face.StartApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.*;
import androidx.fragment.app.Fragment;
import app.onboarding.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    SharedPreferences p;
    Context c;

    @Before public void setUp() { c = phone(true, true); p = c.getSharedPreferences("app", 0); }

    /**
     * Keeps the current screen, clicks the view and returns what settle gives with that earlier
     * screen.
     */
    static Fragment go(MainActivity a, int id) { Fragment f = screen(a); a.findViewById(id).performClick(); return settle(a, f); }
    static Fragment put(MainActivity a, Fragment f) { a.getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, f).commitNow(); return f; }
    static void shows(MainActivity a, int... s) { for (int i : s) assertTrue(texts(a.getWindow().getDecorView()).contains(a.getString(i))); }
    static String cls(android.content.Intent i) { return i.getComponent().getClassName(); }
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms)); }
    /**
     * The language is stored before start so the activity reads it while starting.
     */
    MainActivity lang(String l) { p.edit().putString("lang", l).commit(); return start(); }

    @Test public void startShowsBackgroundBannerAdAndChooser() {
        MainActivity a = start();
        assertNotNull(((ImageView) a.findViewById(R.id.ivBackground)).getDrawable());
        assertEquals("[Ad] ", texts(a.findViewById(R.id.flAds)));
        // The interstitial has loaded by the end of start.
        assertNotNull(a.interstitialAd);
        assertTrue(screen(a) instanceof LanguageChooserFragment);
    }

    @Test public void firstScreenFollowsCameraAndStoredLanguage() {
        assertTrue(screen(lang("en")) instanceof NameInputFragment);
        phone(false, false);
        // phone(false, false) yields an app whose first screen is NoCameraFragment.
        assertTrue(screen(start()) instanceof NoCameraFragment);
    }

    @Test public void resolveLanguageCacheThenPrefThenLocale() {
        // With nothing stored and the default locale the result is empty and nothing is stored.
        assertEquals("", MainActivity.resolveLanguage(c));
        assertFalse(p.contains("lang"));
        RuntimeEnvironment.setQualifiers("th");
        p.edit().putString("lang", "en").commit();
        assertEquals("en", MainActivity.resolveLanguage(c));
        // Clearing the static value and the preferences lets the locale decide, and that result is
        // written back.
        MainActivity.language = "";
        p.edit().clear().commit();
        assertEquals("th", MainActivity.resolveLanguage(c));
        assertEquals("th", p.getString("lang", null));
        p.edit().putString("lang", "en").commit();
        // Once the static value is set, a changed preference is ignored.
        assertEquals("th", MainActivity.resolveLanguage(c));
    }

    @Test public void chooserStoresLanguageAndOpensNameInput() {
        for (String l : new String[] {"th", "en"}) {
            // Resets the app for each language because the loop runs within one test.
            setUp();
            p.edit().clear().commit();
            MainActivity a = start();
            assertTrue(go(a, l.equals("th") ? R.id.btnThailand : R.id.btnEnglish) instanceof NameInputFragment);
            assertEquals(l, p.getString("lang", null));
            assertEquals(l, MainActivity.language);
            if (l.equals("th")) shows(a, R.string.title_input_name_th, R.string.ok_th, R.string.input_name_here_th);
            else shows(a, R.string.title_input_name, R.string.ok);
        }
    }

    @Test public void nameInputSavesNameAndOpensPhoto() {
        p.edit().putString("name", "Bee").commit();
        MainActivity a = lang("en");
        EditText e = a.findViewById(R.id.etName);
        assertEquals("Bee", e.getText().toString());
        Fragment f = screen(a);
        e.setText("");
        // An empty name does nothing: the screen stays and the stored name keeps its old value.
        a.findViewById(R.id.btnOk).performClick();
        idle(500);
        assertSame(f, screen(a));
        assertEquals("Bee", p.getString("name", null));
        e.setText("Ann");
        assertTrue(go(a, R.id.btnOk) instanceof TakePhotoFragment);
        assertEquals("Ann", p.getString("name", null));
    }

    @Test public void settingsSwitchLanguageMusicEffectAndGoBack() {
        ShadowApplication s = shadowOf(RuntimeEnvironment.getApplication());
        MainActivity a = lang("en");
        assertTrue(go(a, R.id.ivSetting) instanceof SettingFragment);
        Button th = a.findViewById(R.id.btnThailand), en = a.findViewById(R.id.btnEnglish);
        // The unselected language button is dimmed to half alpha.
        assertEquals(0.5f, th.getAlpha(), 0);
        assertEquals(1f, en.getAlpha(), 0);
        th.performClick();
        assertEquals("th", p.getString("lang", null));
        assertEquals("th", MainActivity.language);
        assertEquals(0.5f, en.getAlpha(), 0);
        assertEquals(1f, th.getAlpha(), 0);
        shows(a, R.string.select_lang_th, R.string.bgm_music_th, R.string.sound_effect_th);
        en.performClick();
        assertEquals("en", p.getString("lang", null));
        assertEquals(0.5f, th.getAlpha(), 0);
        shows(a, R.string.select_lang, R.string.bgm_music, R.string.sound_effect);
        while (s.getNextStartedService() != null) ;
        a.findViewById(R.id.cbMusic).performClick();
        assertFalse(p.getBoolean("isMusic", true));
        // Unchecking music stops PlayAudio; checking it again starts it.
        assertEquals(PlayAudio.class.getName(), cls(s.getNextStoppedService()));
        a.findViewById(R.id.cbMusic).performClick();
        assertTrue(p.getBoolean("isMusic", false));
        assertEquals(PlayAudio.class.getName(), cls(s.getNextStartedService()));
        a.findViewById(R.id.cbEffect).performClick();
        assertFalse(p.getBoolean("isEffect", true));
        assertFalse(a.isEffect);
        assertTrue(go(a, R.id.ivBack) instanceof NameInputFragment);
    }

    @Test public void backOnPredictionShowsAdAndLastPageThenFinishes() {
        p.edit().putString("lang", "en").commit();
        ActivityController<MainActivity> ac = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = ac.get();
        settle(a, null);
        Fragment f = go(a, R.id.ivSetting);
        a.onBackPressed();
        assertTrue(settle(a, f) instanceof NameInputFragment);
        // frames must not advance the clock, or one idle() runs past the 300 ms ad delay
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        put(a, new PredictionFragment());
        a.onBackPressed();
        ui.LoadingDialog d = a.loadingDialog;
        // Back on the prediction screen shows the loading dialog before the ad.
        assertTrue(d.isShowing());
        idle(299);
        // The last page is already shown at 299 ms, but the ad has not started yet.
        assertTrue(screen(a) instanceof LastPageFragment);
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(1000);
        // Once the delay has passed, the ad's activity starts.
        assertEquals(fullscreen.AdActivity.class.getName(), cls(shadowOf(a).getNextStartedActivity()));
        ac.pause().resume();
        // Pausing and resuming the activity dismisses the dialog.
        assertFalse(d.isShowing());
        put(a, new PredictionFragment());
        a.onBackPressed();
        // Clearing the ad after back but before the delay ends means no ad activity starts, so the
        // ad is read only when the delay runs out.
        a.interstitialAd = null;
        idle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
        d = a.loadingDialog;
        put(a, new PredictionFragment());
        a.onBackPressed();
        idle(1000);
        // Without an ad the existing dialog object is kept and the last page is shown.
        assertSame(d, a.loadingDialog);
        assertTrue(screen(a) instanceof LastPageFragment);
        a.onBackPressed();
        // Back on the last page finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test public void lastPageThaiTextsAndExit() {
        MainActivity a = lang("th");
        put(a, new LastPageFragment());
        shows(a, R.string.last_page_th, R.string.exit_th);
        a.findViewById(R.id.btnExit).performClick();
        // The exit button finishes the activity.
        assertTrue(a.isFinishing());
    }
}
