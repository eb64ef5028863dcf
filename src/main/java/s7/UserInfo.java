package s7;

/**
 * How this device shows itself to peers.
 */
public class UserInfo {
    public String name;
    public int avatarIndex;
    public String utdid;
}
