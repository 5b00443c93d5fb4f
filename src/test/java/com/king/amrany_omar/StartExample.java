/*
 * Reads the views the main screen builds after Host.launch. Each child of the tracks list is a
 * song row with title, artist and duration views, each child of the group is read as a button
 * text, and the two link texts come last.
 */
package com.king.amrany_omar;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.amrany_omar.main_files.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a user does and prints the main screen. Asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Activity main = Host.launch();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        RecyclerView tracks = main.findViewById(R.id.tracks);
        // Only rows the RecyclerView has laid out are children, so a longer list would print just
        // the ones on screen.
        for (int i = 0; i < tracks.getChildCount(); i++) {
            android.view.View row = tracks.getChildAt(i);
            System.out.println("  song: " + ((TextView) row.findViewById(R.id.title)).getText().toString().trim()
                    + " | " + ((TextView) row.findViewById(R.id.artist)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.duration)).getText());
        }
        ViewGroup buttons = main.findViewById(R.id.group);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("  button: " + ((TextView) buttons.getChildAt(i)).getText());
        }
        System.out.println("  link: " + ((TextView) main.findViewById(R.id.txtMore_centers)).getText()
                + ", " + ((TextView) main.findViewById(R.id.text_police)).getText());
        // The player lives in the static AppState and outlives the activity, so it is released
        // here by hand.
        AppState.releasePlayer();
    }
}
