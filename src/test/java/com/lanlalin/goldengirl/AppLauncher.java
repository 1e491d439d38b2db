/*
 * Runs one Robolectric test as a plain program: main hands the class to JUnit, prints each
 * failure's trace and exits with the result. The test finds the launcher activity through the
 * package manager instead of naming it. It waits until the chart and news count are in, prints
 * what the chart, calendar and news label show, and draws the whole window into a PNG file.
 */
package com.lanlalin.goldengirl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import site.SiteServer;

/**
 * Starts the app as its host would: the manifest's launcher intent under Robolectric, with stubs'
 * site server behind the JVM's proxy. Prints what the main screen shows and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppLauncher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit status is 0 only when every test passed, so a calling script can branch on it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		SiteServer site = new SiteServer(SiteServer.SAMPLE);
		// The proxy must be set before the activity starts, because the HTTP requests made by its
		// worker threads are what the server answers from the sample folder.
		site.useAsProxy();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The cast to GoldenGirl below throws ClassCastException if the manifest's launcher
		// activity is some other class.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		GoldenGirl activity = (GoldenGirl) Robolectric.buildActivity(main, launch).setup().get();
		SiteTestBase.waitFor(() -> SiteTestBase.loaded(activity));

		Bitmap chart = activity.chartBitmap;
		// The calendar is read from the last HTML given to loadDataWithBaseURL; when the marker is
		// absent, the whole text is printed in place of "loaded".
		String calendar = shadowOf(activity.calendarView).getLastLoadDataWithBaseURL().data;
		System.out.println("chart: " + (activity.pictureView.getVisibility() == View.VISIBLE ? "shown" : "hidden") + ", "
				+ chart.getWidth() + "x" + chart.getHeight());
		System.out.println("calendar: " + (calendar.contains("inside-calendar") ? "loaded" : calendar) + ", "
				+ calendar.length() + " characters");
		System.out.println("news label: " + activity.newsText.getText());

		View screen = activity.getWindow().getDecorView();
		// The decor view has its laid-out size after setup, so the bitmap matches the window. The
		// target folder must already exist, or FileOutputStream throws.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/main-screen.png");
		site.stop();
	}
}
