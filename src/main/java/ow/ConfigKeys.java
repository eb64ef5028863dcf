package ow;

/**
 * Names of the switches in the switch config.
 */
public final class ConfigKeys {
    private ConfigKeys() {
    }

    public enum Key {
        /** Whether the shell's native business key may be handed to the crypto library. */
        BROWSERSHELL_UC("browsershell_uc");

        public final String name;

        Key(String name) {
            this.name = name;
        }
    }
}
