package sp;

/**
 * One piece of work (a session) of the background process, by its id.
 */
public final class ProcessState {
    public final int id;

    public ProcessState(int id) {
        this.id = id;
    }
}
