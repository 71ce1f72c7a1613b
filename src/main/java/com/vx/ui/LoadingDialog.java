/*
 * A title-less dialog in a custom theme that shows the progress layout. Callers create it, show it
 * before work and dismiss it afterwards.
 */
package com.vx.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maxxvoip.app.R;

public class LoadingDialog extends Dialog{
	TextView messageView;
	private ProgressBar progressBar;
	public LoadingDialog(Context context) {
		super(context, R.style.Theme_Dialog1);
		// requestWindowFeature must come before setContentView; Android throws if a feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.prograss_main);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
	}
}
