package com.vx;

import android.app.Activity;
import android.widget.EditText;

import com.maxxvoip.app.R;
import com.vx.contacts.ContactsReader;
import com.vx.ui.Home;
import com.vx.ui.SplashActivity;
import com.vx.ui.dialpad.DialerActivity;
import com.vx.utils.AccountVerifier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import provider.ProviderServer;
import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

/**
 * Each test starts with the provider stand-in on a free port of this machine, an engine that is
 * shut down, and the app's statics as a new process has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ProviderServer provider;

	@Before
	public void startProvider() throws Exception {
		// Port 0 takes any free port, and AccountVerifier.server below points the app at it.
		provider = ProviderServer.start(0, null);
		AccountVerifier.server = "http://localhost:" + provider.port();
		AccountVerifier.lastBalance = "";
		// The engine and these statics carry over between tests in one JVM, so each test resets
		// them here.
		VoxEngine.JNI_VX_ShutdownApp(new SWIGTYPE_p__VX_ERROR());
		SplashActivity.firstRun = false;
		SplashActivity.registering = false;
		SplashActivity.currentCallId = 0;
		Home.callIds.clear();
		Home.callCard = null;
		Home.callType = 0;
		DialerActivity.isIncomingCall = false;
		ContactsReader.errorMessage = "";
	}

	@After
	public void stopAll() {
		// Activities are destroyed while the engine and the provider still run; the provider stops
		// last.
		Host.closeAll();
		VoxEngine.JNI_VX_ShutdownApp(new SWIGTYPE_p__VX_ERROR());
		provider.stop();
	}

	/** Starts the app and logs in on its login screen, as a new user does; returns the front activity. */
	protected Activity login(String user, String password, String brandPin) {
		Activity screen = Host.launch();
		((EditText) screen.findViewById(R.id.login_username)).setText(user);
		((EditText) screen.findViewById(R.id.login_password)).setText(password);
		((EditText) screen.findViewById(R.id.login_brandpin)).setText(brandPin);
		screen.findViewById(R.id.login_button).performClick();
		// Settling lets the login request and the screen change that follows finish before the
		// front activity is returned.
		return Host.settle();
	}
}
