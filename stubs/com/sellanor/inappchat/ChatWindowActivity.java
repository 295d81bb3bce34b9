// Stand-in for the LiveChat chat window (ChatWindowActivity of LiveChat's Android chat window SDK); the chat service is not rebuilt.
package com.sellanor.inappchat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows whom the chat is for: the visitor's name and e-mail and the chat group it was started with.
 */
public class ChatWindowActivity extends Activity {
    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    public static final String KEY_VISITOR_NAME = "KEY_VISITOR_NAME";
    public static final String KEY_VISITOR_EMAIL = "KEY_VISITOR_EMAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(getIntent().getStringExtra(KEY_VISITOR_NAME) + " <" + getIntent().getStringExtra(KEY_VISITOR_EMAIL)
                + ">\ngroup " + getIntent().getStringExtra(KEY_GROUP_ID));
        setContentView(view);
    }
}
