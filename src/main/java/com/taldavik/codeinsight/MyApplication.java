/*
 * At process start, initializes xUtils with debug output off and builds the DaoConfig for
 * editor.db version 1. Opening the database enables write-ahead logging. getDatabase returns null
 * until onCreate has run.
 */
package com.taldavik.codeinsight;

import android.app.Application;

import org.xutils.DbManager;
import org.xutils.x;

public class MyApplication extends Application {
    private DbManager.DaoConfig database = null;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        x.Ext.setDebug(false);
        database = new DbManager.DaoConfig()
                .setDbName("editor.db")
                .setDbVersion(1)
                .setDbOpenListener(new DatabaseConfigurer(this))
                .setDbUpgradeListener(new ApplicationCallback(this));
    }

    public final DbManager.DaoConfig getDatabase() {
        return database;
    }
}
