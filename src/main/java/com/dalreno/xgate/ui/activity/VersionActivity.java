/*
 * Screen marked deprecated that shows the installed version name and lets the user start an update
 * check. onCreate builds the UpdateChecker first, then looks up the two views, then shows the
 * version and wires the button. This order matters because the button's listener uses the checker,
 * and the text is set on a view that must already have been found.
 */
package com.dalreno.xgate.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obleria.version.UpdateChecker;
import com.obleria.version.util.AppInfo;
import com.dalreno.xgate.R;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.base.BaseActivity;

@Deprecated
public class VersionActivity extends BaseActivity {

    private TextView versionNameView;
    private TextView checkButton;

    private UpdateChecker versionChecker;
    /**
     * Static field that takes AppPrefs.VersionConfig.version when the class loads; this class
     * never updates it afterwards.
     */
    public static String versionName = AppPrefs.VersionConfig.version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        setupDefaultToolbar();

        initVersionChecker();
        bindViews();
        showVersionAndCheck();
    }

    private void bindViews() {
        versionNameView = findViewById(R.id.version_vname);
        checkButton = findViewById(R.id.version_check);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initVersionChecker() {
        // The checker is set not to ignore a version equal to the installed one.
        versionChecker = UpdateChecker.create(this)
                .setIgnoreSameVersion(false)
                .setUrl(AppPrefs.VersionConfig.version);
    }

    private void showVersionAndCheck() {
        String appVersion = AppInfo.getVersion(this);
        versionNameView.setText(appVersion);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionChecker.checkUpdate();
            }
        });
    }

}
