package s7;

import java.io.File;

/**
 * One file that a peer announced: its name and size, and where it is stored here.
 */
public class TransferRequest {
    public String fromIp;
    public String name;
    public long size;
    public File target;
    public long received;
}
