package event;

/**
 * Sent on the bus to close the screens that listen for it when isFinish() is true.
 */
public class FinishActivityEvent {
    private final boolean finish;

    public FinishActivityEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
