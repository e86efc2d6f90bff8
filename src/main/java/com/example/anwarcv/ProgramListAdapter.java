/*
 * Backs a ListView with a list of ProgramItem. The count, items and ids come straight from that
 * list, and getView fills a program_row layout with one program's title, details and decoded
 * image, reusing the recycled row when one is passed in.
 */
package com.example.anwarcv;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.anwarprogrammer.anwarcv.R;

import java.util.List;

/**
 * Shows each program as a row with its image, title and details.
 */
public class ProgramListAdapter extends BaseAdapter {
	List<ProgramItem> programs;

	public ProgramListAdapter(List<ProgramItem> programs) {
		this.programs = programs;
	}

	public int getCount() {
		return programs.size();
	}

	public Object getItem(int position) {
		return programs.get(position);
	}

	/**
	 * Row ids are the stored database ids rather than positions, so a click's id names the program
	 * itself.
	 */
	public long getItemId(int position) {
		return programs.get(position).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.program_row, parent, false);
		}
		ProgramItem program = programs.get(position);
		((TextView) convertView.findViewById(R.id.txtRowTitle)).setText(program.getTitle());
		((TextView) convertView.findViewById(R.id.txtRowDetails)).setText(program.getDetails());
		byte[] image = program.getImage();
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imgRow);
		// decodeByteArray returns null for bytes it cannot decode, which leaves the row with no
		// picture.
		imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
		return convertView;
	}
}
