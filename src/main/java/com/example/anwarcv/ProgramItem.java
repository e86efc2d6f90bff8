/*
 * Holds one program's id, title, details, info and image bytes as ProgramDatabase.getAllPrograms
 * reads them, for the adapter and tests to read through getters.
 */
package com.example.anwarcv;

/**
 * One stored program, as read from the programs table.
 */
public class ProgramItem {
	long id;
	String title, details, info;
	byte[] image;

	public ProgramItem(long id, String title, String details, String info,
			byte[] image) {
		this.id = id;
		this.title = title;
		this.details = details;
		this.info = info;
		this.image = image;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDetails() {
		return details;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] getImage() {
		return image;
	}
}
