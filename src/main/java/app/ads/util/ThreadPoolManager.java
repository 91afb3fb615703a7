/*
 * Lazily created singleton wrapping one cached thread pool shared by background work such as image
 * saving and download checks.
 */
package app.ads.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared thread pool for background tasks. */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    /**
     * Threads are created as needed and idle ones reused, with no cap on concurrent tasks.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPoolManager() {}

    /**
     * synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized ThreadPoolManager getThreadProxyPool() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
