/*
 * Tests the photo screen by driving MainActivity through the language and name screens to a
 * TakePhotoFragment on a phone with a back camera 0 and a front camera 1. The tests cover which
 * camera opens and switching between them, display orientation, taking and retaking a photo,
 * moving on to the prediction, and recreating the activity. The fields a and f are set by open, so
 * every test calls it first. shoot swaps in a preview that returns a fixed frame, so the captured
 * photo can be checked by identity.
 */
package daily.horoscope.face;

import static android.view.View.*;
import static daily.horoscope.face.StartApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.Fragment;
import app.onboarding.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScreenTest {
    MainActivity a;
    TakePhotoFragment f;
    /**
     * Every shot returns this bitmap, and the assertions use assertSame, so any copy of it would
     * fail them.
     */
    Bitmap frame = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);

    View v(int id) { return a.findViewById(id); }
    int vis(int id) { return v(id).getVisibility(); }
    /**
     * The screen before the click is passed to settle, which idles the main looper until a
     * different fragment is in contentContainer, and that new fragment is returned.
     */
    Fragment go(int id) { Fragment o = screen(a); v(id).performClick(); return settle(a, o); }

    void open() {
        // Registers back camera 0 with sensor 90 and front camera 1 with sensor 270, and grants
        // the camera permission.
        phone(true, true);
        a = start();
        go(R.id.btnEnglish);
        ((EditText) v(R.id.etName)).setText("Bee");
        f = (TakePhotoFragment) go(R.id.btnOk);
    }

    void shoot() {
        // The anonymous TextureView ignores the requested size and always returns frame.
        f.cameraPreview = new TextureView(a) { public Bitmap getBitmap(int w, int h) { return frame; } };
        v(R.id.ivTakePicture).performClick();
        // 400 ms of looper time outlasts the 300 ms shutter sound that phone's media provider
        // reports, so the sound can reach PLAYBACK_COMPLETED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Checks both the fragment's own id and the id ShadowCamera last opened, so a switch that only
     * changed the field still fails.
     */
    void on(int id) {
        assertEquals(id, f.currentCameraId);
        assertEquals(id, ShadowCamera.getLastOpenedCameraId());
    }

    /**
     * Both cases in the test expect 90 for the display orientation and the "rotation" parameter:
     * front with sensor 270 and back with sensor 90.
     */
    void turn(int id, int facing, int sensor) {
        ShadowCamera.addCameraInfo(id, camera(facing, sensor));
        f.configureDisplayOrientation(id, f.camera);
        assertEquals(90, shadowOf(f.camera).getDisplayOrientation());
        assertEquals("90", f.camera.getParameters().get("rotation"));
    }

    @Test
    public void opensFrontCameraWithoutAdsAndSwitches() {
        open();
        assertEquals(GONE, vis(R.id.flAds));
        assertSame(a.backgroundView, f.circleFilterView.bgImageView);
        // The front camera, id 1, is opened first.
        on(1);
        // Each click toggles between 1 and 0.
        v(R.id.ivSwitchCamera).performClick();
        on(0);
        v(R.id.ivSwitchCamera).performClick();
        on(1);
        turn(1, 1, 270);
        turn(0, 0, 90);
    }

    @Test
    public void takesRetakesAndReadsTheFace() {
        open();
        shoot();
        assertEquals(VISIBLE, vis(R.id.llConfirm));
        assertEquals(GONE, vis(R.id.llCamera));
        assertSame(frame, a.backgroundBitmap);
        assertSame(frame, ((BitmapDrawable) f.myPhotoView.getDrawable()).getBitmap());
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(f.shutterSound).getState());
        Bundle b = new Bundle();
        // The same bundle is written twice, and the second write overwrites the flag with false
        // after the retake.
        f.onSaveInstanceState(b);
        assertTrue(b.getBoolean("isPictureTaken"));
        v(R.id.ivRetake).performClick();
        assertEquals(VISIBLE, f.cameraPreview.getVisibility());
        assertEquals(VISIBLE, vis(R.id.llCamera));
        assertEquals(GONE, vis(R.id.llConfirm));
        f.onSaveInstanceState(b);
        assertFalse(b.getBoolean("isPictureTaken"));
        shoot();
        // Captured before the click, because settle waits until the screen differs from o.
        Fragment o = screen(a);
        v(R.id.ivOk).performClick();
        // The title changes on the click itself, before the next screen settles.
        assertEquals("Reading your face…", ((TextView) v(R.id.tvTitle)).getText().toString());
        assertTrue(settle(a, o) instanceof PredictionFragment);
        // One entry for each of the three screen changes: English, OK and ivOk.
        assertEquals(3, a.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(VISIBLE, vis(R.id.flAds));
    }

    @Test
    public void takesAPictureSilentlyWithEffectsOff() {
        // Effects are switched off in the app prefs before the activity starts.
        phone(true, true).getSharedPreferences("app", 0).edit().putBoolean("isEffect", false).commit();
        open();
        shoot();
        // With effects off no shutter player is made, yet the photo is still handed to the
        // activity.
        assertNull(f.shutterSound);
        assertSame(frame, a.backgroundBitmap);
    }

    @Test
    public void restoresConfirmPanelOnlyWhileTheActivityHoldsThePhoto() {
        open();
        shoot();
        MainActivity old = a;
        // Recreates the activity twice: once with the photo still held and once with it lost
        // (null).
        for (Bitmap photo : new Bitmap[] {frame, null}) {
            Bundle b = new Bundle();
            // Saves the first activity's state on each pass, not the state of the previous
            // recreation.
            new Instrumentation().callActivityOnSaveInstanceState(old, b);
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create(b);
            // The bitmap is set after create but before start and resume.
            c.get().backgroundBitmap = photo;
            a = c.start().postCreate(b).resume().visible().get();
            assertTrue(screen(a) instanceof TakePhotoFragment);
            // The confirm panel shows only when a photo is held, and the camera panel otherwise.
            assertEquals(photo != null, vis(R.id.llConfirm) == VISIBLE);
            assertEquals(photo == null, vis(R.id.llCamera) == VISIBLE);
            // The photo view shows the held frame again.
            if (photo != null) assertSame(frame, ((BitmapDrawable) ((ImageView) v(R.id.ivMyPhoto)).getDrawable()).getBitmap());
        }
    }
}
