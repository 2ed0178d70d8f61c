package notification;

/**
 * Posted on the event bus when the platform announces new events; the device list refreshes.
 */
public class NewEventNotify {
}
