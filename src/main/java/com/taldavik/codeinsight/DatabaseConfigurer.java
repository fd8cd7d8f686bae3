package com.taldavik.codeinsight;

import org.xutils.DbManager;

final class DatabaseConfigurer implements DbManager.DbOpenListener {
    final MyApplication application;
    DatabaseConfigurer(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void onDbOpened(DbManager db) {
        // Enables write-ahead logging on the handle that db.getDatabase() returns.
        db.getDatabase().enableWriteAheadLogging();
    }
}
