// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves here.
// Never instantiated here: no ad is ever delivered.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
