/*
 * Shows the confirmation screen after a wallpaper is applied: a half-screen preview of the chosen
 * image, a banner fragment, a more-apps button and a menu for rating, settings and sharing.
 * onCreate builds the views from the "ImageCode" extra, and imgCode then feeds both the preview
 * and the share task. A delayed runnable posted in onResume and removed in onPause decrements the
 * ad counter and may open the rating dialog once. Sharing runs in ShareImageTask, which shows a
 * WaitDialog, decodes the image resource in the background, and sends it as a JPEG through a
 * FileProvider, or as plain text if decoding fails.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.ads.Ads;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.AppsPrefs;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils.Image;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class SuccessSettingActivity extends AppCompatActivity {

    /**
     * --------------------------------------------------------
     * CONSTANTS
     * --------------------------------------------------------
     */

    private static final int DELAY_IN_MILLIS = 300;

    /**
     * --------------------------------------------------------
     * OTHER ATTRIBUTES
     * --------------------------------------------------------
     */

    private boolean isRateDlgShown;

    /**
     * Defaults to 0 when the intent has no "ImageCode" extra; passed to Image.getImageSRC for the
     * preview and the shared bitmap.
     */
    private int imgCode;

    private Handler mHandler;
    private Runnable runnable;

    /**
     * --------------------------------------------------------------------------------------------
     * OVERRIDE METHODS
     * --------------------------------------------------------------------------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_setting_activity);

        if (isNetworkAvailable()) {
            Ads.showObligatoryInterstitialAd();
        }

        setUpToolbar();
        // Must be read before loadImage, which uses imgCode to pick the preview source.
        imgCode = getIntent().getIntExtra("ImageCode", 0);
        setUpMoreAppsButton();
        loadImage();
        loadFragment();

        mHandler = new Handler();
        // Runs on every resume that lasts 300 ms; the ad counter is decremented each time, even
        // after the rating check is done, because the decrement comes before the early return.
        runnable = () -> {
            Ads.decrementAdCounter();

            if (isRateDlgShown) { //show rate only once
                return;
            }

            // The dialog opens only when the stored rating is zero or below; either way the flag
            // below stops any further check in this instance.
            if (AppsPrefs.getRating(getApplicationContext()) <= 0) {
                rate();
            }

            isRateDlgShown = true;
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeCallbacks in onPause so at most one pending run is queued per visible
        // period.
        mHandler.postDelayed(runnable, DELAY_IN_MILLIS);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(runnable);
    }

    /**
     * -----------------------------------------------------------------------
     * GET MENU
     * -----------------------------------------------------------------------
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.actionRate:

                rate();

                return true;

            case R.id.actionSettings:

                openSettings();

                return true;

            case R.id.actionShare:

                shareApp();

                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Every back press, including the toolbar up button, decrements the ad counter and may show an
     * interstitial when online. super.onBackPressed may only pop the "Success" fragment from the
     * back stack, so finish() closes the activity regardless.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Ads.decrementAdCounter();

        if (isNetworkAvailable()) {
            Ads.showInterstitialAd();
        }

        finish();
    }

    /**
     * --------------------------------------------------------------------------------------------
     * PRIVATE METHODS
     * --------------------------------------------------------------------------------------------
     */

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarSWS);

        if (toolbar != null) {

            //Set to action bar
            setSupportActionBar(toolbar);
            //Show the up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //Hide the title
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            //Set the method that runs when click in home button
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routes the up button through onBackPressed so it gets the same ad handling
                    // and finish as the system back key.
                    onBackPressed();
                }
            });
        }
    }

    private void setUpMoreAppsButton() {
        RelativeLayout btnMoreApps = findViewById(R.id.btnMoreAppsSuccessSettingActivity);

        btnMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the main link first; if no app can handle that intent, the additional link
                // is opened instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.GP_MORE_APPS_MAIN_LINK)));
                }
                catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            Constants.GP_MORE_APPS_ADDITIONAL_LINK)));
                }
            }
        });
    }

    private void rate() {
        RateDialog dialog = new RateDialog();
        dialog.show(getSupportFragmentManager(), "RateDialog");
    }

    private void openSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    private void loadImage() {

        ImageView imageView = findViewById(R.id.imgPreviewSWS);

        if (imageView != null) {
            // Fixes the preview to half the display height before loading, e.g. a 1920 px tall
            // display gives 960 px; centerCrop then fills that box.
            imageView.getLayoutParams().height = Image.getDisplayHeight(getApplicationContext()) / 2;
            Glide.with(this).load(Image.getImageSRC(getApplicationContext(), imgCode)).centerCrop().into(imageView);
        }
    }

    private void loadFragment() {
        setUpSuccessSettingFragment();
    }

    private void setUpSuccessSettingFragment() {

        Fragment success = new SuccessSettingFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Added to the back stack under "Success", which is why a back press can pop this fragment
        // before onBackPressed calls finish.
        fragmentTransaction.add(R.id.containerSWS, success).addToBackStack("Success").commit();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network (null info) or it is not connected; gates both
        // interstitial calls.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void shareApp() {
        share();
    }

    private void share() {
        // A new dialog per share; the task shows it before the background work and dismisses it
        // afterwards.
        WaitDialog dialog = new WaitDialog();

        ShareImageTask shareImageTask = new ShareImageTask(this, dialog, imgCode);
        shareImageTask.execute();
    }


    /**
     * --------------------------------------------------------------------------------------------
     * INNER CLASSES
     * --------------------------------------------------------------------------------------------
     */

    private static class ShareImageTask extends AsyncTask<Void, Void, Void> {

        /**
         * The activity is held weakly so the running task does not keep it reachable on its own;
         * the dialog is read from its weak reference at once in the constructor and kept in
         * waitDialog.
         */
        private WeakReference<SuccessSettingActivity> activityReference;
        private WeakReference<WaitDialog> waitDialogReference;

        private WaitDialog waitDialog;

        private int imgCode;

        ShareImageTask(SuccessSettingActivity context, WaitDialog dialog, int imgCode) {
            this.activityReference = new WeakReference<SuccessSettingActivity>(context);
            this.waitDialogReference = new WeakReference<WaitDialog>(dialog);

            this.waitDialog = waitDialogReference.get();
            this.imgCode = imgCode;
        }

        @Override
        protected void onPreExecute() {

            SuccessSettingActivity context = activityReference.get();

            waitDialog.show(context.getSupportFragmentManager(), "WaitDialog");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the AsyncTask worker thread, so decoding and file writing stay off the main
            // thread.
            shareImage();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            waitDialog.dismiss();
        }

        private void shareImage() {

            Context context = activityReference.get();

            Bitmap img = loadBitmapSafety(context, Image.getImageSRC(context, imgCode));

            if (img != null) {
                shareWithImg(context, img);
            } else {
                // A null bitmap, from a decode failure or repeated out-of-memory errors, falls
                // back to a text-only share.
                shareWithoutImg(context);
            }
        }

        private Bitmap loadBitmapSafety(Context context, int code) {
            return loadBitmapSafety(context, code, 1);
        }

        /**
         * Decodes with inSampleSize starting at 1. On OutOfMemoryError it retries with scale + 1
         * and gives up with null once a decode at scale 4 also fails, e.g. failures at 1, 2, 3 and
         * 4 give null. Any other exception returns null at once.
         */
        private Bitmap loadBitmapSafety(Context context, int code, int scale) {

            Bitmap result = null;
            BitmapFactory.Options bfo = new BitmapFactory.Options();

            bfo.inSampleSize = scale;

            try {
                result = BitmapFactory.decodeResource(context.getResources(), code, bfo);
            } catch (java.lang.OutOfMemoryError ex) {
                if (scale == 4) {
                    return null;
                }
                result = loadBitmapSafety(context, code, scale+1);
            } catch (Exception ex) {
                return null;
            }

            return result;
        }

        private void shareWithImg(Context context, Bitmap img) {

            File dir;

            String path;

            try {
                // getExternalFilesDir returns null when external storage is unavailable. toString
                // then throws, and that aborts the share with a toast on the main thread.
                path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
            } catch (NullPointerException ex) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "An error occured, please try later", Toast.LENGTH_LONG).show());
                return;
            }

            dir = new File(path);

            // If the directory neither exists nor can be created, nothing is shared and no message
            // is shown.
            if ((dir.exists() || dir.mkdirs())) {
                // The same file name is reused, so each share overwrites the previous JPEG.
                File imgFile = new File(dir, Constants.SHARE_JPG);

                try (OutputStream fOut = new FileOutputStream(imgFile)) {
                    // Written at JPEG quality 100; the try-with-resources closes the stream before
                    // the file is exposed.
                    img.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                } catch (Exception e){
                    // A failed write stops the share rather than sending a missing or partial file.
                    e.printStackTrace();
                    return;
                }

                Uri uri;

                // FileProvider only resolves this authority if a provider with the same string is
                // declared for the app, and the file must be under one of its configured paths.
                uri = FileProvider.getUriForFile(context, "com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.provider", imgFile);

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_STREAM, uri);

                String appLink = Constants.GP_ADDITIONAL_LINK + context.getPackageName();
                String msg = context.getResources().getString(R.string.share_text) + " " + appLink;

                i.putExtra(Intent.EXTRA_TEXT, msg);
                // Sends the image and the store link plus share text together through a chooser.
                context.startActivity(Intent.createChooser(i, context.getResources().getString(R.string.share)));

            }
        }

        private void shareWithoutImg(Context context){
            Intent i = new Intent(Intent.ACTION_SEND);

            i.setType("text/plain");

            String appLink = Constants.GP_ADDITIONAL_LINK + context.getPackageName();

            String msg = context.getResources().getString(R.string.share_text) + " " + appLink;

            // Without an image, the app name goes in as the subject and the same link text as the
            // body.
            i.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, msg);

            context.startActivity(Intent.createChooser(i, context.getResources().getString(R.string.share)));
        }
    }
}
