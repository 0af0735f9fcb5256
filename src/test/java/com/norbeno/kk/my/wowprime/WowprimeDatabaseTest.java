/*
 * Tests WowprimeDatabase's copy of the bundled database and its queries. The copy's version is
 * kept in MyApp's shared preferences under dbversion. Each new WowprimeDatabase compares it,
 * reusing the copy while it matches and copying the asset again when it differs, which drops any
 * favourites. Robolectric gives each test a fresh app, so the first test starts with no database
 * file.
 */
package com.norbeno.kk.my.wowprime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WowprimeDatabaseTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private int storedVersion() {
        // Reads 0 when the key has never been written.
        return app.getSharedPreferences(MyApp.class.getName(), 0).getInt("dbversion", 0);
    }

    @Test
    public void firstConstructionCopiesTheAssetAndKeepsVersion2() {
        assertFalse(app.getDatabasePath("wowprime.db").exists());
        WowprimeDatabase database = new WowprimeDatabase(app);
        assertEquals(2, storedVersion());
        assertEquals(2, database.db.getVersion());
        assertEquals(13, database.queryStores("", "").getCount());
        assertEquals(0, database.queryFavorites().getCount());
    }

    @Test
    public void laterConstructionReusesTheCopyUnlessTheVersionDiffers() {
        new WowprimeDatabase(app).updateFavorite("2", "Y");
        Cursor favorites = new WowprimeDatabase(app).queryFavorites();
        assertEquals(1, favorites.getCount());
        favorites.moveToFirst();
        assertEquals(2, favorites.getInt(0));

        AppUtils.putIntPreference(MyApp.class.getName(), app, "dbversion", 1);
        // Forcing the stored version to 1 makes the next construction copy again, which drops the
        // favourite and stores 2.
        assertEquals(0, new WowprimeDatabase(app).queryFavorites().getCount());
        assertEquals(2, storedVersion());
    }

    private static String ids(Cursor cursor) {
        StringBuilder ids = new StringBuilder();
        while (cursor.moveToNext())
            ids.append(cursor.getString(0)).append(' ');
        return ids.toString().trim();
    }

    @Test
    public void queryStoresByIdThenByStoreElseAll() {
        WowprimeDatabase database = new WowprimeDatabase(app);
        // A non-empty id wins over the store name, and empty strings mean no filter. With both
        // empty, all 13 stores return in id order.
        assertEquals("3", ids(database.queryStores("3", "王品")));
        assertEquals("1 2", ids(database.queryStores("", "王品")));
        assertEquals("1 2 3 4 5 6 7 8 9 10 11 12 13", ids(database.queryStores("", "")));
    }
}
