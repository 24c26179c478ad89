package com.callerex.gorunrun;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad screen: the ad network is not rebuilt here, so this shows a plain
 * placeholder where the ad would be. Back closes it.
 */
public class QCvaogame extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView ad = new TextView(this);
		ad.setText("AD");
		ad.setTextSize(48);
		ad.setGravity(Gravity.CENTER);
		ad.setTextColor(Color.BLACK);
		ad.setBackgroundColor(Color.LTGRAY);
		// The single TextView is the whole content view, so the label fills the window and sits
		// centred in it.
		setContentView(ad);
	}
}
