package logger;

import android.content.Context;

/**
 * Where the app's libraries hand their log lines: the sink given at start (the device SDK's log),
 * or nowhere before that.
 */
public final class LogBridge {
    /** Receives one log line. */
    public interface Sink {
        void log(String tag, String message);
    }

    private static volatile Sink sink;

    private LogBridge() {
    }

    public static void init(Context context, Sink logSink) {
        sink = logSink;
    }

    public static void log(String tag, String message) {
        Sink current = sink;
        if (current != null) {
            current.log(tag, message);
        }
    }
}
