package stat;

/**
 * Builds the share statistics' "card-pos-way" entry.
 */
public final class Constants {
    private Constants() {
    }

    public static String combine(int card, String pos) {
        return card + "-" + pos;
    }

    public static String join(String cardPos, String way) {
        return cardPos + "-" + way;
    }
}
