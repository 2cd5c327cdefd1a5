/*
 * Drives Launcher under Robolectric against files and preferences laid out the way the updater
 * leaves them, and checks what it installs and what it tells Client. download writes bytes to
 * files/Documents/engine/libclient.so and records the path, size and MD5 in the
 * neox_native_lib_loader preferences. launch creates Launcher, asserts that it finished, and
 * returns the intent it sends to Client. The tests cover a good download, an MD5 mismatch, cleanup
 * after a failed patched launch, a class loader that cannot be changed, and the size and MD5 check
 * itself. The helpers are package-level statics, so ClientTest reuses them.
 */
package com.netease.neox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    static final byte[] ENGINE = "\177ELF downloaded engine".getBytes(StandardCharsets.UTF_8);

    private Context context;
    private File patchedSo;

    /** A new process starts with the static flags clear. */
    @Before
    public void clearStatics() {
        HookClassLoaderHelper.m_need_use_new_so = false;
        NativeLibararyLoader.isClassLoaderHacked = false;
        NativeLibararyLoader.errorMsg.clear();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        patchedSo = new File(context.getFilesDir(), "neox_lib_new/libclient.so");
    }

    /** Writes a download under files/Documents/ and records it as the updater does. */
    static void download(byte[] bytes, String md5) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File so = new File(context.getFilesDir(), "Documents/engine/libclient.so");
        so.getParentFile().mkdirs();
        Files.write(so.toPath(), bytes);
        // The path is relative to files/Documents; commit writes synchronously, so the Launcher
        // created next reads these values.
        prefs().edit().putString("relativePath", "engine/libclient.so").putLong("filesize", bytes.length)
                .putString("md5", md5).commit();
    }

    static String md5(byte[] bytes) throws Exception {
        // BigInteger drops leading zero bytes, and %032x pads the result back to 32 lowercase hex
        // digits; without the padding a digest starting with 00 would give only 30 digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("neox_native_lib_loader", Context.MODE_PRIVATE);
    }

    /** Starts Launcher and returns the intent with which it starts Client. */
    static Intent launch() {
        // create() runs the whole install in onCreate, which finishes Launcher and records the
        // intent it started.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).create().get();
        assertTrue(launcher.isFinishing());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Client.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void installsTheDownloadedLibrary() throws Exception {
        download(ENGINE, md5(ENGINE));

        Intent client = launch();

        assertArrayEquals(ENGINE, Files.readAllBytes(patchedSo.toPath()));
        assertTrue(prefs().getBoolean("isClassLoaderHacked", false));
        // The test expects msg to begin with neox_native_lib_loader_true once the class loader
        // change has succeeded.
        assertTrue(prefs().getString("msg", "").startsWith("neox_native_lib_loader_true"));
        assertTrue(client.getBooleanExtra("new_so", false));
    }

    @Test
    public void refusesADownloadWhoseMd5DoesNotMatch() throws Exception {
        // The recorded MD5 belongs to other bytes, so the test expects nothing to be copied and
        // new_so to be false.
        download(ENGINE, md5("another file".getBytes(StandardCharsets.UTF_8)));

        Intent client = launch();

        assertFalse(patchedSo.exists());
        assertFalse(client.getBooleanExtra("new_so", true));
    }

    @Test
    public void afterAFailedPatchedLaunchEmptiesThePatchFolder() throws Exception {
        download(ENGINE, md5(ENGINE));
        // A copy already in the patch folder, together with a leftover lastMsg, stands for a
        // launch that died before NativeActivity's onCreate. The test expects the folder to be
        // emptied and no reinstall, even though the download itself is valid.
        patchedSo.getParentFile().mkdirs();
        Files.write(patchedSo.toPath(), ENGINE);
        prefs().edit().putString("lastMsg", "before NativeActivity onCreate").commit();

        Intent client = launch();

        assertEquals(0, patchedSo.getParentFile().list().length);
        assertFalse(client.getBooleanExtra("new_so", true));
    }

    @Test
    public void reportsAClassLoaderThatCannotBeHacked() throws Exception {
        download(ENGINE, md5(ENGINE));
        // A plain ClassLoader is not a BaseDexClassLoader, so reading pathList throws
        // IllegalArgumentException. The test expects that error in msg, isClassLoaderHacked false,
        // and nothing installed.
        Context plain = new ContextWrapper(context) {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader() {};
            }
        };

        new HookClassLoaderHelper(new SOInfo("engine/libclient.so", ENGINE.length, md5(ENGINE)))
                .installDownloadedSo(plain, context.getFilesDir().getPath());

        assertFalse(prefs().getBoolean("isClassLoaderHacked", true));
        assertTrue(prefs().getString("msg", "").contains("IllegalArgumentException"));
        assertFalse(patchedSo.exists());
        assertFalse(HookClassLoaderHelper.m_need_use_new_so);
    }

    @Test
    public void checksSizeAndLowercaseMd5() throws Exception {
        File file = new File(context.getFilesDir(), "check");
        byte[] bytes = "168".getBytes(StandardCharsets.UTF_8); // its digest begins with a zero byte
        Files.write(file.toPath(), bytes);
        HookClassLoaderHelper helper = new HookClassLoaderHelper(null);

        // Size 3 with the lowercase digest passes; size 4 fails on size alone; the uppercase
        // digest fails, so the digest is compared as exact, case-sensitive text.
        assertTrue(helper.CheckFileSizeMD5(file, 3, "006f52e9102a8d3be2fe5614f42ba989"));
        assertFalse(helper.CheckFileSizeMD5(file, 4, "006f52e9102a8d3be2fe5614f42ba989"));
        assertFalse(helper.CheckFileSizeMD5(file, 3, "006F52E9102A8D3BE2FE5614F42BA989"));
    }
}
