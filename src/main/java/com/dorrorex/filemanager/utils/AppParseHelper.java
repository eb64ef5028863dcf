/*
 * Reads an APK's package name, version and display label from its file path. parsePackageInfo
 * first invokes PackageParser.parseBaseApk through reflection, with an AssetManager made by
 * AssetManagerFactory, and if that gives nothing it falls back to
 * PackageManager.getPackageArchiveInfo. Both paths yield a SimplePackageInfo that copies a few
 * fields and stores the resolved label in applicationInfo.nonLocalizedLabel. Reflected classes,
 * constructors, methods and fields are looked up on first use, kept in static fields and reused.
 * Lookup and call failures are logged and become null results rather than exceptions.
 */
package com.dorrorex.filemanager.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class AppParseHelper {

    // Parses the APK through the hidden PackageParser first, falling back to PackageManager.
    public static PackageInfo parsePackageInfo(PackageManager packageManager, String sourceDir) {
        Object packageParserObject = null;

        // A lookup is tried while its cached value is null, so one that failed is tried again on
        // the next call.
        if (PackageParserCache.packageParserClass == null) {
            try {
                PackageParserCache.packageParserClass = Class.forName("android.content.pm.PackageParser");
            } catch (ClassNotFoundException e) {
                ExceptionLogger.logException();
            }
        }
        if (PackageParserCache.packageParserClass != null) {
            if (PackageParserCache.packageParserConstructor == null) {
                try {
                    PackageParserCache.packageParserConstructor = PackageParserCache.packageParserClass.getConstructor();
                } catch (NoSuchMethodException e) {
                    ExceptionLogger.logException();
                }
            }
            if (PackageParserCache.parseBaseApkMethod == null) {
                // Looks for the overload taking (File, AssetManager, int).
                PackageParserCache.parseBaseApkMethod = ReflectionHelper.findMethod(PackageParserCache.packageParserClass, "parseBaseApk", File.class, AssetManager.class, Integer.TYPE);
            }
        }
        SimplePackageInfo resultPackageInfo = null;
        if (PackageParserCache.parseBaseApkMethod != null) {
            AssetManager assetManager = AssetManagerFactory.createAssetManager(sourceDir);
            if (assetManager != null) {
                if (PackageParserCache.packageParserConstructor != null) {
                    try {
                        packageParserObject = PackageParserCache.packageParserConstructor.newInstance();
                    } catch (Exception e) {
                        ExceptionLogger.logException();
                    }
                }
                if (packageParserObject != null) {
                    try {
                        // This local holds the cached parseBaseApk Method, and packageParserObject
                        // is the instance it is invoked on.
                        Object packageParser = PackageParserCache.parseBaseApkMethod;
                        Object[] parseArgs = new Object[3];
                        parseArgs[0] = new File(sourceDir);
                        parseArgs[1] = assetManager;
                        parseArgs[2] = Integer.valueOf(PackageManager.GET_META_DATA);
                        Object resultPackage = null;
                        if (packageParser != null) {
                            try {
                                resultPackage = ((Method) packageParser).invoke(packageParserObject, parseArgs);
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                ExceptionLogger.logException();
                            }
                        }
                        if (resultPackage != null) {
                            // The same asset manager is passed in so the label can be read from
                            // the APK's resources before the manager is closed below.
                            resultPackageInfo = new SimplePackageInfo(resultPackage, sourceDir, assetManager);
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logException();
                    }
                }
                // Closed whether or not parsing produced a package; the SimplePackageInfo has
                // already read everything it needs from it.
                assetManager.close();
            }
        }
        if (resultPackageInfo == null) {
            // Reached when reflection is unavailable, the asset manager could not be made, or
            // parsing returned nothing.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(sourceDir, PackageManager.GET_META_DATA);
            ExceptionLogger.logMessage();
            if (packageInfo != null) {
                // Both paths are set so the label lookup in the SimplePackageInfo constructor can
                // open the APK's resources.
                packageInfo.applicationInfo.sourceDir = sourceDir;
                packageInfo.applicationInfo.publicSourceDir = sourceDir;
                ExceptionLogger.logMessage();
                resultPackageInfo = new SimplePackageInfo(packageInfo);
            } else {
                resultPackageInfo = null;
            }
        }
        return resultPackageInfo;
    }

    /**
     * Returns the same object when it is already a SimplePackageInfo, and otherwise a reduced
     * copy.
     */
    public static PackageInfo toSimplePackageInfo(PackageInfo packageInfo) {
        if (packageInfo instanceof SimplePackageInfo) {
            return packageInfo;
        }
        return new SimplePackageInfo(packageInfo);
    }

    /**
     * Chooses in order: a non-empty nonLocalizedLabel, the labelRes resource text, a non-empty
     * applicationInfo.name, then packageName; with labelRes 0 and an empty name, the package name
     * is returned.
     */
    public static String getAppLabel(PackageInfo packageInfo) {
        if (!TextUtils.isEmpty(packageInfo.applicationInfo.nonLocalizedLabel)) {
            return packageInfo.applicationInfo.nonLocalizedLabel.toString();
        }
        String label = loadLabel(packageInfo, null);
        if (label != null) {
            return label;
        }
        if (!TextUtils.isEmpty(packageInfo.applicationInfo.name)) {
            return packageInfo.applicationInfo.name;
        }
        return packageInfo.packageName;
    }

    /**
     * Returns null when labelRes is 0, when no asset manager can be made, or when reading the
     * resource throws.
     */
    public static String loadLabel(PackageInfo packageInfo, AssetManager assetManager) {
        String text = null;
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        int identifier = applicationInfo.labelRes;
        if (identifier == 0) {
            return null;
        }
        // Only an asset manager created here is closed; a caller's one stays open.
        AssetManager fmAssetManager = null;
        try {
            if (assetManager == null) {
                // sourceDir is tried before publicSourceDir, and the first path that is added is
                // used.
                assetManager = AssetManagerFactory.createAssetManager(applicationInfo.sourceDir, applicationInfo.publicSourceDir);
                fmAssetManager = assetManager;
            }
            if (assetManager != null) {
                // The Resources use a new DisplayMetrics and Configuration, and an unknown id
                // throws, which is caught so the method returns null.
                text = new Resources(assetManager, new DisplayMetrics(), new Configuration()).getText(identifier).toString();
            }
        } catch (Throwable e) {
            ExceptionLogger.logException();
        } finally {
            if (fmAssetManager != null) {
                fmAssetManager.close();
            }
        }
        return text;
    }

    /**
     * Holds one HashMap, created in the static initialiser and shared through INSTANCE.
     */
    public static final class MapHolder {
        public static final MapHolder INSTANCE;
        public HashMap map;

        static {
            MapHolder holder = new MapHolder();
            holder.map = new HashMap<>();
            INSTANCE = holder;
        }
    }

    /**
     * Each field stays null until its first successful lookup in parsePackageInfo.
     */
    public static final class PackageParserCache {
        public static Class packageParserClass;
        public static Constructor packageParserConstructor;
        public static Method parseBaseApkMethod;
    }

    public static final class AssetManagerFactory {
        public static Method addAssetPathMethod;

        /**
         * Paths are tried in order, nulls are skipped, and the loop stops at the first non-zero
         * result of addAssetPath; for (sourceDir, publicSourceDir) where the first returns 0 and
         * the second returns 1, the manager holds the second path. If no path is added, the
         * manager is closed and null is returned.
         */
        public static AssetManager createAssetManager(String... paths) {
            if (addAssetPathMethod == null) {
                addAssetPathMethod = ReflectionHelper.findMethod(AssetManager.class, "addAssetPath", String.class);
            }
            AssetManager assetManager = null;
            boolean ok = false;
            try {
                // The no-argument constructor is reached through reflection.
                assetManager = AssetManager.class.newInstance();
                for (String singleAssetPath : paths) {
                    if (singleAssetPath != null) {
                        if (addAssetPathMethod != null) {
                            Object addResult = null;
                            try {
                                addResult = addAssetPathMethod.invoke(assetManager, singleAssetPath);
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                ExceptionLogger.logException();
                            }
                            // A failed invoke leaves addResult null, and that counts the same as a
                            // 0 result.
                            if (addResult == null || ((Integer) addResult).intValue() == 0) {
                                ok = false;
                            } else {
                                ok = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logException();
            }
            if (!ok && assetManager != null) {
                assetManager.close();
                assetManager = null;
            }
            return assetManager;
        }
    }

    public static final class ReflectionHelper {

        /**
         * getDeclaredMethod finds methods of any visibility declared on the class itself, and
         * getMethod then covers inherited public ones. setAccessible makes a non-public result
         * callable, and null is returned when neither lookup finds the method.
         */
        public static Method findMethod(Class cls, String name, Class... parameterTypes) {
            Method declaredMethod = null;
            try {
                declaredMethod = (cls == null ? cls.getClass() : cls).getDeclaredMethod(name, parameterTypes);
            } catch (Exception e) {
                try {
                    declaredMethod = cls.getMethod(name, parameterTypes);
                } catch (NoSuchMethodException e2) {
                    ExceptionLogger.logException();
                }
            }
            if (declaredMethod != null) {
                declaredMethod.setAccessible(true);
            }
            return declaredMethod;
        }

        /**
         * target may be a Class or an instance of the class to search, and the lookup order is the
         * same as in findMethod.
         */
        public static Field findField(Object target, String name) {
            Field declaredField = null;
            Class cls = target instanceof Class ? (Class) target : target.getClass();
            try {
                declaredField = cls.getDeclaredField(name);
            } catch (Exception e) {
                try {
                    declaredField = cls.getField(name);
                } catch (NoSuchFieldException e2) {
                    ExceptionLogger.logException();
                }
            }
            if (declaredField != null) {
                declaredField.setAccessible(true);
            }
            return declaredField;
        }

        /**
         * Returns null for a null field or when access is refused.
         */
        public static Object getFieldValue(Object target, Field field) {
            Object value = null;
            try {
                if (field != null) {
                    value = field.get(target);
                }
            } catch (IllegalAccessException e) {
                ExceptionLogger.logException();
            }
            return value;
        }
    }

    public static class SimplePackageInfo extends PackageInfo {

        /**
         * Resolved from the class of the first parsed object passed to the reflective constructor
         * and reused for every later one.
         */
        public static Field applicationInfoField;
        public static Field packageNameField;
        public static Field versionCodeField;
        public static Field versionNameField;

        /**
         * Copies only the listed fields into a fresh ApplicationInfo, so the result holds nothing
         * else from the source.
         */
        public SimplePackageInfo(PackageInfo packageInfo) {
            super();
            this.applicationInfo = new ApplicationInfo();
            this.packageName = packageInfo.packageName;
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
            this.firstInstallTime = packageInfo.firstInstallTime;
            this.lastUpdateTime = packageInfo.lastUpdateTime;
            if (packageInfo.applicationInfo != null) {
                this.applicationInfo.sourceDir = packageInfo.applicationInfo.sourceDir;
                this.applicationInfo.publicSourceDir = packageInfo.applicationInfo.publicSourceDir;
                this.applicationInfo.labelRes = packageInfo.applicationInfo.labelRes;
                this.applicationInfo.name = packageInfo.applicationInfo.name;
                this.applicationInfo.nonLocalizedLabel = packageInfo.applicationInfo.nonLocalizedLabel;
            }
            // Runs getAppLabel on the copy: a non-empty copied nonLocalizedLabel is kept, and
            // otherwise the label resource is read through the copied sourceDir.
            this.applicationInfo.nonLocalizedLabel = AppParseHelper.getAppLabel(this);
        }

        // Copies the fields of a hidden PackageParser.Package object via reflection.
        public SimplePackageInfo(Object parsedPackage, String sourceDir, AssetManager assetManager) {
            super();
            if (applicationInfoField == null) {
                applicationInfoField = ReflectionHelper.findField(parsedPackage, "applicationInfo");
            }
            if (packageNameField == null) {
                packageNameField = ReflectionHelper.findField(parsedPackage, "packageName");
            }
            if (versionNameField == null) {
                versionNameField = ReflectionHelper.findField(parsedPackage, "mVersionName");
            }
            if (versionCodeField == null) {
                versionCodeField = ReflectionHelper.findField(parsedPackage, "mVersionCode");
            }
            if (packageNameField != null) {
                Object packageNameValue = ReflectionHelper.getFieldValue(parsedPackage, packageNameField);
                // A null or non-String value becomes ""; when the field was not found, packageName
                // keeps its default.
                this.packageName = packageNameValue instanceof String ? (String) packageNameValue : "";
            }
            if (versionNameField != null) {
                Object versionNameValue = ReflectionHelper.getFieldValue(parsedPackage, versionNameField);
                this.versionName = versionNameValue instanceof String ? (String) versionNameValue : "";
            }
            if (versionCodeField != null) {
                Object versionCodeValue = ReflectionHelper.getFieldValue(parsedPackage, versionCodeField);
                // A Number value is narrowed with intValue, and anything else gives 0.
                this.versionCode = versionCodeValue instanceof Number ? ((Number) versionCodeValue).intValue() : 0;
            }
            if (applicationInfoField != null) {
                Object applicationInfoValue = ReflectionHelper.getFieldValue(parsedPackage, applicationInfoField);
                this.applicationInfo = new ApplicationInfo();
                // Both paths come from the argument, not from the parsed ApplicationInfo.
                this.applicationInfo.sourceDir = sourceDir;
                this.applicationInfo.publicSourceDir = sourceDir;
                if (applicationInfoValue instanceof ApplicationInfo) {
                    ApplicationInfo applicationInfo = (ApplicationInfo) applicationInfoValue;
                    this.applicationInfo.labelRes = applicationInfo.labelRes;
                    this.applicationInfo.name = applicationInfo.name;
                    this.applicationInfo.nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
                }
            }
            // The caller's asset manager is used and stays open here; a resource label takes
            // precedence over the fallbacks below.
            String label = AppParseHelper.loadLabel(this, assetManager);
            // When no resource label is found, the order is nonLocalizedLabel, then name, then
            // packageName; with both empty and package "com.example.app", the label becomes
            // "com.example.app".
            if (label == null) {
                if (!TextUtils.isEmpty(this.applicationInfo.nonLocalizedLabel)) {
                    label = this.applicationInfo.nonLocalizedLabel.toString();
                } else if (!TextUtils.isEmpty(this.applicationInfo.name)) {
                    label = this.applicationInfo.name;
                } else {
                    label = this.packageName;
                }
            }
            this.applicationInfo.nonLocalizedLabel = label;
        }
    }
}
