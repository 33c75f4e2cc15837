/*
 * Resolves the launcher activity from the app's manifest rather than naming a class, then builds
 * and sets it up under the configured screen. Native graphics mode makes drawing the decor view
 * produce real pixels. The wait ends on either a loaded catalogue or the failure alert, so the
 * printout and the screenshot are made in both cases.
 */
package com.vector.guru99;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: launches the manifest's launcher activity against the content server,
 * waits for the catalogue, prints the visible texts and saves target/screenshot.png.
 * Runs only when named: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setPackage limits the query to this app. The first match is used, so if there are
		// several launchers the list order decides which one starts.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Activity activity = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		// Either a filled course list or the alert ends the wait; a run against a server that is
		// down still gets its screenshot.
		waitFor(() -> !BaseActivity._coursesList.isEmpty() || screen(activity).contains("Check internet settings or server not responding."));

		System.out.println("Visible texts: " + screen(activity));
		View root = activity.getWindow().getDecorView();
		// The bitmap takes its size from the decor view, which setup has already laid out.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The relative path is resolved against the working directory. try-with-resources closes
		// the file even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}
}
