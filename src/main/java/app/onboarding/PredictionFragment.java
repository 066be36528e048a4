/*
 * Shows the user's daily prediction under a square crop of the activity's background bitmap, with
 * a date header, and offers a shareable image of the header. onCreateView binds the views and
 * schedules delayed attempts to capture the header into a bitmap. onViewCreated then picks or
 * reuses the stored prediction for the current name and language and formats the date and text.
 * The capture attempts and PredictionLayoutListener both read the view fields filled in here, so
 * onCreateView must run first. A prediction is drawn at random and written to the "app"
 * preferences when none is stored for the name and language, or when
 * PredictionStore.isAlreadyChecked reports false.
 */
package app.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import daily.horoscope.face.MainActivity;
import daily.horoscope.face.R;
import daily.horoscope.face.view.AlreadyCheckView;
import daily.horoscope.face.view.CircleInsideImageView;
import daily.horoscope.face.view.ImageColorChangeImageView;
import daily.horoscope.face.view.ShareButtonViewGroup2;

import prediction.PredictionStore;
import androidx.core.content.res.ResourcesCompat;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class PredictionFragment extends Fragment {
    public static final int INITIAL_RETRY_COUNT = 0;
    /**
     * Counts delayed header-capture retries; the Runnable in onCreateView stops rescheduling once
     * this reaches 2.
     */
    public int retryCount = INITIAL_RETRY_COUNT;
    public TextView prefixHeaderText;
    public CircleInsideImageView circleFilterView;
    public AlreadyCheckView alertView;
    public TextView dateText;
    public TextView predictionText;
    public ShareButtonViewGroup2 shareView;
    /**
     * The prediction text chosen in onViewCreated; PredictionLayoutListener takes substrings of it
     * using the TextView's line offsets.
     */
    public String prediction;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_prediction,container,false);
        MainActivity activity = (MainActivity) getActivity();
        alertView = view.findViewById(R.id.acvAlert);
        alertView.setFont(activity.typeface);
        alertView.setBtnTouchListener(activity.touchSoundListener);

        prefixHeaderText = view.findViewById(R.id.tvPrefixHeader);
        dateText = view.findViewById(R.id.tvDate);
        predictionText = view.findViewById(R.id.tvPrediction);
        // A typeface failure is swallowed so the screen still shows with default fonts.
        try {
            predictionText.setTypeface(activity.typeface);
            prefixHeaderText.setTypeface(activity.typeface);
            dateText.setTypeface(activity.typeface);
        } catch (Exception e) {

        }

        //circle
        circleFilterView = view.findViewById(R.id.ivCircleFilter);
        Bitmap bitmap = activity.backgroundBitmap;
        // Without a background bitmap the circle view is hidden rather than left empty.
        if (bitmap!=null) {
            Bitmap output = null;
            if (bitmap != null) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // A zero width or height leaves output null, so the circle view is given a null
                // bitmap.
                if (w == 0 || h == 0) {

                } else {
                    // crop the centered square of the bitmap
                    if (w <= h) {
                        output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(output);
                        // Keeps the middle w-by-w square of a tall image; for 400x600, rr is 100,
                        // the source rect is (0,100,400,500) and output is 400x400.
                        int rr = (h - w)/2;
                        Rect src = new Rect(0,rr,w,rr+w);

                        canvas.drawBitmap(bitmap, src, canvas.getClipBounds(), null);
                    } else {
                        output = Bitmap.createBitmap(h, h, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(output);
                        // Same centering for a wide image; for 600x400, rr is 100 and the source
                        // rect is (100,0,500,400).
                        int rr = (w - h)/2;
                        Rect src = new Rect(rr,0,rr+h,h);
                        canvas.drawBitmap(bitmap, src, canvas.getClipBounds(), null);
                    }
                }
            }

            circleFilterView.setImageBitmap(output);
            circleFilterView.invalidate();
        } else {
            circleFilterView.setVisibility(View.GONE);
        }

        ImageView backBtn = (ImageColorChangeImageView) view.findViewById(R.id.ivBack);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        backBtn.setOnTouchListener(activity.touchSoundListener);

        shareView = view.findViewById(R.id.sbvgShare);
        shareView.setOnTouchListener(activity.touchSoundListener);

        // The share view is only made visible when the app-specific external files directory
        // exists; any exception while checking counts as no storage.
        boolean hasExternalStorage = false;
        try {
            File dataDir = getActivity().getExternalFilesDir(null);
            if (dataDir!=null&&dataDir.exists()) {
                hasExternalStorage = true;
            }
        } catch (Exception e) {

        }
        // A final copy is needed so the anonymous Runnable can read it.
        final boolean hasStorage = hasExternalStorage;
        final Handler handler = new Handler();
        // the header may not be laid out yet; retry the capture up to two more times
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first attempt runs 1000 ms after creation; each retry waits 2000 ms, so at
                // most three attempts run, at about 1 s, 3 s and 5 s.
                try {
                    Bitmap headerBmp = createHeaderBitmap();
                    // A null bitmap means the header had no size yet or drawing failed, which is
                    // what triggers a retry.
                    if (headerBmp != null) {
                        if (hasStorage) {
                            shareView.setVisibility(View.VISIBLE);
                            shareView.setScreenBitmap(headerBmp);
                        }
                    } else {
                        if (retryCount<2) {
                            retryCount++;
                            // Removing before reposting keeps a single pending copy of this
                            // Runnable on the handler.
                            handler.removeCallbacks(this);
                            handler.postDelayed(this, 2000);
                        }
                    }
                }
                catch (Exception e){}
            }
        },1000);

        return view;
    }

    @Override
    public void onResume() {
        // Dismisses the share view's progress dialog if it is still open when the user comes back
        // to this screen; shareView is null if onCreateView has not run.
        if (shareView != null) {
            if (shareView.progressDialog != null && shareView.progressDialog.isShowing()) {
                shareView.progressDialog.dismiss();
            }
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        SharedPreferences preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // With no saved name, "unknown001" is used, so keys still form, for example
        // "pp_en_unknown001".
        String name = preferences.getString("name","unknown001");
        String lang = MainActivity.resolveLanguage(context);
        // Shows the already-checked notice when PredictionStore reports a prediction was seen for
        // this name and language.
        if (PredictionStore.isAlreadyChecked(context,name,lang)) alertView.setVisibility(View.VISIBLE);
        lang = MainActivity.resolveLanguage(context);
        context = requireContext();
        preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        name = preferences.getString("name", "unknown001");
        lang = MainActivity.resolveLanguage(context);
        // An empty default means no stored prediction, which forces a new one below.
        String prediction = preferences.getString("pp_"+lang+"_"+name,"");
        if (!PredictionStore.isAlreadyChecked(context,name,lang)
                || prediction.length()<=0) {
            // Seeding with the current time gives a different draw on each visit that reaches this
            // branch.
            Random r = new Random(new Date().getTime());
            boolean isTH = lang.equals("th");
            // The bound depends on the language: num is 0 to 444 for "th" and 0 to 335 otherwise.
            int all = isTH ? 445 : 336;
            int num = r.nextInt(all);
            String p = PredictionStore.getPrediction(context,num,isTH);
            // One redraw if the pick equals the previously stored text; a second match is kept.
            if (p.equals(prediction)) {
                num = r.nextInt(all);
                p = PredictionStore.getPrediction(context,num,isTH);
            }
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH);
            // The day and zero-based month are stored under "dd_" next to the text under "pp_";
            // apply writes asynchronously but updates the in-memory preferences at once.
            preferences.edit()
                    .putString("dd_"+lang+"_"+name, day+"_"+month)
                    .putString("pp_"+lang+"_"+name, p)
                    .apply();
            prediction = p;
        }
        this.prediction = prediction;

        String noce = "....";
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Thai display adds 543 to the year, but only for years below 2100.
        if (lang.equals("th")&&year<2100) year += 543;
        if (lang.equals("th")) {
            prefixHeaderText.setText(R.string.your_prediction_on_th);
            int date = cal.get(Calendar.DAY_OF_MONTH);
            // Day and year pass through PredictionStore.formatNumber for Thai; month is a
            // zero-based Calendar value, so +1 maps 0 to the first name, and any other value shows
            // "....".
            dateText.setText(PredictionStore.formatNumber(""+date)+" "+
                    (cal.get(Calendar.MONTH)+1==1 ? "มกราคม" :
                    (cal.get(Calendar.MONTH)+1==2 ? "กุมภาพันธ์" :
                    (cal.get(Calendar.MONTH)+1==3 ? "มีนาคม" :
                    (cal.get(Calendar.MONTH)+1==4 ? "เมษายน" :
                    (cal.get(Calendar.MONTH)+1==5 ? "พฤษภาคม" :
                    (cal.get(Calendar.MONTH)+1==6 ? "มิถุนายน" :
                    (cal.get(Calendar.MONTH)+1==7 ? "กรกฎาคม" :
                    (cal.get(Calendar.MONTH)+1==8 ? "สิงหาคม" :
                    (cal.get(Calendar.MONTH)+1==9 ? "กันยายน" :
                    (cal.get(Calendar.MONTH)+1==10 ? "ตุลาคม" :
                    (cal.get(Calendar.MONTH)+1==11 ? "พฤศจิกายน" :
                    (cal.get(Calendar.MONTH)+1==12 ? "ธันวาคม" : noce))))))))))))
                    +" "+PredictionStore.formatNumber(""+year));
            // Before Lollipop the raw text is set first and PredictionLayoutListener rewrites it
            // after layout, keeping the line breaks the layout chose.
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
                predictionText.setText(this.prediction);
                predictionText.getViewTreeObserver().addOnGlobalLayoutListener(new PredictionLayoutListener(this));
            } else {
                // drop single spaces and turn double spaces into one
                StringBuilder sb = new StringBuilder();
                // Stops one before the end so charAt(i + 1) stays in range; the last character is
                // appended after the loop. For example, "ab  cd e" becomes "ab cde".
                for (int i=0;i<this.prediction.length()-1;i++) {
                    Character ch = this.prediction.charAt(i);
                    if (ch == ' ') {
                        if (this.prediction.charAt(i + 1) == ' ') {
                            sb.append(' ');
                            i++;
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                sb.append(""+this.prediction.charAt(this.prediction.length()-1));
                predictionText.setText(sb.toString(),TextView.BufferType.SPANNABLE);
            }
        } else {
            // Non-Thai dates use plain digits and the unchanged year, for example day, English
            // month name, year.
            dateText.setText(cal.get(Calendar.DAY_OF_MONTH)+""+
                    " "+
                    (cal.get(Calendar.MONTH)+1==1 ? "January" :
                    (cal.get(Calendar.MONTH)+1==2 ? "February" :
                    (cal.get(Calendar.MONTH)+1==3 ? "March" :
                    (cal.get(Calendar.MONTH)+1==4 ? "April" :
                    (cal.get(Calendar.MONTH)+1==5 ? "May" :
                    (cal.get(Calendar.MONTH)+1==6 ? "June" :
                    (cal.get(Calendar.MONTH)+1==7 ? "July" :
                    (cal.get(Calendar.MONTH)+1==8 ? "August" :
                    (cal.get(Calendar.MONTH)+1==9 ? "September" :
                    (cal.get(Calendar.MONTH)+1==10 ? "October" :
                    (cal.get(Calendar.MONTH)+1==11 ? "November" :
                    (cal.get(Calendar.MONTH)+1==12 ? "December" : noce))))))))))))
                    +" "+year);
            predictionText.setText(this.prediction);
        }
    }

    /**
     * Renders the header layout into an RGB_565 bitmap over the bg drawable and stamps an app
     * credit in the bottom-right corner. Returns null when the header has no size yet, when
     * drawing throws, or when an Error such as running out of memory is raised.
     */
    public Bitmap createHeaderBitmap() {
        Bitmap b = null;
        try {
            try {
                LinearLayout layout = getView().findViewById(R.id.llHeader);
                int w = layout.getWidth();
                // A zero width or height means the layout pass has not happened; callers retry on
                // null.
                if (w<=0) return  null;
                int h = layout.getHeight();
                if (h<=0) return  null;

                Log.d("capture","w x h = "+w+" x "+h);
                b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                Canvas c = new Canvas(b);
                Drawable bgDrawable = ResourcesCompat.getDrawable(getResources(),R.drawable.bg,null);
                bgDrawable.setBounds(0,0,w,h);
                bgDrawable.draw(c);
                // Laying the header out at the origin makes it draw at (0,0) on the new canvas
                // regardless of its position on screen.
                layout.layout(0, 0, w, h);
                layout.draw(c);
            } catch (Exception e) {
                return null;
            }
            // A failure while drawing the credit text still returns the header bitmap without it.
            try {
                Canvas c = new Canvas(b);
                TextPaint pd = new TextPaint();
                pd.setColor(Color.rgb(187,187,187));
                // 12 sp converted to pixels for the current display, so the credit text scales
                // with the user's font size setting.
                int dp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
                pd.setTextSize(dp);
                Rect bounds = new Rect();
                String text = "";
                if (MainActivity.resolveLanguage(requireContext()).equals("th")) {
                    text = "By app \"ดวงรายวัน จากใบหน้า\"";
                } else {
                    text = "By app \"Daily Horoscope - Face Reading\"";
                }
                pd.getTextBounds(text, 0, text.length(), bounds);
                // Right edge sits 10 px in from the bitmap's right side; the baseline is one
                // text-height above the bottom.
                c.drawText(text, c.getWidth()-bounds.width()-10, c.getHeight()-bounds.height(), pd);
            } catch (Exception e) {}
        } catch (Error e) {
            return null;
        }
        return b;
    }
}
