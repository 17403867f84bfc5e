/*
 * A single Robolectric test of ImageShower. The screen is started with two picture URLs, the index
 * 1 and the URL of that picture, and must page them in a GalleryViewPager opened on the second.
 * onAction saves the shown picture only when a cached file for it exists. It fails first, then
 * succeeds once a bitmap is written under the file name FileUtils builds for the URL.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import net.tortavia.app.AppTestSupport;
import net.velsaro.app.common.BitmapUtils;
import net.velsaro.app.common.FileUtils;
import net.velsaro.app.widget.GalleryViewPager;

import yx.nianjia.com.cnn.R;

/** Job 51: pictures shown full screen in a pager, and saving the one shown. */
@RunWith(RobolectricTestRunner.class)
public class ImageShowerTest {
	@Test
	public void picturesArePagedAndTheCachedOneSaved() throws Exception {
		// Starts the test backend before the screen is built, so the picture loads can complete.
		AppTestSupport.startBackend();
		String first = "http://api.example/upload/catalogue/ad1.png";
		String second = "http://api.example/upload/catalogue/ad2.png";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShower.class)
				.putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(first, second)))
				.putExtra("position", 1).putExtra("picurl", second);
		ImageShower shower = Robolectric.buildActivity(ImageShower.class, intent).setup().get();
		GalleryViewPager pager = shower.findViewById(R.id.image_shower_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// Each poll advances the main looper by 50 ms so that posted image loads can run; it ends
		// once the current page view is visible and has a drawable.
		assertTrue(waitFor(() -> {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return pager.mCurrentView != null && pager.mCurrentView.getVisibility() == View.VISIBLE
					&& pager.mCurrentView.getDrawable() != null;
		}));

		shower.onAction();
		// No cached file exists yet, so saving must report savepic_fale.
		assertEquals(shower.getString(R.string.savepic_fale), ShadowToast.getTextOfLatestToast());
		// Writes an 8×8 ARGB bitmap at quality 100 under the name built from the shown URL, giving
		// onAction a cached file for the picture.
		BitmapUtils.saveBitmap(shower, FileUtils.buildFileName(second), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 100);
		shower.onAction();
		assertEquals(shower.getString(R.string.savepic_success), ShadowToast.getTextOfLatestToast());
	}
}
