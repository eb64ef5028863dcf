package scanresult;

/**
 * A decoded code: its text and the name of its format (QR_CODE, EAN_13...).
 */
public final class DecodeResult {
    public final String text;
    public final String format;

    public DecodeResult(String text, String format) {
        this.text = text;
        this.format = format;
    }
}
