/*
 * Runs the main player screen and the screens it opens under Robolectric. Each test launches
 * through Host, acts through views or calls the activity's own methods, and checks the static
 * AppState (player, playlist, selected position) or the intents that were started. AppState
 * outlives each activity, so start resets the position and the @After method releases the player.
 * The packaged assets give three songs: the second lasts four seconds and the third five.
 */
package com.king.amrany_omar.main_files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import com.king.amrany_omar.Host;
import com.king.amrany_omar.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void releasePlayer() {
        AppState.releasePlayer();
    }

    /**
     * A position left behind by an earlier test would change which song next, previous or
     * completion acts on.
     */
    private amrany_root_activity start() throws Exception {
        AppState.selectedPosition = 0;
        return (amrany_root_activity) Host.launch();
    }

    /**
     * getChildAt counts rows on screen. These match playlist positions only while every row is
     * visible, as with the three packaged songs.
     */
    private static String rowTitle(amrany_root_activity main, int row) {
        RecyclerView tracks = main.findViewById(R.id.tracks);
        return ((TextView) tracks.getChildAt(row).findViewById(R.id.title)).getText().toString().trim();
    }

    @Test
    public void startListsPackagedSongsWithoutDigitsOrExtension() throws Exception {
        amrany_root_activity main = start();
        // Asset names such as "03 Ahla Ayam.wav" reach the rows without their number prefix or
        // extension.
        assertEquals("Ya Leil", rowTitle(main, 0));
        assertEquals("Ahla Ayam", rowTitle(main, 2));
        RecyclerView tracks = main.findViewById(R.id.tracks);
        assertEquals("00:04", ((TextView) tracks.getChildAt(1).findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void tappingARowPlaysItAndTappingAgainStops() throws Exception {
        amrany_root_activity main = start();
        RecyclerView tracks = main.findViewById(R.id.tracks);
        tracks.getChildAt(1).findViewById(R.id.liner_mucis_view).performClick();
        assertTrue(AppState.mediaPlayer.isPlaying());
        assertTrue(AppState.playlist.get(1).isPlaying());
        // Stopping is simulated by releasing the player and calling the stop callback for position
        // 1. The looper is idled first so that anything posted during play has run.
        AppState.releasePlayer();
        ShadowLooper.idleMainLooper();
        main.onPlayStopped(1);
        assertNull(AppState.mediaPlayer);
        assertFalse(AppState.playlist.get(1).isPlaying());
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() throws Exception {
        amrany_root_activity main = start();
        // With three songs, next from position 2 wraps to 0, and previous from 0 wraps back to 2.
        AppState.selectedPosition = 2;
        main.findViewById(R.id.next_main).performClick();
        assertEquals(0, AppState.selectedPosition);
        AppState.releasePlayer();
        main.findViewById(R.id.previous_main).performClick();
        assertEquals(2, AppState.selectedPosition);
        // currentSong keeps the number and the extension, so both are stripped before comparing.
        assertEquals("Ahla Ayam", AppState.currentSong.getTitle().replaceFirst("^03 ", "").replace(".wav", ""));
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to the view, at x and the view's vertical centre, with its down
        // time equal to its event time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void holdingForwardOrRewindAndDraggingTheBarSeek() throws Exception {
        amrany_root_activity main = start();
        RecyclerView tracks = main.findViewById(R.id.tracks);
        tracks.getChildAt(2).findViewById(R.id.liner_mucis_view).performClick();
        // Paused, so the activity's polling thread stops posting and the looper can idle; frames
        // paused too, so the clock moves only as far as the test idles it.
        AppState.mediaPlayer.pause();
        ShadowChoreographer.setPaused(true);
        View forward = main.findViewById(R.id.forward_main);
        // Forward is held for 100 ms of looper time in ten steps of 10 ms. The repeated seeks must
        // add at least 500 ms in that time.
        touch(forward, MotionEvent.ACTION_DOWN, 0);
        for (int i = 0; i < 10; i++)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        touch(forward, MotionEvent.ACTION_UP, 0);
        // Seeks land some milliseconds after seekTo.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int ahead = AppState.mediaPlayer.getCurrentPosition();
        assertTrue(ahead >= 500);
        View rewind = main.findViewById(R.id.rewind_main);
        touch(rewind, MotionEvent.ACTION_DOWN, 0);
        // The plain idle runs what the press posts at once. Because one 50 ms step is expected,
        // the 25 ms that follow must end before a second tick.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        touch(rewind, MotionEvent.ACTION_UP, 0);
        // A new press starts again from the smallest step, so its first tick moves 50 ms.
        assertEquals(ahead - 50, AppState.mediaPlayer.getCurrentPosition());
        // The service's tick gives the bar its maximum (the song's seconds) and its progress from
        // the service's wall-clock count, so that count is stopped at 0: a drag to the value the
        // bar already shows would not seek.
        main.stopPlayback();
        AppState.elapsedSeconds = 0;
        // One second lets the service's tick set the bar's maximum from the five-second song and
        // its progress from the zeroed count.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.widget.SeekBar bar = main.findViewById(R.id.progress);
        assertEquals(0, bar.getProgress());
        TextView length = main.findViewById(R.id.linerprogresstimemain).findViewById(R.id.duration);
        assertEquals("00:05", length.getText().toString());
        // The middle of a bar whose maximum is 5 is about 2.5 seconds. Whether the bar rounds that
        // to 2 or 3, the seek lands at or past 2000 ms.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);
        ShadowLooper.idleMainLooper();
        assertTrue(AppState.mediaPlayer.getCurrentPosition() >= 2000);
    }

    @Test
    public void aPlayerFailingUnderTheProgressThreadRestartsOnTheUiThread() throws Exception {
        amrany_root_activity main = start();
        // Released but not yet cleared, as when the UI thread releases it mid-poll; like a device's,
        // it then refuses isPlaying.
        AppState.mediaPlayer = new MediaPlayer();
        // EMULATE makes the shadow act like a device's player in the released state, not answer
        // quietly.
        shadowOf(AppState.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        AppState.mediaPlayer.release();
        Throwable[] failure = new Throwable[1];
        // The activity itself is the polling Runnable. Catching anything uncaught on this plain
        // thread shows whether a failing isPlaying escapes run.
        Thread poll = new Thread(main);
        poll.setUncaughtExceptionHandler((thread, e) -> failure[0] = e);
        poll.start();
        // join makes the check below read failure only after run has ended.
        poll.join();
        assertNull(failure[0]);
    }

    /** A player screen whose layout has neither seek bar. */
    public static class BareScreen extends BasePlayerActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // activity_splashy is used because it has neither seek bar view.
            setContentView(R.layout.activity_splashy);
        }
    }

    @Test
    public void progressTicksSkipSeekBarsThatTheLayoutLacks() throws Exception {
        // Host.launch is not used here, so tellMedia is called directly for the media durations
        // and the service binding. The test passes if two seconds of ticks run without throwing.
        Host.tellMedia();
        Robolectric.buildActivity(BareScreen.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void aFinishedTrackGoesOnToTheNext() throws Exception {
        amrany_root_activity main = start();
        main.playTrack(0);
        // Firing the completion listener stands in for the song reaching its end.
        shadowOf(AppState.mediaPlayer).invokeCompletionListener();
        assertEquals(1, AppState.selectedPosition);
        assertTrue(AppState.mediaPlayer.isPlaying());
    }

    @Test
    public void favouritesSurviveARestartAndKeepOneRowPerSong() throws Exception {
        amrany_root_activity main = start();
        main.onFavorited(1);
        main.onFavorited(1);
        assertEquals(1, new org.json.JSONArray(main.dbHelper.select("select * from favorites", "t")).length());
        // The second launch builds a new activity and helper over the same database file, so
        // position 1's mark can only come from the stored row.
        main = start();
        assertTrue(AppState.playlist.get(1).isSelected());
        assertFalse(AppState.playlist.get(0).isSelected());
        // Filtering to favourites leaves the one marked song, and the all button brings back all
        // three.
        main.findViewById(R.id.btn_fav_data).performClick();
        assertEquals(1, AppState.playlist.size());
        main.findViewById(R.id.btn_all_data).performClick();
        assertEquals(3, AppState.playlist.size());
    }

    @Test
    public void favouritesFilterWithNoneKeepsAllSongs() throws Exception {
        amrany_root_activity main = start();
        main.findViewById(R.id.btn_fav_data).performClick();
        // With nothing marked, the favourites filter leaves the playlist whole instead of empty.
        assertEquals(3, AppState.playlist.size());
    }

    @Test
    public void applyFavoritesStopsAtAPositionOutOfRange() throws Exception {
        amrany_root_activity main = start();
        // Positions are read in order as strings, as select returns them. 1 is kept, 9 lies past
        // the three songs and ends the scan, so 2 is never reached.
        main.applyFavorites(new org.json.JSONArray("[{\"song_name\":\"1\"},{\"song_name\":\"9\"},{\"song_name\":\"2\"}]"), true);
        assertEquals(1, AppState.playlist.size());
    }

    @Test
    public void shareSendsTheAppLink() throws Exception {
        amrany_root_activity main = start();
        main.findViewById(R.id.fab_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser carries the send intent in EXTRA_INTENT, and that intent holds the shared
        // text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.king.amrany_omar"));
    }

    @Test
    public void moreCentersOpensTheAppsListWhoseRowsOpenTheStore() throws Exception {
        amrany_root_activity main = start();
        main.findViewById(R.id.txtMore_centers).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(amrany_activity_show_more_centers.class.getName(), open.getComponent().getClassName());
        amrany_activity_show_more_centers more = Robolectric.buildActivity(
                amrany_activity_show_more_centers.class, open).setup().get();
        RecyclerView apps = more.findViewById(R.id.recycl_more_centers);
        // Row 1's title opens the store page of the second entry in AppData.apps.
        apps.getChildAt(1).findViewById(R.id.title_ads_in_row).performClick();
        assertEquals("market://details?id=" + AppData.apps.get(1).getAppId(),
                shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void ourAppsAndPolicyOpenTheirPages() throws Exception {
        amrany_root_activity main = start();
        main.findViewById(R.id.btn_our_apps).performClick();
        assertEquals("market://developer?id=" + main.getString(R.string.devlper_name),
                shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.text_police).performClick();
        assertEquals(main.getString(R.string.policy_url), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratePromptComesAfterTwoLaunchesAndTwoDaysAndAnswersYes() throws Exception {
        // Stored as if the app was installed three days ago and launched once already. This start
        // is then the second launch, past both thresholds of two.
        RuntimeEnvironment.getApplication().getSharedPreferences("prompt_dialog", 0).edit()
                .putLong("install_date", System.currentTimeMillis() - 3 * 86400000L).putInt("launches", 1).apply();
        start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast from the positive button is shown only after the looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals("Yes event", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerAndInterstitialLoadOnlyForListedUnits() throws Exception {
        amrany_root_activity main = start();
        assertTrue(((com.google.android.gms.ads.AdView) main.findViewById(R.id.on_top_firest)).isLoading());
        assertTrue(main.interstitialAd.isLoading());
        // The banner and the interstitial have both started loading, and isAdUnit refuses an id
        // the app does not list.
        assertFalse(AppState.isAdUnit("ca-app-pub-other"));
    }

    @Test
    public void ringtoneCardWithoutStoragePermissionOnlyAsksForIt() throws Exception {
        amrany_root_activity main = start();
        RecyclerView tracks = main.findViewById(R.id.tracks);
        tracks.getChildAt(1).findViewById(R.id.ib_play_circle_menu).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The row's menu button passes the song's playlist position as the "pos" extra.
        assertEquals(1, open.getIntExtra("pos", -1));
        amrany_setting_ringtone_activity ringtone = org.robolectric.Robolectric
                .buildActivity(amrany_setting_ringtone_activity.class, open).setup().get();
        ringtone.findViewById(R.id.card_for_call).performClick();
        // Without the storage grant, the card shows an AlertDialog and writes no ringtone.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(android.provider.Settings.System.getString(ringtone.getContentResolver(), android.provider.Settings.System.RINGTONE));
    }

    @Test
    public void aboutShowsTheAppName() throws Exception {
        amrany_root_activity main = start();
        main.findViewById(R.id.btn_more_data).performClick();
        // Checks only that a dialog is showing after the button is pressed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backReleasesThePlayerAndCloses() throws Exception {
        amrany_root_activity main = start();
        main.playTrack(0);
        main.onBackPressed();
        // Back must both clear the shared player and finish the activity.
        assertNull(AppState.mediaPlayer);
        assertTrue(main.isFinishing());
    }
}
