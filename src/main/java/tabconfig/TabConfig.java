package tabconfig;

/**
 * One tab of the feed's home: the channel kind it shows and whether it is on.
 */
public class TabConfig {
    public String name;
    public boolean enabled;
}
