package h40;

import android.content.Context;

import config.ConfigManager;

import j90.FileManagerEvents;

import rk.EventListener;
import rk.StringResolver;

/**
 * What the file manager module runs with: the browser's context, its window controller and
 * whether the browser is in the foreground; it follows the module's messages.
 */
public class FileManagerEnvironment implements EventListener {
    public final Context context;
    public FileManagerWindowController windowController;
    public volatile boolean foreground = true;

    public FileManagerEnvironment(Context context) {
        this.context = context;
    }

    public static void copyState(FileManagerEnvironment from, FileManagerEnvironment to) {
        to.windowController = from.windowController;
        to.foreground = from.foreground;
    }

    public void setWindowController(FileManagerWindowController windowController) {
        this.windowController = windowController;
    }

    @Override
    public void onEvent(StringResolver message) {
        if (message.id == FileManagerEvents.FOREGROUND_CHANGE) {
            foreground = (Boolean) message.value;
        } else if (message.id == FileManagerEvents.THEME_CHANGE) {
            ConfigManager.getInstance().refresh();
        }
    }
}
