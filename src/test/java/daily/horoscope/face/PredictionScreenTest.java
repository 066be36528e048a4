/*
 * Tests the prediction screen: today's date in each language, a prediction taken from the string
 * arrays and cached in prefs under pp_ and dd_ keys, the same-day alert, Thai digits and spacing,
 * the square crop of the photo, and sharing. visit reaches the screen through the normal clicks
 * after seeding prefs, while show puts a new PredictionFragment straight into contentContainer
 * with a chosen photo.
 */
package daily.horoscope.face;

import static android.view.View.*;
import static daily.horoscope.face.StartApp.*;
import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static prediction.PredictionStore.formatNumber;

import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.Fragment;
import app.onboarding.*;
import java.io.File;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PredictionScreenTest {
    MainActivity a;
    SharedPreferences p;
    Calendar c = getInstance();
    /**
     * The key uses Calendar's zero-based month, so 5 March gives "5_2".
     */
    String today = c.get(DAY_OF_MONTH) + "_" + c.get(MONTH);

    View v(int id) { return a.findViewById(id); }
    String text(int id) { return ((TextView) v(id)).getText().toString(); }
    Fragment go(View x) { Fragment o = screen(a); x.performClick(); return settle(a, o); }

    /**
     * kv must hold key and value pairs; with an odd count the last kv[i + 1] is out of range.
     */
    void open(String... kv) {
        p = phone(true, true).getSharedPreferences("app", 0);
        SharedPreferences.Editor e = p.edit();
        for (int i = 0; i < kv.length; i += 2) e.putString(kv[i], kv[i + 1]);
        e.commit();
        a = start();
    }

    PredictionFragment visit(String... kv) {
        open(kv);
        // When start does not land on the language chooser, that step and the name are skipped,
        // and OK is pressed on the screen that shows.
        if (screen(a) instanceof LanguageChooserFragment) {
            go(v(R.id.btnEnglish));
            ((EditText) v(R.id.etName)).setText("Bee");
        }
        go(v(R.id.btnOk));
        // A photo is put on the activity before ivOk, so the prediction screen has one to draw.
        a.backgroundBitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        return (PredictionFragment) go(v(R.id.ivOk));
    }

    PredictionFragment show(Bitmap photo) {
        PredictionFragment f = new PredictionFragment();
        a.backgroundBitmap = photo;
        // commitNow replaces synchronously, so the fragment's views exist when it is returned.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, f).commitNow();
        return f;
    }

    @Test
    public void showsTodaysEnglishPredictionAndGoesBackToLastPage() {
        PredictionFragment f = visit();
        assertEquals(c.get(DAY_OF_MONTH) + " " + c.getDisplayName(MONTH, LONG, Locale.ENGLISH) + " " + c.get(YEAR), text(R.id.tvDate));
        String pr = text(R.id.tvPrediction);
        assertTrue(Arrays.asList(a.getResources().getStringArray(R.array.predictions_en)).contains(pr));
        // The prediction and the day it was drawn are stored per language and name, here en and
        // Bee.
        assertEquals(pr, p.getString("pp_en_Bee", ""));
        assertEquals(today, p.getString("dd_en_Bee", ""));
        assertNotEquals(VISIBLE, v(R.id.acvAlert).getVisibility());
        assertTrue(go(f.getView().findViewById(R.id.ivBack)) instanceof LastPageFragment);
    }

    @Test
    public void secondVisitTheSameDayShowsTheAlertAndTheSamePrediction() {
        visit();
        String pr = text(R.id.tvPrediction);
        // Prefs persist within a test, so the second visit on the same day finds the cached entry.
        visit();
        assertEquals(pr, text(R.id.tvPrediction));
        assertEquals(VISIBLE, v(R.id.acvAlert).getVisibility());
        assertEquals("Bee have already got the prediction for today. Please come again tomorrow.\n"
                + "Click the button below to read today's prediction again.", text(R.id.tvMessage));
        v(R.id.btnClose).performClick();
        assertEquals(GONE, v(R.id.acvAlert).getVisibility());
    }

    @Test
    public void aPredictionFromAnotherDayIsDrawnAnew() {
        // Day 0 never matches a real day of the month, so the cached "old" prediction counts as
        // stale.
        visit("lang", "en", "name", "Bee", "pp_en_Bee", "old", "dd_en_Bee", "0_" + c.get(MONTH));
        assertNotEquals("old", text(R.id.tvPrediction));
        assertEquals(today, p.getString("dd_en_Bee", ""));
        assertNotEquals(VISIBLE, v(R.id.acvAlert).getVisibility());
    }

    @Test
    public void thaiDateUsesThaiMonthBuddhistYearAndDigitsAndTheSpacingRule() {
        // Because the stored date is today, the cached Thai text is shown instead of a new draw.
        visit("lang", "th", "name", "Bee", "pp_th_Bee", "กา ข  ค ง", "dd_th_Bee", today);
        // Each ASCII digit maps one for one to a Thai digit.
        assertEquals("๐๑๒๓๔๕๖๗๘๙", formatNumber("0123456789"));
        // The year shows as the Gregorian year plus 543, in Thai digits.
        assertEquals(formatNumber(c.get(DAY_OF_MONTH) + " ") + c.getDisplayName(MONTH, LONG, new Locale("th"))
                + formatNumber(" " + (c.get(YEAR) + 543)), text(R.id.tvDate));
        // A single space is dropped and a double space becomes one: "กา ข  ค ง" gives "กาข คง".
        assertEquals("กาข คง", text(R.id.tvPrediction));
    }

    @Test
    public void photoIsCroppedToACentredSquareAndHiddenWithoutOne() {
        open("lang", "en", "name", "Bee");
        // Uses a portrait 20x40 and a landscape 40x20 bitmap.
        for (int[] s : new int[][] {{20, 40}, {40, 20}}) {
            Bitmap b = Bitmap.createBitmap(s[0], s[1], Bitmap.Config.ARGB_8888);
            for (int x = 0; x < s[0]; x++)
                for (int y = 0; y < s[1]; y++)
                    b.setPixel(x, y, Math.abs(2 * x + 1 - s[0]) < 20 && Math.abs(2 * y + 1 - s[1]) < 20 ? Color.RED : Color.BLUE);
            // Reads back the bitmap the circle view draws.
            b = ((BitmapDrawable) show(b).circleFilterView.getDrawable()).getBitmap();
            assertEquals(20, b.getWidth());
            assertEquals(20, b.getHeight());
            int[] px = new int[400];
            b.getPixels(px, 0, 20, 0, 0, 20, 20);
            // All 400 pixels being red proves that the crop is square and centred and takes in no
            // blue edge.
            for (int x : px) assertEquals(Color.RED, x);
        }
        // With no photo, the circle view is hidden.
        assertEquals(GONE, show(null).circleFilterView.getVisibility());
    }

    @Test
    public void sharesTheHeaderAsAPngThroughAChooser() {
        PredictionFragment f = visit();
        // 1500 ms of looper time lets the share view appear with its capture of the header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(VISIBLE, f.shareView.getVisibility());
        assertEquals(v(R.id.llHeader).getHeight(), f.shareView.screenBitmap.getHeight());
        // The share button inside shareView has the id ivBack.
        f.shareView.findViewById(R.id.ivBack).performClick();
        assertTrue(f.shareView.progressDialog.isShowing());
        // After 100 ms the PNG has been written and the chooser started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        File png = new File(a.getExternalFilesDir(null), "images/image.png");
        assertTrue(png.length() > 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        i = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("image/png", i.getType());
        // The stream is a file Uri for external files/images/image.png.
        assertEquals(Uri.fromFile(png), i.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
