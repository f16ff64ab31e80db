/*
 * Forwards each broadcast it receives, along with its context, to the referrer processing of the
 * com.adobe.mobile Analytics library.
 */
package com.valraren.tda.dataingestion.adobe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;

public class GPBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Analytics.processReferrer(context, intent);
	}
}
