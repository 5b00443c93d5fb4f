/*
 * Pager adapter with one page per song that keeps the inflater, context, listener and a selection
 * index starting at -1. The list is held by reference, so getCount follows later changes to it.
 */
package com.king.amrany_omar.main_files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.king.amrany_omar.sub_files.SongModels;

import java.util.List;

class SongPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private LayoutInflater inflater;
    ItemActionListener listener;
    List<SongModels.Song> items;
    int  selectedIndex = -1;
    Context context;
    //constructor

    public SongPagerAdapter(List<SongModels.Song> items , Context context, ItemActionListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own views, so each page object must be the View itself.
        return view == object;
    }

}
