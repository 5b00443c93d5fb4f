/*
 * Bound service that counts playback seconds. Each onBind starts a thread that adds one to
 * AppState.elapsedSeconds every second while not paused, up to 300, and onUnbind interrupts that
 * thread. Clients reach the service through LocalBinder and read the count through getElapsed,
 * which gives 0 before any bind. The counter is static and not reset here, so a new bind continues
 * from the current value, and a timer started at 300 ends at once.
 */
package com.king.amrany_omar.sub_files;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.king.amrany_omar.main_files.AppState;

public class PlayerService extends Service {
    private static final String tag = "PlayerService";
    private static int maxSeconds = 300;
    private PlaybackTimer timer;
    private final IBinder binder = new LocalBinder();


    public void pauseTimer(){
        if(timer != null)
            timer.pause();
    }

    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }


    public int getElapsed() {

        if (timer != null) {
            return timer.getElapsed();
        } else
            return 0;
    }

    /**
     * The current song's duration, stored in seconds. Values outside int range throw
     * NumberFormatException.
     */
    public int getDurationSeconds() {
        return Integer.parseInt(String.valueOf(AppState.currentSong.getDuration()));
    }
    private static class PlaybackTimer extends Thread {
        boolean paused;


        void pause() {
            paused = true;
        }

        int getElapsed() {
            return AppState.elapsedSeconds;
        }


        @Override
        public void run() {
            try {
                // The limit is tested before each sleep, so the count stops at exactly 300: from
                // 299 it sleeps, becomes 300 and the loop ends.
                while (AppState.elapsedSeconds < maxSeconds ) {
                    sleep(1000);
                    if (!paused) {
                        AppState.elapsedSeconds++;
                    }

                }
            } catch (InterruptedException e) {
                Log.d(tag, "Player unbounded");
            }

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        timer = new PlaybackTimer();
        timer.start();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (timer != null)
            timer.interrupt();
        return super.onUnbind(intent);
    }


}
