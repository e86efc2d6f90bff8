// Stand-in for the ad SDK's MobileAds (not served by the registries here; an ad service is not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/** Nothing to start: this stand-in has no ad network behind it. */
	public static void initialize(Context context, String applicationId) {
	}
}
