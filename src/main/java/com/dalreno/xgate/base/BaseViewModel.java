/*
 * Stores the constructor's Android Context in a private field without a getter.
 */
package com.dalreno.xgate.base;

import android.content.Context;

public class BaseViewModel {
    private Context mContext;

    public BaseViewModel(Context context){
        mContext = context;
    }

}
