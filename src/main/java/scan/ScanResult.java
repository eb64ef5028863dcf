package scan;

/**
 * What a scanned code of another device says: resultType 0 is a code to join that device (its
 * hotspot and receive server), 1 such a code of another protocol version, 2 the address of a
 * hotspot invite page (ApShareActivity), which only installs the app.
 */
public class ScanResult {
    public int resultType;
    public int version;
    public String ssid = "";
    public String key = "";
    public String ip = "";
    public int port;
    public String name = "";
}
