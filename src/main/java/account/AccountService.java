package account;

/** The account the user is signed in with, if any. */
public class AccountService {
    private AccountInfo accountInfo;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /** True when an account is kept and it is marked signed in ("logined" is "1"). */
    public boolean getLoginStatus() {
        return accountInfo != null && "1".equals(accountInfo.get("logined"));
    }
}
