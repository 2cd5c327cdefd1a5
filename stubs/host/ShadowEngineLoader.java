/*
 * Stand-in for the dynamic loader behind android.app.NativeActivity, whose native loadNativeCode
 * Robolectric answers with 0: it "loads" a file that begins with the ELF magic, returning a
 * non-zero handle and keeping its path in loadedPath, and refuses any other file with 0.
 */
package host;

import android.app.NativeActivity;
import android.content.res.AssetManager;
import android.os.MessageQueue;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(NativeActivity.class)
public class ShadowEngineLoader extends ShadowActivity {

    private static final byte[] ELF_MAGIC = { 0x7f, 'E', 'L', 'F' };

    public static String loadedPath;

    @Implementation
    protected long loadNativeCode(String path, String funcname, MessageQueue queue,
            String internalDataPath, String obbPath, String externalDataPath, int sdkVersion,
            AssetManager assetMgr, byte[] savedState, ClassLoader classLoader, String libraryPath) {
        byte[] magic = new byte[4];
        try (FileInputStream in = new FileInputStream(path)) {
            if (in.read(magic) == 4 && Arrays.equals(magic, ELF_MAGIC)) {
                loadedPath = path;
                return 1;
            }
        } catch (IOException e) {
            // no such file: not loaded
        }
        return 0;
    }
}
