/*
 * Stand-in for the APK's class loader, which Robolectric lacks: on a device every Context's
 * getClassLoader() is the app's dalvik.system.PathClassLoader, whose native library folders the
 * app can change. Here it is one PathClassLoader with no dex path, native library folder
 * stubs/lib (the bundled engine library), made anew for each test.
 */
package host;

import dalvik.system.PathClassLoader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.TempDirectory;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowApkContextImpl extends ShadowContextImpl {

    private static TempDirectory test;
    private static ClassLoader apkClassLoader;

    @Implementation
    @Override
    protected ClassLoader getClassLoader() {
        // Robolectric calls no resetter of a listed shadow; a new test has a new temp directory.
        if (test != RuntimeEnvironment.getTempDirectory()) {
            test = RuntimeEnvironment.getTempDirectory();
            apkClassLoader = new PathClassLoader("", "stubs/lib", super.getClassLoader());
        }
        return apkClassLoader;
    }
}
