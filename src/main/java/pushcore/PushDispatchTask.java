package pushcore;

/**
 * Hands one received message body to the push core.
 */
public class PushDispatchTask implements Runnable {
    private final PushCore core;
    private final String body;

    public PushDispatchTask(PushCore core, String body) {
        this.core = core;
        this.body = body;
    }

    @Override
    public void run() {
        core.dispatch(body);
    }
}
