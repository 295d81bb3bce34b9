/*
 * Carries two public boolean flags, showBadge and showDivider, both starting true, which callers
 * read and set directly.
 */
package com.dalreno.xgate.base.state;

import android.content.Context;

import com.dalreno.xgate.base.BaseViewModel;

/**
 * 参数状态:开关
 */

public class ToggleViewModel extends BaseViewModel{

    public boolean showBadge = true;

    public boolean showDivider = true;

    public ToggleViewModel(Context context) {
        super(context);
    }
}
