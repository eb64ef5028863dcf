// Stand-in for the maker's HTTP engine (UNet): a control step for a running request -
// 2 follow its pending redirect, 4 cancel it.
package tasks;

import s2.UnetRequestParams;

public class UnetTask implements Runnable {
    private final int type;
    private final UnetRequestParams request;

    public UnetTask(int type, UnetRequestParams request) {
        this.type = type;
        this.request = request;
    }

    @Override
    public void run() {
        if (type == 2) {
            request.followRedirect();
        } else if (type == 4) {
            request.cancel();
        }
    }
}
