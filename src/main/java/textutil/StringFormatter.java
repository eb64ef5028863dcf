package textutil;

/**
 * Fills the text templates of the theme's string table: "[spstr1]" stands for the argument.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String template, String arg) {
        return template.replace("[spstr1]", arg);
    }
}
