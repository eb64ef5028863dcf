package usercenter;

import android.content.Context;

import iflowapi.IUserCenterListData;
import iflowapi.IUserCenterModule;

/**
 * The feed's part of the browser's user center, over the browser's list data.
 */
public class UserCenterModule implements IUserCenterModule {
    private final Context context;
    private final IUserCenterListData listData;

    public UserCenterModule(Context context, IUserCenterListData listData) {
        this.context = context;
        this.listData = listData;
    }
}
