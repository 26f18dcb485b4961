/*
 * Adapter that shows each newMovie in the given list as a gallery cell, loading the item's
 * drawable resource with Glide. Once the image is ready it tags the cell with the resource id and
 * sets the view id from the item. Every cell root uses the adapter itself as click listener, and
 * onClick passes taps on tagged cells to the registered OnRecyclerViewItemClickListener. The list
 * is held by reference, so the item count follows the caller's list.
 */
package com.PeldaTro.Smartmen.Photoeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.Random;

public class sts_cat extends RecyclerView.Adapter<sts_cat.ViewHolder> implements View.OnClickListener {
    /**
     * Declared as Object, but onBindViewHolder casts each element to newMovie, so any other
     * element type throws ClassCastException.
     */
    private List<Object> movies;
    private Context context;
    private static final int POST_TYPE = 0;
    /**
     * Zero, and getItemCount adds it to the list size, so the count is exactly movies.size().
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_APP_INSTALL_AD_VIEW_TYPE = 1;
    private static final int NATIVE_CONTENT_AD_VIEW_TYPE = 2;
    /**
     * Holds the most recently bound position, which can move up or down as the user scrolls.
     */
    private int lastItemPosition = -1;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int i = 0;
    private int AD_DISPLAY_FREQUENCY = 7;
    OnBottomReachedListener onBottomReachedListener;
    OnTopReachedListener onTopReachedListener;
    /**
     * Pool read only by getRandomDrawbleColor.
     */
    private ColorDrawable[] vibrantLightColorList = {
            new ColorDrawable(Color.parseColor("#9ACCCD")),
            new ColorDrawable(Color.parseColor("#8FD8A0")),
            new ColorDrawable(Color.parseColor("#CBD890")),
            new ColorDrawable(Color.parseColor("#DACC8F")),
            new ColorDrawable(Color.parseColor("#D9A790")),
            new ColorDrawable(Color.parseColor("#D18FD9")),
            new ColorDrawable(Color.parseColor("#FF6772")),
            new ColorDrawable(Color.parseColor("#DDFB5C"))
    };

    public sts_cat(Context context1, List<Object> movies1) {
        context = context1;
        movies = movies1;

    }

    @Override
    public int getItemCount() {
        return movies.size() + MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;


    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {

        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setOnTopReachedListener(OnTopReachedListener onTopReachedListener) {

        this.onTopReachedListener = onTopReachedListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        lastItemPosition = position;

        Log.d("image is: " + movies.size(), "image is: " + position);
        // Cast per the rule on the movies field.
        final newMovie menuItem = (newMovie) movies.get(position);

        final int imageLink = menuItem.getImageLink();


        // Glide.with ties the request to this context, so the load follows the cell's own context.
        context = viewHolder.imageView.getContext();
        // A rebound cell drops the previous item's tag until this item's image is ready.
        viewHolder.itemView.setTag(null);

        // Integer.valueOf makes Glide treat the model as a drawable resource id.
        Glide.with(context).load(Integer.valueOf(imageLink))
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Tag and id are set only once the image is ready. Until then the cell
                        // has no tag.
                        viewHolder.imageView.setVisibility(View.VISIBLE);
                        viewHolder.progress.setVisibility(View.INVISIBLE);
                        // the click handler reads the drawable resource id from the tag
                        viewHolder.itemView.setTag(menuItem.getImageLink());
                        viewHolder.itemView.setId(menuItem.getId());

                        // Returning false lets Glide put the drawable into imageView itself.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves error handling to Glide. The tag stays null and
                        // the progress bar stays visible, so a failed cell ignores taps.
                        return false;
                    }
                }).into(viewHolder.imageView);

    }


    /**
     * Picks one of the 8 colors uniformly, using a new Random on each call.
     */
    public ColorDrawable getRandomDrawbleColor() {
        int idx = new Random().nextInt(vibrantLightColorList.length);
        return vibrantLightColorList[idx];
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null && v.getTag() != null) {
            // id is the drawable resource id from the tag, and the third argument is the view id,
            // which is newMovie's id. A cell whose image is still loading has no tag and ignores
            // the tap.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag(), v.getId());

        }

    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The adapter uses a single view type, matching onCreateViewHolder.
        return POST_TYPE;
    }

    /**
     * Looks up the image and progress views once when a cell is created, so binding does no view
     * searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        ProgressBar progress;


        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_sticker);
            progress = itemView.findViewById(R.id.progress);



        }
    }


    public static interface OnRecyclerViewItemClickListener {
        /**
         * id is the drawable resource id taken from the cell's tag; viewId is the id set from the
         * newMovie.
         */
        void onItemClick(View view, int id, int viewId);
    }

}
