package com.vector.guru99.models;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value strings kept in a preferences file of their own, apart from the "com.vector.guru99"
 * file that a catalogue refresh clears.
 */
public class SignUpSharedPreferncesModel
{
	private static final String PREFS_NAME = "SignUpPreferences";

	public static void setPreferences(Context context, String key, String value)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * @return the stored value, or "" when the key was never set
	 */
	public static String getPreferences(Context context, String key)
	{
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
