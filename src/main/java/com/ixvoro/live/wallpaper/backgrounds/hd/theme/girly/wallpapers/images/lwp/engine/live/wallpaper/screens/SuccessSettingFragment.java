/*
 * Fragment that inflates the success layout and places one ad banner in its container, building
 * the AdView in code. Its size comes from integer resources: when banner_2_width resolves to 500 a
 * custom size built from that width and banner_2_height is used, otherwise the standard medium
 * rectangle. The ad unit comes from Constants.BANNER_ID and loading starts as soon as the view is
 * created.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SuccessSettingFragment extends Fragment {

    public SuccessSettingFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not applied against the
        // container.
        View rootView = inflater.inflate(R.layout.success_setting_fragment, null);

        setUpBanner(rootView);

        return rootView;
    }

    private void setUpBanner(View rootView) {
        RelativeLayout adContainer = rootView.findViewById(R.id.bannerSuccess);
        AdView adView = new AdView(requireActivity());
        final int BANNER_2_WIDTH = requireActivity().getResources().getInteger(R.integer.banner_2_width);
        // Only the exact value 500 selects the custom size; any other resource value falls back to
        // MEDIUM_RECTANGLE.
        if (BANNER_2_WIDTH == 500) {
            AdSize mAdSize = new AdSize(BANNER_2_WIDTH, requireActivity().getResources().getInteger(R.integer.banner_2_height));

            adView.setAdSize(mAdSize);
        } else {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        }

        adView.setAdUnitId(Constants.BANNER_ID); // admob banner

        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
