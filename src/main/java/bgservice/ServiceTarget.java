package bgservice;

import ipc.TouchEventDelegate;

/**
 * The background modules' name for a delivery target (see TouchEventDelegate).
 */
public interface ServiceTarget extends TouchEventDelegate {
}
