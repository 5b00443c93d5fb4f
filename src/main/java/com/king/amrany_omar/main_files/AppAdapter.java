/*
 * Feeds a RecyclerView with AppItem rows. Each row shows a title and a circular icon that Glide
 * loads. Tapping the row, the icon or the title plays AppState's click animation and opens the
 * item's store page by app id. It first tries a market: uri and falls back to the web address when
 * no activity handles that uri. The adapter reads the list it was given on every count and bind.
 */
package com.king.amrany_omar.main_files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.king.amrany_omar.R;
import com.king.amrany_omar.sub_files.CircleCropTransformation;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter {

    /**
     * Held as passed, not copied, so getItemCount and bindItem see later changes made to the
     * caller's list.
     */
    private ArrayList<AppItem> items;
    private Context context;

    public AppAdapter(Context context, ArrayList<AppItem> items) {
        this.items = items;
        this.context = context;
    }


    /**
     * Skips loading when isContextValid rejects the context. The logo shows while loading and when
     * loading fails. The image is resized to 480x480 before the circle crop, and results are kept
     * in the disk cache. An IllegalArgumentException from Glide is swallowed, so the button keeps
     * whatever image it already had.
     */
    private void loadImage(final ImageButton imageButton, String url) {
        try {
            if (isContextValid(context)) {
                Glide.with(context).load(url)
                        .placeholder(R.drawable.logo).error(R.drawable.logo).override(480, 480)
                        .bitmapTransform(new Transformation[]{new CircleCropTransformation(context)}).diskCacheStrategy(DiskCacheStrategy.ALL).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageButton);

            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Any context that is not an Activity counts as valid. Only on API 17 and up is a destroyed or
     * finishing Activity rejected, because isDestroyed needs that level; below it every Activity
     * passes.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppAdapter.AppViewHolder) holder, position);
    }

    /**
     * The listener captures position at bind time, so a tap opens the app id of the item that was
     * bound at that index.
     */
    public void bindItem(final AppViewHolder viewHolder, final int position) {
        // Bind item
        viewHolder.titleView.setText(items.get(position).getTitle());
        loadImage(viewHolder.imageButton, items.get(position).getIconUrl());


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation clickAnimation = AppState.getClickAnimation(context);
                clickAnimation.setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(clickAnimation);

                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + items.get(position).getAppId())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + items.get(position).getAppId())));
                }

            }
        };

        // itemView is the same view that inflateViewHolder gave a no-op listener, so this call
        // replaces that listener.
        viewHolder.itemView.setOnClickListener(onClickListener);
        viewHolder.imageButton.setOnClickListener(onClickListener);
        viewHolder.titleView.setOnClickListener(onClickListener);


    }

    public AppViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.amr_amr_top_sections, parent, false);
        final AppViewHolder viewHolder = new AppViewHolder(view);

        // A no-op listener makes the row clickable until bindItem installs the real one.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        return viewHolder;
    }

    /**
     * Looks up the icon button and the title view once per inflated row, so binding does no view
     * lookups.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageButton imageButton;
        TextView titleView;

        public AppViewHolder(View rootView) {
            super(rootView);
            imageButton = itemView.findViewById(R.id.imageButton_section);
            titleView = itemView.findViewById(R.id.txt_coment_categories);
        }
    }

}
