/*
 * Collects a first name, last name, email and comment, checks them, and sends them to a remote PHP
 * endpoint as URL-encoded query parameters of an HTTPS GET. The HTTP request runs on a background
 * thread. onCreate looks up the views, loads a banner ad, registers a local broadcast receiver
 * that closes the screen, and attaches the send listener. The CommentsSender task shows a progress
 * dialog, records any failure or non-200 status in a flag, and then shows an alert or a success
 * message. The fields are cleared only after a successful send. The receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package com.vector.guru99;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.devspark.appmsg.AppMsg;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ContactUsActivity extends BaseActivity {
	EditText fName, lName, email, comments;

	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact_us);

		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		fName = (EditText) findViewById(R.id.first_name);
		lName = (EditText) findViewById(R.id.last_name);
		email = (EditText) findViewById(R.id.email_address);
		comments = (EditText) findViewById(R.id.comment);

		Button send = (Button) findViewById(R.id.send);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.vector.guru99");
		// Any local broadcast with action "com.vector.guru99" finishes this screen;
		// InterviewActivity listens for the same action, so one broadcast closes both.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				receiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						Log.d("onReceive", "Logout in progress");

						// Finish the Parent Activity
						finish();
					}
				}, intentFilter);

		// Send Button Listener..
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only text counts as filled here; only truly empty fields stop the
				// send, and the email format is checked only after all four are present.
				if (fName.getText().toString().isEmpty()
						|| lName.getText().toString().isEmpty()
						|| email.getText().toString().isEmpty()
						|| comments.getText().toString().isEmpty())
					AppMsg.makeText(ContactUsActivity.this,
							"All fields are required!", AppMsg.STYLE_ALERT)
							.show();
				else {
					if (!isValidEmail(email.getText().toString()))
						AppMsg.makeText(ContactUsActivity.this,
								"Invalid email.", AppMsg.STYLE_ALERT).show();
					else {
						// Argument order is fixed: doInBackground reads args[0..3] as first name,
						// last name, email and comments.
						CommentsSender sendComments = new CommentsSender();
						sendComments.execute(fName.getText().toString(), lName
								.getText().toString(), email.getText()
								.toString(), comments.getText().toString());
					}
				}
			}
		});
	}

	// Send comments
	public class CommentsSender extends AsyncTask<String, Void, Void> {
		String Result = "";
		boolean flag = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = ProgressDialog.show(ContactUsActivity.this, "", "Sending...");
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);

		}

		@Override
		protected Void doInBackground(String... args) {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			try {
				// Each value is encoded as UTF-8 so characters like spaces, & or = in a comment
				// cannot split the query string; for example "a&b" is sent as "a%26b".
				String url = "https://api.guru99.com/postContactUs.php?first_name="
						+ URLEncoder.encode(args[0], "UTF-8")
						+ "&last_name="
						+ URLEncoder.encode(args[1], "UTF-8")
						+ "&email="
						+ URLEncoder.encode(args[2], "UTF-8")
						+ "&comments=" + URLEncoder.encode(args[3], "UTF-8");

				HttpGet post = new HttpGet(url);
				// A server that answers with an error status has not taken the message.
				if (httpclient.execute(post).getStatusLine().getStatusCode() != HttpStatus.SC_OK)
					flag = true;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				flag = true;
			} catch (IOException e) {
				e.printStackTrace();
				flag = true;
			} catch (ParseException e) {
				e.printStackTrace();
				flag = true;
			} catch (RuntimeException e) {
				e.printStackTrace();
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				flag = true;
			} finally {
				// A new client is made for every send, so its connection manager is shut down here
				// on both the success and the error paths.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void param) {
			// Any exception while dismissing the dialog is swallowed so the result message below
			// is still shown.
			try {
				mDialog.dismiss();
				mDialog = null;
			} catch (Exception e) {

			}
			// flag is true only after a non-200 status or an exception in doInBackground; on
			// failure the fields are kept so the user can retry.
			if (flag)
				AppMsg.makeText(ContactUsActivity.this,
						"Check internet settings or server not responding.",
						AppMsg.STYLE_ALERT).show();
			else {
				AppMsg.makeText(ContactUsActivity.this,
						"Message sent successfully!", AppMsg.STYLE_INFO).show();
				clearAll();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onDestroy() {
		// Removes the receiver registered in onCreate so the broadcast manager no longer holds
		// this activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		receiver=null;
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public static final boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}

	// Clear all fields after sending msg
	public void clearAll() {
		fName.setText("");
		lName.setText("");
		email.setText("");
		comments.setText("");
	}

}
