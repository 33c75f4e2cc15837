// Stand-in for Google Mobile Ads' banner AdView: the ad service is not rebuilt here.
// It can stand in layouts, gets no fill and so shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setVisibility(GONE);
	}

	public void loadAd(AdRequest request)
	{
	}

	public void destroy()
	{
	}
}
