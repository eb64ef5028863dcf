package sp;

/**
 * Hears when the background process's work starts and ends, to know when the process is idle.
 */
public interface ProcessStateListener {
    void onSessionStarted(ProcessState processState);

    void onSessionFinished(ProcessState processState);

    void onSessionsChanged();
}
