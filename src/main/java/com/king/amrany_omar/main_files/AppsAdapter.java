/*
 * Recycler adapter for a list of AppItem rows, each with a title and an icon loaded through Glide.
 * Tapping any part of a row opens that app's store page, and the tap handler starts that activity
 * through the adapter's context. Each row's layout holds four banner AdViews. bindView hides all
 * four, then on positions 4, 8, 12 and so on reveals and loads them according to a counter shared
 * by the whole adapter. Ad requests go out only for unit ids that AppState.isAdUnit accepts.
 */
package com.king.amrany_omar.main_files;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.king.amrany_omar.R;

import java.util.ArrayList;

public class AppsAdapter  extends RecyclerView.Adapter {
    /**
     * Chooses which of the four ad views the next qualifying row reveals, running 1, 2, 3, 4 and
     * back to 1. It advances per bind rather than per position, so rebinding a row can give it a
     * different slot.
     */
    int adCycleIndex = 1;
    private Context context;
    private ArrayList<AppItem> apps;


    public AppsAdapter(Context context, ArrayList<AppItem> apps) {
        this.apps = apps;
        this.context = context;
    }
    /**
     * Decodes at most 480 by 480 and shows the logo while loading and on failure; an
     * IllegalArgumentException from the load is dropped, leaving the view unchanged.
     */
    private void loadImage(ImageView imageView, String url) {
        try {
            if (isContextAlive(context)) {
                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.logo)
                        .override(480, 480)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } catch (IllegalArgumentException ex) {
        }
    }
    /**
     * A null context counts as not alive. Non-Activity contexts count as alive, and so do
     * Activities below API 17, because isDestroyed only exists from that level.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) return false;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !activity.isDestroyed() && !activity.isFinishing();
            }
        }


        return true;
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return newViewHolder(viewGroup, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because every holder comes from newViewHolder.
        bindView((AdViewHolder) holder, pos);
    }

    void loadAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().
                build();
        if (AppState.isAdUnit(adView.getAdUnitId()))
            adView.loadAd(adRequest);
    }

    public void bindView(AdViewHolder holder, final int pos) {
        holder.titleView.setText(apps.get(pos).getTitle());
        loadImage(holder.appIcon, apps.get(pos).getIconUrl());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interpolator is set on the same instance that is started, since
                // getClickAnimation returns a fresh one on each call.
                Animation clickAnimation = AppState.getClickAnimation(context);
                clickAnimation.setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(clickAnimation);
                try {
                    // Tries the market scheme first; when no installed activity handles it, the
                    // same app id is opened as a web URL instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps.get(pos).getAppId())));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(pos).getAppId())));

                }

            }
        };
        // All four slots are hidden first, so a non-ad row shows none, whatever a previous bind
        // left visible.
        holder.adView.setVisibility(View.GONE);
        holder.adView1.setVisibility(View.GONE);
        holder.adView2.setVisibility(View.GONE);
        holder.adView3.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(listener);
        holder.appIcon.setOnClickListener(listener);
        holder.titleView.setOnClickListener(listener);
        holder.detailsView.setOnClickListener(listener);




        // pos > 1 excludes 0, so ad rows are 4, 8, 12 and so on. The first slot is shown and
        // loaded on each such row, and the cycle shows one slot as well: binding 4, 8, 12, 16 in
        // order adds adView, adView1, adView2, adView3, and 20 starts over at adView.
        if (pos > 1 && pos % 4 == 0) {
            holder.adView.setVisibility(View.VISIBLE);
            loadAd(holder.adView);
            if (adCycleIndex == 1) {
                holder.adView.setVisibility(View.VISIBLE);
                loadAd(holder.adView);
                Log.e("Add_index=", adCycleIndex + "");
                adCycleIndex++;
            } else if(adCycleIndex == 2){
                holder.adView1.setVisibility(View.VISIBLE);
                loadAd(holder.adView1);
                Log.e("Add_index=", adCycleIndex + "");
                adCycleIndex++;
            }  else if(adCycleIndex == 3){
                holder.adView2.setVisibility(View.VISIBLE);
                loadAd(holder.adView2);
                Log.e("Add_index=", adCycleIndex + "");
                adCycleIndex++;
            }else if(adCycleIndex == 4){
                holder.adView3.setVisibility(View.VISIBLE);
                loadAd(holder.adView3);
                Log.e("Add_index=", adCycleIndex + "");
                adCycleIndex = 1;
            }


        }
    }


    public AppsAdapter.AdViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.amr_row_ads_view_pager, parent, false);
        AppsAdapter.AdViewHolder holder = new AppsAdapter.AdViewHolder(view);
        // This no-op listener is replaced when bindView sets its own listener on holder.itemView,
        // which is this same view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });

        return holder;
    } public class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView appIcon;
        TextView titleView, detailsView;
        public AdView adView , adView1 , adView2 , adView3;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView1 = itemView.findViewById(R.id.adView1_apps);
            adView2 = itemView.findViewById(R.id.adView2_apps);
            adView3 = itemView.findViewById(R.id.adView3_apps);
            appIcon = itemView.findViewById(R.id.img_ads_in_row);
            adView = itemView.findViewById(R.id.ads_in_adapter_apps);
            titleView = itemView.findViewById(R.id.title_ads_in_row);
            detailsView = itemView.findViewById(R.id.details_ads_in_row);
        }


    }
}
