/*
 * Inflates a layout holding a RatingBar and shows it in an AlertDialog. The positive button passes
 * the bar's stars to rate, which saves them through AppsPrefs and then opens the store. The
 * negative button has no listener, so it only closes the dialog and nothing is stored.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.AppsPrefs;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants;

/**
 * Asks for stars. Rate stores them and opens the app's store page; Later only closes the dialog.
 */
public class RateDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DialogTheme);
        // There is no parent to inflate into, because AlertDialog attaches the view itself through
        // setView; the annotation silences lint's warning about the null root.
        @SuppressLint("InflateParams")
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_rate, null);
        RatingBar ratingBar = view.findViewById(R.id.ratingBarRate);
        // The lambda reads the rating when Rate is tapped, not when the dialog is built.
        builder.setTitle(R.string.rate_title)
                .setView(view)
                .setPositiveButton(R.string.rate, (dialog, id) -> rate(ratingBar.getRating()))
                .setNegativeButton(R.string.btn_later, null);
        return builder.create();
    }

    private void rate(float rating) {
        Context context = requireActivity();
        // The rating is stored before any intent is started, so it is saved whichever link ends up
        // opening.
        AppsPrefs.setRating(context, rating);
        try {
            // The store app's market scheme first; with no app for it, the web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    Constants.GP_MAIN_LINK + context.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    Constants.GP_ADDITIONAL_LINK + context.getPackageName())));
        }
    }
}
