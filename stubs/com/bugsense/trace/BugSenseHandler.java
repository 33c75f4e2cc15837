// Stand-in for BugSense crash reporting: the service is not rebuilt here; it reports nothing.
package com.bugsense.trace;

import android.content.Context;

public class BugSenseHandler
{
	public static void initAndStartSession(Context context, String apiKey)
	{
	}
}
