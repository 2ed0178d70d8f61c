package threading;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Threads of the app: a background executor for work that must not block the screen, and the
 * main-thread scheduler where results reach the views.
 */
public final class ThreadHelper {
    private static final ThreadHelper INSTANCE = new ThreadHelper();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadHelper() {
    }

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }

    public static Scheduler getPool() {
        return AndroidSchedulers.mainThread();
    }
}
