package oppopush;

/**
 * A data message delivered by the OPPO push channel: its content (the message JSON) and body.
 */
public class PushPayload {
    private final String content;
    private final String body;

    public PushPayload(String content, String body) {
        this.content = content;
        this.body = body;
    }

    public String getContent() {
        return content;
    }

    public String getBody() {
        return body;
    }
}
