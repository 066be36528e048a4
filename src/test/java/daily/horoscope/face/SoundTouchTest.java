/*
 * Tests the PlayAudio music service, MainActivity's click and music players across pause and
 * resume, the prefs that silence them, tapping outside a focused field, pressed feedback in two
 * custom views, and AppCompatStateProvider's inflater factory. setUp prepares the phone before
 * each test, and s reads services from the application's start and stop queues.
 */
package daily.horoscope.face;

import static android.view.MotionEvent.*;
import static daily.horoscope.face.StartApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;
import appcompat.state.AppCompatStateProvider;
import daily.horoscope.face.view.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SoundTouchTest {
    /**
     * Compared with the class name of the component in each service intent.
     */
    static final String PA = PlayAudio.class.getName();
    Context c;
    ShadowApplication s;

    @Before public void setUp() { c = phone(true, true); s = shadowOf(RuntimeEnvironment.getApplication()); }

    /**
     * Down time, event time and meta state are all 0.
     */
    static MotionEvent ev(int action, int x, int y) { return obtain(0, 0, action, x, y, 0); }
    /**
     * Returns null for a null intent, so an empty queue reads as null.
     */
    static String cls(android.content.Intent i) { return i == null ? null : i.getComponent().getClassName(); }
    static ShadowMediaPlayer.State st(MediaPlayer m) { return shadowOf(m).getState(); }
    /**
     * Sends only ACTION_DOWN, which the tests expect to start the click sound.
     */
    static void tap(MainActivity a) { a.findViewById(R.id.btnEnglish).dispatchTouchEvent(ev(ACTION_DOWN, 1, 1)); }

    @Test public void playAudioLoopsBgPlaysOnStartAndReleasesOnDestroy() {
        // create alone prepares the looping bg track but does not play it.
        ServiceController<PlayAudio> sc = Robolectric.buildService(PlayAudio.class).create();
        MediaPlayer m = sc.get().player;
        assertEquals(R.raw.bg, shadowOf(m).getSourceResId());
        assertTrue(m.isLooping());
        assertFalse(m.isPlaying());
        // The startCommand call with flags 0 and start id 1 starts playback.
        sc.startCommand(0, 1);
        assertTrue(m.isPlaying());
        // destroy releases the player, reaching END, and clears the field.
        sc.destroy();
        assertNull(sc.get().player);
        assertEquals(ShadowMediaPlayer.State.END, st(m));
    }

    @Test public void musicServiceAndClickSoundFollowLifecycle() {
        ActivityController<MainActivity> ac = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = ac.get();
        settle(a, null);
        // getNextStartedService consumes the queue, so each later call sees the next start.
        assertEquals(PA, cls(s.getNextStartedService()));
        // The music player is set by the test so that pause can be seen releasing it.
        MediaPlayer e = a.effectsPlayer, m = a.musicPlayer = MediaPlayer.create(a, R.raw.see_predict);
        assertEquals(R.raw.btn_click, shadowOf(e).getSourceResId());
        // isEffect is checked at each tap, not when the player is created.
        a.isEffect = false;
        tap(a);
        assertFalse(e.isPlaying());
        a.isEffect = true;
        tap(a);
        assertTrue(e.isPlaying());
        // Pausing stops PA, releases both players to END and sets their fields to null.
        ac.pause();
        assertEquals(PA, cls(s.getNextStoppedService()));
        assertNull(a.effectsPlayer);
        assertNull(a.musicPlayer);
        assertEquals(ShadowMediaPlayer.State.END, st(e));
        assertEquals(ShadowMediaPlayer.State.END, st(m));
        ac.resume();
        assertEquals(PA, cls(s.getNextStartedService()));
        // After resume the first tap makes a new btn_click player and plays it.
        tap(a);
        assertEquals(R.raw.btn_click, shadowOf(a.effectsPlayer).getSourceResId());
        assertTrue(a.effectsPlayer.isPlaying());
    }

    @Test public void musicAndEffectsOffStaySilent() {
        // With music and effects off, no service starts and no click player is ever created.
        c.getSharedPreferences("app", 0).edit().putBoolean("isMusic", false).putBoolean("isEffect", false).commit();
        MainActivity a = start();
        assertNull(s.getNextStartedService());
        assertFalse(a.isEffect);
        tap(a);
        assertNull(a.effectsPlayer);
    }

    @Test public void tapOutsideFocusedFieldClearsFocusAndHidesKeyboard() {
        c.getSharedPreferences("app", 0).edit().putString("lang", "en").commit();
        MainActivity a = start();
        EditText e = a.findViewById(R.id.etName);
        assertTrue(e.requestFocus());
        // Makes the activity report the field as its current focus.
        shadowOf(a).setCurrentFocus(e);
        InputMethodManager im = a.getSystemService(InputMethodManager.class);
        im.showSoftInput(e, 0);
        Rect r = new Rect();
        e.getGlobalVisibleRect(r);
        // A down event inside the field's global rect keeps focus and the keyboard, while one at
        // (1,1) outside clears both.
        a.dispatchTouchEvent(ev(ACTION_DOWN, r.centerX(), r.centerY()));
        assertTrue(e.hasFocus());
        assertTrue(shadowOf(im).isSoftInputVisible());
        a.dispatchTouchEvent(ev(ACTION_DOWN, 1, 1));
        assertFalse(e.hasFocus());
        assertFalse(shadowOf(im).isSoftInputVisible());
    }

    @Test public void pressedFeedbackFollowsTouch() {
        // pressed is set on down and cleared on both up and cancel.
        ImageColorChangeImageView i = new ImageColorChangeImageView(c, null);
        i.onTouchEvent(ev(ACTION_DOWN, 0, 0));
        assertTrue(i.pressed);
        i.onTouchEvent(ev(ACTION_UP, 0, 0));
        assertFalse(i.pressed);
        i.onTouchEvent(ev(ACTION_DOWN, 0, 0));
        i.onTouchEvent(ev(ACTION_CANCEL, 0, 0));
        assertFalse(i.pressed);
        TextColorChangeButton b = new TextColorChangeButton(c, null);
        int n = b.getCurrentTextColor();
        b.onTouchEvent(ev(ACTION_DOWN, 0, 0));
        // The button shows PRESSED_COLOR while held and returns to its first color on up.
        assertEquals(TextColorChangeButton.PRESSED_COLOR, b.getCurrentTextColor());
        b.onTouchEvent(ev(ACTION_UP, 0, 0));
        assertEquals(n, b.getCurrentTextColor());
    }

    @Test public void appCompatStateProviderInstallsFactoryThenReadsRegistry() {
        // Built but not created, so no inflater factory is installed yet.
        MainActivity b = Robolectric.buildActivity(MainActivity.class).get();
        assertNull(b.getLayoutInflater().getFactory2());
        // Before state is restored the call throws with a message that names consumeRestoredState,
        // yet the delegate's factory is in place afterwards.
        assertTrue(assertThrows(IllegalStateException.class, () -> new AppCompatStateProvider(b).onContextAvailable(b)).getMessage().contains("consumeRestoredState"));
        assertSame(b.getDelegate(), b.getLayoutInflater().getFactory2());
        MainActivity a = start();
        // On a started activity the call does not throw, and inflated Buttons become
        // AppCompatButton.
        new AppCompatStateProvider(a).onContextAvailable(a);
        assertSame(a.getDelegate(), a.getLayoutInflater().getFactory2());
        assertTrue(a.getLayoutInflater().inflate(R.layout.fragment_setting, null).findViewById(R.id.btnEnglish) instanceof androidx.appcompat.widget.AppCompatButton);
    }
}
