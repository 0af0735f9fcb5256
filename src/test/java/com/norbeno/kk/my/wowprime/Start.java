/*
 * Builds the activity through setup() and prints the tab labels and list rows. Its two static
 * readers are also what the other tests compare against.
 */
package com.norbeno.kk.my.wowprime;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone does (MyApp from the manifest, FragmentTabs launched through its
 * lifecycle) and prints what the first screen shows. Not part of the plain test run:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        FragmentTabs tabs = Robolectric.buildActivity(FragmentTabs.class).setup().get();
        System.out.println("Tabs: " + tabLabels(tabs));
        for (String row : rows(tabs))
            System.out.println(row);
    }

    /**
     * Reads android.R.id.title from each tab view in tab order. A tab view without that TextView
     * would fail with a NullPointerException.
     */
    static List<String> tabLabels(Activity activity) {
        TabWidget widget = (TabWidget) activity.findViewById(android.R.id.tabs);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < widget.getTabCount(); i++)
            labels.add(text(widget.getChildTabViewAt(i), android.R.id.title));
        return labels;
    }

    /** The rows of the store list now shown, as "store name, address, tel". */
    static List<String> rows(Activity activity) {
        // Rows are built from the adapter with getView(i, null, null) instead of from the
        // ListView's children, so rows that are not laid out still count.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listView1)).getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, null);
            // Store and name are joined by a space and the other fields by a comma and space. For
            // example, store 王品, name 台北中山店, an address and the tel text give "王品 台北中山店, address,
            // Tel:…".
            rows.add(text(row, R.id.txt_store) + " " + text(row, R.id.txt_name) + ", "
                    + text(row, R.id.txt_address) + ", " + text(row, R.id.txt_tel));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
