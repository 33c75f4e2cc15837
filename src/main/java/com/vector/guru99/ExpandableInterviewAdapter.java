package com.vector.guru99;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * Interview categories and their post names, in the same rows as the course categories.
 */
public class ExpandableInterviewAdapter extends ExpandableListAdapter {

	public ExpandableInterviewAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		super(context, listDataHeader, listChildData);
	}
}
