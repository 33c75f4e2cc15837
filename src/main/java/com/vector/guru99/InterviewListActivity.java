/*
 * Shows a QAFragment in this activity's container and closes the activity when the app sends a
 * local broadcast with action "com.vector.guru99". The fragment is added only on first creation
 * and gets the starting intent's extras as its arguments.
 */
package com.vector.guru99;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Hosts QAFragment with the extras it was started with: "post_id" and "position".
 */
public class InterviewListActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interview_qa_layout);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.vector.guru99");
		// Any local broadcast with this action ends the activity.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		}, intentFilter);

		// After a configuration change the fragment manager restores the fragment itself, so
		// adding one here would stack a second copy.
		if (savedInstanceState == null) {
			QAFragment fragment = new QAFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.qa_container, fragment).commit();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
