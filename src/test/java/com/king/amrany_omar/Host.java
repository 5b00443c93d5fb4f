/*
 * Gets the app ready to run as it would on a device. tellMedia tells Robolectric's media shadows
 * the duration of each packaged song and binds PlayerService, and launch calls it, starts the
 * splash, lets the splash's delay pass and builds the activity the splash started. Both need a
 * running Robolectric test, and launch returns the second activity, not the splash.
 */
package com.king.amrany_omar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import org.robolectric.RuntimeEnvironment;

import com.king.amrany_omar.sub_files.PlayerService;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the device would do for the app: know the packaged songs' durations, bind the service, launch. */
public class Host {

    /** Tells the media shadows each asset's duration (8 kHz, 8-bit mono WAV: 8 bytes a millisecond). */
    public static void tellMedia() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric looks up media by data source. This transform names a descriptor source
        // after its offset, so the keys built below match a player or retriever that opens the
        // same asset by its file descriptor.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (String file : app.getAssets().list("moka")) {
            AssetFileDescriptor afd = app.getAssets().openFd("moka/" + file);
            String key = "asset@" + afd.getStartOffset();
            // The first 44 bytes are the WAV header and 8 bytes make one millisecond. A
            // 32,044-byte file gives (32044 - 44) / 8 = 4000 ms, which the list shows as 00:04.
            int millis = (int) ((afd.getLength() - 44) / 8);
            ShadowMediaMetadataRetriever.addMetadata(key, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
            // The 0 is the preparation delay, so prepare finishes straight away.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(key), new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
        // Robolectric does not connect bindService by itself. Every bind to PlayerService now
        // receives this one instance's binder.
        PlayerService service = Robolectric.setupService(PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
    }

    /** Starts the manifest's launcher activity and returns the activity it opens after the splash. */
    public static Activity launch() throws Exception {
        tellMedia();
        Application app = RuntimeEnvironment.getApplication();
        // The splash is taken from the manifest's launcher entry, not from a class named here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Two seconds of main-looper time must cover the splash's delayed start. If it does not,
        // next is null and the following line throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // These 100 ms let messages posted during setup run before the caller reads the screen.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return main;
    }
}
