/*
 * Fills a RecyclerView with one row per string of the backgrounds array resource, each showing the
 * name and a radio button that is ticked only for the row whose position equals the index saved as
 * a string under "prefs_background" in "LiveWallpaperPrefs". The hosting context is also the click
 * target: the constructor casts it to BackgroundsListClickListener, and a tap on a row's layout or
 * on its radio button passes that radio button and the row position to chooseBackgroundFromList.
 * The preference is read again on every bind, so rebinding rows after the saved index changes
 * moves the tick.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens.BackgroundsListClickListener;

public class BackgroundsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private BackgroundsListClickListener backgroundsListAdapterClickListener;
    private String[] backgroundsList;

    /**
     * The context must implement BackgroundsListClickListener; otherwise the cast is rethrown with
     * a message naming the context, so a wrong host fails when the adapter is built rather than on
     * the first tap.
     */
    public BackgroundsListAdapter(Context context) {
        mContext = context;
        this.backgroundsList = context.getResources().getStringArray(R.array.backgrounds);

        try {
            backgroundsListAdapterClickListener = (BackgroundsListClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement BackgroundsListClickListener");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.backgrounds_list_row, parent, false);

        return new BackgroundsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVH(holder, position);
    }

    @Override
    public int getItemCount() {
        return backgroundsList.length;
    }

    private void bindVH(RecyclerView.ViewHolder holder, final int position) {
        final BackgroundsViewHolder bVHold = (BackgroundsViewHolder) holder;
        bVHold.txtNameBLR.setText(backgroundsList[position]);
        SharedPreferences prefs = mContext.getSharedPreferences(
                "LiveWallpaperPrefs", Context.MODE_PRIVATE);
        // With nothing saved the default "0" ticks the first row; a stored value that is not an
        // integer string makes Integer.valueOf throw NumberFormatException.
        Integer bg_value = Integer.valueOf(prefs.getString("prefs_background", "0"));
        // Set on every bind, so a recycled row loses a tick it showed for another position.
        bVHold.radioButtonBLR.setChecked(bg_value == position);

        // Listeners are replaced on each bind, so the captured position always belongs to the row
        // now shown in this recycled holder.
        bVHold.rLayBLR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundsListAdapterClickListener.chooseBackgroundFromList(
                        bVHold.radioButtonBLR, position);
            }
        });

        // The radio button is clickable and handles its own taps, so without this listener a tap
        // on the button itself would not reach the row layout's listener.
        bVHold.radioButtonBLR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundsListAdapterClickListener.chooseBackgroundFromList(
                        bVHold.radioButtonBLR, position);
            }
        });
    }

    /**
     * Looks up the three row views once per inflated row so binds do not search the view tree
     * again.
     */
    public static class BackgroundsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rLayBLR;
        RadioButton radioButtonBLR;
        TextView txtNameBLR;

        BackgroundsViewHolder(View v) {
            super(v);
            rLayBLR = v.findViewById(R.id.rLayBLR);
            radioButtonBLR = v.findViewById(R.id.radioBtnBLR);
            txtNameBLR = v.findViewById(R.id.txtNameBLR);
        }
    }
}
