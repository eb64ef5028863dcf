package recordparams;

/**
 * The options of one upload to the feed's log server: what is recorded and how it is sent.
 */
public class RecordParams {
    public String contentType = "application/octet-stream";
    public boolean gzip = true;
}
