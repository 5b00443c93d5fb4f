/*
 * Runs the main screen of a player for audio files bundled in the "moka" assets folder, lets the
 * user mark favorites, and lets them set a track as ringtone, notification or alarm sound.
 * loadAssetSongs rebuilds the shared AppState.playlist from the assets, and loadFavorites reads
 * the favorites table through DatabaseHelper and hands it to applyFavorites, which marks the list
 * or filters it. playTrack releases the shared AppState.mediaPlayer, opens the chosen asset,
 * starts it and starts a background thread running run(), which posts the position to the progress
 * views until playback stops. When a track completes, AppState.selectedPosition advances, wrapping
 * to 0, and the next track plays. Banner and interstitial ads load only when AppState.isAdUnit
 * accepts their unit id.
 */
package com.king.amrany_omar.main_files;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.ceryle.radiorealbutton.RadioRealButton;
import co.ceryle.radiorealbutton.RadioRealButtonGroup;

import com.anim.view.animator.ViewAnimator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.king.amrany_omar.R;
import com.king.amrany_omar.sub_files.SongListAdapter;
import com.king.amrany_omar.sub_files.SongModels;

import com.prompt.dialog.PromptDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own progress Runnable: playTrack starts a new Thread on this for every
 * track. The ItemActionListener callbacks (onPlayStarted, onPlayStopped, onMoreClicked,
 * onFavorited, onUnfavorited) receive row positions from the song adapter.
 */
public class amrany_root_activity extends BasePlayerActivity implements ItemActionListener, Runnable {

