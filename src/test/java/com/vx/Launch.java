package com.vx;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import provider.ProviderServer;

/**
 * Starts the app in its host (Robolectric) with the provider stand-in on this machine, as a person
 * would open it: prints the screen in front with its texts and saves it as target/launch.png.
 * Kept out of the test run: `mvn -q test -Dtest=Launch` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {

	@Test
	public void launch() throws Exception {
		// Fixed port 8088, serving replies from the stub file; the finally below frees it even
		// when the launch fails.
		ProviderServer server = ProviderServer.start(8088, "stubs/provider/provider.txt");
		try {
			Activity front = Host.launch();
			System.out.println("In front: " + front.getClass().getName());
			for (String text : Host.texts(front.getWindow().getDecorView()))
				System.out.println("  " + text);
			// Dialog texts are printed, but the saved image holds only the activity window.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing())
				for (String text : Host.texts(dialog.getWindow().getDecorView()))
					System.out.println("  dialog: " + text);
			View root = front.getWindow().getDecorView();
			// The decor view size comes from the w360dp-h640dp qualifiers; NATIVE graphics mode
			// lets draw() paint real pixels.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen saved: target/launch.png");
		} finally {
			server.stop();
		}
	}
}
