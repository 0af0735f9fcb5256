/*
 * Static helpers used across the app: a check for whether a package is installed, a one-button
 * alert, a stream copier used when the bundled database is installed, and int preferences kept in
 * a named preferences file. None of them holds state; each call gets what it needs from the
 * Context it is given.
 */
package com.norbeno.kk.my.wowprime;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class AppUtils
{
    /**
     * Walks every installed application and returns true at the first package name that equals the
     * argument exactly, so the result is false when nothing matches or the list is empty.
     */
    public static boolean isAppInstalled(Context context, String packagename)
    {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
	boolean blnFlag = false;
        for (ApplicationInfo info : packages)
        {
            if (info.packageName.equals(packagename))
            {
		blnFlag = true;
              break;
            }else
                blnFlag = false;

        }
        return blnFlag;
    }

    public static void showMessage(Context context, String title, String message)
    {
        // The OK button gets a listener with an empty body, so pressing it only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.confirm, new EmptyClickListener()).show();
    }

    // copies the whole stream, then closes both ends
    public static void copyStream(InputStream paramInputStream, OutputStream paramOutputStream)
        throws IOException
    {
        byte[] arrayOfByte = new byte[1024];
        int i;
        do
        {
            i = paramInputStream.read(arrayOfByte);
            // read returns -1 at the end of the stream, and a return of 0 also ends the loop here.
            if (i <= 0)
                break;
            paramOutputStream.write(arrayOfByte, 0, i);
        }while(true);
        paramOutputStream.flush();
        paramOutputStream.close();
        paramInputStream.close();
    }

    public static int getIntPreference(String name, Context context, String key, int defaultValue)
    {
        // The first argument names the preferences file.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putIntPreference(String name, Context context, String key, int value)
    {
        // commit writes synchronously and returns a boolean, which is not checked here.
        SharedPreferences.Editor localEditor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        localEditor.putInt(key, value);
        localEditor.commit();
    }
}
