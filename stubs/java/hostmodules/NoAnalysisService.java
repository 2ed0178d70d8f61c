// Stand-in: the analytics modules (routes /analysisd/umeng, /analysisf/firebase). Records nothing.
package hostmodules;

import android.content.Context;

import java.util.Map;

import adbase.IAnalysisService;
import adbase.InitCallback;

public class NoAnalysisService implements IAnalysisService {
    @Override
    public void initialize(Context context, InitCallback callback) {
    }

    @Override
    public void startSession(Context context) {
    }

    @Override
    public void updateSession(Context context) {
    }

    @Override
    public void trackEvent(Context context, String eventId) {
    }

    @Override
    public void trackEventWithParams(Context context, String eventId, Map<String, String> params) {
    }

    @Override
    public void sendDefaultEvent(Context context, Map<String, String> params) {
    }

    @Override
    public void onPageStart(String pageName) {
    }

    @Override
    public void onPageEnd(String pageName) {
    }
}
