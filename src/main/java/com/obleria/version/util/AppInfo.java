/*
 * Static helpers look up the app's own PackageInfo on each call through getPackageInfo2 and derive
 * display strings or the version code from it.
 */
package com.obleria.version.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo
{

	public static PackageInfo getPackageInfo2(Context context)
	{
		// Stays null for a null context or when the lookup fails; the exception is printed, not
		// thrown.
		PackageInfo pi = null;

		try
		{
			if(context!=null){
				PackageManager pm = context.getPackageManager();
				pi = pm.getPackageInfo(context.getPackageName(), 0);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return pi;
	}

	public static String getVersion(Context context)
	{
		String version = null;

		PackageInfo pi = getPackageInfo2(context);

		// Label plus a space plus versionName: label "Foo" with versionName "1.2" gives "Foo 1.2".
		// The result is null when versionName is missing or empty.
		if (pi != null && pi.versionName != null && !"".equals(pi.versionName))
		{
			version = pi.applicationInfo.loadLabel(
					context.getPackageManager()).toString();
			version += " " + pi.versionName;
		}

		return version;
	}

	public static String getAppName(Context context)
	{
		String version = null;

		PackageInfo pi = getPackageInfo2(context);

        // The label is returned only when versionName is non-empty; otherwise the result is null
        // even though a label exists.
        if (pi != null && pi.versionName != null && !"".equals(pi.versionName))
        {
            version = pi.applicationInfo.loadLabel(
                    context.getPackageManager()).toString();
        }

        return version;
    }
    
    public static int getVersionCode(Context context){
        
        return getPackageInfo2(context).versionCode;
    }
}
