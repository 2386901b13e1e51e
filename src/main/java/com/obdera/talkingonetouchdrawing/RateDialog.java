/*
 * AlertDialog whose layout holds rate, share and close buttons, each wired to a listener that
 * receives this dialog. The constructor stores the context cast to TalkingonetouchdrawingActivity,
 * which RateClickListener uses to start the market activity, so any other Context type throws
 * ClassCastException.
 */
package com.obdera.talkingonetouchdrawing;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class RateDialog extends AlertDialog {

	Button rateButton;
	Button closeButton;
	Button shareButton;
	String message;
	View layoutView;
	TextView messageView;
	TalkingonetouchdrawingActivity activity;

	public RateDialog(Context act) {
		super(act);
		activity = (TalkingonetouchdrawingActivity) act;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs when the dialog is first shown; R.layout.rate must contain views with ids rateBtn,
		// shareBtn and closeBtn, or findViewById returns null and setOnClickListener throws.
		layoutView = getLayoutInflater().inflate(R.layout.rate, null);
		setContentView(layoutView);
		
		message = "The app of " + activity.getString(R.string.app_name) + " is an application that repeats everything you say with a funny voice. " +
				"You can also let him do all kinds of games. Therefore I highly recommend it to you, sincerely hope you will love it. " + 
				"https://play.google.com/store/apps/details?id="
				+ activity.getApplication().getPackageName() + " ";
		
		messageView = new TextView(activity);
		messageView.setText(message);

		rateButton = findViewById(R.id.rateBtn);
		rateButton.setOnClickListener(new RateClickListener(this));

		shareButton = findViewById(R.id.shareBtn);
		shareButton.setOnClickListener(new ShareClickListener(this));

		closeButton = findViewById(R.id.closeBtn);
		closeButton.setOnClickListener(new CloseClickListener(this));

	}
}
