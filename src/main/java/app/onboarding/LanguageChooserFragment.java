/*
 * Shows the onboarding language choice: two buttons that share the activity's typeface and
 * touch-sound listener and send their clicks to onClick. The chosen code is written both to the
 * "app" preferences and to the static MainActivity.language. The screen is then replaced by
 * NameInputFragment on the back stack.
 */
package app.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import daily.horoscope.face.MainActivity;
import daily.horoscope.face.R;

public class LanguageChooserFragment extends Fragment implements View.OnClickListener{

    public MainActivity mainActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View root = inflater.inflate(R.layout.fragment_choose_language, container, false);
        Typeface typeface = ((MainActivity) getActivity()).typeface;

        TextView titleView = root.findViewById(R.id.tvTitle);
        titleView.setTypeface(typeface);
        // Vertical gradient over the first 100 pixels of the title: gold at 0, white at 0.5 and
        // gold at 1. CLAMP keeps any glyph pixels below y=100 in the end gold.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, 100,
                new int[]{Color.rgb(232, 215, 114), Color.WHITE, Color.rgb(232, 215, 114)},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(linearGradient);


        Button btnThailand = root.findViewById(R.id.btnThailand);
        btnThailand.setTypeface(typeface);
        // Caches the host activity on first use; the host must be a MainActivity, or the cast
        // throws ClassCastException.
        if (mainActivity == null)
            mainActivity = (MainActivity) getActivity();
        btnThailand.setOnTouchListener(mainActivity.touchSoundListener);
        btnThailand.setOnClickListener(this);



        Button btnEnglish = root.findViewById(R.id.btnEnglish);
        btnEnglish.setTypeface(typeface);
        if (mainActivity == null)
            mainActivity = (MainActivity) getActivity();
        btnEnglish.setOnTouchListener(mainActivity.touchSoundListener);
        btnEnglish.setOnClickListener(this);


        return root;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        String language;

        // One editor covers both branches, so a view id that matches neither case still applies an
        // empty edit and still moves on to the next screen.
        SharedPreferences.Editor edit = getActivity().getSharedPreferences("app", Context.MODE_PRIVATE).edit();

        switch (v.getId()){

            case R.id.btnEnglish:

                language = "en";
                edit.putString("lang", language);
                MainActivity.language = language;
                break;

            case R.id.btnThailand:

                language = "th";
                edit.putString("lang", language);
                MainActivity.language = language;
                break;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process see the new "lang" right away.
        edit.apply();


        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.contentContainer, new NameInputFragment());
        // Adding to the back stack lets Back return to this chooser.
        ft.addToBackStack(null);
        ft.commit();
    }
}
