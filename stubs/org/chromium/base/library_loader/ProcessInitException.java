// Stand-in for the web engine's org.chromium.base.library_loader.ProcessInitException.
package org.chromium.base.library_loader;

public class ProcessInitException extends Exception {
    public ProcessInitException(String message, Throwable cause) {
        super(message, cause);
    }
}
