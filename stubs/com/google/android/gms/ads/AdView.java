// Stand-in for the ad service's banner (not served here, not rebuilt): a plain solid block of
// banner height with the word "Anúncio". loadAd loads nothing. A click calls the listener's
// onAdClosed, as the real banner does when the user comes back from the ad that the click opened.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView here, while the library's AdView is a ViewGroup that holds the loaded ad.
 */
public class AdView extends TextView {
    private AdListener adListener = new AdListener();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Anúncio");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClosed();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
    }
}
