// Stand-in for the SDK's utility: dd() hides the app's own strings; this one decodes nothing and gives back what it is given.
package com.lanvelor.fnsdk.core;

public class SsjjFNUtility {
	public static String dd(String s) {
		return s;
	}
}
