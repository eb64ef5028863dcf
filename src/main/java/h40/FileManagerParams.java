package h40;

import bz.AppContext;

/**
 * The module's environment and app context, handed to its parts.
 */
public class FileManagerParams {
    public FileManagerEnvironment environment;
    public AppContext appContext;

    public void setEnvironment(FileManagerEnvironment environment) {
        this.environment = environment;
    }

    public void setAppContext(AppContext appContext) {
        this.appContext = appContext;
    }
}
