package event;

/**
 * Message posted on the app's event buses: a numeric code that says what happened, with optional
 * data. The type, event code and event id are the same number as the code.
 */
public class EventMessage<T> {
    private int code;
    private T data;
    private int errorCode;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getWhat() {
        return code;
    }

    public int getType() {
        return code;
    }

    public int getEventCode() {
        return code;
    }

    public int getEventId() {
        return code;
    }

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
