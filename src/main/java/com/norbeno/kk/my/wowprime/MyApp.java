/*
 * Application subclass that sets up one shared analytics Tracker when the process starts.
 * FragmentTabs and the fragments get it through getTracker to send their events.
 */
package com.norbeno.kk.my.wowprime;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApp extends Application
{
    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    public static Tracker getTracker()
    {
        // Returns null until onCreate has run.
        return tracker;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        analytics = GoogleAnalytics.getInstance(this);
        // Local hits are dispatched every 1800 seconds, which is 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        tracker = analytics.newTracker("YOUR_TRACKING_ID");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }
}
