package com.vector.guru99;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
