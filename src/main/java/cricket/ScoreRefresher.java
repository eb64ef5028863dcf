package cricket;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.uc.browser.multiprocess.bgwork.collapsed.CricketBackgroundService;
import com.uc.browser.multiprocess.bgwork.collapsed.CricketMatchStore;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import ipc.ServiceManager;

/**
 * Keeps the score of the followed match fresh: while both ids are known it refreshes every
 * highInterval (alarm 300) and when the network comes back. The scores go to the match store
 * when one is the data source. No address of the score feed is configured in this version, so
 * requestUrl stays empty and no request is made.
 */
public final class ScoreRefresher extends BaseScoreRefresher {
    static final long DEFAULT_INTERVAL = 60 * 1000L;
    private final Context context;
    private String firstId;
    private String secondId;
    private CricketMatchStore dataSource;
    private long highInterval = DEFAULT_INTERVAL;
    public String lastScores;

    public ScoreRefresher(Context context) {
        this.context = context;
    }

    public void setIds(String first, String second) {
        firstId = first;
        secondId = second;
        schedule();
    }

    public void setDataSource(CricketMatchStore store) {
        dataSource = store;
    }

    /** The refresh interval in ms; 0 or less keeps the one set. */
    public void setHighInterval(long interval) {
        if (interval > 0) {
            highInterval = interval;
            schedule();
        }
    }

    public void handleIntent(Intent intent) {
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && isOnline() && requestUrl != null && !requestUrl.isEmpty()) {
            refresh();
        }
    }

    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public void stop() {
        ServiceManager.getInstance().cancelAlarm((short) 300);
        firstId = null;
        secondId = null;
    }

    private void schedule() {
        if (firstId == null || firstId.isEmpty() || secondId == null || secondId.isEmpty()) {
            ServiceManager.getInstance().cancelAlarm((short) 300);
            return;
        }
        ResidentAlarmService.AlarmRequest request = new ResidentAlarmService.AlarmRequest();
        request.requestCode = 300;
        request.method = ResidentAlarmService.METHOD_REPEATING;
        request.type = 1;
        request.triggerTime = System.currentTimeMillis() + highInterval;
        request.repeatInterval = highInterval;
        ServiceManager.getInstance().scheduleAlarm(request, CricketBackgroundService.class, null);
    }

    @Override
    protected void onScores(String scores) {
        lastScores = scores;
        if (dataSource != null) {
            dataSource.update();
        }
    }
}
