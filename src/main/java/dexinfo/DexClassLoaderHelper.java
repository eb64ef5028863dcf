package dexinfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import dalvik.system.PathClassLoader;

/**
 * Adds dex files to the app's class loader at runtime.
 */
public final class DexClassLoaderHelper {
    private DexClassLoaderHelper() {
    }

    public static final class Installer {
        private Installer() {
        }

        /**
         * Builds class-path elements for the dex files and appends them to the loader's own, so
         * their classes resolve through the app class loader.
         */
        public static void install(PathClassLoader loader, ArrayList<File> dexFiles, File optimizedDir) throws Exception {
            Object pathList = field(loader.getClass(), "pathList").get(loader);
            ArrayList<IOException> errors = new ArrayList<>();
            Method make = method(pathList.getClass(), "makePathElements", List.class, File.class, List.class);
            Object[] added = (Object[]) make.invoke(null, dexFiles, optimizedDir, errors);
            if (!errors.isEmpty()) {
                throw errors.get(0);
            }
            Field elementsField = field(pathList.getClass(), "dexElements");
            Object[] original = (Object[]) elementsField.get(pathList);
            Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(), original.length + added.length);
            System.arraycopy(original, 0, combined, 0, original.length);
            System.arraycopy(added, 0, combined, original.length, added.length);
            elementsField.set(pathList, combined);
        }

        private static Field field(Class<?> type, String name) throws NoSuchFieldException {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ignored) {
                }
            }
            throw new NoSuchFieldException(name);
        }

        private static Method method(Class<?> type, String name, Class<?>... params) throws NoSuchMethodException {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    Method m = c.getDeclaredMethod(name, params);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException ignored) {
                }
            }
            throw new NoSuchMethodException(name);
        }
    }
}
