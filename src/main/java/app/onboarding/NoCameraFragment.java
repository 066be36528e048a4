/*
 * Shows a static layout with no views wired up. onCreateView only inflates fragment_no_camera
 * without attaching it, leaving that to the fragment manager.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import daily.horoscope.face.R;

public class NoCameraFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_no_camera, container, false);
    }
}
