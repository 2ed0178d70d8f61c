package api;

import java.util.Map;

/** The answer to one request of RequestManager, with the parameters it came back with. */
public interface ApiCallback {
    void onResponse(Map param);
}
