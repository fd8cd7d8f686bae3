package com.taldavik.codeinsight;

import android.app.Application;

import org.b.b_2;

public class MyApplication extends Application {
    private b_2 database = null;

    @Override
    public void onCreate() {
        super.onCreate();
        org.b.f.a(this);
        org.b.f.a();
        // Built once per process, so getDatabase returns null only before onCreate has run.
        database = new b_2()
                .a("editor.db")
                .a()
                .a(new DatabaseConfigurer(this))
                .a(new ApplicationCallback(this));
    }

    public final b_2 getDatabase() {
        return database;
    }
}
