package com.lanlalin.goldengirl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import site.SiteServer;

/**
 * Runs the app behind stubs' site server, which the JVM's proxy settings point at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTestBase {
	SiteServer site;

	@Before
	public void startSite() throws IOException {
		serve(SiteServer.SAMPLE);
	}

	@After
	public void stopSite() throws IOException {
		site.stop();
	}

	void serve(File root) throws IOException {
		if (site != null) {
			site.stop();
		}
		site = new SiteServer(root);
		site.useAsProxy();
	}

	/** a copy of the sample site that a test may change */
	static File copySample() throws IOException {
		Path to = Files.createTempDirectory("site");
		for (Path from : (Iterable<Path>) Files.walk(SiteServer.SAMPLE.toPath())::iterator) {
			if (Files.isRegularFile(from)) {
				Path file = to.resolve(SiteServer.SAMPLE.toPath().relativize(from));
				Files.createDirectories(file.getParent());
				Files.copy(from, file);
			}
		}
		return to.toFile();
	}

	/** runs the main looper until the worker threads' results have come in */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** the main screen has shown its chart and news count */
	static boolean loaded(GoldenGirl activity) {
		return activity.newsReady && activity.progressBar.getVisibility() == View.INVISIBLE
				&& activity.pictureView.getVisibility() == View.VISIBLE;
	}

	ActivityController<GoldenGirl> startLoaded() throws InterruptedException {
		ActivityController<GoldenGirl> controller = Robolectric.buildActivity(GoldenGirl.class).setup();
		waitFor(() -> loaded(controller.get()));
		return controller;
	}
}
