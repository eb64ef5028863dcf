package xj;

import java.util.Locale;

import cp.ABTestStorage;

import q40.ABTestRegistry;

/**
 * One experiment as this installation takes part in it: the preferences key of its group and the
 * bucket that group falls in.
 */
public final class ABTestItem {
    public final ABTestRegistry.Experiment experiment;
    public final String key;

    public ABTestItem(ABTestRegistry.Experiment experiment) {
        this.experiment = experiment;
        this.key = "abtest_group_" + experiment.name().toLowerCase(Locale.ROOT);
    }

    /** A group that was never drawn counts as CONTROL. */
    public ABTestRegistry.Bucket getAssigned() {
        int group = ABTestStorage.getPreferences("").getInt(key, -1);
        return group >= 0 && group < experiment.testShare ? ABTestRegistry.Bucket.TEST : ABTestRegistry.Bucket.CONTROL;
    }
}
