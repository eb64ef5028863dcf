package host;

import com.uc.datawings.DataWingsEnv;

/**
 * A network provider whose uploads and responses are protected with the host's "wsg" cipher. The
 * host hands it in through DataWingsEnv.Builder.setNetworkProvider; the SDK calls init() before
 * each use.
 */
public interface WsgNetworkConfig extends DataWingsEnv.Builder.NetworkProvider {
    void init();

    /** The plain bytes in data, with the key they were sealed with. */
    DataWingsEnv.Builder.KeyInfo decrypt(byte[] data);
}
