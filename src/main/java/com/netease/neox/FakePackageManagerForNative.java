package com.netease.neox;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Up to API 23 NativeActivity loads its library from the nativeLibraryDir of the activity info
 * that the package manager returns. hookPMS puts a package manager in place that points it at the
 * patch folder.
 */
public class FakePackageManagerForNative {

    /**
     * Replaces ActivityThread's sPackageManager and the mPM of the client's package manager with
     * a proxy. Throws on failure.
     */
    static void hookPMS(Client client) throws Exception {
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Object packageManager = activityThread.getMethod("getPackageManager").invoke(null);
        Class<?> iPackageManager = Class.forName("android.content.pm.IPackageManager");
        String nativeLibraryDir = new File(client.getFilesDir(), HookClassLoaderHelper.m_patched_engine_so_path).getPath();
        Object proxy = Proxy.newProxyInstance(iPackageManager.getClassLoader(), new Class<?>[] { iPackageManager },
                new PackageManagerHandler(packageManager, nativeLibraryDir));

        Field sPackageManager = activityThread.getDeclaredField("sPackageManager");
        sPackageManager.setAccessible(true);
        sPackageManager.set(null, proxy);

        PackageManager clientPackageManager = client.getPackageManager();
        Field mPM = clientPackageManager.getClass().getDeclaredField("mPM");
        mPM.setAccessible(true);
        mPM.set(clientPackageManager, proxy);
    }

    /**
     * Passes every call on to the real package manager; getActivityInfo answers with
     * nativeLibraryDir set to the patch folder.
     */
    static class PackageManagerHandler implements InvocationHandler {

        private final Object m_base;
        private final String m_native_library_dir;

        PackageManagerHandler(Object base, String nativeLibraryDir) {
            m_base = base;
            m_native_library_dir = nativeLibraryDir;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object result;
            try {
                result = method.invoke(m_base, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (method.getName().equals("getActivityInfo") && result instanceof ActivityInfo) {
                ((ActivityInfo) result).applicationInfo.nativeLibraryDir = m_native_library_dir;
            }
            return result;
        }
    }
}
