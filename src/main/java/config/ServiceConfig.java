package config;

import source.MessageSource;

/**
 * The service a message handler belongs to: the process whose messages it takes.
 */
public class ServiceConfig {
    public final MessageSource source;

    public ServiceConfig(MessageSource source) {
        this.source = source;
    }
}
