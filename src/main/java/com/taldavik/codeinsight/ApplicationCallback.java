package com.taldavik.codeinsight;

/**
 * Keeps a reference to the application; no behaviour is added here.
 */
final class ApplicationCallback implements org.b.d {
    final MyApplication application;
    ApplicationCallback(MyApplication application) {
        this.application = application;
    }
}
