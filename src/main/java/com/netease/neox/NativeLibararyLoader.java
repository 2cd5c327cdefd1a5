/*
 * Moves a given folder to the front of the app class loader's native library search, by
 * reflection, so that findLibrary finds a library there before the bundled one.
 * installNavitveLibraryABI reads the pathList of BaseDexClassLoader. Before API 23 it rebuilds the
 * nativeLibraryDirectories array. From API 23 on it edits that list in place, then rebuilds
 * nativeLibraryPathElements from it and from the system folders. Success sets the static
 * isClassLoaderHacked. Each failure's stack trace is appended to the static errorMsg and logged.
 * Both statics last for the life of the process.
 */
package com.netease.neox;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import dalvik.system.BaseDexClassLoader;

/**
 * Puts the patch folder first among the native library folders of the app's class loader, so that
 * findLibrary, and with it NativeActivity, finds the installed library before the bundled one.
 */
public class NativeLibararyLoader {

    /**
     * Set to true once the reordering has succeeded; nothing in this class clears it.
     */
    public static boolean isClassLoaderHacked = false;
    /**
     * Grows by one full stack trace for each failure and is never trimmed here.
     */
    public static List<String> errorMsg = new ArrayList<String>();

    /**
     * On any failure the Throwable goes to onThrowable and isClassLoaderHacked stays as it was.
     */
    @SuppressWarnings("unchecked")
    public static void installNavitveLibraryABI(Context context, String libPath) {
        try {
            File libDir = new File(libPath);
            // Works only when the loader is a BaseDexClassLoader; with any other loader Field.get
            // throws IllegalArgumentException, which LauncherTest expects to see in the reported
            // message.
            Object pathList = getField(BaseDexClassLoader.class, "pathList").get(context.getClassLoader());
            Class<?> pathListClass = pathList.getClass();
            Field dirsField = getField(pathListClass, "nativeLibraryDirectories");

            // Before API 23 the field is a File array, so a new array is built: for example
            // [/data/app/lib, files/neox_lib_new] becomes [files/neox_lib_new, /data/app/lib].
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                List<File> dirs = new ArrayList<File>();
                dirs.add(libDir);
                for (File dir : (File[]) dirsField.get(pathList)) {
                    // Skipping the equal entry keeps the folder from appearing twice when the
                    // method runs again.
                    if (!dir.equals(libDir)) {
                        dirs.add(dir);
                    }
                }
                dirsField.set(pathList, dirs.toArray(new File[0]));
            } else {
                // From API 23 the field is a mutable List; removing and then inserting at index 0
                // moves an existing entry to the front instead of duplicating it.
                List<File> dirs = (List<File>) dirsField.get(pathList);
                dirs.remove(libDir);
                dirs.add(0, libDir);

                // Reordering the directory list alone is not enough, because lookups go through
                // nativeLibraryPathElements; those are rebuilt from the app folders, with the new
                // folder first, followed by the system folders.
                List<File> allDirs = new ArrayList<File>(dirs);
                allDirs.addAll((List<File>) getField(pathListClass, "systemNativeLibraryDirectories").get(pathList));
                Object elements;
                // The private makePathElements has a different signature by release: from API 26
                // it takes only the list; before that it also takes a File and a list that
                // collects IOExceptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Method make = pathListClass.getDeclaredMethod("makePathElements", List.class);
                    make.setAccessible(true);
                    elements = make.invoke(null, allDirs);
                } else {
                    Method make = pathListClass.getDeclaredMethod("makePathElements", List.class, File.class, List.class);
                    make.setAccessible(true);
                    elements = make.invoke(null, allDirs, null, new ArrayList<IOException>());
                }
                getField(pathListClass, "nativeLibraryPathElements").set(pathList, elements);
            }
            isClassLoaderHacked = true;
        } catch (Throwable e) {
            onThrowable(e);
        }
    }

    /**
     * Turns the stack trace into text so that callers can report it later, and logs that same
     * text.
     */
    public static void onThrowable(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        errorMsg.add(sw.toString());
        Log.e("NativeLibararyLoader", sw.toString());
    }

    private static Field getField(Class<?> cls, String name) throws NoSuchFieldException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
