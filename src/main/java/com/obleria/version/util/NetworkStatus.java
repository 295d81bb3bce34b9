/*
 * Takes a one-time snapshot of the active network when created and answers every connectivity
 * query from it; a new instance is needed to see later changes.
 */
package com.obleria.version.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus
{

    private Context     context;
    
    private NetworkInfo activeNetwork;

    private NetworkStatus(Context context)
    {

        this.context = context;
        ConnectivityManager cm =
            (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // May be null when no network is active; isConnected treats that as disconnected.
        activeNetwork = cm.getActiveNetworkInfo();
    }
    public static NetworkStatus create(Context context){
        return new NetworkStatus(context);
    }

    public boolean isConnected()
    {

        return (activeNetwork != null && activeNetwork.isConnected());
    }

    // 0: 无网络, 1: WiFi, 2: 其他网络
    public int getNetworkType()
    {

        if (!isConnected())
            return 0;
        // Only TYPE_WIFI maps to 1; any other connected type, such as mobile, maps to 2.
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            return 1;
        else
            return 2;
    }
    public boolean isWifi(){
        return getNetworkType()==1;
    }
}
