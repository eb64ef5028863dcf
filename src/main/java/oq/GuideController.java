package oq;

/**
 * A default-browser guide screen: shows its content and runs its animation.
 */
public interface GuideController {
    void show();

    void startAnimation();

    void stopAnimation();
}
