// Stand-in for the maker's library class com.weldanor.utils.TrackingApplication (base of Globals).
// The tracking service is not rebuilt: this is a plain Application.
package com.weldanor.utils;

import android.app.Application;

public class TrackingApplication extends Application {
}
