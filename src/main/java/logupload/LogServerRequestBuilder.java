package logupload;

import recordparams.RecordParams;

/**
 * Starts a log server request from the upload's options.
 */
public class LogServerRequestBuilder {
    public final RecordParams options;

    public LogServerRequestBuilder(RecordParams options) {
        this.options = options == null ? new RecordParams() : options;
    }
}
