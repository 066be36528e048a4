/*
 * Final onboarding screen: a message and an exit button styled with the activity's typeface and
 * touch-sound listener. The button finishes the host activity.
 */
package app.onboarding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import daily.horoscope.face.MainActivity;
import daily.horoscope.face.R;
import daily.horoscope.face.view.TextColorChangeButton;

public class LastPageFragment extends Fragment {

    public MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_last_page, container, false);

        if (mainActivity == null)
            mainActivity = (MainActivity) getActivity();

        Typeface typeface = mainActivity.typeface;

        TextView tvMessage = root.findViewById(R.id.tvMessage);
        tvMessage.setTypeface(typeface);

        TextColorChangeButton button = root.findViewById(R.id.btnExit);
        button.setTypeface(typeface);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        if (mainActivity == null)
            mainActivity = (MainActivity) getActivity();
        button.setOnTouchListener(mainActivity.touchSoundListener);

        // Only a "th" result swaps in the Thai strings; any other value keeps the texts set in the
        // fragment_last_page layout.
        if (MainActivity.resolveLanguage(requireContext()).equals("th")) {


            tvMessage.setText(R.string.last_page_th);
            button.setText(R.string.exit_th);

        }

        return root;
    }
}
