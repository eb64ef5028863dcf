package source;

/**
 * The process a message is for, by name; INSTANCE is the one the push business runs in.
 */
public final class MessageSource {
    public final String name;

    public MessageSource(String name) {
        this.name = name;
    }

    public static final class Holder {
        public static final MessageSource INSTANCE = new MessageSource("push");
    }
}
