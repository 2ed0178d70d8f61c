/*
 * An analytics module's contract: start-up reported through a callback, session start and update,
 * events by id (with or without string parameters), a default event and pairs of page start and
 * end calls by page name.
 */
package adbase;

import android.content.Context;

import java.util.Map;

/** An analytics module, reached by its route (/analysisd/umeng, /analysisf/firebase). */
public interface IAnalysisService {
    void initialize(Context context, InitCallback callback);

    void startSession(Context context);

    void updateSession(Context context);

    void trackEvent(Context context, String eventId);

    void trackEventWithParams(Context context, String eventId, Map<String, String> params);

    void sendDefaultEvent(Context context, Map<String, String> params);

    void onPageStart(String pageName);

    void onPageEnd(String pageName);
}
