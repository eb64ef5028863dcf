// Stand-in for the web engine's org.chromium.base.wpkbridge.U4Line: a stat line that can be cleared.
package org.chromium.base.wpkbridge;

public final class U4Line {
    private U4Line() {
    }

    public interface Clearable {
        void clear();
    }
}
