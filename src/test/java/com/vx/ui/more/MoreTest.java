/*
 * Robolectric tests of the More tab in Home after a logged-in start. Each test first calls more(),
 * which logs in, switches to the third tab and keeps the list and the preferences in fields. The
 * tests then click rows with tap() and read or close the newest dialog with popup() and press().
 * They check the rows' popups and toasts, the Do Not Disturb box (which is refused during a call),
 * switching accounts through the settings login, and playing, deleting and closing recordings.
 */
package com.vx.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.maxxvoip.app.R;
import com.vx.AppTest;
import com.vx.Host;
import com.vx.database.AccountDatabase;
import com.vx.ui.Home;
import com.vx.ui.LoginActivity;
import com.vx.utils.Preferences;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

/**
 * The tall-screen qualifier lets the list lay out every row the tests click as a child view,
 * because tap() and getChildAt find a row only while it is on screen.
 */
@Config(qualifiers = "h1000dp")
public class MoreTest extends AppTest {
	ListView list;
	Preferences prefs;

	/**
	 * Must run before anything else in a test, since it fills list and prefs. Tab index 2 is the
	 * third tab, More, and settling first lets the tab's views exist before the list is looked up.
	 */
	ListView more() {
		login("alice", "secret", "4321");
		Home.tabHost.setCurrentTab(2);
		Host.settle();
		prefs = Home.preferences;
		return list = (ListView) Host.front().findViewById(R.id.more_listview);
	}

	void tap(ListView view, int row) {
		// getChildAt counts only visible children, so the adapter position is shifted by the first
		// visible one; with nothing scrolled, row 5 is child 5. The row is also passed as both
		// position and id.
		view.performItemClick(view.getChildAt(row - view.getFirstVisiblePosition()), row, row);
		// Settling runs the posted work from the click, so any dialog, toast or new activity
		// exists when the caller checks for it.
		Host.settle();
	}

