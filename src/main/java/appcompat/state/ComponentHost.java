package appcompat.state;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's AppCompatActivity base; AppCompatActivity restores the "androidx:appcompat" state
 * into its delegate once its context is available.
 */
public class ComponentHost extends AppCompatActivity {
}
