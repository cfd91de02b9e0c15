/*
 * Runs submitted tasks on one shared fixed thread pool, sized at twice the processor count, for
 * example 8 threads on 4 cores.
 */
package com.sollalix.testonetest.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private ExecutorService service;

    private ThreadPoolManager() {
        service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    }

    private final static ThreadPoolManager manager = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return manager;
    }

    public void addTask(Runnable runnable) {
        // Tasks beyond the thread count wait in the pool's queue.
        service.execute(runnable);
    }
}
