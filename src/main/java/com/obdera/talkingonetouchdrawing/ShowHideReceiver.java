/*
 * Broadcast receiver that toggles the activity's ad container from intent extras: isShow "1" shows
 * it, at the bottom when gravity is "1" and at the top otherwise, and any other value hides it
 * with GONE.
 */
package com.obdera.talkingonetouchdrawing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ShowHideReceiver extends BroadcastReceiver {

	final TalkingonetouchdrawingActivity activity;
	
	ShowHideReceiver(TalkingonetouchdrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

		String visibility = intent.getExtras().getString("isShow");

		// A missing isShow extra yields null, which this comparison sends to the hide branch.
		if ("1".equals(visibility)) {

			String gravity = intent.getExtras().getString("gravity");

			if (gravity.equals("1")) {

				activity.adContainer.setLayoutParams(activity.centerBottomParams);

			} else {

				activity.adContainer.setLayoutParams(activity.centerTopParams);

			}

			activity.adContainer.setVisibility(View.VISIBLE);

		} else {

			activity.adContainer.setVisibility(View.GONE);

		}

	}

}
