package prediction;

import android.content.Context;
import android.content.SharedPreferences;

import daily.horoscope.face.R;

import java.util.Calendar;

/**
 * Reads the daily predictions from the string-array resources and tells whether a name has
 * already had its prediction today.
 */
public class PredictionStore {

    /**
     * Returns prediction num of the Thai list (R.array.predictions_th, 445 items) when isTH is
     * true, otherwise of the English list (R.array.predictions_en, 336 items).
     */
    public static String getPrediction(Context context, int num, boolean isTH) {
        String[] predictions = context.getResources().getStringArray(
                isTH ? R.array.predictions_th : R.array.predictions_en);
        return predictions[num];
    }

    /**
     * True when "dd_<lang>_<name>" in the "app" preferences holds today's date, stored as
     * "<day of month>_<zero-based month>", so 5 March is "5_2".
     */
    public static boolean isAlreadyChecked(Context context, String name, String lang) {
        SharedPreferences preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        String checked = preferences.getString("dd_" + lang + "_" + name, "");
        Calendar cal = Calendar.getInstance();
        String today = cal.get(Calendar.DAY_OF_MONTH) + "_" + cal.get(Calendar.MONTH);
        return today.equals(checked);
    }

    /**
     * Replaces each ASCII digit with the matching Thai digit, so "2567" becomes "๒๕๖๗".
     * Other characters are kept.
     */
    public static String formatNumber(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= '0' && ch <= '9') {
                sb.append((char) ('\u0E50' + (ch - '0')));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
