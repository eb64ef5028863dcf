package appinit;

/**
 * Settings of the statistics SDK: the app's name in reports.
 */
public class StatsSdkConfig {
    public String appName = "browser";
}
