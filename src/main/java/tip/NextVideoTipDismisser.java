package tip;

/**
 * Takes a showing next-video tip off its container.
 */
public class NextVideoTipDismisser implements Runnable {
    private final NextVideoTip tip;

    public NextVideoTipDismisser(NextVideoTip tip) {
        this.tip = tip;
    }

    @Override
    public void run() {
        if (tip.isShowing) {
            tip.container.removeView(tip);
            tip.isShowing = false;
        }
        tip.dismisser = null;
    }
}
