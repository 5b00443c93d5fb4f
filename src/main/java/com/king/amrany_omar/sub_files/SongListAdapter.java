/*
 * Recycler adapter for the song list. Each row shows a cleaned title, artist and duration, a
 * favourite toggle, a menu button and a play toggle. Taps change the Song's flags, set
 * AppState.currentSong and selectedPosition, and report to the ItemActionListener. Playing rows
 * get the pause icon, a highlighted title, the ripple and the VU meter. Rows at positions 4, 8, 12
 * and so on reveal one of four AdViews chosen by an adapter-wide counter. Once any music row has
 * been tapped, each bind that completes records its position in AppState.lastPosition.
 */
package com.king.amrany_omar.sub_files;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.king.amrany_omar.R;
import com.king.amrany_omar.main_files.AppState;
import com.king.amrany_omar.main_files.ItemActionListener;
import com.skyfishjy.library.RippleBackground;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.util.ArrayList;

public class SongListAdapter extends RecyclerView.Adapter {
    /**
     * Picks the ad view for the next qualifying bind: 1 is adInline, 2 adSlot1, 3 adSlot2, 4
     * adSlot3, then back to 1. It advances per bind, not per position, so a rebound row may show a
     * different slot.
     */
    int adCycleIndex = 1;

    public final ArrayList<SongModels.Song> songs;
    Context context;
    /**
     * Set by a musicRow tap and not cleared in this class; from then on, each bind that runs to
     * the end writes AppState.lastPosition.
     */
    boolean playRequested;
    ItemActionListener listener;


    /**
     * A position is appended on each ad bind, so a row bound twice appears twice.
     */
    ArrayList<Integer> adPositions;

    public SongListAdapter(ArrayList<SongModels.Song> songs, Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.songs = songs;
        adPositions = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return newViewHolder(viewGroup, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindView((SongViewHolder) holder, pos);
    }

    void loadAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().
                build();
        if (AppState.isAdUnit(adView.getAdUnitId()))
            adView.loadAd(adRequest);
    }

