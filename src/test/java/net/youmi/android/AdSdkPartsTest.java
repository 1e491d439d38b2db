/*
 * Tests three ad-library helpers under Robolectric with one shared application. The first is the
 * view animator, which wraps a view in a centred frame. The second is the cell info string, which
 * needs the fine location permission. The third is the location helper, which ignores zero fixes.
 * Each test first sets platform state through shadows, then calls the helper and checks what it
 * returns or leaves on screen.
 */
package net.youmi.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.lanlalin.goldengirl.about;

import net.youmi.android.animation.ViewAnimator;
import net.youmi.android.location.CellInfoHelper;
import net.youmi.android.location.LocationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AdSdkPartsTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void viewAnimatorPlaysOnCenteredView() {
		Activity activity = Robolectric.setupActivity(about.class);
		View view = new View(activity);
		// start wraps the view in a FrameLayout that is attached to the window, with the view
		// centred and a 230 ms animation.
		ViewAnimator.create(activity, view, 40).start();
		FrameLayout container = (FrameLayout) view.getParent();
		assertTrue(container.isAttachedToWindow());
		assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
		Animation animation = view.getAnimation();
		assertEquals(230, animation.getDuration());
		// The two calls start the animation and run it past its end. The following idle lets the
		// frame be detached, leaving it with no parent.
		animation.getTransformation(0, new Transformation());
		animation.getTransformation(1000, new Transformation());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(container.getParent());
	}

	@Test
	public void cellInfoNeedsLocationPermission() {
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class));
		phone.setNetworkOperator("46001");
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(9520, 41234);
		phone.setCellLocation(cell);
		// Without the permission the helper returns an empty string, even though a GSM cell is
		// set.
		assertEquals("", CellInfoHelper.getCellInfo(app));
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Once the permission is granted the string has five fields: 0, the operator's first three
		// digits (460), its last two (01), the cell id 41234 and the area code 9520.
		assertEquals("0|460|01|41234|9520", CellInfoHelper.getCellInfo(app));
	}

	@Test
	public void locationTakesLastNetworkFixButNotZero() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
		// A fix at 0,0 counts as no fix, so a new helper returns null.
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(0, 0));
		assertNull(new LocationHelper(app).getLocation());
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(22.5, 114.1));
		LocationHelper helper = LocationHelper.getInstance(app);
		// Setting a 0,0 location is ignored, so getLocation keeps the last network fix, 22.5 and
		// 114.1.
		helper.setLocation(location(0, 0));
		assertEquals(22.5, helper.getLocation().getLatitude(), 0);
		assertEquals(114.1, helper.getLocation().getLongitude(), 0);
		// A location update from the manager replaces the stored fix once the main looper delivers
		// it.
		shadowOf(manager).simulateLocation(location(31.2, 121.5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(31.2, helper.getLocation().getLatitude(), 0);
	}

	static Location location(double latitude, double longitude) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}
}
