/*
 * Hosts the onboarding screens, picking the first fragment once the background image loads: a
 * no-camera screen, a language chooser when no language is known, or the name input otherwise. The
 * static language is resolved from a cache, the "app" preferences and a resource flag, and later
 * reads depend on it. Banner and interstitial ads are requested in onCreate, and onBackPressed may
 * show the interstitial while moving from the prediction screen to the last page. Button sounds
 * come from a lazily recreated player that onPause releases, and background music is the PlayAudio
 * service, started in onResume and stopped in onPause.
 */
package daily.horoscope.face;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ads.AdHelper;

import callbacks.InterstitialCallback;

import fullscreen.FullScreenAd;

import app.onboarding.LanguageChooserFragment;
import app.onboarding.LastPageFragment;
import app.onboarding.NameInputFragment;
import app.onboarding.NoCameraFragment;
import app.onboarding.PredictionFragment;

import ui.LoadingDialog;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity {
    public Bitmap backgroundBitmap;
    public FullScreenAd interstitialAd;
    public LoadingDialog loadingDialog;
    public boolean isEffect = true;
    public MediaPlayer effectsPlayer, musicPlayer;
    public Typeface typeface;
    public static String language = "";

    public ImageView backgroundView;

    /**
     * Checks the static cache, then the "lang" preference, then R.bool.isTH, which stores and
     * caches "th". Returns "" if none gives a value, and the next call reads the preference again
     * because the cache stays empty.
     */
    public static String resolveLanguage(Context c) {
        if (language != null && language.length() != 0) return language;
        SharedPreferences settings = c.getSharedPreferences("app", Context.MODE_PRIVATE);
        language = settings.getString("lang", "");
        if (language != null && language.length() != 0) return language;
        if(c.getResources().getBoolean(R.bool.isTH)){
            settings.edit().putString("lang", "th").apply();
            return language = "th";
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment choice in onResourceReady reads the static language, so it must be resolved
        // before the background load starts.
        language = resolveLanguage(this); // ensure language is set
        super.onCreate(savedInstanceState);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_main);
        SharedPreferences settings = this.getSharedPreferences("app", Context.MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();

        // Calendar months are zero-based, so 5 March gives "5_2". The banner is skipped only when
        // the stored "first_date" equals this string.
        String todayIndex = calendar.get(Calendar.DAY_OF_MONTH) + "_" + calendar.get(Calendar.MONTH);
        String savedDate = settings.getString("first_date", "");
        if (!savedDate.equals(todayIndex)) {
            try {
                AdHelper.showBanner(1, (FrameLayout) findViewById(R.id.flAds), "YOUR_BANNER_AD_UNIT_ID", this.getWindowManager());
            } catch (Exception e) {
            }
        }

        // Stays null unless something assigns it, and onBackPressed treats null as "no ad
        // available".
        interstitialAd = null;
        InterstitialCallback loadCallback = new InterstitialCallback(this);
        try {
            FullScreenAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", AdHelper.newRequest(), loadCallback);
        } catch (Exception | Error e) {
        }

        backgroundView = findViewById(R.id.ivBackground);
        backgroundView.setDrawingCacheEnabled(true);
        // Glide's load(Integer) keys the background by app version and night mode
        Glide.with(this).load(R.drawable.bg)
                .into(new CustomTarget<Drawable>() {
                    // Runs after the background drawable arrives, so no fragment is added before
                    // then. A missing camera wins even on recreation, and a saved state adds
                    // nothing because the restored fragment is already in the container.
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        backgroundView.setImageDrawable(resource);
                        if (!MainActivity.this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.contentContainer, new NoCameraFragment());
                            transaction.commit();
                        } else if (savedInstanceState != null) {
                            // do nothing
                        } else if (language == null || language.length() == 0) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.contentContainer, new LanguageChooserFragment());
                            transaction.commit();
                        } else {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.contentContainer, new NameInputFragment());
                            transaction.commit();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

        // The click player is built only when effects are on, and MediaPlayer.create can return
        // null, so every use checks for null.
        isEffect = settings.getBoolean("isEffect", true);
        if (isEffect) {
            effectsPlayer = MediaPlayer.create(this, R.raw.btn_click);
            if (effectsPlayer != null) {
                effectsPlayer.setVolume(0.4f, 0.4f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    effectsPlayer.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
            }
        }
        typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a press that starts outside the focused EditText's on-screen bounds clears focus
        // and hides the keyboard; raw coordinates are used because getGlobalVisibleRect gives
        // screen-space bounds.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null &&
                    (v instanceof EditText)) {
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tapped view still gets it.
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Music stops whenever the activity leaves the foreground. Both players are released and
        // nulled, and touchSoundListener rebuilds the click player on the next press.
        stopService(new Intent(MainActivity.this, PlayAudio.class));
        if (effectsPlayer != null) {
            effectsPlayer.release();
            effectsPlayer = null;
        }
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences settings = getSharedPreferences("app", Context.MODE_PRIVATE);
        if (settings.getBoolean("isMusic", true))
            startService(new Intent(MainActivity.this, PlayAudio.class));

        // Closes a loading dialog left open by onBackPressed, for example after the interstitial
        // closes and the activity resumes.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Attach to buttons to play the click sound on press. Returning false lets the view's own
     * touch and click handling run.
     */
    public View.OnTouchListener touchSoundListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                // Recreates the player released by onPause, but only while effects are enabled.
                if (effectsPlayer == null && isEffect) {
                    effectsPlayer = MediaPlayer.create(MainActivity.this, R.raw.btn_click);
                    if (effectsPlayer != null) {
                        effectsPlayer.setVolume(0.4f, 0.4f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            effectsPlayer.setAudioAttributes(new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                    }
                }
                if (effectsPlayer != null && isEffect)
                    effectsPlayer.start();
            }
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        // From the prediction screen, back goes to LastPageFragment instead of popping. With an ad
        // ready, a loading dialog shows first and the ad is shown 300 ms after the dialog appears.
        if (f instanceof PredictionFragment) {
            if (interstitialAd != null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the field may change during the 300 ms
                                // delay.
                                if (interstitialAd != null)
                                    interstitialAd.show(MainActivity.this);
                            }
                        }, 300);
                    }
                });
                loadingDialog.show();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out_left2, R.anim.slide_out_left,
                        R.anim.slide_out_left2, R.anim.slide_out_left);
                transaction.replace(R.id.contentContainer, new LastPageFragment());
                transaction.commit();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.contentContainer, new LastPageFragment());
                transaction.commit();
            }
        } else if (f != null && f instanceof LastPageFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
