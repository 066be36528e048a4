/*
 * Checks the text rules of the onboarding screens: the already-checked alert names the user, Thai
 * text is broken at the layout's own lines once after layout, the prediction lists have fixed
 * sizes, and the daily check key depends on name, language and today's date.
 */
package app.onboarding;

import static daily.horoscope.face.StartApp.phone;
import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static prediction.PredictionStore.*;

import android.app.Application;
import android.text.Layout;
import android.view.*;
import android.widget.TextView;
import daily.horoscope.face.MainActivity;
import daily.horoscope.face.view.AlreadyCheckView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextRulesTest {
    Application app = phone(true, true);

    static String text(TextView t) { return t.getText().toString(); }

    /**
     * Width is exactly 400 px and height unconstrained, then the view is laid out at its measured
     * height so getLayout is available.
     */
    static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        v.layout(0, 0, 400, v.getMeasuredHeight());
    }

    // the laid-out lines joined by "\n", each without its line end, a single space dropped, a double one kept as one
    static String expected(TextView t) {
        Layout l = t.getLayout();
        String s = text(t), r = "";
        for (int i = 0; i < l.getLineCount(); i++)
            r += (i > 0 ? "\n" : "") + s.substring(l.getLineStart(i), l.getLineEnd(i)).replace("\n", "")
                    .replace("  ", "\t").replace(" ", "").replace("\t", " ");
        // The text must wrap onto at least two lines or the line breaking would not be tested.
        assertTrue(r.contains("\n"));
        return r;
    }

    /**
     * The first global-layout pass must replace the text with want; after setText("z") a second
     * pass must leave it alone, so the listener acts only once.
     */
    static void justifiedOnce(TextView t, String want) {
        t.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(want, text(t));
        t.setText("z");
        t.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals("z", text(t));
    }

    @Test
    public void alertNamesTheUserOrUnknownAndJustifiesThaiOnceAfterLayout() {
        // With no stored name and the default language the message uses "unknown001".
        assertTrue(text(new AlreadyCheckView(app, null).messageView).startsWith("unknown001 have already got"));
        // language is static, so this Thai setting stays set after this point.
        MainActivity.language = "th";
        app.getSharedPreferences("app", 0).edit().putString("name", "Bee").commit();
        AlreadyCheckView v = new AlreadyCheckView(app, null);
        // The Thai message puts double spaces between words, which expected keeps as one space.
        assertTrue(text(v.messageView).startsWith("วันนี้  คุณ  Bee  ได้ รับ"));
        lay(v);
        justifiedOnce(v.messageView, expected(v.messageView));
    }

    @Test
    public void layoutListenerBreaksThePredictionAtTheLayoutsLinesOnce() {
        PredictionFragment f = new PredictionFragment();
        // Mixes single and double spaces over 200 characters so the text wraps at 400 px.
        f.prediction = "ab cd  ef ".repeat(20);
        f.predictionText = new TextView(app);
        f.predictionText.setLayoutParams(new ViewGroup.LayoutParams(400, -2));
        f.predictionText.setText(f.prediction);
        lay(f.predictionText);
        // Worked out from the plain layout before the listener is added.
        String want = expected(f.predictionText);
        f.predictionText.getViewTreeObserver().addOnGlobalLayoutListener(new PredictionLayoutListener(f));
        justifiedOnce(f.predictionText, want);
    }

    @Test
    public void storeReadsBothListsUpToTheirLastEntry() {
        // The two lists hold different first entries.
        assertNotEquals(getPrediction(app, 0, true), getPrediction(app, 0, false));
        // 445 is the Thai list size and 336 the English one; n > 400 picks Thai only for 445.
        for (int n : new int[] {445, 336}) {
            assertFalse(getPrediction(app, n - 1, n > 400).isEmpty());
            try {
                // The index equal to the list size is past the end and must throw.
                getPrediction(app, n, n > 400);
                fail();
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
    }

    @Test
    public void alreadyCheckedOnlyForTodaysKeyOfThatNameAndLanguage() {
        Calendar c = getInstance();
        // Bee gets today's date under English, Ann gets day 0 under Thai; DAY_OF_MONTH starts at
        // 1, so "0_" never matches today.
        app.getSharedPreferences("app", 0).edit().putString("dd_en_Bee", c.get(DAY_OF_MONTH) + "_" + c.get(MONTH))
                .putString("dd_th_Ann", "0_" + c.get(MONTH)).commit();
        assertTrue(isAlreadyChecked(app, "Bee", "en"));
        // The key includes the language, so dd_th_Bee is absent and reads as "".
        assertFalse(isAlreadyChecked(app, "Bee", "th"));
        assertFalse(isAlreadyChecked(app, "Ann", "en"));
        assertFalse(isAlreadyChecked(app, "Ann", "th"));
    }
}
