package logsampling;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import appconst.AppDirs;
import appinit.SamplingConfig;
import appinit.SamplingRules;
import logcenter.LogCenter;
import stats.StatEvent;

/**
 * Keeps a sample of the events for the detailed log: an event is kept with the rate of the rule
 * that applies to it, and written to the sampled file of the statistics directory.
 */
public class SamplingSink implements LogCenter.Sink {
    private final Application application;
    private final SamplingConfig config;

    public SamplingSink(Application application, SamplingConfig config) {
        this.application = application;
        this.config = config;
    }

    private SamplingRules.Rule ruleFor(StatEvent event) {
        if (config.index >= 0 && config.index < config.rules.size()) {
            return config.rules.get(config.index);
        }
        for (SamplingRules.Rule rule : config.rules) {
            if (rule.category.isEmpty() || rule.category.equals(event.getCategory())) {
                return rule;
            }
        }
        return null;
    }

    private boolean sample(StatEvent event) {
        SamplingRules.Rule rule = ruleFor(event);
        return rule != null && config.random.nextDouble() < rule.rate;
    }

    @Override
    public synchronized void onEvent(StatEvent event) {
        if (!sample(event)) {
            return;
        }
        File dir = AppDirs.getWaDir();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "sampled.log"), true)) {
            out.write((event.toString() + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
