/*
 * Settings screen for the app language and for background music and sound effects, all stored in
 * the "app" preferences under "lang", "isMusic" and "isEffect". onCreateView restores the saved
 * values and registers this fragment as the click and check-change listener. Language buttons
 * write the choice and then refresh the labels and button dimming through updateLanguage. The
 * music box also starts or stops the PlayAudio service, and the effect box sets the activity's
 * isEffect flag.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import daily.horoscope.face.MainActivity;
import daily.horoscope.face.PlayAudio;
import daily.horoscope.face.R;
import daily.horoscope.face.view.ImageColorChangeImageView;

import java.util.Objects;

public class SettingFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public TextView titleText;
    public Button thaiButton, englishButton;
    public CheckBox musicCheckBox;
    public CheckBox effectCheckBox;
    /**
     * Assigned in onCreateView; the click and check handlers rely on it being set.
     */
    public SharedPreferences prefs;
    public MainActivity mainActivity;

    /**
     * Casts the host activity once and caches it for later calls.
     */
    public final MainActivity getMainActivity() {
        if (mainActivity ==null) mainActivity = (MainActivity) getActivity();
        return mainActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cbMusic) {
            prefs.edit()
                    .putBoolean("isMusic",isChecked)
                    .apply();
            Activity activity = this.getMainActivity();
            Objects.requireNonNull(activity);
            if (isChecked) {
                // Checking starts PlayAudio and unchecking stops it, after the new state is saved.
                activity.startService(new Intent(activity, PlayAudio.class));
            } else {
                activity.stopService(new Intent(activity, PlayAudio.class));
            }
        } else if (buttonView.getId() == R.id.cbEffect) {
            prefs.edit()
                    .putBoolean("isEffect", isChecked)
                    .apply();
            this.getMainActivity().isEffect = isChecked;
        }
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = prefs.edit();
        int id = v.getId();
        if (id == R.id.btnThailand) {
            editor.putString("lang", "th");
            MainActivity.language = "th";
        } else if (id == R.id.btnEnglish) {
            editor.putString("lang", "en");
            MainActivity.language = "en";
        }
        editor.apply();
        // Reads back the value just written; apply updates the in-memory preferences immediately,
        // so the new language is seen here.
        updateLanguage(prefs.getString("lang",""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting,container,false);
        Typeface typeface = ((MainActivity) getActivity()).typeface;

        titleText = view.findViewById(R.id.tvTitle);
        titleText.setTypeface(typeface);
        // Vertical gold-white-gold gradient over the first 100 px of text height; CLAMP repeats
        // the end color beyond that.
        LinearGradient linearGradient = new LinearGradient(0f,0f, 0f, 100f,
                new int[]{Color.rgb(232,215,114), Color.WHITE, Color.rgb(232,215,114)},
                new float[]{0, 0.5f, 1f},
                Shader.TileMode.CLAMP);
        titleText.getPaint().setShader(linearGradient);

        thaiButton = view.findViewById(R.id.btnThailand);
        thaiButton.setTypeface(typeface);
        thaiButton.setOnTouchListener(this.getMainActivity().touchSoundListener);
        thaiButton.setOnClickListener(this);

        englishButton = view.findViewById(R.id.btnEnglish);
        englishButton.setTypeface(typeface);
        englishButton.setOnTouchListener(this.getMainActivity().touchSoundListener);
        englishButton.setOnClickListener(this);

        ImageView backBtn = (ImageColorChangeImageView) view.findViewById(R.id.ivBack);
        backBtn.setColorFilter(Color.rgb(238,221,130));
        backBtn.setOnTouchListener(this.getMainActivity().touchSoundListener);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pop the back stack
                getParentFragmentManager().popBackStack();
            }
        });

        prefs = getActivity().getSharedPreferences("app", Context.MODE_PRIVATE);

        musicCheckBox = view.findViewById(R.id.cbMusic);
        // The saved state is set before the listener is attached, so restoring it does not start
        // or stop the service or rewrite the preference. Both boxes default to checked.
        musicCheckBox.setChecked(prefs.getBoolean("isMusic", true));
        musicCheckBox.setTypeface(typeface);
        musicCheckBox.setOnTouchListener(this.getMainActivity().touchSoundListener);
        musicCheckBox.setOnCheckedChangeListener(this);


        effectCheckBox = view.findViewById(R.id.cbEffect);
        effectCheckBox.setChecked(prefs.getBoolean("isEffect", true));
        effectCheckBox.setOnTouchListener(this.getMainActivity().touchSoundListener);
        effectCheckBox.setTypeface(typeface);
        effectCheckBox.setOnCheckedChangeListener(this);

        updateLanguage(prefs.getString("lang",""));

        return view;
    }

    /**
     * Dimmed buttons are drawn at half alpha; undimming restores full alpha and clears any color
     * filter on the left compound drawable.
     */
    public final void setButtonDimmed(Button button, boolean isDimmed) {
        if (isDimmed) button.setAlpha(0.5f);
        else {
            button.setAlpha(1.0f);
            button.getCompoundDrawables()[0].clearColorFilter();
        }
    }

    public final void updateLanguage(String lang) {
        // Any value other than "en" dims the English button and any other than "th" dims the Thai
        // one, so an empty or unknown value dims both and shows the English labels.
        boolean isEnglish = lang.equals("en");
        boolean isThai = lang.equals("th");

        setButtonDimmed(englishButton, !isEnglish);
        setButtonDimmed(thaiButton, !isThai);

        if (lang.equals("th")) {
            titleText.setText(R.string.select_lang_th);
            musicCheckBox.setText(R.string.bgm_music_th);
            effectCheckBox.setText(R.string.sound_effect_th);
        } else {
            titleText.setText(R.string.select_lang);
            musicCheckBox.setText(R.string.bgm_music);
            effectCheckBox.setText(R.string.sound_effect);
        }
    }
}
