package com.king.amrany_omar.main_files;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.format.DateUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.king.amrany_omar.R;
import com.king.amrany_omar.sub_files.PlayerService;

/**
 * An abstract activity that binds to {@link PlayerService} and shows its progress.
 */

public abstract class BasePlayerActivity extends AppCompatActivity {



    /**
     * Null until onServiceConnected. Progress updates start only from there, so the handler never
     * runs before it is set.
     */
    private PlayerService playerService;
    private boolean serviceBound = false;

    private TextView elapsedView;
    private TextView durationView;
    private SeekBar seekBar,mySeekBar;

    private boolean started = false;

    /**
     * Used to update the progress during play
     */
    @SuppressLint("HandlerLeak")
    private final Handler progressHandler = new Handler() {
        // Runs on the main thread and reschedules itself every second until removeMessages(0).
        // Both seek bars, where the layout has them, use the song's seconds as max.
        public void handleMessage(Message msg) {
            int elapsed = playerService.getElapsed();
            int duration = playerService.getDurationSeconds();
            if (seekBar != null)
                seekBar.setMax(duration);
            if (mySeekBar != null)
                mySeekBar.setMax(duration);

            updateProgress(elapsed, duration);

            //  schedule next update 1s later
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            serviceBound = true;

            startProgressUpdates();
        }


        public void onServiceDisconnected(ComponentName arg0) {
            // The binding itself stays until unbindService, so serviceBound stays set.

            // Stops the ticks, which would otherwise keep calling into the disconnected service.
            stopProgressUpdates();
        }
    };

    /**
     * Update activity with latest elapsed and duration
     *
     * @param elapsed
     * @param duration
     */
    private void updateProgress(int elapsed, int duration) {
        //cancel if needed


            if (elapsed > duration) {
                // Pauses once elapsed exceeds the song's seconds. For example, with duration 10 it
                // pauses when elapsed passes 10.
                stopPlayback();
                return;
            }



        if (elapsedView != null) {
            elapsedView.setText(DateUtils.formatElapsedTime(elapsed));
        }

        if (durationView != null) {
            durationView.setText(DateUtils.formatElapsedTime(duration));
        }

        if (seekBar != null) {


            seekBar.setProgress(elapsed);
        }
    }

    /**
     * Start progress updates
     */
    private void startProgressUpdates() {
        progressHandler.sendEmptyMessage(0);
    }

    /**
     * Stop progress updates
     */
    private void stopProgressUpdates() {
        progressHandler.removeMessages(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind to service

        serviceBound = bindService(new Intent(this, PlayerService.class),
                serviceConnection,
                BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // The ticks stop with the screen. Unbinds whenever bindService succeeded, connected yet or
        // not.
        stopProgressUpdates();
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

        super.onDestroy();
    }

    /**
     * As a convenience, look for commonly-declared views and set them up to be
     * updated during playback
     */
    @Override
    public void setContentView(int layoutResID) {
        // Subclasses get these views wired by calling setContentView. An id missing from the
        // layout leaves its field null.
        super.setContentView(layoutResID);

        //get ui widgets refs

        elapsedView = findViewById(R.id.time);
        durationView = findViewById(R.id.duration);
        seekBar = findViewById(R.id.progress);
        mySeekBar = findViewById(R.id.myseekBar);
    }


    /**
     * Convenience method to stop the player service from playing.
     */
    public void stopPlayback() {
        // Needs a connected service; playerService is null before that.
        playerService.pauseTimer();
    }

}
