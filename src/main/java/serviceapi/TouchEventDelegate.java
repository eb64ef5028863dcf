package serviceapi;

import errors.ErrorReporter;

/**
 * The barcode module's handler of errors that end what the screen was doing.
 */
public final class TouchEventDelegate {
    public void processFatalException(Throwable error) {
        ErrorReporter.report(error);
    }
}
