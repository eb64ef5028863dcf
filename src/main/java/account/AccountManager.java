package account;

/** Holds the account service of the feed. */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private final AccountService service = new AccountService();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public Object getService() {
        return service;
    }
}
