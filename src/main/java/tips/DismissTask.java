package tips;

/** Hides a tip bubble once its time is up. */
public final class DismissTask implements Runnable {
    private final TipBubble bubble;

    public DismissTask(TipBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public void run() {
        bubble.dismiss();
    }
}
