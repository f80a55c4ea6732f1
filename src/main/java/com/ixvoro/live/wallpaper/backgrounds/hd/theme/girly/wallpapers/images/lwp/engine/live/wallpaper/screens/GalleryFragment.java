/*
 * Shows the gallery as a vertical list of rows, each row pairing two images. setUpListThemes
 * builds NUM_LINES ImageItem rows from Image.getImageSRC values and hands them to an ImageAdapter.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils.Image;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils.ImageAdapter;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils.ImageItem;

import java.util.ArrayList;
import java.util.List;

import static com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants.NUM_LINES;

public class GalleryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.gallery, null);
        setUpListThemes(view);
        return view;
    }

    private void setUpListThemes(View view) {
        // requireActivity throws if the fragment is detached, so this only runs while it is
        // attached.
        FragmentActivity activity = requireActivity();

        RecyclerView recyclerView = view.findViewById(R.id.rv_images);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        List<ImageItem> images = new ArrayList<>();
        // Row i takes indices 2i and 2i+1: with NUM_LINES at 5, row 0 gets 0 and 1 and row 4 gets
        // 8 and 9, ten images in all.
        for (int i = 0; i < NUM_LINES; i++) {
            int defLeft = Image.getImageSRC(activity, 2 * i);
            int defRight = Image.getImageSRC(activity, 2 * i + 1);
            ImageItem item = new ImageItem(defLeft, defRight);
            images.add(item);
        }
        // The list is complete before the adapter is set, so the first layout shows every row.
        ImageAdapter adapter = new ImageAdapter(activity, images);
        recyclerView.setAdapter(adapter);

    }
}
