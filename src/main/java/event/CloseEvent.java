package event;

/**
 * Sent on the bus to close the screens that listen for it when shouldClose() is true.
 */
public class CloseEvent {
    private final boolean close;

    public CloseEvent(boolean close) {
        this.close = close;
    }

    public boolean shouldClose() {
        return close;
    }
}