    private BottomDialog bottomDialog;
    private Button callButton;
    private Button notifyButton;
    private Button clockButton;
    private Button allSetButton;
    /**
     * updateTitleAsync runs this on a worker thread, so it hands updateTitle to the UI thread
     * because that method touches views. If it is already on the main looper, it calls updateTitle
     * directly.
     */
    Runnable updateTitleRunnable = new Runnable() {
        @Override
        public void run() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                amrany_root_activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateTitle();
                    }
                });

            } else
                updateTitle();

        }
    };
    /**
     * Keys are playlist positions and values mark them selected. The tracks recycler's click
     * listener toggles the entry for AppState.selectedPosition.
     */
    private SparseBooleanArray selectedSongs = new SparseBooleanArray();
    /**
     * Milliseconds added to the jump on each SeekRunnable tick. It grows by 50 per tick and is
     * reset to 0 on every press, so holding the button gives jumps of 50, 100, 150 ms, which is
     * 300 ms after three ticks.
     */
    public int seekStep;
    /**
     * Created while the activity is constructed on the main thread, so SeekRunnable runs on the UI
     * thread, where MediaPlayer calls from the buttons are made.
     */
    private Handler seekHandler = new Handler();
    private Handler handler = new Handler();
    //Control Boolean
    private boolean seekingForward = false;
    /**
     * The rewind counterpart of seekingForward. SeekRunnable checks it only when seekingForward is
     * false.
     */
    private boolean seekingBackward = false;
    DatabaseHelper dbHelper;
    private AdView bannerAd;
    private View titleView;
    private View timeView;
    private View durationView;
    private SeekBar progressSeekBar;
    private View fabView;
    AdRequest adRequest = null;
    /**
     * playTrack sets this to false at its start and to true once the progress thread has been
     * started.
     */
    boolean playing = false;
    boolean paused;
    /**
     * The position most recently passed to playTrack.
     */
    int currentIndex = 0;
    int audioSessionId = 0;
    int counter = 0;
    ////////////////////////////////////////////////////////////////////////////////////////////////
    SongPagerAdapter playlistAdapter;
    double progressRatio = 0.0;
    TextView trackText, artistText, timeText;
    LinearLayout paneLayout, progressPane;
    SongListAdapter songAdapter;
    AlphaAnimation fadeIn, fadeOut;
    //move seekbar
    SeekBar progressBar;
    SeekBar mainSeekBar;
    private TextView durationText;
    RadioRealButton allButton, favButton, moreButton, ourAppsButton;


    InterstitialAd interstitialAd;

    /**
     * Uses the same hand-off as updateTitleRunnable: InterstitialAd.show must run on the UI
     * thread, and showInterstitialAsync starts this on a worker thread.
     */
    Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                amrany_root_activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitial();
                    }
                });
            } else
                showInterstitial();
        }
    };
    ArrayList<AppItem> categories;
    ImageView shareButton, stopButton, forwardButton, rewindButton, nextButton, previousButton;
    RecyclerView categoryRecycler, tracksRecycler, horizontalRecycler;
    String trackTitle;
    AppAdapter categoryAdapter;
    RadioRealButtonGroup buttonGroup;
    /**
     * onMoreClicked saves the row here so that onRequestPermissionsResult can resume the ringtone
     * flow for the same song once permission is granted.
     */
    int pendingPosition = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are found, songAdapter is built before the first
        // loadAssetSongs (which calls songAdapter.refresh()), and loadFavorites(false) runs last
        // so it marks the list that is already loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amr_content_list);
        categories = new ArrayList<AppItem>();
        setupRatePrompt();
        bannerAd = findViewById(R.id.on_top_firest);
        dbHelper = new DatabaseHelper(this);
        mainSeekBar = findViewById(R.id.myseekBar);
        ourAppsButton = findViewById(R.id.btn_our_apps);
        allButton = findViewById(R.id.btn_all_data);
        favButton = findViewById(R.id.btn_fav_data);
        moreButton = findViewById(R.id.btn_more_data);
        buttonGroup = findViewById(R.id.group);
        TextView textPolice = findViewById(R.id.text_police);
        // LinkMovementMethod lets links inside the text be followed, and the click listener also
        // opens the policy page as a whole.
        textPolice.setMovementMethod(LinkMovementMethod.getInstance());
        textPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policy_url))));
                } catch (ActivityNotFoundException e) {
                    // Nothing can open the page, so its address is shown instead.
                    Toast.makeText(amrany_root_activity.this, getString(R.string.policy_url), Toast.LENGTH_LONG).show();
                }
            }
        });

        TextView txtMoreCenterNames = findViewById(R.id.txtMore_centers);
        txtMoreCenterNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(amrany_root_activity.this, amrany_activity_show_more_centers.class);
                startActivity(intent);
            }
        });

        showBanner(bannerAd);

        // The horizontal category strip gets its items from AppData.loadApps(). A view cache of 20
        // keeps that many off-screen rows bound while scrolling.
        categoryAdapter = new AppAdapter(this, AppData.loadApps());
        categoryRecycler = findViewById(R.id.recycl_ceatgoriz);
        categoryRecycler.setItemViewCacheSize(20);
        categoryRecycler.setDrawingCacheEnabled(true);
        categoryRecycler.setDrawingCacheQuality(
                View.DRAWING_CACHE_QUALITY_AUTO);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setAdapter(categoryAdapter);
        shareButton = findViewById(R.id.fab_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppState.getClickAnimation(amrany_root_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_root_activity.this));

                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the app name followed by the store listing address, which is
                // built from this app's package name.
                String shareBody = getString(R.string.app_name) + "  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                String shareSub = getString(R.string.app_name);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "مشاركه عبر"));

            }
        });
        horizontalRecycler = findViewById(R.id.recycl_horizontal);
        horizontalRecycler.setItemViewCacheSize(20);
        horizontalRecycler.setDrawingCacheEnabled(true);
        horizontalRecycler.setDrawingCacheQuality(
                View.DRAWING_CACHE_QUALITY_AUTO);
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        byte[] finalBuffer = new byte[200 * 1024];
        Random rand = new Random();
        rand.nextBytes(finalBuffer);
        stopButton = findViewById(R.id.stop_all);
        forwardButton = findViewById(R.id.forward_main);
        rewindButton = findViewById(R.id.rewind_main);
        nextButton = findViewById(R.id.next_main);
        previousButton = findViewById(R.id.previous_main);
        nextButton = findViewById(R.id.next_main);
        previousButton = findViewById(R.id.previous_main);
        AppState.loadAdUnits();
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppState.getClickAnimation(amrany_root_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_root_activity.this));

                // Toggles playback. While a track is playing, it pauses and shows the play icon.
                // Otherwise it does not resume: it releases the player and restarts
                // AppState.selectedPosition from the beginning through playTrack. Any exception,
                // such as an empty list, is swallowed.
                if (AppState.mediaPlayer != null && AppState.mediaPlayer.isPlaying()) {

                    progressPane.setVisibility(View.GONE);
                    AppState.mediaPlayer.pause();
                    stopButton.setImageResource(R.drawable.pig_play);
                    paused = true;
                } else {
                    progressPane.setVisibility(View.GONE);
                    try {
                        stopButton.setImageResource(R.drawable.big_paus);
                        AppState.releasePlayer();
                        // With false, selectSong clears the playing flag on every row, whatever
                        // row 0 holds.
                        selectSong(0, false);
                        playTrack(AppState.selectedPosition);
                    } catch (Exception ex) {
                    }
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppState.getClickAnimation(amrany_root_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_root_activity.this));

                // Next index with wrap-around. With 5 songs, position 3 gives 4, and position 4
                // fails the test 5 <= 4, so it gives 0. The list must not be empty, because get(0)
                // follows.
                int newIndex = AppState.selectedPosition + 1 <= AppState.playlist.size() - 1 ? AppState.selectedPosition + 1 : 0;
                AppState.selectedPosition = newIndex;
                AppState.currentSong = AppState.playlist.get(AppState.selectedPosition);
                playTrack(AppState.selectedPosition);

            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppState.getClickAnimation(amrany_root_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_root_activity.this));

                // Previous index with wrap-around: keep the position and decrement it, or start
                // from size when already at 0. Position 3 gives 3 and then 2. Position 0 with 5
                // songs gives 5 and then 4.
                int newIndex = AppState.selectedPosition - 1 >= 0 ? AppState.selectedPosition : AppState.playlist.size();
                newIndex--;
                AppState.selectedPosition = (newIndex);
                AppState.currentSong = AppState.playlist.get(AppState.selectedPosition);
                playTrack(AppState.selectedPosition);
            }
        });

        // Holding this button sets seekingForward, so SeekRunnable steps forward until ACTION_UP or
        // ACTION_CANCEL clears the flag. Each press starts again from the smallest step. Returning
        // false leaves the event unconsumed.
        forwardButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The click animation restarts on every touch event, including ACTION_UP, not only
                // on the press.
                AppState.getClickAnimation(amrany_root_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_root_activity.this));

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setPressed(true);
                    seekingForward = true;
                    seekStep = 0;
                    seekHandler.post(new SeekRunnable());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setPressed(false);
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (seekingForward) {
                            seekingForward = false;
                        }
                    }
                }
                return false;
            }
        });
        // Holding this button sets seekingBackward, so SeekRunnable steps backward until ACTION_UP
        // or ACTION_CANCEL clears the flag. Each press starts again from the smallest step.
        rewindButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                AppState.getClickAnimation(amrany_root_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_root_activity.this));

                // Only ACTION_DOWN starts a SeekRunnable chain. Move events neither start nor stop
                // one.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setPressed(true);
                    seekingBackward = true;
                    seekStep = 0;
                    seekHandler.post(new SeekRunnable());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setPressed(false);
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (seekingBackward) {
                            seekingBackward = false;
                        }
                    }
                }
                return false;
            }
        });

        interstitialAd = new InterstitialAd(this);
        // The interstitial's unit id comes from string resources. It is checked against AppState's
        // accepted units just below.
        interstitialAd.setAdUnitId(getString(R.string.ful_music));
        // The interstitial is loaded only when AppState.isAdUnit accepts its unit id. The
        // overridden onAdClosed() callback requests a new ad each time it fires.
        if (AppState.isAdUnit(interstitialAd.getAdUnitId())) {

            adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
            // The listener is attached right after the first load. onAdClosed requests the next
            // ad, so an ad is normally ready for the next showInterstitial.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        titleView = findViewById(R.id.title);
        timeView = findViewById(R.id.time);
        durationView = findViewById(R.id.duration);
        // progressSeekBar and progressBar both refer to R.id.progress. Likewise timeView and
        // timeText share R.id.time, and durationView and durationText share R.id.duration.
        progressSeekBar = findViewById(R.id.progress);
        fabView = findViewById(R.id.fab);

        paneLayout = findViewById(R.id.pane_anchor);
        progressPane = findViewById(R.id.linerprogresstimemain);
        timeText = findViewById(R.id.time);
        progressBar = findViewById(R.id.progress);
        // The bar counts whole seconds, because run() sets it to milliseconds divided by 1000, so
        // a user drag to 42 seeks to 42000 ms. Only user changes (b true) seek, so the progress
        // thread's own setProgress calls cause no seek.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (AppState.mediaPlayer != null) {

                    if (b) {
                        AppState.mediaPlayer.seekTo(progress * 1000);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //do nothing
            }
        });
        durationText = findViewById(R.id.duration);
        //Button Group
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAssetSongs();
                loadFavorites(false);
            }
        });
        ourAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The store app's developer page is tried first. If no activity handles that
                    // scheme, the web page for the same developer id opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + getString(R.string.devlper_name))));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.devlper_name))));
                }
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored favorites index the full list, so it is rebuilt first. Then it is replaced
                // by the stored favorites, if there are any.
                loadAssetSongs();
                loadFavorites(true);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The about-app string is the dialog title and the app name is its message.
                showAlert(amrany_root_activity.this, getString(R.string.abpoutapp), getString(R.string.app_name));

            }
        });

        // The adapter receives AppState.playlist. loadAssetSongs, applyFavorites and selectSong
        // change that list in place and then call songAdapter.refresh().
        songAdapter = new SongListAdapter(AppState.playlist, getBaseContext(), this);
        artistText = findViewById(R.id.txt_arstist_name);
        trackText = findViewById(R.id.txt_track_name);
        tracksRecycler = findViewById(R.id.tracks);
        tracksRecycler.setNestedScrollingEnabled(false);
        assert tracksRecycler != null;
        // addAll copies the song references into a separate list for playlistAdapter, so later
        // clear() calls on AppState.playlist leave this list as it is.
        ArrayList<SongModels.Song> playlist = new ArrayList<SongModels.Song>();
        playlist.addAll(loadAssetSongs());
        playlistAdapter = new SongPagerAdapter(playlist, getBaseContext(), this);

        tracksRecycler.setLayoutManager(new LinearLayoutManager(this));
        tracksRecycler.setAdapter(songAdapter);
        // The player pane stays hidden until playTrack first makes it visible.
        paneLayout.setVisibility(View.INVISIBLE);

        tracksRecycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the entry for AppState.selectedPosition, not for the row that was
                // tapped, and mirrors the result in the view's selected state.
                if (selectedSongs.get(AppState.selectedPosition, false)) {
                    selectedSongs.delete(AppState.selectedPosition);
                } else {
                    selectedSongs.put(AppState.selectedPosition, true);
                }
                v.setSelected(selectedSongs.get(AppState.selectedPosition, false));
            }
        });

        // Both recyclers use the same songAdapter instance, so one refresh() updates both.
        horizontalRecycler.setAdapter(songAdapter);
        // With false, favorites are only marked with setSelected, and the full list stays shown.
        loadFavorites(false);

    }

    public void showAlert(Context context, String title, String message) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showBanner(AdView adView) {
        loadAd(adView);
    }

    /**
     * The request is built each time but sent only when AppState.isAdUnit accepts the view's unit
     * id. updateTitle calls this through showBanner on every track change, so the banner reloads
     * per track.
     */
    void loadAd(AdView ad) {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        if (AppState.isAdUnit(ad.getAdUnitId()))
            ad.loadAd(adRequest);


    }

    @Override
    public void run() {
        // Runs on the thread started by playTrack. It loops while the player exists, is playing
        // and the last sampled position is below the duration, and posts each sample to the UI
        // thread. A pause, a release or the end of the track ends the loop and the thread.
        try {
            if (AppState.mediaPlayer != null && AppState.mediaPlayer.isPlaying()) {
                int currentPosition = AppState.mediaPlayer.getCurrentPosition();
                final int duration = AppState.mediaPlayer.getDuration();
                while (AppState.mediaPlayer != null && AppState.mediaPlayer.isPlaying() && currentPosition < duration) {
                    try {
                        currentPosition = AppState.mediaPlayer.getCurrentPosition();
                        final int finalCurrentPosition = currentPosition;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // Milliseconds become seconds for the bar and the label. For
                                    // example 125000 ms gives progress 125 and the text "02:05".
                                    progressBar.setProgress(finalCurrentPosition / 1000);

                                    timeText.setText("" + DateUtils.formatElapsedTime(finalCurrentPosition / 1000));

                                    AppState.elapsedSeconds = finalCurrentPosition / 1000;
                                    // A position reading below -10 restarts the current track from
                                    // the start.
                                    if (finalCurrentPosition < -10)
                                        playTrack(AppState.selectedPosition);
                                } catch (final Exception e) {
                                    AppState.releasePlayer();

                                }

                            }
                        });
                    } catch (final NullPointerException e) {
                        // A player released between the checks and the getCurrentPosition call
                        // shows up here. Null-pointer and index errors release the player, and any
                        // other error restarts track 0.
                        AppState.releasePlayer();
                    } catch (final IndexOutOfBoundsException e) {
                        AppState.releasePlayer();

                    } catch (Exception e) {
                        playTrackOnUiThread(0);
                        Log.e("eeeerrror==", e.getMessage());

                    }

                }
            }
        } catch (NullPointerException e) {
            // Errors outside the loop: a null pointer restarts track 0, and an
            // IllegalStateException, thrown by MediaPlayer calls in a state that does not allow
            // them, restarts the selected track.
            playTrackOnUiThread(0);
        } catch (IllegalStateException e) {
            playTrackOnUiThread(AppState.selectedPosition);
            Log.e("illegal_errror==", e.toString());
        } catch (Exception e) {
            playTrackOnUiThread(0);
            Log.e("eeeerrrorlast==", e.toString());
        }
    }

    /**
     * playTrack touches views, so the progress thread hands its restarts to the UI thread.
     */
    private void playTrackOnUiThread(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playTrack(position);
            }
        });
    }

    @Override
    public void onPlayStarted(int position) {
        artistText.setText("");
        // Durations are stored in seconds by loadAssetSongs, which is the unit formatElapsedTime
        // expects. For example 215 gives "03:35".
        durationText.setText(DateUtils.formatElapsedTime(AppState.playlist.get(position).getDuration()));
        playTrack(position);
    }

    @Override
    public void onPlayStopped(int position) {
        // Clears every row's playing flag, then releases the player, which also ends the progress
        // thread's loop.
        selectSong(position, false);
        AppState.releasePlayer();
    }

    @Override
    public void onMoreClicked(int position) {
        pendingPosition = position;
        showRingtoneDialog(position);

    }

    @Override
    public void onFavorited(int position) {

        // Any existing row for this id is deleted first, so favoriting a song twice still leaves
        // one row. The id is a number from loadAssetSongs, concatenated into the SQL text.
        Log.e("song_name=", AppState.playlist.get(position).getTitle() + " id=:" + AppState.playlist.get(position).getSongId());
        dbHelper = new DatabaseHelper(this);
        String query = "delete from " + dbHelper.tableName + " where id=" + AppState.playlist.get(position).getSongId();
        dbHelper.execute(query);
        ContentValues values = new ContentValues();
        // The "song_name" column stores the song's id, its index in the full list, not a name.
        // applyFavorites reads it back as an index into AppState.playlist.
        values.put("song_name", AppState.playlist.get(position).getSongId());
        values.put("id", AppState.playlist.get(position).getSongId());
        dbHelper.insert(values, dbHelper.tableName);
        showSweetSuccess(getString(R.string.favorit), getString(R.string.succss_add_to_fafvorit));
    }

    @Override
    public void onUnfavorited(int position) {

        dbHelper = new DatabaseHelper(this);
        // Removes the song's row, found by its id (its index in the full list). The list itself is
        // not refreshed here.
        String query = "delete from " + dbHelper.tableName + " where id=" + AppState.playlist.get(position).getSongId();
        dbHelper.execute(query);
        showSweetSuccess(getString(R.string.favorit), getString(R.string.ok_remove_from_fafvorite));
    }

    public void playTrack(final int position) {


        SongModels.Song song = AppState.playlist.get(position);
        // Digits are stripped first and then the last extension. For example "12 Song.mp3" becomes
        // " Song.mp" and then " Song". The asset is still opened by its unchanged title.
        String songTitle = song.getTitle().replaceAll("[0-9]", "");
        String title = songTitle.replaceFirst("[.][^.]+$", "");
        // trackTitle must be set before updateTitleAsync(), because that call starts
        // updateTitleRunnable, which copies trackTitle into the title view.
        trackTitle = title;
        updateTitleAsync();
        paneLayout.setVisibility(View.VISIBLE);
        progressPane.setVisibility(View.VISIBLE);
        // Marks every row whose title matches this song as playing and clears the rest, before the
        // player is rebuilt.
        selectSong(position, true);
        currentIndex = position;
        paneLayout.setVisibility(View.VISIBLE);
        playing = false;

        // The old player is released before a new one is set up. A fresh MediaPlayer is created if
        // the shared field is null afterwards.
        AppState.releasePlayer();
        if (AppState.mediaPlayer == null)
            AppState.mediaPlayer = new MediaPlayer();

        // On completion the next index is computed from AppState.selectedPosition, not from
        // position. With 3 songs, index 2 wraps to 0. An index error also falls back to 0, and
        // other errors stop the chain.
        AppState.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                try {
                    int newIndex = AppState.selectedPosition < AppState.playlist.size() - 1 ? AppState.selectedPosition + 1 : 0;
                    AppState.selectedPosition = (newIndex);
                    AppState.currentSong = AppState.playlist.get(AppState.selectedPosition);
                    playTrack(AppState.selectedPosition);

                } catch (IndexOutOfBoundsException ex) {
                    AppState.selectedPosition = 0;
                    AppState.currentSong = AppState.playlist.get(AppState.selectedPosition);
                    playTrack(AppState.selectedPosition);
                } catch (Exception ex) {
                }


            }
        });
        try {
            // The asset file name is the song's raw title. openFd gives the offset and length
            // inside the APK that setDataSource needs below.
            AssetFileDescriptor afd = getAssets().openFd("moka/" + AppState.playlist.get(position).getTitle());
            long startOffset = afd.getStartOffset();
            long length = afd.getLength();

            try {
                if (AppState.mediaPlayer == null)
                    AppState.mediaPlayer = new MediaPlayer();
                // AudioAttributes exist only from API 21. Older releases use the music stream type
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AppState.mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                } else {
                    AppState.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                AppState.mediaPlayer.setDataSource(afd.getFileDescriptor(), startOffset, length);
                // prepare() is synchronous and runs on the calling thread. start() follows only
                // when it succeeds, and any failure is printed and skipped.
                AppState.mediaPlayer.prepare();
                AppState.mediaPlayer.start();
                audioSessionId = AppState.mediaPlayer.getAudioSessionId();
                // An interstitial is tried after each successful start. It appears only if one has
                // finished loading.
                showInterstitialAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The descriptor is closed once the player has been set up, whether setup worked or
            // not.
            afd.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // A progress thread starts even when setup failed. run() then finds the player not playing
        // and returns at once.
        new Thread(this).start();
        playing = true;

    }


    public void showInterstitialAsync() {

        try {
            // The thread only hands showInterstitial back to the UI thread through showAdRunnable.
            new Thread(showAdRunnable).start();

        } catch (final Exception ex) {

        }

    }

    void setAsRingtone(int pos, boolean isRingtone, boolean isNotification, boolean isAlarm){


        // From API 23, both storage permission and the write-settings permission are needed. Each
        // missing one ends this call, after a prompt or the settings screen, and the user has to
        // choose again. Older releases go straight to saveRingtone.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!checkStoragePermission()){
                return;
            }
            if(!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getBaseContext().getPackageName()));
                startActivity(intent);
                return;
            }
        }
        saveRingtone(AppState.playlist.get(pos).getTitle(), isRingtone, isNotification, isAlarm);

    }



    /**
     * This copies the asset to a folder on external storage, registers it in MediaStore and makes
     * it the default sound. A failed copy or insert shows an error and changes no default.
     */
    void saveRingtone(String filename, boolean isRingtone, boolean isNotification, boolean isAlarm) {


        // The copy goes to a fixed folder under external storage, named after the asset.
        // FileOutputStream replaces any existing file with that name.
        File ringtoneFolder = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");

        if (!ringtoneFolder.exists()) {
            ringtoneFolder.mkdirs();
        }
        String storagePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();

        String savedSongFolder = storagePath + "/myRingtonFolder/Audio/";
        File newSoundFile = new File(savedSongFolder + "/", filename);
        ContentResolver resolver = getContentResolver();
        byte[] buffer = new byte[1024];
        AssetManager assetManager = getBaseContext().getAssets();
        // Try-with-resources closes both streams. The loop copies in 1024-byte chunks until read
        // returns -1 at the end of the asset.
        try (InputStream is = assetManager.open("moka/" + filename);
             OutputStream out = new FileOutputStream(newSoundFile)) {

            int read = 0;

            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);

            }// while
            out.close();

        } catch (IOException e) {
            showSweetError();
            return;
        }
        ContentValues values = new ContentValues();
        // The MediaStore row points at the copied file and flags it with the chosen role. IS_MUSIC
        // false keeps it marked as not music.
        values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, filename);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));

        values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, isNotification);
        values.put(MediaStore.Audio.Media.IS_ALARM, isAlarm);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
        // Without a row there is no uri to set, and a null uri would make the default silent.
        if (uri == null) {
            showSweetError();
            return;
        }

        try {

            // Ringtone is the default role. The alarm check comes last, so if both the
            // notification and alarm flags were true, alarm would win. The callers in
            // showRingtoneDialog set exactly one flag.
            int typeToSave = RingtoneManager.TYPE_RINGTONE;
            String toSave = Settings.System.RINGTONE;

            if (isNotification) {
                toSave = Settings.System.NOTIFICATION_SOUND;
                typeToSave = RingtoneManager.TYPE_NOTIFICATION;
            }
            if (isAlarm) {
                toSave = Settings.System.ALARM_ALERT;
                typeToSave = RingtoneManager.TYPE_ALARM;
            }
            RingtoneManager.setActualDefaultRingtoneUri(this, typeToSave, uri);
            // Besides RingtoneManager, the matching Settings.System key is written with the same
            // uri string.
            Settings.System.putString(resolver, toSave, uri.toString());

            showSweetSuccess("ok", getString(R.string.successful));
        } catch (Throwable t) {
            Log.e("t==", t.toString());
            showSweetError();
        }
    }

    /**
     * Each JSON object's "song_name" is read as an index into AppState.playlist. The song is
     * marked selected and collected. An out-of-range index stops the loop and keeps the songs
     * collected so far.
     */
    public void applyFavorites(JSONArray array, boolean setupPlaylist) {
        ArrayList<SongModels.Song> favoriteSongs = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Indexes only match when the list is in the order loadAssetSongs built, which is
                // why the buttons rebuild it first.
                AppState.playlist.get(object.getInt("song_name")).setSelected(true);
                favoriteSongs.add(AppState.playlist.get(object.getInt("song_name")));
            }


        } catch (IndexOutOfBoundsException e) {

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With setupPlaylist true and at least one match, the list is replaced by the favorites.
        // With false it is only refreshed. With true and no match it stays unchanged and
        // unrefreshed.
        if (favoriteSongs.size() > 0 && setupPlaylist) {
            AppState.playlist.clear();
            AppState.playlist.addAll(favoriteSongs);
            songAdapter.refresh();
        } else if (!setupPlaylist) {

            songAdapter.refresh();
        }

        // The no-favorites message appears only when the list is actually empty, since an
        // unmatched filter leaves the list untouched.
        if (AppState.playlist.size() == 0 && setupPlaylist) {
            showSweetMessage(getString(R.string.favorit), getString(R.string.no_favorite));
        }

    }

    // Alert For SweetAlert
    void showSweetSuccess(String title, String message) {

        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }

    void showSweetError() {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.not_set))
                .show();
    }

    void createFadeOut() {
        //Fade to 0.0, 1000ms
        fadeOut = new AlphaAnimation(1.0f, 0);
        // Only builds the animation. Nothing in this activity starts fadeIn or fadeOut.
        fadeOut.setDuration(1000);
    }

    /**
     * Rows are matched by title, case-insensitively, so any rows sharing pos's title all get the
     * same flag and every other row is cleared. An exception, such as pos out of range, skips the
     * refresh.
     */
    private void selectSong(int pos, boolean isSelected) {
        try {
            for (int i = 0; i < AppState.playlist.size(); i++) {

                if (AppState.playlist.get(i).getTitle().equalsIgnoreCase(AppState.playlist.get(pos).getTitle())) {
                    if (isSelected)
                        AppState.playlist.get(i).setPlaying(true);
                    else
                        AppState.playlist.get(i).setPlaying(false);

                } else
                    AppState.playlist.get(i).setPlaying(false);
            }
            songAdapter.refresh();
        } catch (Exception ex) {

        }
    }

    void createFadeIn() {
        //Fade from 0.0 to 1
        fadeIn = new AlphaAnimation(0.0f, 1);
        fadeIn.setDuration(1000);
    }

    public void updateTitleAsync() {
        try {
            // Runs updateTitleRunnable on a short-lived thread, which then returns the work to the
            // UI thread.
            new Thread(updateTitleRunnable).start();
        } catch (Exception e) {
        }
    }

    private void updateTitle() {
        // Reads trackTitle, which playTrack sets before it calls updateTitleAsync. It also
        // switches the stop button to the pause icon and reloads the banner.
        trackText.setText(trackTitle);
        stopButton.setImageResource(R.drawable.big_paus);
        showBanner(bannerAd);
    }

    private void showInterstitial() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void onFabClick(View v) {


    }

    void showSweetMessage(String title, String message) {
        new SweetAlertDialog(this)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }

    /**
     * Clears AppState.playlist and adds one song per file in assets/moka, in listing order. Ids
     * run from 0, and durations are stored in seconds, so 215400 ms gives 215. It returns the
     * shared list itself, not a copy.
     */
    public ArrayList<SongModels.Song> loadAssetSongs() {
        createFadeIn();
        AppState.playlist.clear();
        String[] list = null;
        try {

            list = getAssets().list("moka");
            // An IOException on any file ends the loop, keeping the songs added before it. The
            // adapter is refreshed either way.
            if (list.length > 0) {
                int i = 0;
                for (String file : list) {
                    AssetFileDescriptor afd = getAssets().openFd("moka/" + file);
                    long startOffset = afd.getStartOffset();
                    long length = afd.getLength();
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(afd.getFileDescriptor(), startOffset, length);
                    // MediaMetadataRetriever reads the length from the file's metadata as
                    // milliseconds in text form. The retriever and the descriptor are released
                    // before the next file.
                    int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    retriever.release();
                    afd.close();
                    AppState.playlist.add(new SongModels.Song(i, R.drawable.likeicon, file, getString(R.string.artist_name), duration / 1000));
                    Log.e("media_dur=", "" + duration);
                    i++;
                    Log.e("file_name", file);
                }
            }
        } catch (IOException e) {
        }
        songAdapter.refresh();

        createFadeOut();

        return AppState.playlist;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is released so audio stops, and finishAffinity closes every activity of this
        // task, not just this one.
        AppState.releasePlayer();
        finishAffinity();
        finish();
    }

    void loadFavorites(boolean setupPlaylist) {

        createFadeIn();
        dbHelper = new DatabaseHelper(getBaseContext());

        String query = "select * from " + dbHelper.tableName;
        // The table comes back as JSON text. Text of 3 characters or fewer, such as "[]", counts
        // as no favorites.
        String jsonData = dbHelper.select(query, "jsnnsn");
        if (jsonData.trim().length() > 3) {
            Log.e("jsn=", jsonData);
            JSONArray array = null;
            try {
                array = new JSONArray(jsonData);
            } catch (JSONException e) {
                createFadeOut();
                e.printStackTrace();
            }
            // array stays null when parsing failed, and then no favorites are applied.
            if (array != null && array.length() > 0)
                applyFavorites(array, setupPlaylist);
        } else {
            createFadeOut();
        }

        // Every path ends with createFadeOut, so the fadeOut field is always rebuilt by the time
        // this returns.
        createFadeOut();

    }

    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When permission is missing, a dialog explains the need and its OK button sends
            // request code 1. The method returns false at once without waiting, so the caller
            // stops and the result arrives in onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("", "Permission is granted");
                return true;
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(getString(R.string.allow_app))
                        .setMessage(getString(R.string.request_save_file_to_use_asringtone))
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(amrany_root_activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        })
                        .setNegativeButton("no", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                Log.e("", "Permission is revoked");

                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.e("", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and the request code is not. After a grant it
        // either opens the write-settings screen or resumes the ringtone flow for pendingPosition.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("", "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getBaseContext().getPackageName()));
                    startActivity(intent);
                } else {
                    showRingtoneDialog(pendingPosition);
                }
            }
        }
    }

    private void showRingtoneDialog(final int position) {

        // Every position of 0 or more stops playback and opens amrany_setting_ringtone_activity
        // with the row in the "pos" extra. The bottom sheet below is reached only for negative
        // positions.
        if (position >= 0) {
            onPlayStopped(position);
            Intent intent = new Intent(amrany_root_activity.this, amrany_setting_ringtone_activity.class);
            intent.putExtra("pos", position);
            startActivity(intent);
            return;
        }
        bottomDialog = new BottomDialog(amrany_root_activity.this, 0, 0, R.layout.amr_bootom_dialog, R.style.Theme_dialog, Gravity.BOTTOM, R.style.pop_anim_style);


        callButton = bottomDialog.findViewById(R.id.btn_set_call);
        notifyButton = bottomDialog.findViewById(R.id.btn_set_notify);
        clockButton = bottomDialog.findViewById(R.id.btn_set_clock);
        allSetButton = bottomDialog.findViewById(R.id.btn_set_all);


        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three role buttons passes exactly one flag to setAsRingtone. The
                // fourth button only closes the sheet.
                setAsRingtone(position, true, false, false);

            }
        });
        notifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAsRingtone(position, false, true, false);
            }
        });

        clockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAsRingtone(position, false, false, true);

            }
        });

        allSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();

        // The entrance animation chains three steps: the call button drops in and fades in while
        // the notify button slides in, then the set-all button pulses in scale, then the clock
        // button bounces in.
        ViewAnimator.animate(new View[]{callButton})
                .translationY(-1000, 0)
                .alpha(0, 1)
                .andAnimate(new View[]{notifyButton})
                .dp()
                .translationX(-20, 0)
                .decelerate()
                .duration(2000)
                .thenAnimate(allSetButton)
                .scale(1, 0.5f, 1)
                .accelerate()
                .duration(1000)
                .thenAnimate(clockButton)
                .bounce()
                .alpha(0, 1)
                .duration(1000)
                .start();
    }

    void setupRatePrompt() {
        // The prompt library is set up, told of this start and asked to show its prompt if due,
        // all before the callback below is registered.
        PromptDialog.init(new PromptDialog.Config(
                2,
                2));
        PromptDialog.onStart(this);
        PromptDialog.showIfNeeded(this);

        PromptDialog.setCallback(new PromptDialog.Callback() {
            @Override
            public void onYesClicked() {
                Toast.makeText(amrany_root_activity.this, "Yes event", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoClicked() {
                Toast.makeText(amrany_root_activity.this, "No event", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelClicked() {
                Toast.makeText(amrany_root_activity.this, "Cancel event", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each tick runs on seekHandler's UI thread. It adds 50 to seekStep, jumps that many
     * milliseconds from the current position and reposts a new instance after 30 ms, but only
     * while a seek flag is set. Once both flags are false, or any exception such as a null player
     * occurs, no tick is posted and the chain ends.
     */
    class SeekRunnable implements Runnable {
        @Override
        public void run() {

            try {
                if (seekingForward) {
                    seekStep = seekStep + 50;
                    AppState.mediaPlayer.seekTo(AppState.mediaPlayer.getCurrentPosition() + seekStep);
                    seekHandler.postDelayed(new SeekRunnable(), 30);
                } else if (seekingBackward) {
                    seekStep = seekStep + 50;
                    AppState.mediaPlayer.seekTo(AppState.mediaPlayer.getCurrentPosition() - seekStep);
                    seekHandler.postDelayed(new SeekRunnable(), 30);
                }
            } catch (Exception e) {

            }
        }
    }
}
