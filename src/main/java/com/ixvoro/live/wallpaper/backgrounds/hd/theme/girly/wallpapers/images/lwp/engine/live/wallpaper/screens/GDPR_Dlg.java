/*
 * Dialog for withdrawing consent. Its title joins the app name and a localized title, and its text
 * lets links be tapped. Its OK button reports to the host activity's GDPR_DlgListener. Tapping the
 * checkbox row flips the checkbox and sets the button's enabled state to match. Outside taps and
 * back presses do not close it.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;

public class GDPR_Dlg extends DialogFragment {
    /**
     * The host activity, cast during attach; a host without the interface fails that cast.
     */
    private GDPR_DlgListener gdpr_dlgListener;
    private AlertDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                gdpr_dlgListener = (GDPR_DlgListener) activity;
            } catch (ClassCastException e) {
                // The rethrown exception's message is only the activity's toString.
                throw new ClassCastException(activity.toString());
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On pre-M devices this overload repeats the cast; otherwise the listener comes from
        // onAttach(Context).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                gdpr_dlgListener = (GDPR_DlgListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString());
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // set the title
        Resources resources = inflater.getContext().getResources();
        String appName = resources.getString(R.string.app_name);
        // Reads as the app name, a space, then the GDPR title string.
        String dialogTitle = appName + " " + resources.getString(R.string.text_dialog_gdpr_title);
        builder.setTitle(dialogTitle);

        @SuppressLint("InflateParams")
        View viewInflated = inflater.inflate(R.layout.dialog_gdpr, null);
        TextView txtGDPR = viewInflated.findViewById(R.id.txtGDPR);
        // LinkMovementMethod makes links inside the GDPR text respond to taps.
        txtGDPR.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnDataPrivacyOk = viewInflated.findViewById(R.id.button_ok_withdraw_consent);
        btnDataPrivacyOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Notifies the host first, then passes the stored AlertDialog to this fragment's
                // onDismiss.
                gdpr_dlgListener.withdrawClickBtnOk();
                GDPR_Dlg.this.onDismiss(dialog);
            }
        });
        AppCompatCheckBox gdprCheckBox = viewInflated.findViewById(R.id.view_check_box_withdraw_consent);
        View v = viewInflated.findViewById(R.id.container_check_box_withdraw_consent);
        // The container handles the taps and changes the checkbox and the button together: checked
        // enables OK, unchecked disables it.
        v.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(gdprCheckBox.isChecked()){
                    btnDataPrivacyOk.setEnabled(false);
                    gdprCheckBox.setChecked(false);
                } else {
                    btnDataPrivacyOk.setEnabled(true);
                    gdprCheckBox.setChecked(true);
                }
            }
        });
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(viewInflated);

        // Create the AlertDialog object and return it
        dialog = builder.create();
        // Creating and showing the dialog here gives the dialog field a value before any click or
        // onStart reads it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied after super.onStart, so the back key cannot cancel the dialog.
        dialog.setCancelable(false);
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

    }
}
