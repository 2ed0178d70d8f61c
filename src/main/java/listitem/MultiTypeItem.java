package listitem;

/**
 * A list item that names its own view type, for lists that show items of several kinds.
 */
public interface MultiTypeItem {
    int getItemType();
}
