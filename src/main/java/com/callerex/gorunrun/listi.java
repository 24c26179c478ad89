/*
 * Supplies list rows that pair a label with an image: each row inflates list_single and fills its
 * txt and img views from the two arrays at the row's position.
 */
package com.callerex.gorunrun;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class listi extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] values;
	/**
	 * Indexed in step with values, so it needs an entry for every position of values, or getView
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private final Integer[] imageId;

	public listi(Activity context, String[] values, Integer[] imageId) {
		super(context, R.layout.list_single, values);
		this.context = context;
		this.values = values;
		this.imageId = imageId;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.list_single, parent, false);
		((TextView) rowView.findViewById(R.id.txt)).setText(values[position]);
		((ImageView) rowView.findViewById(R.id.img)).setImageResource(imageId[position]);
		return rowView;
	}
}
