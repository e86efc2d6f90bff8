package com.example.anwarcv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The programs table of the database file that MainActivity copied from the assets, opened at
 * MainActivity.databasePath for each call.
 */
public class ProgramDatabase {

	public ProgramDatabase(Context context) {
	}

	SQLiteDatabase open() {
		return SQLiteDatabase.openDatabase(MainActivity.databasePath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Stores one program and returns its new id, or -1 when the insert fails.
	 */
	public long insertProgram(String title, String details, String info,
			byte[] image) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("details", details);
		values.put("info", info);
		values.put("image", image);
		SQLiteDatabase database = open();
		try {
			return database.insert("programs", null, values);
		} finally {
			database.close();
		}
	}

	/**
	 * Every stored program, in id order.
	 */
	public ArrayList<ProgramItem> getAllPrograms() {
		ArrayList<ProgramItem> programs = new ArrayList<ProgramItem>();
		SQLiteDatabase database = open();
		try {
			Cursor cursor = database.rawQuery(
					"SELECT id, title, details, info, image FROM programs ORDER BY id", null);
			while (cursor.moveToNext()) {
				programs.add(new ProgramItem(cursor.getLong(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3), cursor.getBlob(4)));
			}
			cursor.close();
		} finally {
			database.close();
		}
		return programs;
	}
}
