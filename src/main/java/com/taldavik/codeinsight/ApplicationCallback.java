/*
 * MyApplication registers this as the editor.db upgrade listener. Its onUpgrade leaves the
 * database unchanged when the version changes.
 */
package com.taldavik.codeinsight;

import org.xutils.DbManager;

final class ApplicationCallback implements DbManager.DbUpgradeListener {
    final MyApplication application;
    ApplicationCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void onUpgrade(DbManager db, int oldVersion, int newVersion) {
    }
}
