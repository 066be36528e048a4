/*
 * Onboarding step that asks for the user's name and stores it under "name" in the "app"
 * preferences. The field is prefilled from that key, so returning via Back shows the last saved
 * name. A non-empty entry is saved and leads to TakePhotoFragment, while the settings icon leads
 * to SettingFragment; both transactions go on the back stack. Texts switch to Thai when the
 * resolved language is "th".
 */
package app.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import daily.horoscope.face.MainActivity;
import daily.horoscope.face.R;
import daily.horoscope.face.view.ImageColorChangeImageView;
import daily.horoscope.face.view.TextColorChangeButton;

public class NameInputFragment extends Fragment {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        MainActivity activity = (MainActivity) getActivity();
        View root = inflater.inflate(R.layout.fragment_insert_name, container, false);

        TextView title = root.findViewById(R.id.title);
        title.setTypeface(activity.typeface);
        // One gradient instance is shared by the title, the input text and the OK label: gold,
        // then white, then gold over the first 100 pixels.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, 100,
                new int[]{Color.rgb(222, 205, 114), Color.WHITE, Color.rgb(222, 205, 114)},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        title.getPaint().setShader(linearGradient);

        SharedPreferences preferences = requireContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        EditText editText = root.findViewById(R.id.etName);
        editText.setTypeface(activity.typeface);
        editText.getPaint().setShader(linearGradient);
        // Defaults to the empty string when no name has been saved yet, which leaves the hint
        // visible.
        editText.setText(preferences.getString("name", ""));

        TextColorChangeButton okButton = root.findViewById(R.id.btnOk);
        okButton.getPaint().setShader(linearGradient);
        okButton.setTypeface(activity.typeface);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the length is checked. An empty field makes the tap do nothing, while a
                // blank entry such as two spaces (length 2) is accepted and saved as is.
                if (editText.getText().length() > 0) {

                    // Saved before the transaction, so the stored name is already in place when
                    // the next screen is created.
                    preferences.edit().putString("name", editText.getText().toString()).apply();

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.contentContainer, new TakePhotoFragment());
                    ft.addToBackStack(null);
                    ft.commit();
                }

            }
        });
        okButton.setOnTouchListener(activity.touchSoundListener);

        if (MainActivity.resolveLanguage(requireContext()).equals("th")) {


            title.setText(R.string.title_input_name_th);
            okButton.setText(R.string.ok_th);
            // The hint is swapped too, since an empty field shows the hint instead of text.
            editText.setHint(R.string.input_name_here_th);

        }

        // The cast to the custom ImageView subclass only checks the type; the view is then used
        // through the plain ImageView API.
        ImageView ivSetting = (ImageColorChangeImageView) root.findViewById(R.id.ivSetting);
        ivSetting.setColorFilter(Color.rgb(218, 201, 110));
        ivSetting.setOnTouchListener(activity.touchSoundListener);
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.contentContainer, new SettingFragment());
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        return root;
    }
}
