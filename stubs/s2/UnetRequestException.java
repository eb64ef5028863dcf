// Stand-in for the maker's HTTP engine (UNet): a request that failed in the engine's own
// handling rather than on the network.
package s2;

import core.UnetException;

public class UnetRequestException extends UnetException {
    public UnetRequestException(String message, InterruptedException cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
