package ja;

/**
 * What the send bar of a file list (FileSelectView) does when its send button is pressed.
 */
public interface TouchEventDelegate {
    void onSend();
}
