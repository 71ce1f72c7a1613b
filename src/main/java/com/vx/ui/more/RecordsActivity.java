/*
 * Screen that lists the .wav recordings found under recordsDir and its subfolders. onCreate builds
 * records through listRecords, sorts it, and shows it with RecordAdapter. A long press deletes one
 * file, and the remove-all icon opens a confirm dialog. records is the same list object as
 * recordList, so deletions made through records also shrink recordList.
 */
package com.vx.ui.more;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.maxxvoip.app.R;
import com.vx.contacts.ContactRepository;
import com.vx.contacts.RecordStore;
import com.vx.utils.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RecordsActivity extends Activity implements View.OnClickListener {

	Preferences prefs;
	ListView listView;

	TextView emptyView;
	ImageView backButton;

	ImageView removeAllButton;

	ArrayList contacts;
	ArrayList records;
	RecordStore recordStore;
	RecordsListAdapter contactAdapter;

	RecordAdapter recordAdapter;

	/**
	 * Base folder on external storage; its files and every subfolder are scanned.
	 */
	final String recordsDir = Environment.getExternalStorageDirectory()
			.getPath() + "/VocalinkC5 Auto/";

	/**
	 * addRecord fills this list and nothing clears it, so each listRecords call appends to the
	 * same list.
	 */
	private ArrayList recordList = new ArrayList();
	private String extension = ".wav";

	/**
	 * Walks the tree depth first. listFiles returns null for a plain file or an unreadable folder,
	 * and such entries are skipped.
	 */
	private void scanDirectory(File params) {
		if (params != null) {
			File[] dirList = params.listFiles();
			if (dirList != null && dirList.length > 0) {
				for (File file : dirList) {
					if (file.isDirectory()) {
						scanDirectory(file);
					} else {
						addRecord(file);
					}
				}
			}
		}

	}

	/**
	 * Loads matching records from the shared ContactRepository into a RecordsListAdapter and sets
	 * it on the list, replacing the recordings adapter.
	 */
	private void loadContacts(String searchQuery) {

		recordStore = ContactRepository.getInstance();
		contacts = recordStore.getRecords(searchQuery);
		contactAdapter = new RecordsListAdapter(getApplicationContext(),
				contacts);
		listView.setAdapter(contactAdapter);
	}

	private void addRecord(File file) {
		// The suffix test is case-sensitive, so "a.WAV" is skipped. The title drops four
		// characters, the length of ".wav", so "call.wav" becomes "call".
		if (file.getName().endsWith(extension)) {
			HashMap<String, String> song = new HashMap<String, String>();
			song.put("songTitle",
					file.getName()
							.substring(0, (file.getName().length() - 4)));
			song.put("songPath", file.getPath());

			// Adding each recording to recordList
			recordList.add(song);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.records_activity);

		listView = (ListView) findViewById(R.id.record_listview);
		removeAllButton = (ImageView) findViewById(R.id.record_removerecord_img);

		removeAllButton.setOnClickListener(this);

		emptyView = (TextView) findViewById(R.id.nocontacts_found_tv);
		prefs = new Preferences(getApplicationContext());

		backButton = (ImageView) findViewById(R.id.img_backbutton);

		records = listRecords();
		/**
		 * Sorting the list of recordings
		 * */
		Collections.sort(records, new RecordNameComparator(this));

		// When nothing is found, the remove-all icon and its label are hidden.
		if (records != null && records.size() <= 0) {

			removeAllButton.setVisibility(View.INVISIBLE);
			findViewById(R.id.record_removerecord_label).setVisibility(View.INVISIBLE);

		} else {
			removeAllButton.setVisibility(View.VISIBLE);
		}

		recordAdapter = new RecordAdapter(getApplicationContext(), records);
		listView.setAdapter(recordAdapter);

		// The empty view appears whenever the adapter has no rows.
		listView.setEmptyView(emptyView);

		backButton.setOnClickListener(new BackClickListener(this));

		listView.setOnItemClickListener(new RecordItemClickListener(this));

		listView.setOnItemLongClickListener(new RecordLongClickListener(this));

	}

	/**
	 * Uses the same loop as scanDirectory for the top folder, and returns recordList itself rather
	 * than a copy.
	 */
	public ArrayList listRecords() {

		System.out.println(recordsDir);
		if (recordsDir != null) {
			File directory = new File(recordsDir);
			// get all the files from a directory
			File[] dirList = directory.listFiles();
			if (dirList != null && dirList.length > 0) {
				for (File file : dirList) {
					System.out.println(file.getAbsolutePath());
					if (file.isDirectory()) {
						scanDirectory(file);
					} else {
						addRecord(file);
					}
				}
			}
		}
		// return songs list array
		return recordList;

	}

	private void showConfirmDialog(String message) {

		Dialog dialog = null;

		try {

			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			TextView tvAlertTitle = (TextView) dialog
					.findViewById(R.id.tv_alert_title);
			Button btnAlertOk = (Button) dialog.findViewById(R.id.btn_alert_ok);
			Button btnAlertCancel = (Button) dialog
					.findViewById(R.id.btn_alert_cancel);

			tvAlertTitle.setText(message + "");

			// OK and Cancel get the remove-all handlers, and each is given this dialog.
			btnAlertOk.setOnClickListener(new ConfirmDeleteAllListener(this,
					dialog));
			btnAlertCancel.setOnClickListener(new CancelDeleteAllListener(this,
					dialog));

			if (dialog != null) {
				dialog.show();
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {

		// The remove-all icon is the only view registered with this listener.
		switch (v.getId()) {
		case R.id.record_removerecord_img:

			showConfirmDialog("Are you sure you want to delete all recorded list?");

			break;

		}

	}

}
