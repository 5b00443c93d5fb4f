/*
 * Process-wide static state shared by the adapters and the player service: the current song, the
 * tapped row, the elapsed-seconds counter, the MediaPlayer and the list of accepted ad unit ids.
 * Taps in SongListAdapter write currentSong, selectedPosition and lastPosition. PlayerService's
 * timer thread advances elapsedSeconds. Both adapters read the click animation, its interpolator
 * and isAdUnit.
 */
package com.king.amrany_omar.main_files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.king.amrany_omar.R;
import com.king.amrany_omar.sub_files.SongModels;

import java.util.ArrayList;

public class AppState {



    /**
     * Stays -1 until SongListAdapter binds a row after a play request.
     */
    public static int lastPosition = -1;
    public static int spareCounter = 0;
    public static SongModels.Song currentSong = new SongModels.Song();
    public static ArrayList<SongModels.Song> playlist = new ArrayList<SongModels.Song>();
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    public static int selectedPosition;
    public static int elapsedSeconds;

    public static ArrayList<String> adUnitIds = new ArrayList<>();


    public static ArrayList<AppItem> appItems = new ArrayList<AppItem>();
    public static DampedOscillationInterpolator bounceInterpolator = new DampedOscillationInterpolator(.2, 10);


    @SuppressLint("ResourceType")
    public static Animation getClickAnimation(Context context){
        // Each call loads a new Animation instance, so an interpolator set on one result does not
        // carry over to the next.
        return  AnimationUtils.loadAnimation(context, R.anim.milkshake);
    }


    public AppState() {
    }


    /**
     * An exception, such as pause in a state that refuses it, skips to release. Either way
     * mediaPlayer is left null until recreated.
     */
    public static void releasePlayer() {
        // If mediaPlayer is already null, pause throws NullPointerException and the catch only
        // clears the field.
        try {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception ex) {
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Loads the list lazily on the first call, then tests exact string membership; an unknown id
     * returns false, and the caller then sends no ad request.
     */
    public static boolean isAdUnit(String adUnitId) {
        if (adUnitIds.size() == 0) {
            loadAdUnits();
        }
        if (adUnitIds.contains(adUnitId))
            return true;
        else
            return false;
    }

    public static void loadAdUnits() {
        adUnitIds.add("YOUR_AD_UNIT_ID_1");
        adUnitIds.add("YOUR_AD_UNIT_ID_2");
        adUnitIds.add("YOUR_AD_UNIT_ID_3");
        adUnitIds.add("YOUR_AD_UNIT_ID_4");
    }
}
