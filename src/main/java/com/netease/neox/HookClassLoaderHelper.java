/*
 * Stages a downloaded native engine library in the app's private files directory so it can be
 * loaded in place of the bundled one. installDownloadedSo must run first: it stores the context
 * and root path that the path helpers read, asks NativeLibararyLoader to install the patch
 * directory, and copies the downloaded library only if that install left isClassLoaderHacked true.
 * CheckFileSizeMD5 gates each copy against the size and checksum in the SOInfo given to the
 * constructor. A non-empty "lastMsg" preference makes the install wipe the patch directory and
 * stop, and the outcome is recorded in the same preferences file.
 */
package com.netease.neox;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HookClassLoaderHelper {

    public static final String m_patched_engine_so_path = "neox_lib_new";
    /**
     * Static, so it outlives this helper; it is set true only after a verified copy, and nothing
     * here sets it back to false.
     */
    public static boolean m_need_use_new_so = false;
    private Context m_client_context = null;
    private String m_neox_root = "";
    private SOInfo m_targetSOInfo = null;

    public HookClassLoaderHelper(SOInfo targetSOInfo) {
        m_targetSOInfo = targetSOInfo;
    }

    public void installDownloadedSo(Context client_context, String neox_root){
        m_client_context = client_context;
        m_neox_root = neox_root;
        // HookPackageManagerHelper uses the same preferences file, which is how launch status
        // passes between the two classes.
        SharedPreferences pref = m_client_context.getSharedPreferences("neox_native_lib_loader", Context.MODE_PRIVATE);
        try {
            // Resolves to "neox_lib_new" under the app's files directory; this needs
            // m_client_context, which is assigned just above.
            String patch_lib_path = getNeoxPatchLibPath();
            // Copy the lib files to the neox_lib_new folder
            File patch_lib_to = new File(patch_lib_path);
            if(!patch_lib_to.exists()) {
                patch_lib_to.mkdirs();
            }
            // HookPackageManagerHelper clears "lastMsg" to "" only after a patched launch
            // succeeds, so a non-empty value marks the last attempt as unfinished.
            String last_status = pref.getString("lastMsg", "");
            if( !last_status.isEmpty() ){
                // Leaves an empty patch directory so no earlier patched library is picked up, and
                // skips this install; the finally block still records status.
                Launcher.removeDirectory(patch_lib_to.getPath()); // clear up the patch lib dir
                patch_lib_to.mkdirs();
                return;
            }

            // Called whether or not a copy follows; its effect is read back through
            // NativeLibararyLoader.isClassLoaderHacked.
            NativeLibararyLoader.installNavitveLibraryABI(m_client_context, patch_lib_to.getPath());

            String neox_downloaded_lib_path =  getNeoxDownloadedLibPath();
            File neox_downloaded_lib = new File(neox_downloaded_lib_path);

            // Setup reload check
            if( NativeLibararyLoader.isClassLoaderHacked ) {
                // A copy is attempted only when the loader reports the hack succeeded, since
                // otherwise the copied library would not be used.
                if( copySoFile( neox_downloaded_lib, patch_lib_to)){
                    m_need_use_new_so = true;
                }else{
                    Log.e("NeoXDevice", String.format("[soPatch] copySoFile failed"));
                }
            }else{
                Log.e("NeoXDevice", String.format("[soPatch] NativeLibararyLoader.installNavitveLibraryABI() failed"));
            }
        } catch (Throwable e) {
            // Any failure, including one from the loader, goes to onThrowable, and the finally
            // block still runs.
            NativeLibararyLoader.onThrowable(e);
        } finally{
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isClassLoaderHacked",NativeLibararyLoader.isClassLoaderHacked);
            StringBuilder msg = new StringBuilder();
            // With two recorded errors the stored text is, for example,
            // "neox_native_lib_loader_false" followed by each error on its own line.
            msg.append("neox_native_lib_loader_").append(String.valueOf(NativeLibararyLoader.isClassLoaderHacked));
            for (String msgString : NativeLibararyLoader.errorMsg) {
                msg.append('\n').append(msgString);
            }
            editor.putString("msg", msg.toString());
            // commit writes synchronously, so the status is on disk before this method returns.
            editor.commit();
        }
    }

    /**
     * Returns true only for a regular file whose length equals filesize and whose MD5 equals
     * md5code. md5code must be 32 lowercase hex digits because only the computed value is
     * lowercased. The size check comes first, so a wrong-sized file is rejected without being
     * hashed.
     */
    public boolean CheckFileSizeMD5( File file, long filesize , String md5code )
    {
        if ( ! file.isFile() )
        {
            return false;
        }
        // The file is hashed in 64 KiB reads, so large libraries are never held in memory whole.
        byte[] buf = new byte[65536];
        MessageDigest digest;

        if( file.length() != filesize )
        {
            Log.e("NeoXDevice", String.format("CheckFileSizeMD5 failed for %s, file sizes don't match", file.getName()));
            return false;
        }

        // Check md5 code
        try
        {
            digest = MessageDigest.getInstance( "MD5" );
            FileInputStream fis = new FileInputStream(file);
            while(true)
            {
                int len = fis.read(buf, 0, buf.length);
                if ( len == -1 )
                {
                    break;
                }
                digest.update(buf, 0, len);
            }
            fis.close();
        }
        catch (Exception e)
        {
            Log.e("NeoXDevice", String.format("CheckFileSizeMD5 failed for %s, MD5 exception occurs.", file.getName()));
            e.printStackTrace();
            return false;
        }

        // Signum 1 makes the digest a positive number, and toString(16) drops leading zeros; a
        // digest starting with byte 0x0a gives "a…", which the loop pads back to "0a…".
        String sum = new BigInteger( 1, digest.digest() ).toString( 16 );
        while ( sum.length() < 32 )
        {
            sum = "0" + sum;
        }

        if ( ! sum.toLowerCase().equals( md5code ) )
        {
            Log.e("NeoXDevice", String.format("CheckFileSizeMD5 failed for %s, MD5s don't match.", file.getName()));
            return false;
        }

        return true;
    }

    /**
     * Copies one file into the directory `to`, creating it if needed, and returns true only after
     * the whole file is written. A source that is a directory or fails the SOInfo size and
     * checksum check is refused. On an IOException the partial destination is deleted.
     */
    private boolean copySoFile(File from, File to) {
        if ( ! to.exists() )
        {
            to.mkdirs();
            if ( ! to.exists() )
            {
                return false;
            }
        }
        else if ( ! to.isDirectory() )
        {
            return false;
        }

        String fileName =  from.getName();

        if (from.isDirectory()) {
            return false;
        }

        if ( CheckFileSizeMD5(  from, m_targetSOInfo.filesize, m_targetSOInfo.md5) == false )
        {
            return false;
        }

        File to_file = new File(to, fileName);

        // Removing the old copy first means a failed copy leaves no destination file rather than a
        // stale one.
        if ( to_file.exists() )
        {
            to_file.delete();
        }

        FileChannel fci= null;
        FileChannel fco= null;
        try {
            fci = new FileInputStream(from).getChannel();
            fco = new FileOutputStream(to_file).getChannel();
            // A full disk can end the copy short without an IOException.
            if (fci.transferTo(0, fci.size(), fco) != fci.size()) {
                throw new IOException("short copy of " + fileName);
            }
            return true;
        } catch (IOException e) {
            Log.e("NeoXDevice", "failed to copy so file "+fileName);
            e.printStackTrace();
            to_file.delete();
        } finally {
            try {
                if (fci != null) fci.close();
                if (fco != null) fco.close();
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * Recursively walks `from`, copying only files named libclient.so that pass the SOInfo check
     * into the matching path under `to`. It returns true if any such copy succeeded, and false for
     * a missing, non-directory or empty source.
     */
    private boolean copySoFolder(File from, File to) {

        if (!from.exists()) {
            return false;
        }
        if (!from.isDirectory()) {
            return false;
        }
        if ( ! to.exists() )
        {
            to.mkdirs();
            if ( ! to.exists() )
            {
                return false;
            }
        }
        else if ( ! to.isDirectory() )
        {
            return false;
        }

        String[] fileList = from.list();
        if (fileList == null || fileList.length == 0) {
            return false;
        }

        boolean isHooked = false;

        for (String fileName : fileList) {
            File target = new File(from, fileName);
            if (target.isDirectory()) {
                // After one copy succeeds, the remaining subdirectories are skipped, but a
                // libclient.so file at this level is still copied.
                if( !isHooked ) {
                    isHooked = copySoFolder(new File(from, fileName), new File(to, fileName));
                }
            } else if (fileName.equals("libclient.so")) {

                if ( CheckFileSizeMD5( target, m_targetSOInfo.filesize, m_targetSOInfo.md5) == false )
                {
                    continue;
                }

                File to_file = new File(to, fileName);

                if ( to_file.exists() )
                {
                    to_file.delete();
                }

                FileChannel fci= null;
                FileChannel fco= null;
                try {
                    fci = new FileInputStream(target).getChannel();
                    fco = new FileOutputStream(to_file).getChannel();
                    // A transfer shorter than the source size counts as a failure, so isHooked is
                    // set only for complete copies.
                    if (fci.transferTo(0, fci.size(), fco) != fci.size()) {
                        throw new IOException("short copy of " + fileName);
                    }
                    isHooked = true;
                } catch (IOException e) {
                    Log.e("NeoXDevice", "failed to copy so file "+fileName);
                    e.printStackTrace();
                    to_file.delete();
                } finally {
                    try {
                        if (fci != null) fci.close();
                        if (fco != null) fco.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return isHooked;
    }

    /**
     * On API 21 and later this returns the device's most preferred ABI; older releases expose only
     * CPU_ABI.
     */
    public String getDeviceABI(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_ABIS[0];
        } else {
            return Build.CPU_ABI;
        }
    }

    public String getNeoxPatchLibPath(){
        return new File(m_client_context.getFilesDir(), m_patched_engine_so_path).getPath();
    }
    private String getNeoxDownloadedLibPath(){
        // With root "/r" and relativePath "lib/libclient.so", the result is
        // "/r/Documents/lib/libclient.so".
        File so = new File(m_neox_root + "/Documents/", m_targetSOInfo.relativePath);
        return so.getPath();
    }
}
