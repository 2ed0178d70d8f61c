package rxevent;

/**
 * Sent on the bus after the message tab handled a purchase or store event, so that store pages
 * refresh.
 */
public class StoreRefreshEvent {
}
