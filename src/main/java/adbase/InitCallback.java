package adbase;

/** Result of starting an ad or analytics SDK; code 0 is success. */
public interface InitCallback {
    void onInit(int code, String error);
}