    public void bindView(final SongViewHolder holder, final int position) {
        // A non-recyclable holder is not returned to RecyclerView's shared pool for reuse by other
        // rows.
        holder.setIsRecyclable(false);
        Log.e("==", "===============================================");
        Log.e("effected_pos=", String.valueOf(position));
        // favourite toggle
        if (songs.get(position).isSelected()) {
            holder.favButton.setImageResource(R.drawable.amr_fav);
        }
        // position is captured at bind time, so the handler flips the Song at that index, swaps
        // the icon and reports the new state.
        holder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songs.get(position).isSelected()) {
                    holder.favButton.setImageResource(R.drawable.amr_unlike);
                    songs.get(position).setSelected(false);
                    listener.onUnfavorited(position);

                } else {
                    songs.get(position).setSelected(true);
                    holder.favButton.setImageResource(R.drawable.amr_fav);
                    listener.onFavorited(position);
                }
            }

        });
        // Only the tapped Song's playing flag changes here; notifyDataSetChanged then rebinds
        // every row, so icons, title colour, ripple and VU meter follow the flags.
        holder.musicRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playRequested = true;
                AppState.getClickAnimation(context).setInterpolator(AppState.bounceInterpolator);
                view.startAnimation(AppState.getClickAnimation(context));
                AppState.selectedPosition = position;
                // holder.song was set by the bind that attached this listener, so it is the Song
                // at position.
                if (holder.song.isPlaying()) {
                    holder.playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.music_icons));
                    songs.get(position).setPlaying(false);
                    AppState.currentSong = songs.get(position);
                    listener.onPlayStopped(position);
                } else {
                    holder.playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.pausee));
                    songs.get(position).setPlaying(true);
                    AppState.currentSong = songs.get(position);
                    listener.onPlayStarted(position);
                }
                notifyDataSetChanged();
            }
        });



        // The visuals follow the model's flag: pause icon, highlight colour, ripple and meter when
        // playing, and the reverse when not.
        if (songs.get(position).isPlaying()) {
            Log.e("playnow", String.valueOf(position));
            holder.playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.pausee));
            holder.titleView.setTextColor(Color.parseColor("#FFB400"));
            holder.ripple.startRippleAnimation();
            holder.vuMeter.setVisibility(View.VISIBLE);



        }
        else if(!songs.get(position).isPlaying()){
            Log.e("stopnow", String.valueOf(position));
            holder.vuMeter.setVisibility(View.INVISIBLE);
            // Clears any row background.
            holder.musicRow.setBackgroundColor(Color.TRANSPARENT);
            holder.titleView.setTextColor(Color.parseColor("#ffffff"));
            holder.ripple.stopRippleAnimation();
            holder.playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.music_icons));
        }
        Log.e("_last_pos=", String.valueOf(AppState.lastPosition));
        // adInline starts hidden on every row; only the ad branch below shows it again.
        holder.adInline.setVisibility(View.GONE);
        holder.song = songs.get(position);
        // Strips every digit, then the last dot and what follows it: "03 Song.mp3" becomes "
        // Song.mp" and then " Song".
        holder.titleView.setText(holder.song.getTitle().replaceAll("[0-9]", "").replaceFirst("[.][^.]+$", ""));
        holder.artistView.setText(holder.song.getArtist());
        // The duration is read as seconds, the same unit PlayerService.getDurationSeconds uses.
        holder.durationView.setText(DateUtils.formatElapsedTime(holder.song.getDuration()));
        holder.playButton.setImageDrawable(holder.song.isPlaying() ? (context.getResources().getDrawable(R.drawable.pausee)) : (context.getResources().getDrawable(R.drawable.music_icons)));
        // Returning true consumes the long press, so no click is performed when it is released.
        holder.musicRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.getClickAnimation(context).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(context));
                // The menu tap only animates and reports the position; what opens is up to the
                // listener.
                listener.onMoreClicked(position);
            }
        });

        // Same toggle as musicRow, but it also calls notifyItemChanged(position) and neither sets
        // playRequested nor calls notifyDataSetChanged().
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.getClickAnimation(context).setInterpolator(AppState.bounceInterpolator);
                view.startAnimation(AppState.getClickAnimation(context));
                AppState.selectedPosition = position;
                if (holder.song.isPlaying()) {
                    holder.playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.music_icons));
                    songs.get(position).setPlaying(false);
                    // notifyItemChanged rebinds just this row, so other rows keep their current
                    // visuals until they are rebound.
                    notifyItemChanged(position);
                    AppState.currentSong = songs.get(position);

                    listener.onPlayStopped(position);
                } else {
                    holder.playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.pausee));
                    songs.get(position).setPlaying(true);
                    notifyItemChanged(position);
                    AppState.currentSong = songs.get(position);
                    listener.onPlayStarted(position);
                }
            }
        });
        // pos > 1 excludes 0, so ad rows are 4, 8, 12 and so on. Each branch shows one slot,
        // pauses and hides the other three, loads the shown one and records the position. Binding
        // 4, 8, 12, 16 in order shows adInline, adSlot1, adSlot2, adSlot3, and 20 starts over.
        if (position > 1 && position % 4 == 0) {
            if (adCycleIndex == 1) {
                holder.adInline.setVisibility(View.VISIBLE);
                holder.adSlot1.pause();
                holder.adSlot2.pause();
                holder.adSlot3.pause();
                holder.adSlot1.setVisibility(View.GONE);
                holder.adSlot2.setVisibility(View.GONE);
                holder.adSlot3.setVisibility(View.GONE);
                loadAd(holder.adInline);
                Log.e("Add_index=", adCycleIndex + ",pos=" + position);
                adCycleIndex++;
                adPositions.add(position);
                // The first three branches return here, so those rows skip the lastPosition update
                // below; the fourth falls through to it.
                return;
            } else if(adCycleIndex == 2){
                holder.adSlot1.setVisibility(View.VISIBLE);
                holder.adInline.pause();
                holder.adSlot2.pause();
                holder.adSlot3.pause();
                holder.adInline.setVisibility(View.GONE);
                holder.adSlot2.setVisibility(View.GONE);
                holder.adSlot3.setVisibility(View.GONE);
                loadAd(holder.adSlot1);
                Log.e("Add_index=", adCycleIndex + ",pos=" + position);
                adCycleIndex++;
                adPositions.add(position);
                return;
            }  else if(adCycleIndex == 3){
                holder.adSlot2.setVisibility(View.VISIBLE);
                holder.adInline.pause();
                holder.adSlot1.pause();
                holder.adSlot3.pause();
                holder.adInline.setVisibility(View.GONE);
                holder.adSlot1.setVisibility(View.GONE);
                holder.adSlot3.setVisibility(View.GONE);
                loadAd(holder.adSlot2);
                Log.e("Add_index=", adCycleIndex + ",pos=" + position);
                adCycleIndex++;
                adPositions.add(position);
                return;
            }else if(adCycleIndex == 4){
                holder.adSlot3.setVisibility(View.VISIBLE);
                holder.adInline.pause();
                holder.adSlot2.pause();
                holder.adSlot1.pause();
                holder.adInline.setVisibility(View.GONE);
                holder.adSlot2.setVisibility(View.GONE);
                holder.adSlot1.setVisibility(View.GONE);
                loadAd(holder.adSlot3);
                Log.e("Add_index=", adCycleIndex + ",pos=" + position);
                adPositions.add(position);
                adCycleIndex = 1;
            }


        }

        // After a full rebind, this holds whichever row was bound last without an early return,
        // not necessarily the tapped one.
        if (playRequested)
        {
            AppState.lastPosition = position;

            Log.e("final_lastpos=", String.valueOf(AppState.lastPosition));
        }

    }


    /**
     * Redraws every row after the playlist changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Inflates a song row and wraps it in a {@link SongViewHolder}.
     */
    public SongViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.amr_content_list_item, parent, false);
        SongViewHolder holder = new SongViewHolder(view);

        return holder;
    }


    public static class SongViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows RecyclerView.ViewHolder.itemView; both refer to the inflated row view.
         */
        public final View itemView;
        /**
         * Assigned in bindView and read by the click handlers to choose between stop and start.
         */
        public SongModels.Song song;
        public final TextView titleView, artistView, durationView;
        public ImageView playButton;
        ImageView thumbnail, menuButton;
        /**
         * adInline is the slot shown on first-cycle ad rows; the other three are cycled in after
         * it.
         */
        public AdView adInline, adSlot1, adSlot2, adSlot3;
        VuMeterView vuMeter;
        ImageButton favButton;
        public LinearLayout musicRow;

        RippleBackground  ripple ;


        public SongViewHolder(View view) {
            super(view);
            itemView = view;
            thumbnail = itemView.findViewById(R.id.imageView);
            menuButton = itemView.findViewById(R.id.ib_play_circle_menu);
            vuMeter = itemView.findViewById(R.id.vumeter);
            favButton = itemView.findViewById(R.id.ib_fav);
            musicRow = itemView.findViewById(R.id.liner_mucis_view);
            adInline = itemView.findViewById(R.id.ads_in_adapter);
            adSlot1 = itemView.findViewById(R.id.adView1);
            adSlot2 = itemView.findViewById(R.id.adView2);
            adSlot3 = itemView.findViewById(R.id.adView3);
            titleView = itemView.findViewById(R.id.title);
            artistView = itemView.findViewById(R.id.artist);
            durationView = itemView.findViewById(R.id.duration);
            playButton = itemView.findViewById(R.id.ib_play_circle);
            ripple = itemView.findViewById(R.id.content);



        }



    }


}
