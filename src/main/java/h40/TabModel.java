package h40;

/**
 * The data of one tab of the feed's home: its channels as the server lists them.
 */
public class TabModel {
}
