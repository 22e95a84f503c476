package emitters;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the analytics tracker's shared emitter executor, made again after a shutdown. */
public final class EmitterExecutor {
    public static ExecutorService executor;

    static synchronized ExecutorService get() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "emitter");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }
}