	List<String> popup() {
		// Reads every text in the newest dialog's view tree, in order, so the tests can compare
		// the whole popup.
		return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	void press(int button) {
		// Clicks a button by id inside the newest dialog, for example its OK or Cancel.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		Host.settle();
	}

	@Test
	public void rowsShowPopupsAndToasts() {
		more();
		assertEquals(Arrays.asList("Subscriber ID", "Do Not Disturb", "Coming soon", "Account Settings", "About",
				"Recordings", "Send Logs", "Language", "Help"), Host.texts(list));
		tap(list, 0);
		// Row 0 shows the subscriber id that the login stored for alice.
		assertEquals(Arrays.asList("Subscriber ID : SUB-1001", "OK"), popup());
		press(R.id.btn_alert_ok);
		tap(list, 4);
		View title1 = ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title1);
		// Nine clicks on the About title still show the plain about text; the tenth click, below,
		// switches it to the hidden popup.
		for (int i = 0; i < 9; i++)
			title1.performClick();
		assertTrue(popup().contains("Vocalink V1.0.0 Mobile Voip Application"));
		title1.performClick();
		assertTrue(popup().contains("Secret popup"));
		press(R.id.btn_alert_ok);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		tap(list, 8);
		assertTrue(popup().contains("Vocalink V1.0.0 Mobile Voip Application"));
		press(R.id.btn_alert_ok);
		String[] toasts = { "Coming soon..", "send logs to support clicked ", " Multiple language clicked " };
		for (int i = 0; i < 3; i++) {
			// The row numbers and the toasts array are paired by index: row 2 gives "Coming
			// soon..", row 6 the logs toast and row 7 the language toast.
			tap(list, new int[] { 2, 6, 7 }[i]);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// Asks the adapter for row 5 (Recordings) while handing it row 0's view to reuse, and
		// checks that the arrow is visible again in the reused view.
		View recycled = list.getAdapter().getView(5, list.getChildAt(0), list);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.more_image_arrow).getVisibility());
	}

	@Test
	public void dndTogglesButNotDuringACall() {
		more();
		// The checkbox is taken from child 1 before the tap, so the same view is checked after
		// each change.
		CheckBox check = (CheckBox) list.getChildAt(1).findViewById(R.id.dontdistrub_check);
		tap(list, 1);
		// Tapping the row, and not only the box, turns on both the box and the "dnd" preference.
		assertTrue(check.isChecked() && prefs.getBoolean("dnd"));
		check.performClick();
		assertFalse(check.isChecked() || prefs.getBoolean("dnd"));
		// An incoming call from the far end leaves a call listed in the engine, and while it
		// exists the box refuses to change and shows a toast instead.
		VoxEngine.remoteIncomingCall("sip:100@host");
		Host.settle();
		check.performClick();
		assertEquals("Please disconnect the call first", ShadowToast.getTextOfLatestToast());
		assertFalse(check.isChecked() || prefs.getBoolean("dnd"));
		Activity front = Host.front();
		// Account Settings is also blocked during the call: the front activity stays the same and
		// "settingslogin" is never set.
		tap(list, 3);
		assertEquals(front, Host.front());
		assertFalse(prefs.getBoolean("settingslogin"));
	}

	@Test
	public void settingsLoginRegistersTheNewAccount() {
		more();
		// AccID holds the engine's account id for alice, kept so it can be compared after the
		// switch.
		int alice = prefs.getInt("AccID");
		tap(list, 3);
		Activity login = Host.front();
		// The settings row opens LoginActivity and marks the login as a settings login.
		assertTrue(login instanceof LoginActivity && prefs.getBoolean("settingslogin"));
		((EditText) login.findViewById(R.id.login_username)).setText("zed");
		((EditText) login.findViewById(R.id.login_password)).setText("zzz");
		((EditText) login.findViewById(R.id.login_brandpin)).setText("4321");
		login.findViewById(R.id.login_button).performClick();
		assertTrue(Host.settle() instanceof Home);
		// AccountID is the database row of the active account, which must now be the new user
		// "zed".
		assertEquals("zed", new AccountDatabase(Host.app()).getAccount(prefs.getInt("AccountID")).getUsername());
		assertTrue(prefs.getInt("AccID") != alice);
		// The engine answers -1 when unregistering an id it does not hold, so alice's registration
		// was already removed during the switch.
		assertEquals(-1, VoxEngine.JNI_VX_UnRegisterAccount(alice, new SWIGTYPE_p__VX_ERROR()));
		tap(list, 0);
		assertEquals("Subscriber ID : zed", popup().get(0));
	}

	@Test
	public void recordingsListPlayDeleteAndClose() throws Exception {
		// The recordings folder lives under external storage. The files are made before more() so
		// the screen finds them when it opens.
		File dir = new File(Environment.getExternalStorageDirectory(), "VocalinkC5 Auto");
		new File(dir, "old").mkdirs();
		File b = new File(dir, "b.wav"), a = new File(dir, "old/a.wav"), c = new File(dir, "C.wav");
		// notes.txt is not a .wav and must stay off the list, while a.wav in the "old" subfolder
		// must appear. Rows show names without the extension.
		for (File f : new File[] { a, b, c, new File(dir, "notes.txt") })
			f.createNewFile();
		// The shadow player only prepares a source that has media info, so b gets a 60-second
		// entry and can reach STARTED.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(b.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		tap(more(), 5);
		RecordsActivity records = (RecordsActivity) Host.front();
		ListView rows = records.listView;
		assertEquals(Arrays.asList("a", "b", "C"), Host.texts(rows));
		// Row 1 is b, the file with media info.
		tap(rows, 1);
		RecordItemClickListener player = (RecordItemClickListener) rows.getOnItemClickListener();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.player).getState());
		for (int button : new int[] { R.id.btn_alert_cancel, R.id.btn_alert_ok }) {
			// Long-pressing row a twice: Cancel keeps the file, then OK deletes it and drops its
			// row.
			rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
			press(button);
		}
		assertFalse(a.exists());
		assertEquals(Arrays.asList("b", "C"), Host.texts(rows));
		for (int button : new int[] { R.id.btn_alert_cancel, R.id.btn_alert_ok }) {
			records.removeAllButton.performClick();
			// Checked before each press, so Cancel must leave both files and only OK removes them.
			assertTrue(b.exists() && c.exists());
			press(button);
		}
		assertFalse(b.exists() || c.exists());
		// With no recordings left, the remove-all button hides and the screen shows only its
		// title, Back and "No recordings".
		assertEquals(View.INVISIBLE, records.removeAllButton.getVisibility());
		assertEquals(Arrays.asList("Back", "Recordings", "No recordings"), Host.texts(rows.getRootView()));
		records.backButton.performClick();
		assertTrue(Host.settle() instanceof Home);
	}
}
