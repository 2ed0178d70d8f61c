package com.torrelia.framwork.manager;

/** Page views of screens, by screen name, for the usage statistics. */
public final class PageTracker {
    private PageTracker() {
    }

    public static void onPageStart(String page) {
        AnalysisTracker.INSTANCE.startPageView(page);
    }

    public static void onPageEnd(String page) {
        AnalysisTracker.INSTANCE.endPageView(page);
    }
}
