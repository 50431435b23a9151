/*
 * Stand-in for the Google Analytics tracker (see GoogleAnalytics in this folder): it sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {
}
