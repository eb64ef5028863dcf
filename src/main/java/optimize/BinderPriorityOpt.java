package optimize;

import android.content.Context;
import android.os.Process;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Gives the process's binder threads the given priority, so that calls into the app are served
 * sooner during start-up.
 */
public class BinderPriorityOpt extends OptTask {
    private final int priority;

    public BinderPriorityOpt(String key, int priority) {
        super(key, 1);
        this.priority = priority;
    }

    @Override
    public void apply(Context context) throws Exception {
        File[] tasks = new File("/proc/self/task").listFiles();
        if (tasks == null) {
            return;
        }
        for (File task : tasks) {
            String name = new String(Files.readAllBytes(new File(task, "comm").toPath()), StandardCharsets.UTF_8).trim();
            if (name.toLowerCase().startsWith("binder")) {
                Process.setThreadPriority(Integer.parseInt(task.getName()), priority);
            }
        }
    }
}
