package ui;

/**
 * Told when content windows are created and destroyed.
 */
public abstract class ContentWindowListener {
    public abstract void onCreated(ContentWindow window);

    public abstract void onDestroyed(ContentWindow window);
}
