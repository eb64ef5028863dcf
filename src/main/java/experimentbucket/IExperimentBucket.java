package experimentbucket;

import java.util.Map;

/**
 * The bucket of an experiment that this client falls into: its id, type and parameters.
 */
public interface IExperimentBucket {
    String getBucketId();

    int getBucketType();

    Map<String, String> getParams();
}
