/*
 * Click handler that finishes its RecordsActivity and so closes the recordings screen.
 */
package com.vx.ui.more;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	
	final RecordsActivity activity;
	
	BackClickListener(RecordsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {

		activity.finish();
	}
}
