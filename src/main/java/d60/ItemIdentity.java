package d60;

/**
 * The style that a tab's button shows in.
 */
public class ItemIdentity {
}
