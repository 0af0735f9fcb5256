/*
 * Opens the app's store database. If the version saved in preferences differs from installVersion,
 * it first copies the bundled wowprime.db asset into the databases folder. After a successful copy
 * it sets the SQLite version and saves the new version, so later constructions open the existing
 * file. The queries return cursors over the wowprime table ordered by _id, and updateFavorite
 * writes the favorite column that queryFavorites filters on.
 */
package com.norbeno.kk.my.wowprime;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WowprimeDatabase
{
    /**
     * The fragments read this handle and close it directly.
     */
    SQLiteDatabase db;
    Context mContext;

    public WowprimeDatabase(Context paramContext)
    {
        this.mContext = paramContext;
        // The version is stored under the key "dbversion" in the preferences file named after
        // MyApp's class name; 0 means no version has been stored.
        int currentVersion = AppUtils.getIntPreference(MyApp.class.getName(), paramContext, "dbversion", 0);
        int installVersion = 2;
        // reuse the installed database only when it already has the bundled version
        if ((installVersion == currentVersion) && (currentVersion != 0))
        {
            this.db = paramContext.openOrCreateDatabase("wowprime.db", Context.MODE_PRIVATE, null);
            return;
        }
        Log.i("wowprime", "currentVer = " + currentVersion + ", installVer = " + installVersion);
        try
        {
            // For example, a stored 0 or 1 against installVersion 2 overwrites the file, while a
            // stored 2 skipped the copy above.
            copyDatabase(paramContext);
            this.db = paramContext.openOrCreateDatabase("wowprime.db", Context.MODE_PRIVATE, null);
            this.db.setVersion(installVersion);
            // The version is saved only after the copy and the open both succeed.
            AppUtils.putIntPreference(MyApp.class.getName(), paramContext, "dbversion", installVersion);
            return;
        }
        catch (IOException localIOException)
        {
            // On an IOException db stays null and no version is saved, so the next construction
            // attempts the copy again.
            Log.e("wowprime", "IOException", localIOException);
        }
    }

    private void copyDatabase(Context paramContext)
        throws IOException
    {
        Log.d("wowprime", "Copying database");
        File localFile = paramContext.getDatabasePath("wowprime.db");
        // createNewFile returns false if the file already exists; the FileOutputStream below
        // truncates it in either case.
        localFile.getParentFile().mkdirs();
        localFile.createNewFile();
        InputStream localInputStream = paramContext.getApplicationContext().getAssets().open("wowprime.db");
        FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
        // copyStream closes both streams once it finishes.
        AppUtils.copyStream(localInputStream, localFileOutputStream);
        Log.d("wowprime", "Database copied");
    }

    public Cursor queryFavorites()
    {
        return this.db.rawQuery("select _id,code,store,name,address,tel,longitude,latitude from wowprime where favorite='Y' order by _id", null);
    }

    public Cursor queryStores(String id, String store)
    {
        String str = null;
        String[] args = null;
        // id is tested before store; when both are empty, every row is returned.
        if (id != "")
        {
            str = "select _id,code,store,name,address,tel,longitude,latitude from wowprime where  _id=? order by _id";
            args = new String[] { String.valueOf(id) };
        }
        else if (store != "")
        {
            str = "select _id,code,store,name,address,tel,longitude,latitude from wowprime where store=? order by _id";
            args = new String[] { String.valueOf(store) };
        }
        else
            str = "select _id,code,store,name,address,tel,longitude,latitude from wowprime  order by _id";

        // args stays null for the unfiltered query, which has no placeholders.
        return this.db.rawQuery(str, args);
    }

    public void updateFavorite(String id, String value)
    {
        // Both values are bound as parameters, so they never become part of the SQL text.
        this.db.execSQL("UPDATE wowprime SET favorite = ? WHERE _id = ?", new Object[] { String.valueOf(value), String.valueOf(id) });
    }
}
