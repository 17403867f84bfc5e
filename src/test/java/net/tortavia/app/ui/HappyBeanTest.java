/*
 * Shows a user's happiness beans on HappyBean and follows its links to the places where beans are
 * earned, checking the intents that were started.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 28: the happiness beans, with the ways to earn them, each of which opens where it is earned. */
@RunWith(RobolectricTestRunner.class)
public class HappyBeanTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	@Test
	public void beansAndTheirMissionsAreShownAndOpen() throws Exception {
		int uid = AppTestSupport.loginNew(app, "bean");
		// The bean count is set on the backend row before the screen loads it, so 35 has to
		// appear.
		Store.user(uid).put("guanaizhi", 35);
		HappyBean bean = Robolectric.buildActivity(HappyBean.class).setup().get();
		assertTrue(waitFor(() -> "35".equals(bean.beansText.getText().toString())));
		// The numbers of mission views in the three containers follow the missions that the
		// backend returns.
		assertEquals(2, bean.dataContainer.getChildCount());
		assertEquals(1, bean.sysContainer.getChildCount());
		assertEquals(2, bean.otherContainer.getChildCount());

		bean.otherContainer.getChildAt(0).findViewById(R.id.mission_ll_container).performClick();
		assertEquals(HotEvents.class.getName(), nextStartedActivity().getComponent().getClassName());
		bean.findViewById(R.id.happy_ll_head).performClick();
		// The header opens a web page whose address, in the http extra, ends with the user's id.
		assertTrue(nextStartedActivity().getStringExtra("http").endsWith("userid=" + uid));
	}
}
