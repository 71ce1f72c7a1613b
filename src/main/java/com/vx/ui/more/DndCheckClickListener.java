/*
 * Handles taps on the More list's do-not-disturb checkbox and flips the stored "dnd" flag, unless
 * a call is in progress.
 */
package com.vx.ui.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class DndCheckClickListener implements View.OnClickListener {
	
	private final CheckBox checkBox;
	final MoreListAdapter adapter;
	
	DndCheckClickListener(MoreListAdapter adapter, CheckBox checkBox) {
		this.adapter=adapter;
		this.checkBox=checkBox;
	}
	
	@Override
	public void onClick(View v) {
	    
		boolean dnd = adapter.prefs.getBoolean("dnd");
		
		int callCount = adapter.prefs.getInt("CallCount");
		
		// The checkbox has already toggled itself at this point, so while CallCount is positive it
		// is forced back to the stored value, which undoes the tap.
		if(callCount>0) {
			Toast.makeText(adapter.context, "Please disconnect the call first", Toast.LENGTH_LONG).show();
			if(dnd) {
			 checkBox.setChecked(true);
			} else {
			 checkBox.setChecked(false);
			}
			return;
		}

		if (dnd) {
			checkBox.setChecked(false);
		    adapter.prefs.putBoolean("dnd", false);

		} else {
			adapter.prefs.putBoolean("dnd", true);
		    checkBox.setChecked(true);
		}
	}
}
