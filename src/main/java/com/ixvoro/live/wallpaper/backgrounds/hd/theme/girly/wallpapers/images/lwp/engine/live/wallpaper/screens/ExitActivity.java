/*
 * Exit screen with an adaptive banner, a toolbar menu and two buttons: one returns to the main
 * menu, the other finishes this activity. When a network is connected it also shows the shared
 * interstitial without the throttling countdown. The share menu item runs ShareImageTask, which
 * shows a wait dialog and decodes a drawable, downsampling if memory runs out. It saves the image
 * as a JPEG in the app's external pictures folder and sends it through a FileProvider URI with a
 * store link, or sends the text alone if decoding fails.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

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
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.ads.Ads;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        setUpBanner();
        setUpToolbar();
        // Uses the obligatory show, so the ad appears whenever one is loaded, whatever the counter
        // in Ads holds.
        if (isNetworkAvailable()) {
            Ads.showObligatoryInterstitialAd();
        }
        RelativeLayout btnMainMenu = findViewById(R.id.btnMainMenu);
        // Reuses the back handling, so this button also starts the main menu and then finishes.
        btnMainMenu.setOnClickListener(view -> onBackPressed());
        RelativeLayout btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(view -> exit());
    }

    private void setUpBanner() {
        RelativeLayout banner = findViewById(R.id.bannerExit);
        // Built with the application context and added to the banner container before the request
        // is loaded.
        AdView mAdView = new AdView(getApplicationContext());
        mAdView.setAdSize(getAdSize());
        mAdView.setAdUnitId(Constants.BANNER_ID);
        banner.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units; for example, 1080 px at
     * density 2.625 gives 411 after truncation. It then asks for an anchored adaptive banner of
     * that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public void onBackPressed() {
        // Starts the main menu first, then finishes this screen so that back does not return to
        // it.
        openMainMenu();
        exit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Settings, rate and share are handled here and reported as consumed; any other item goes
        // to the superclass.
        switch (id) {
            case R.id.actionSettings:
                openSettings();
                return true;
            case R.id.actionRate:
                startRate();
                return true;
            case R.id.actionShare:
                shareApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_main_menu);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    private void openSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    private void openMainMenu() {
        Intent intent = new Intent(this, MainMenuActivity.class);
        startActivity(intent);
    }

    private void exit() {
        finish();
    }

    private void startRate() {
        // A new RateDialog is shown each time, under the tag RateDialog.
        RateDialog rateDialog = new RateDialog();
        rateDialog.show(getSupportFragmentManager(), "RateDialog");
    }

    private void shareApp() {
        share();
    }

    private void share() {
        // A fresh wait dialog for each share, handed to the task that shows and dismisses it.
        WaitDialog wd = new WaitDialog();
        new ExitActivity.ShareImageTask(this, wd).execute();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, so the wait
     * dialog covers the decode, the file write and the chooser launch.
     */
    private static class ShareImageTask extends AsyncTask<Void, Void, Void> {

        /**
         * Weak, so the task does not keep the activity alive while it runs.
         */
        private WeakReference<ExitActivity> activityReference;
        private WeakReference<WaitDialog> waitDialogReference;
        private WaitDialog waitDialog;

        ShareImageTask(ExitActivity context, WaitDialog waitDialog) {
            activityReference = new WeakReference<>(context);
            waitDialogReference = new WeakReference<>(waitDialog);
            // Read back at once, so the task also holds the dialog through this strong field.
            this.waitDialog = waitDialogReference.get();
        }

        @Override
        protected void onPreExecute() {
            ExitActivity activity = activityReference.get();
            // Shown with the activity's fragment manager before any background work starts.
            waitDialog.show(activity.getSupportFragmentManager(), "WaitDialog");
        }

        @Override
        protected Void doInBackground(Void... params) {
            shareImage();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Closes the wait dialog after the share intent has started or the share method has
            // returned early.
            waitDialog.dismiss();
        }

        private void shareImage() {
            ExitActivity activity = activityReference.get();
            // A null result means decoding failed at every sample size, so the text-only share is
            // used.
            Bitmap img = loadBitmapSafety(activity, R.drawable.img_0);
            if (img != null){
                shareWithImg(activity, img);
            } else {
                shareWithoutImg(activity);
            }
        }

        // recursive method that try to load a Bitmap from a resource applying a sampling
        // in case of OutOfMemory error
        // inSampleSize = 1 => load image without sampling
        // inSampleSize = 2 => the image decodes will result in an image with the half-width/half-height
        // inSampleSize = 3 => the image decodes will result in an image with the third-width/third-height
        // inSampleSize = 4 => the image decodes will result in an image with the fourth-width/fourth-height
        private Bitmap loadBitmapSafety(Context context, int resId){
            return loadBitmapSafety(context, resId, 1);
        }

        /**
         * Tries the given sample size and, on OutOfMemoryError, retries with the next one up to 4.
         * For example, failures at 1 and 2 followed by success at 3 return a third-size bitmap,
         * while a failure at 4 returns null. Any other exception returns null at once.
         */
        private Bitmap loadBitmapSafety(Context context, int resId, int inSampleSize){
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inSampleSize = inSampleSize;
            Bitmap img;
            try {
                img = BitmapFactory.decodeResource(context.getResources(), resId, bmOptions);
            } catch (OutOfMemoryError e){
                if(inSampleSize == 4)
                    return null;
                img = loadBitmapSafety(context, resId, ++inSampleSize);
            } catch (Exception x) {
                return null;
            }
            return img;
        }

        private void shareWithImg(Context context, Bitmap img){
            /* create a file with the bitmap that I want to share */
            String extDir;
            try {
                // getExternalFilesDir returns null when external storage is unavailable; toString
                // then throws, and the share stops here with a toast on the main thread.
                extDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
            } catch (NullPointerException e) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "An error occured, please try later", Toast.LENGTH_LONG).show());
                return;
            }
            File folder = new File(extDir);
            // If the folder neither exists nor can be created, the share ends with no message.
            if (!(folder.exists() || folder.mkdirs()))
                return;
            // Create an empty file with the path of the folder and the name of the image in the folder.
            File file = new File(folder, Constants.SHARE_JPG);
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                // JPEG at quality 100; the same file name is overwritten on every share.
                img.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                // File saved in the folder.
            } catch (Exception e) {
                // A write failure is logged and stops the share, so no missing or partial file
                // is sent.
                e.printStackTrace();
                return;
            }
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(
                    context,
                    "com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.provider",
                    file);
            /* share the image on a chooser */
            // Create the share intent and start the share activity.
            Intent share = new Intent(Intent.ACTION_SEND);
            // A wildcard image type lets any app that accepts images appear in the chooser.
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            // The store page link for this package is appended after the localized share text.
            String url = Constants.GP_ADDITIONAL_LINK + context.getPackageName();
            String text = context.getResources().getString(R.string.share_text) + " " + url;
            share.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share)));
        }

        /**
         * Plain-text share with the app name as the subject and the same text and link.
         */
        private void shareWithoutImg(Context context) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String url = Constants.GP_ADDITIONAL_LINK + context.getPackageName();
            String text = context.getResources().getString(R.string.share_text) + " " + url;
            share.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share)));
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
