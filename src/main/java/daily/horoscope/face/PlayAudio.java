/*
 * Plays the looping background music for MainActivity, which starts this service in onResume when
 * "isMusic" is on and stops it in onPause. onCreate prepares a looping player, onStartCommand
 * starts it and rebuilds it if it is null, and onDestroy stops and releases it. Nothing binds to
 * the service.
 */
package daily.horoscope.face;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

public class PlayAudio extends Service {

    public MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(null, "Service Started!");
        if (player == null)
            player = MediaPlayer.create(this, R.raw.bg);
        if (player != null) {
            player.setLooping(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags,
                              final int startId) {
        // Rebuilt here because the player may be null if creation failed in onCreate; in that case
        // there is no music.
        if (player == null)
            player = MediaPlayer.create(this, R.raw.bg);
        if (player != null) {
            player.start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
        }
        // If the system kills the service, it is not restarted on its own; music resumes only on
        // the next startService from onResume.
        return START_NOT_STICKY;
    }

}
