package com.vx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The host's part in tests and in Launch: starts the activities that the app asks for, in a back
 * stack, lets the main looper and the app's own threads run, and closes what the app finishes.
 */
public final class Host {
	/**
	 * List order is back-stack order, so the last entry is the front activity.
	 */
	static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/** Intents that the app started for something outside it (system settings and the like). */
	public static final List<Intent> external = new ArrayList<>();
	/**
	 * Paused and stopped activities; each is stopped and restarted once only.
	 */
	static final Set<Activity> stopped = new HashSet<>();

	private Host() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the app from the manifest's launcher intent. */
	public static Activity launch() {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(intent);
	}

	public static Activity start(Intent intent) {
		open(intent);
		return settle();
	}

	/** The activity in front, or null when the app has closed them all. */
	public static Activity front() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/**
	 * Runs the main looper (advancing its clock) and the app's threads for a few seconds; while an
	 * AsyncTask of the app is at work (a first database load can take long), the clock waits.
	 */
	public static Activity settle() {
		return settle(40);
	}

	public static Activity settle(int steps) {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// A busy AsyncTask holds the clock for at most 60 s of real time; after that, steps count
		// again.
		long deadline = System.currentTimeMillis() + 60000;
		for (int i = 0; i < steps;) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			boolean busy = tasks.getActiveCount() > 0 && System.currentTimeMillis() < deadline;
			// Busy steps advance no time and are not counted. For example, settle(40) with no task
			// at work moves the clock 40 × 100 ms = 4 s.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(busy ? 0 : 100));
			Intent next;
			// Activities started during the step are opened before finished ones are closed.
			while ((next = shadowOf(app()).getNextStartedActivity()) != null)
				open(next);
			closeFinished();
			if (!busy)
				i++;
		}
		return front();
	}

	private static void open(Intent intent) {
		// Implicit intents and classes outside this process go to external and are never opened.
		Class<? extends Activity> type = ours(intent);
		if (type == null) {
			external.add(intent);
			return;
		}
		for (ActivityController<? extends Activity> c : stack) {
			if (c.get().getClass() == type && !c.get().isFinishing() && reuses(c.get(), intent)) {
				Activity top = front();
				if (top != c.get())
					pause(top);
				// Removing the entries above c is sound only because the loop returns straight
				// after.
				while (front() != c.get())
					destroy(stack.get(stack.size() - 1));
				c.newIntent(intent);
				if (top != c.get())
					resume(c);
				return;
			}
		}
		// A new instance pauses the old front; setup() runs it through create, start and resume.
		if (front() != null)
			pause(front());
		stack.add(Robolectric.buildActivity(type, intent).setup());
	}

	private static boolean reuses(Activity open, Intent intent) {
		int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
		try {
			ActivityInfo info = app().getPackageManager().getActivityInfo(open.getComponentName(), 0);
			// Either flag, or a singleTask launch mode in the manifest, means the open instance is
			// reused.
			return (intent.getFlags() & flags) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
		} catch (Exception e) {
			return (intent.getFlags() & flags) != 0;
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> ours(Intent intent) {
		if (intent.getComponent() == null)
			return null;
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static void pause(Activity activity) {
		// stopped.add fails for an activity already stopped, so it is never paused twice.
		for (ActivityController<? extends Activity> c : stack)
			if (c.get() == activity && stopped.add(activity))
				c.pause().stop();
	}

	private static void resume(ActivityController<? extends Activity> c) {
		if (stopped.remove(c.get()))
			c.restart().resume();
	}

	private static void closeFinished() {
		// Walking from the top keeps removals from shifting the entries not yet visited.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				boolean wasFront = i == stack.size() - 1;
				destroy(c);
				if (wasFront && front() != null)
					resume(stack.get(stack.size() - 1));
			}
		}
	}

	private static void destroy(ActivityController<? extends Activity> c) {
		// Pausing first gives the pause, stop, destroy order, and the set must not keep destroyed
		// activities.
		pause(c.get());
		stack.remove(c);
		stopped.remove(c.get());
		c.destroy();
	}

	/** Closes every open activity, for the next test. */
	public static void closeAll() {
		while (!stack.isEmpty())
			destroy(stack.get(stack.size() - 1));
		external.clear();
		stopped.clear();
	}

	/** The texts that a person sees in a view tree, in order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// INVISIBLE and GONE hide the whole subtree; a TextView's hint stands in for empty text.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0)
				out.add(shown.toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				collect(group.getChildAt(i), out);
		}
	}
}
