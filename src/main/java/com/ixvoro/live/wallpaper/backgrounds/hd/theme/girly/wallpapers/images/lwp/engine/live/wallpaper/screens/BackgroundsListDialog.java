/*
 * Shows a dialog that lists backgrounds in a RecyclerView and has one cancel button; outside
 * touches do not close it. On attach it casts the host activity to BackgroundsListClickListener
 * and keeps it. Choices that arrive through chooseBackgroundFromList are forwarded there
 * unchanged. closeBackgroundListDialog and the cancel button both end in dismiss, which closes the
 * AlertDialog built in onCreateDialog.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils.BackgroundsListAdapter;

public class BackgroundsListDialog extends DialogFragment implements BackgroundsListClickListener, BLR_CloseListener {

    /**
     * The host activity, set during attach; it stays null if the fragment is attached to a context
     * that is not an Activity.
     */
    private BackgroundsListClickListener backgroundsListAdapterClickListener;
    private AlertDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context is skipped. A host Activity that lacks the interface makes the
        // cast fail, and the rethrown exception names the activity.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            try {
                backgroundsListAdapterClickListener = (BackgroundsListClickListener)activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement BackgroundsListClickListener");
            }
        }
    }

    /**
     * On pre-M devices this overload repeats the same cast; on later ones the listener comes only
     * from onAttach(Context).
     */
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            try {
                backgroundsListAdapterClickListener = (BackgroundsListClickListener)activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement BackgroundsListClickListener");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so the dialog is only built
        // while a host exists.
        AlertDialog.Builder alertListBuilder = new AlertDialog.Builder(requireActivity(), R.style.WaitTheme);

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.dialog_backgrounds_list, null);
        RecyclerView backgroundsListRecyclerView = view.findViewById(R.id.rv_backgrounds);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        backgroundsListRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        backgroundsListRecyclerView.setLayoutManager(mLayoutManager);

        RecyclerView.Adapter mAdapter = new BackgroundsListAdapter(getActivity());
        backgroundsListRecyclerView.setAdapter(mAdapter);

        alertListBuilder.setTitle(R.string.prefs_background_title);
        // The positive slot is used for cancel; it closes the dialog through dismiss without
        // choosing anything.
        alertListBuilder.setView(view).setPositiveButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismiss();
            }
        });
        // The created dialog is kept in the field that dismiss relies on, so dismiss must not run
        // before this method.
        dialog = alertListBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }

    @Override
    public void chooseBackgroundFromList(RadioButton r, int position) {
        backgroundsListAdapterClickListener.chooseBackgroundFromList(r, position);
    }

    @Override
    public void closeBackgroundListDialog() {
        dismiss();
    }

    /**
     * Closes the stored AlertDialog directly rather than going through DialogFragment's own
     * dismiss.
     */
    public void dismiss(){
        dialog.dismiss();
    }

    public void onDismiss(DialogInterface dialog){
        super.onDismiss(dialog);
    }

    public void onCancel(DialogInterface dialog){
        super.onCancel(dialog);
    }
}
