/*
 * Plays the tapped recording's "songPath". It releases the previous player, even one still
 * playing, before building a new one. A failed load is printed, and the unstarted player is
 * released on the next tap.
 */
package com.vx.ui.more;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Plays the tapped recording. One player is kept: the previous one is released first.
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {

	final RecordsActivity activity;
	MediaPlayer player;

	RecordItemClickListener(RecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		HashMap<String, String> song = (HashMap<String, String>) activity.records
				.get(position);
		String songPath = song.get("songPath");

		if (player != null) {
			player.release();
			player = null;
		}

		try {
			player = new MediaPlayer();
			player.setDataSource(songPath);
			// prepare() is synchronous: the click handler waits until the file is ready to play.
			player.prepare();
			player.start();
			System.out.println("Playing " + songPath);
		} catch (Exception e) {
			System.out.println("Cannot play " + songPath + ": " + e);
		}
	}
}
