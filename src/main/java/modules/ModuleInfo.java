package modules;

import java.io.File;

/**
 * A dynamically delivered module and the file it is installed as.
 */
public class ModuleInfo {
    /** The modules the app knows. RESM: the extra resources module. */
    public enum Name {
        RESM
    }

    public final String name;
    public final File file;

    public ModuleInfo(String name, File file) {
        this.name = name;
        this.file = file;
    }
}
