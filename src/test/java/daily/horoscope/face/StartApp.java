package daily.horoscope.face;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * Starts the app on the Robolectric host, as a phone with a front and a back camera and the
 * camera permission granted, prints the screen that shows with its texts and writes a picture of
 * the window to target/screen.png. Run: mvn -q test -Dtest=StartApp
 * The static helpers set up the same phone for the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** A fresh process on a phone with the given cameras (back 0, front 1). */
    public static Application phone(boolean back, boolean front) {
        Glide.tearDown();
        MainActivity.language = "";
        Application app = RuntimeEnvironment.getApplication();
        if (back) ShadowCamera.addCameraInfo(0, camera(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        if (front) ShadowCamera.addCameraInfo(back ? 1 : 0, camera(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, back || front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        return app;
    }

    public static Camera.CameraInfo camera(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        return info;
    }

    /** Starts MainActivity and waits until its first screen is in contentContainer. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity, null);
        return activity;
    }

    /** Runs the main looper until a screen other than {@code old} shows (Glide loads off it). */
    public static Fragment settle(MainActivity activity, Fragment old) {
        for (int i = 0; i < 500 && (screen(activity) == null || screen(activity) == old); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return screen(activity);
    }

    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    /** The texts of the shown views, in layout order. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof EditText) return "[" + ((EditText) view).getText() + "|" + ((EditText) view).getHint() + "] ";
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "] ";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    public static void picture(MainActivity activity, String file) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startsOnItsFirstScreen() throws Exception {
        phone(true, true);
        MainActivity activity = start();
        System.out.println("Screen: " + screen(activity).getClass().getSimpleName());
        System.out.println("Texts: " + texts(activity.getWindow().getDecorView()));
        picture(activity, "target/screen.png");
        System.out.println("Picture: target/screen.png");
    }
}
