/*
 * Fills a vertical RecyclerView with the AppItems from AppData.loadApps through AppsAdapter.
 * Opening a row's store page is left to the adapter, and MainScreenTest checks it by clicking a
 * row's title.
 */
package com.king.amrany_omar.main_files;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.king.amrany_omar.R;

/**
 * Lists the promoted apps, each row opening its store page.
 */
public class amrany_activity_show_more_centers extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amr_activity_show_more_centers);
        RecyclerView appsList = findViewById(R.id.recycl_more_centers);
        appsList.setLayoutManager(new LinearLayoutManager(this));
        appsList.setAdapter(new AppsAdapter(this, AppData.loadApps()));
    }
}
