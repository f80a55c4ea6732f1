/*
 * Shows images two to a row in a RecyclerView, each row backed by one ImageItem holding a left and
 * a right drawable id that Glide loads and center-crops. The constructor stores the screen width
 * in a static field, and each view holder reads it to make both images squares half the screen
 * wide. The context must implement ImageClickListener; a tap passes the row position and a column,
 * 0 for left and 1 for right, so the receiver can tell which of the two images was chosen.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens.ImageClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ImageItem> listImgSRC;
    /**
     * Static so the static holder class can read it; the width from the most recently built
     * adapter applies to every holder created afterwards.
     */
    private static int width;
    private ImageClickListener imgClickListener;

    public ImageAdapter(Context mContext, List<ImageItem> imageSRCList) {
        this.mContext = mContext;
        this.listImgSRC = imageSRCList;
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        width = metrics.widthPixels;

        // A host that does not implement ImageClickListener fails here with a message naming the
        // context.
        try {
            imgClickListener = (ImageClickListener) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException(mContext.toString()
                    + " must implement ImageClickListener");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imgs_layout, parent, false);
        return new ImagesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setUpTypeImage(holder, position);
    }

    @Override
    public int getItemCount() {
        return listImgSRC.size();
    }

    /**
     * Loading into an ImageView that Glide already loaded into replaces that earlier request, so a
     * recycled holder does not show the previous row's image once the new load finishes.
     */
    private void setUpTypeImage(RecyclerView.ViewHolder holder, final int position) {
        final ImagesViewHolder imgsHolder = (ImagesViewHolder) holder;

        Glide.with(mContext).load(listImgSRC.get(position).imgLeftSRC).
                centerCrop().into(imgsHolder.imgLeft);
        // Click listeners are set again on each bind so the captured position matches the row
        // currently shown.
        imgsHolder.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgClickListener.imageClickListener(position, 0);
            }
        });
        Glide.with(mContext).load(listImgSRC.get(position).imgRightSRC).
                centerCrop().into(imgsHolder.imgRight);
        imgsHolder.imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgClickListener.imageClickListener(position, 1);
            }
        });
    }

    public static class ImagesViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLeft, imgRight;

        ImagesViewHolder(View v) {
            super(v);
            imgLeft = v.findViewById(R.id.imgLeft);
            // Sizes are set on the layout params before the first layout pass; integer division
            // rounds down, so a 1081 px wide screen gives 540 by 540 px images.
            imgLeft.getLayoutParams().width = width / 2;
            imgLeft.getLayoutParams().height = width / 2;
            imgRight = v.findViewById(R.id.imgRight);
            imgRight.getLayoutParams().width = width / 2;
            imgRight.getLayoutParams().height = width / 2;
        }
    }
}
