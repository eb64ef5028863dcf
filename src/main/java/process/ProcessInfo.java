package process;

/**
 * Name of the host process the SDK was started in, as given in the InitParam.
 */
public final class ProcessInfo {
    public static volatile String processName;

    private ProcessInfo() {
    }
}
