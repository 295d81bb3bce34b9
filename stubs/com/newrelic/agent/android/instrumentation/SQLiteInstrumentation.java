// Stand-in for the New Relic Android agent's SQLiteInstrumentation: plain delegation to SQLiteDatabase.
package com.newrelic.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteInstrumentation {
    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
