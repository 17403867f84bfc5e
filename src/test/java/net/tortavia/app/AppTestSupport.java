package net.tortavia.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.TabActivity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.User;

/** Shared by the tests: the backend replacement, logged-in users, waiting for the app's threads, and screens. */
public final class AppTestSupport {
	/** How long the app's threads get to answer. */
	public static final long TIMEOUT_MS = 5000;

	private AppTestSupport() {
	}

	/** Starts the backend replacement (once per JVM; later calls return at once). */
	public static void startBackend() {
		Backend.start();
	}

	/** A new user, registered in the backend (password "secret1"); name followed by a unique number is its account and its name. */
	public static JSONObject newUser(String name) {
		startBackend();
		return Store.addUser(name + System.nanoTime(), "secret1");
	}

	/**
	 * Logs the user in through the real login (the app keeps its session and profile, and shows the user as
	 * the current member); its id.
	 */
	public static int login(AppContext app, JSONObject user) throws Exception {
		User logged = ApiClient.loginUser(app, user.getString("mem_username"), "secret1", null, null);
		app.saveUser(logged);
		return logged.getUid();
	}

	/** A new user, logged in; its id. */
	public static int loginNew(AppContext app, String name) throws Exception {
		return login(app, newUser(name));
	}

	/**
	 * Idles the main looper, with short sleeps between, until the condition holds or TIMEOUT_MS has
	 * passed; returns whether it holds.
	 */
	public static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Waits for the next activity that the app starts and returns its intent, or null if none starts in time. */
	public static Intent nextStartedActivity() {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits for the next activity that the app starts, checks that it is the screen, and starts that screen with its intent. */
	public static <T extends Activity> T started(Class<T> screen) {
		Intent next = nextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Adds the fragment (its arguments already set) to a plain FragmentActivity, started; returns the fragment. */
	public static <F extends Fragment> F host(F fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	/** Sets the app's active network (null: offline, so the app reads only its cache) and returns the one it had. */
	public static NetworkInfo setNetwork(Context app, NetworkInfo network) {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo had = manager.getActiveNetworkInfo();
		Shadows.shadowOf(manager).setActiveNetworkInfo(network);
		return had;
	}

	/** The first list in the view's tree (the view itself included), or null. */
	public static ListView listIn(View view) {
		if (view instanceof ListView)
			return (ListView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView list = listIn(((ViewGroup) view).getChildAt(i));
			if (list != null)
				return list;
		}
		return null;
	}

	/** Clicks the trigger and sets the time picker that it opens to the hour and minute. */
	public static void pickTime(View trigger, int hour, int minute) {
		trigger.performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The first view of the activity whose text contains the given text (a label or a button), or null. */
	public static View viewWithText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * The screen of a host's tab, started as the host's TabHost starts it (Robolectric's TabHost keeps
	 * a tab's intent but starts nothing): from the tab's intent, with the host as its parent.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T tab(TabActivity host, String tag) throws ClassNotFoundException {
		Intent intent = Shadows.shadowOf(Shadows.shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		ActivityController<T> controller = Robolectric.buildActivity(
				(Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		Shadows.shadowOf(controller.get()).setParent(host);
		return controller.setup().get();
	}
}
