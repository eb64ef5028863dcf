package va;

/**
 * The install channel that the share stats report.
 */
public class ChannelConfig2 {
    public String channel;
    public String channelCode;
    public String channelMode;
    public String channelType;
    public String abTestValue;
    public String enSource;
    public String country;
    /** When set, device and SIM identifiers are added to the stats. */
    public String deviceInfo;
}
