package initializer;

/**
 * One step of the mediation SDK's startup.
 */
public interface Initializer {
    void initialize();
}
