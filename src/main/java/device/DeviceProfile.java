package device;

/**
 * What the feed asks about the device.
 */
public class DeviceProfile {
    private static final DeviceProfile INSTANCE = new DeviceProfile();

    public static DeviceProfile getInstance() {
        return INSTANCE;
    }

    /** A device of the lowest level. */
    public boolean isLowEnd() {
        return DeviceLevel.getLevel() == 0;
    }
}
