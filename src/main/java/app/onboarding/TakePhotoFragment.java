/*
 * Runs a photo-capture screen. It opens a camera, front-facing when one exists, and streams its
 * preview into a TextureView. The shutter button grabs the current preview frame as a bitmap and
 * stores it on the hosting activity. showConfirmPanel switches between a camera panel and a
 * confirm panel: retake goes back to the camera, and OK plays a chain of rotation animations with
 * optional sounds before replacing this fragment with PredictionFragment. The camera is opened in
 * onResume or when the texture becomes available, and released in onPause or when the texture is
 * destroyed, while the three sound players are created lazily and released on pause or after use.
 */
package app.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import daily.horoscope.face.MainActivity;
import daily.horoscope.face.R;
import daily.horoscope.face.view.CircleBorderImageView;
import daily.horoscope.face.view.ImageColorChangeImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class TakePhotoFragment extends Fragment  implements TextureView.SurfaceTextureListener {

    /**
     * Preview target for the camera and the source of the captured frame via getBitmap.
     */
    public TextureView cameraPreview;
    public View confirmView;
    public View cameraView;
    public ImageView myPhotoView;
    /**
     * Receives the activity's background view in onActivityCreated, which runs after onCreateView
     * has assigned this field.
     */
    public CircleBorderImageView circleFilterView;
    /**
     * Cached lazily by getMainActivity; stays null until that method first runs.
     */
    public MainActivity mainActivity = null;

    /**
     * Null whenever no camera is held; releaseCamera and openDefaultCamera set it back to null
     * before any new open.
     */
    public Camera camera;
    /**
     * The three camera ids use -1 for "not found"; openDefaultCamera fills them by scanning every
     * camera, and the switch button toggles currentCameraId between the other two.
     */
    public int frontCameraId = -1;
    public int backCameraId = -1;
    public int currentCameraId = -1;
    public static final int DEFAULT_CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * The three players stay null until created with MediaPlayer.create, which returns null on
     * failure; every use checks for null, and onPause releases them and resets them to null.
     */
    public MediaPlayer shutterSound = null;
    public MediaPlayer circleSound1 = null;
    public MediaPlayer circleSound2 = null;
    /**
     * Read from the "isEffect" preference in onCreateView; when false no sound is created or
     * played.
     */
    public boolean effectEnabled = true;
    public int cameraCount = 0;


    public TakePhotoFragment() {
    }

    /**
     * Casts getActivity() on first call and reuses the result after that; the cast fails with
     * ClassCastException if the host is not a MainActivity.
     */
    public final MainActivity getMainActivity() {
        if (mainActivity == null) {
            mainActivity = (MainActivity) getActivity();
        }
        return mainActivity;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // By this point onCreateView has run, so myPhotoView, confirmView and circleFilterView are
        // assigned.
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // restore which panel was visible when the state was saved
            boolean isPictureTaken = savedInstanceState.getBoolean("isPictureTaken", false);
            // The confirm panel is restored only when the flag was saved as true and the bitmap
            // still exists on the activity; for example a saved true with a null bitmap falls back
            // to the camera panel.
            if (isPictureTaken && getMainActivity().backgroundBitmap != null) {
                myPhotoView.setImageBitmap(getMainActivity().backgroundBitmap);
                showConfirmPanel(true);
            } else {
                showConfirmPanel(false);
            }
        }
        ImageView bgView = getMainActivity().backgroundView;
        circleFilterView.setBgImageView(bgView);
        circleFilterView.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // When the camera permission is missing it is requested with request code 10, but
        // inflation goes on regardless; a later Camera.open failure is caught in openDefaultCamera
        // and leaves camera null.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            final String[] permissions = new String[]{Manifest.permission.CAMERA};
            Activity activity = getActivity();
            ActivityCompat.requestPermissions(activity, permissions, 10);
        }

        final View root = inflater.inflate(R.layout.fragment_take_face_picture, container, false);

        final TextView titleView = root.findViewById(R.id.tvTitle);
        titleView.setTypeface(getMainActivity().typeface);
        // Vertical gradient from y=0 to y=100 px running gold, white, gold; CLAMP repeats the end
        // colours beyond that range, so taller text stays the last gold.
        LinearGradient linear = new LinearGradient(0, 0, 0, 100,
                new int[]{Color.rgb(202, 185, 94), Color.WHITE, Color.rgb(232, 215, 94)},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(linear);
        // Only the "th" language result swaps the title; any other value keeps the layout's text.
        if (MainActivity.resolveLanguage(requireContext()).equals("th")) {
            titleView.setText(R.string.title_take_photo_th);
        }
        confirmView = root.findViewById(R.id.llConfirm);
        cameraView = root.findViewById(R.id.llCamera);
        myPhotoView = root.findViewById(R.id.ivMyPhoto);
        final RelativeLayout rlMain = root.findViewById(R.id.rlMain);

        rlMain.setDrawingCacheEnabled(true);

        //region take picture view initialization
        cameraPreview = root.findViewById(R.id.camera_preview);
        // A non-opaque TextureView lets views behind it show through where the preview draws
        // nothing.
        cameraPreview.setOpaque(false);
        // Registering this fragment makes onSurfaceTextureAvailable and onSurfaceTextureDestroyed
        // drive the camera's attach and release.
        cameraPreview.setSurfaceTextureListener(this);

        // The "app" preferences file; a missing "isEffect" key counts as enabled.
        SharedPreferences pref = requireContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        effectEnabled = pref.getBoolean("isEffect", true);
        // Players are preloaded here so the first tap sounds promptly; audio attributes are set
        // only on API level S and above.
        if (effectEnabled) {
            if (shutterSound == null) {
                shutterSound = MediaPlayer.create(requireContext(), R.raw.shutter);
                if (shutterSound != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    shutterSound.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
            }

            if (circleSound1 == null) {
                circleSound1 = MediaPlayer.create(requireContext(), R.raw.circle1);
                if (circleSound1 != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    circleSound1.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
            }

            if (circleSound2 == null) {
                circleSound2 = MediaPlayer.create(requireContext(), R.raw.circle2);
                if (circleSound2 != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    circleSound2.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
            }
        }

        // Assigned before onActivityCreated calls setBgImageView on it.
        circleFilterView = root.findViewById(R.id.ivCircleFilter);
        ImageColorChangeImageView ivTakePicture = root.findViewById(R.id.ivTakePicture);
        ivTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearAnimation cancels any flash still running, so a rapid second tap starts a
                // fresh one from the beginning.
                final View ivFlash = root.findViewById(R.id.vEffect);
                ivFlash.clearAnimation();
                Animation fadeOutAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shutter);
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The capture happens at animation start, while the flash view is fully
                        // opaque over the screen.
                        ivFlash.setAlpha(1.f);
                        if (effectEnabled) {
                            // The player may be null here if onPause released it or creation failed, so
                            // it is recreated on demand.
                            if (shutterSound == null) {
                                shutterSound = MediaPlayer.create(requireContext(), R.raw.shutter);
                            }
                            if (shutterSound != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    shutterSound.setAudioAttributes(
                                            new AudioAttributes.Builder()
                                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                                    .build()
                                    );
                                }
                                // Rewinding a player that is still playing restarts the click on
                                // rapid repeated taps instead of letting the old one run on.
                                if (shutterSound.isPlaying()) {
                                    shutterSound.seekTo(0);
                                }
                                shutterSound.start();
                            }
                        }
                        // Capture the current preview frame at the size of the preview view.
                        Bitmap bitmap = cameraPreview.getBitmap(cameraPreview.getWidth(), cameraPreview.getHeight());
                        // The frame is kept on the activity so it outlives this view, and
                        // onActivityCreated checks it when restoring the confirm panel.
                        getMainActivity().backgroundBitmap = bitmap;
                        // The same bitmap is shown in the confirm panel, so retake must clear it
                        // here too.
                        myPhotoView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // At animation end the flash is hidden, the preview is hidden and the
                        // confirm panel replaces the camera panel.
                        ivFlash.setAlpha(0.f);
                        cameraPreview.setVisibility(View.INVISIBLE);
                        showConfirmPanel(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                ivFlash.startAnimation(fadeOutAnimation);
            }
        });

        //region button: 'retake'
        View ivRetake = root.findViewById(R.id.ivRetake);
        // The activity's shared listener handles touch sounds for each button that sets it.
        ivRetake.setOnTouchListener(getMainActivity().touchSoundListener);
        ivRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake undoes the capture steps: the preview is visible again, the shown photo
                // is cleared and the camera panel returns.
                cameraPreview.setVisibility(View.VISIBLE);
                myPhotoView.setImageBitmap(null);
                showConfirmPanel(false);
            }
        });
        //endregion
        ImageView ivSwitchCamera = (ImageColorChangeImageView) root.findViewById(R.id.ivSwitchCamera);

        // With exactly one camera there is nothing to switch to, so the button is hidden and gets
        // no listeners.
        if (Camera.getNumberOfCameras() == 1) {
            ivSwitchCamera.setVisibility(View.INVISIBLE);
        } else {
            ivSwitchCamera.setOnTouchListener(getMainActivity().touchSoundListener);
            ivSwitchCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The held camera is released before another is opened, since this API allows
                    // one open Camera per id. Toggle example: front=1, back=0, current=1 gives
                    // current=0; any current other than the front id gives the front id.
                    releaseCamera();
                    if (currentCameraId == frontCameraId) {
                        currentCameraId = backCameraId;
                    } else {
                        currentCameraId = frontCameraId;
                    }
                    // Each step has its own try block, so a failure in one still lets the next
                    // run; if open fails, camera stays null from releaseCamera and the later calls
                    // throw exceptions that their own catch blocks print.
                    try {
                        camera = Camera.open(currentCameraId);
                        configureDisplayOrientation(currentCameraId, camera);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        camera.setPreviewTexture(cameraPreview.getSurfaceTexture());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        camera.startPreview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        //endregion

        //region button: 'ok'
        View ivOk = root.findViewById(R.id.ivOk);
        ivOk.setOnTouchListener(getMainActivity().touchSoundListener);
        ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title switches to the processing text, in Thai when the language resolves to
                // "th".
                if (MainActivity.resolveLanguage(requireContext()).equals("th")) {
                    titleView.setText(R.string.text_processing_th);
                } else {
                    titleView.setText(R.string.text_processing);
                }

                // Hiding the confirm panel leaves no buttons on screen while the animations run.
                confirmView.setVisibility(View.GONE);
                final View ivFullBlock = root.findViewById(R.id.ivFullBlock);
                // First stage of the chain: rotate_l on ivFullBlock, whose end starts the second
                // stage.
                Animation rotateAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_l);
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (effectEnabled) {
                            if (circleSound1 == null) {
                                circleSound1 = MediaPlayer.create(requireContext(), R.raw.circle1);
                            }
                            if (circleSound1 != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    circleSound1.setAudioAttributes(
                                            new AudioAttributes.Builder()
                                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                                    .build()
                                    );
                                }
                                circleSound1.start();
                            }
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The first circle sound is stopped and released after its stage, and the
                        // null lets the next OK tap recreate it.
                        if (circleSound1 != null) {
                            circleSound1.stop();
                            circleSound1.release();
                            circleSound1 = null;
                        }

                        // Second stage runs two animations at once; only the zodiac circle's
                        // animation has a listener, so navigation waits for its end, not for
                        // ivFullBlock's rotate_r_step.
                        Animation rotateAnimation2 = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_l_step);
                        rotateAnimation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                if (effectEnabled) {
                                    if (circleSound2 == null) {
                                        circleSound2 = MediaPlayer.create(requireContext(), R.raw.circle2);
                                    }
                                    if (circleSound2 != null) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                            circleSound2.setAudioAttributes(
                                                    new AudioAttributes.Builder()
                                                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                            .setUsage(AudioAttributes.USAGE_MEDIA)
                                                            .build()
                                            );
                                        }
                                        circleSound2.start();
                                    }
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (circleSound2 != null) {
                                    circleSound2.stop();
                                    circleSound2.release();
                                    circleSound2 = null;
                                }

                                // The music player lives on the activity so it keeps playing after
                                // this fragment is replaced; it is created once and reused while
                                // non-null.
                                if (effectEnabled) {
                                    MainActivity mainActivity = getMainActivity();
                                    if (mainActivity.musicPlayer == null) {
                                        mainActivity.musicPlayer = MediaPlayer.create(mainActivity, R.raw.see_predict);
                                    }
                                    if (mainActivity.musicPlayer != null) {
                                        mainActivity.musicPlayer.start();
                                    }
                                }

                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                // Enter and exit animations are set for the replace; the zeros
                                // mean no animations when the back stack pops.
                                fragmentTransaction.setCustomAnimations(R.anim.predict_anim, R.anim.predict_anim_exit, 0, 0);
                                final Fragment fr = new PredictionFragment();
                                fragmentTransaction.replace(R.id.contentContainer, fr);
                                // Adding to the back stack lets the back button return to this
                                // fragment.
                                fragmentTransaction.addToBackStack(null);

                                fragmentTransaction.commit();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        final View ivZodiacCircle = root.findViewById(R.id.ivZodiacCircle);
                        ivZodiacCircle.startAnimation(rotateAnimation2);
                        Animation rotateAnimation3 = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_r_step);
                        ivFullBlock.startAnimation(rotateAnimation3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // The animation is started before the view is made visible, so the first frame
                // shown is already animated.
                ivFullBlock.startAnimation(rotateAnimation);
                ivFullBlock.setVisibility(View.VISIBLE);
            }
        });
        //endregion
        return root;
    }

    @Override
    public void onPause() {
        // The ads container is hidden in onResume while the camera is in use and shown again here. The
        // camera and all three sound players are released too.
        View v = getMainActivity().findViewById(R.id.flAds);
        // The ads container is looked up on the activity and may be absent, hence the null check.
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
        // Order matters: the camera and players are released before super.onPause, so nothing is
        // held once the fragment is paused.
        releaseCamera();

        // Players are released without stop, unlike the animation-end paths, since release also
        // ends playback.
        if (circleSound1 != null) {
            circleSound1.release();
            circleSound1 = null;
        }

        if (circleSound2 != null) {
            circleSound2.release();
            circleSound2 = null;
        }

        if (shutterSound != null) {
            shutterSound.release();
            shutterSound = null;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden here and shown again in onPause.
        View v = getMainActivity().findViewById(R.id.flAds);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
        // The camera is reopened on each resume because onPause released it.
        openDefaultCamera();
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            // Takes the first entry of the supported list, whatever order the driver reports; an
            // empty list throws, which the empty catch absorbs.
            Camera.Size size = sizes.get(0);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            // If the texture does not exist yet, onSurfaceTextureAvailable attaches it later to the
            // camera opened here, keeping this preview size. Any exception here leaves the screen
            // without a preview.
            if (cameraPreview != null && cameraPreview.getSurfaceTexture() != null) {
                camera.setPreviewTexture(cameraPreview.getSurfaceTexture());
            }
            camera.startPreview();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This key must match the one read in onActivityCreated. It is true exactly while the confirm panel is
        // showing.
        outState.putBoolean("isPictureTaken", confirmView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // When onResume already opened a camera it is reused, so its preview size is kept;
        // otherwise one is opened here.
        if (camera == null) {
            openDefaultCamera();
        }
        try {
            // camera can still be null if the open failed, in which case nothing is attached and
            // no preview starts.
            if (camera != null) {
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells the TextureView to release the SurfaceTexture itself once the
        // camera stops using it.
        releaseCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Stops the preview before releasing; calling it again with no camera held does nothing.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Releases any held camera, scans every camera's facing and opens the front one if found,
     * otherwise the back one; returns the chosen id even when opening failed.
     */
    public final int openDefaultCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        // A later camera with the same facing overwrites an earlier one, so the highest index of
        // each facing wins. Example: two cameras, 0 back and 1 front, give front=1, back=0.
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
            }
        }
        // With no cameras both ids stay -1, so current is -1, the open below throws, the exception
        // is printed and camera stays null.
        currentCameraId = frontCameraId == -1 ? backCameraId : frontCameraId;

        try {
            camera = Camera.open(currentCameraId);
            configureDisplayOrientation(currentCameraId, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentCameraId;
    }

    /**
     * Computes the clockwise rotation for the preview from the sensor's mounting angle and the
     * display rotation, then applies it to both the preview and the camera parameters.
     */
    public void configureDisplayOrientation(int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // Converts the Surface rotation constant into degrees; the default of 0 covers any other
        // value.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int orientation;
        // Front example: sensor 270 at ROTATION_0 gives (270+0)%360=270, then (360-270)%360=90,
        // which undoes the front camera's mirroring.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            orientation = (info.orientation + degrees) % 360;
            orientation = (360 - orientation) % 360;  // compensate the mirror

        } else {  // back-facing
            // Back example: sensor 90 at ROTATION_90 gives (90-90+360)%360=0; the +360 keeps the
            // result non-negative before the modulo.
            orientation = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(orientation);

        final Camera.Parameters cParams = camera.getParameters();
        // setRotation sets the rotation applied to captured still images, so taken pictures match
        // the preview orientation.
        cParams.setRotation(orientation);
        camera.setParameters(cParams);
    }

    /**
     * Exactly one of the two panels is visible after each call; true shows the confirm panel,
     * false the camera panel.
     */
    public void showConfirmPanel(boolean isShow) {
        if (isShow) {
            confirmView.setVisibility(View.VISIBLE);
            cameraView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.GONE);
            cameraView.setVisibility(View.VISIBLE);
        }
    }
}
