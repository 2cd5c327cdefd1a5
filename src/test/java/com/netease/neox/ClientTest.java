package com.netease.neox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.os.Build;
import android.os.Process;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import host.ShadowEngineLoader;

@RunWith(RobolectricTestRunner.class)
public class ClientTest {

    /**
     * This is where the installed library is expected, files/neox_lib_new/libclient.so; loadedPath
     * is compared with it.
     */
    private final String patchedSo =
            new File(RuntimeEnvironment.getApplication().getFilesDir(), "neox_lib_new/libclient.so").getPath();

    @Before
    public void clearStatics() {
        // Static flags and the loaded path survive between tests in the same JVM, so they are
        // reset here to model a fresh process.
        new LauncherTest().clearStatics();
        ShadowEngineLoader.loadedPath = null;
    }

    /**
     * create() runs onCreate, which is where the choice of library for NativeActivity is made.
     */
    private static Client start(Intent intent) {
        return Robolectric.buildActivity(Client.class, intent).create().get();
    }

    @Test
    public void loadsTheInstalledLibrary() throws Exception {
        LauncherTest.download(LauncherTest.ENGINE, LauncherTest.md5(LauncherTest.ENGINE));

        Client client = start(LauncherTest.launch());

        assertEquals(patchedSo, ShadowEngineLoader.loadedPath);
        assertEquals("", LauncherTest.prefs().getString("lastMsg", null));
        assertFalse(client.isFinishing());
    }

    @Test
    public void withoutTheNewSoFlagLoadsTheBundledLibrary() {
        start(new Intent(RuntimeEnvironment.getApplication(), Client.class));

        assertEquals("stubs/lib/libclient.so", ShadowEngineLoader.loadedPath);
        assertNull(LauncherTest.prefs().getString("lastMsg", null));
    }

    @Test
    public void aPatchThatDoesNotLoadRestartsAndIsCleanedUp() throws Exception {
        // These bytes carry a matching MD5, so they pass the install checks; because they lack the
        // ELF magic, ShadowEngineLoader returns 0, which the test expects to show up as an
        // UnsatisfiedLinkError in lastMsg.
        byte[] notElf = "no shared object".getBytes(StandardCharsets.UTF_8);
        LauncherTest.download(notElf, LauncherTest.md5(notElf));

        Client client = start(LauncherTest.launch());

        assertNull(ShadowEngineLoader.loadedPath);
        assertTrue(client.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent restart = shadowOf(client).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), restart.getComponent().getClassName());
        assertTrue(LauncherTest.prefs().getString("lastMsg", "").contains("UnsatisfiedLinkError"));

        // Clearing the statics stands for the killed process, so the second launch sees only the
        // preferences and files that were left behind.
        clearStatics(); // the next launch runs in a fresh process
        Intent next = LauncherTest.launch();

        assertFalse(new File(patchedSo).exists());
        assertFalse(next.getBooleanExtra("new_so", true));
    }

    @Test
    public void onApi23TheProxyPointsNativeActivityAtThePatchFolder() throws Exception {
        LauncherTest.download(LauncherTest.ENGINE, LauncherTest.md5(LauncherTest.ENGINE));
        Intent intent = LauncherTest.launch();
        // SDK_INT is forced only after Launcher has run, so only Client takes the API 23 path
        // through the package manager proxy.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);

        Client client = start(intent);

        Object installed = ReflectionHelpers.getField(client.getPackageManager(), "mPM");
        assertTrue(Proxy.isProxyClass(installed.getClass()));
        assertEquals(patchedSo, ShadowEngineLoader.loadedPath);
        assertEquals("", LauncherTest.prefs().getString("lastMsg", null));

        // This half tests PackageManagerHandler alone against a fake delegate. getActivityInfo
        // returns a fixed info whose nativeLibraryDir must be rewritten. Every other call returns
        // "uid " plus its first argument, so getNameForUid(7) giving "uid 7" shows that calls pass
        // through unchanged, arguments included.
        ActivityInfo info = new ActivityInfo();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.nativeLibraryDir = "/data/app/lib";
        IPackageManager delegate = (IPackageManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IPackageManager.class },
                (proxy, method, args) -> method.getName().equals("getActivityInfo") ? info : "uid " + args[0]);
        IPackageManager hooked = (IPackageManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IPackageManager.class },
                new FakePackageManagerForNative.PackageManagerHandler(delegate, new File(patchedSo).getParent()));

        assertEquals(new File(patchedSo).getParent(),
                hooked.getActivityInfo(new ComponentName(client, Client.class), 0L, 0).applicationInfo.nativeLibraryDir);
        assertEquals("uid 7", hooked.getNameForUid(7));
    }
}
