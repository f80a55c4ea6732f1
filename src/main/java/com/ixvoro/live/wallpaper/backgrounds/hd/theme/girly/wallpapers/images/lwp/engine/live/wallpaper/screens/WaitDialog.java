/*
 * Non-cancelable-by-outside-touch progress dialog, used by ShareImageTask while an image share is
 * prepared. onCreateDialog builds an AlertDialog from the dialog_wait layout with WaitTheme, keeps
 * it in a field and shows it, and the overridden dismiss closes that inner dialog, or the fragment
 * if it was never built.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;

public class WaitDialog extends DialogFragment {

    /**
     * --------------------------------------------------------
     * ATTRIBUTES
     * --------------------------------------------------------
     */

    private AlertDialog dialog;

    public WaitDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity(), R.style.WaitTheme);
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_wait, null);

        dialogBuilder.setView(layout);

        dialog = dialogBuilder.create();

        // Touches outside the dialog do not close it, so it stays up until the task dismisses it
        // in onPostExecute.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        return dialog;
    }

    @Override
    public void dismiss() {
        // Closes the inner AlertDialog itself. Before onCreateDialog has run the field is null,
        // and the fragment itself is dismissed instead.
        if (dialog == null) {
            dismissAllowingStateLoss();
            return;
        }
        dialog.dismiss();
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
