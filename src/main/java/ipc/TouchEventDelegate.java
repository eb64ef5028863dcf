package ipc;

/**
 * Where a scheduled alarm or a registered broadcast is delivered: the process host behind it.
 */
public interface TouchEventDelegate {
    IpcHost host();
}
