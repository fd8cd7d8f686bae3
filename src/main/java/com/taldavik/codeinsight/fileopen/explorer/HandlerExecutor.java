/*
 * Executor that runs each command by posting it to the given Handler, so the command executes
 * later on that Handler's Looper thread rather than on the caller's thread.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * 处理器执行类。执行线程任务。
 */
final class HandlerExecutor implements Executor {

    final ResponseDispatcher dispatcher;
    final Handler handler;

    HandlerExecutor(final ResponseDispatcher dispatcher,
                    final Handler handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public final void execute(final Runnable command) {
        handler.post(command);
    }

}
