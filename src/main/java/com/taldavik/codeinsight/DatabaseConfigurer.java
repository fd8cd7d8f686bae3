package com.taldavik.codeinsight;

import org.b.c_2;

final class DatabaseConfigurer implements c_2 {
    final MyApplication application;
    DatabaseConfigurer(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void a(org.b.a_2 db) {
        // Enables write-ahead logging on the handle that db.a() returns.
        db.a().enableWriteAheadLogging();
    }
}
