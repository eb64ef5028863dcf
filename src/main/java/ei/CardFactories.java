package ei;

/**
 * The feed's card factory, shared by its lists.
 */
public final class CardFactories {
    private static final DefaultCardFactory sFactory = new DefaultCardFactory();

    private CardFactories() {
    }

    public static DefaultCardFactory get() {
        return sFactory;
    }
}
