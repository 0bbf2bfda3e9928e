// Stand-in for the ad service's banner view (not rebuilt here): it takes part in a layout and
// shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Ignores the size and the publisher id, and loadAd does nothing, whereas the ad SDK's view
 * requests and shows an ad.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
