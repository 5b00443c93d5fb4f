package com.king.amrany_omar.main_files;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.king.amrany_omar.R;

public class amrany_splashy extends AppCompatActivity {
    int splashDelayMillis = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashy);

        // Starts amrany_root_activity after splashDelayMillis (2000 ms), unless the user left the
        // splash first. The splash is not finished, so it stays on the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent i = new Intent(amrany_splashy.this, amrany_root_activity.class);
                startActivity(i);


            }
        }, splashDelayMillis);

    }
}
