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
     * Scans every installed application and stops at the first package name that matches.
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

    public static void showMessage(Context paramContext, String paramString1, String paramString2)
    {
        // The single confirm button only closes the dialog.
        new AlertDialog.Builder(paramContext).setTitle(paramString1).setMessage(paramString2).setPositiveButton(R.string.confirm, new EmptyClickListener()).show();
    }

    // copies the whole stream, then closes both ends
    public static void copyStream(InputStream paramInputStream, OutputStream paramOutputStream)
        throws IOException
    {
        // Copies in 1024-byte chunks. A 2500-byte asset is written as 1024 + 1024 + 452 bytes.
        byte[] arrayOfByte = new byte[1024];
        int i;
        do
        {
            i = paramInputStream.read(arrayOfByte);
            // read returns -1 at end of stream, which ends the loop.
            if (i <= 0)
                break;
            paramOutputStream.write(arrayOfByte, 0, i);
        }while(true);
        paramOutputStream.flush();
        paramOutputStream.close();
        paramInputStream.close();
    }

    public static int getIntPreference(String paramString1, Context paramContext, String paramString2, int paramInt)
    {
        // The first argument names the preferences file.
        return paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).getInt(paramString2, paramInt);
    }

    public static void putIntPreference(String paramString1, Context paramContext, String paramString2, int paramInt)
    {
        SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).edit();
        localEditor.putInt(paramString2, paramInt);
        // commit writes synchronously, so the value is on disk when this returns.
        localEditor.commit();
    }
}
