package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.ads.Ads;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils.Image;

/**
 * Launcher screen: the gallery. A tapped image becomes the background, and Back leads to the exit
 * screen.
 */
public class MainMenuActivity extends AppCompatActivity implements ImageClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // A recreated activity gets its fragment back from the saved state, and keeps the ad.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.containerMainMenu, new GalleryFragment()).commit();
            Ads.createInterstitialAd(getApplicationContext());
        }
    }

    /**
     * Row position and side (0 left, 1 right) give the image index, as GalleryFragment lays them
     * out.
     */
    @Override
    public void imageClickListener(int position, int side) {
        int index = 2 * position + side;
        Image.applyBackground(this, index);
        Intent intent = new Intent(this, SuccessSettingActivity.class);
        intent.putExtra("ImageCode", index);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ExitActivity.class);
        startActivity(intent);
        finish();
    }
}
