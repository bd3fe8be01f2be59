/*
 * Handles an AdView close callback: logs it, turns auto refresh back on when the view has a
 * refresh controller, then calls back into the view.
 */
package com.kakao.adfit.publisher;

import com.kakao.adfit.publisher.impl.AdLogger;

class AdView$5 {
    private AdView adView;

    AdView$5(AdView view) {
        this.adView = view;
    }

    public void onClose() {
        AdLogger.log(AdView.TAG, "!!!! onClose !!!!");
        // Without a controller, the refresh step is skipped and only the call below runs.
        if (this.adView.refreshController != null) {
            this.adView.refreshController.setAutoRefreshEnabled(true);
        }

        AdView.access$1800(this.adView);
    }
}
