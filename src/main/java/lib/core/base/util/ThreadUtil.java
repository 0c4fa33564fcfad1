/*
 * init builds a cached pool whose threads are named from the given name and a counter, e.g.
 * init("pay") gives pay-1, then pay-2. execute needs init to have run first, or executor is null.
 */
package lib.core.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared pool for background work, its threads named after the app.
 */
public class ThreadUtil {
    private static ExecutorService executor;

    public static void init(String name) {
        AtomicInteger count = new AtomicInteger();
        executor = Executors.newCachedThreadPool(runnable -> new Thread(runnable, name + "-" + count.incrementAndGet()));
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
