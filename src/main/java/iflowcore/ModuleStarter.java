package iflowcore;

import modulecore.ModuleInitializer;

/**
 * Takes a module's initializer to its first stage.
 */
public class ModuleStarter {
    private final ModuleInitializer initializer;

    public ModuleStarter(ModuleInitializer initializer) {
        this.initializer = initializer;
    }

    public void start() {
        initializer.onStage(1);
    }
}
