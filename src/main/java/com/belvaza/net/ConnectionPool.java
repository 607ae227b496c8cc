/*
 * Provides static access to AsyncTask's shared THREAD_POOL_EXECUTOR: one method runs a Thread's
 * run() on that pool, and the other drops queued tasks and then calls BaseNetClient.cancelAll2.
 */
package com.belvaza.net;

import android.os.AsyncTask;

import com.belvaza.utils.LogUtil2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public class ConnectionPool {

    public static void clearPendingRequests() {
        // The cast throws ClassCastException if THREAD_POOL_EXECUTOR is not a ThreadPoolExecutor.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        BlockingQueue<Runnable> queue = pool.getQueue();
        LogUtil2.info("--网络连接池：" + queue.size());
        // Clearing the queue removes only tasks that have not started; tasks already running keep
        // going.
        queue.clear();
        LogUtil2.info("--网络连接池：" + queue.size());

        BaseNetClient.cancelAll2();
    }

    public static void execute(Thread thread) {
        Executor exec = AsyncTask.THREAD_POOL_EXECUTOR;
        // The Thread is used only as a Runnable, so its run() executes on a pool thread and the
        // Thread itself is never started.
        exec.execute(thread);
    }
}
