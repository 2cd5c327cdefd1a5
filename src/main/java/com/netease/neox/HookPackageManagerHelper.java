/*
 * Runs an activity launch that may use a patched native library and records its progress in the
 * "neox_native_lib_loader" preferences, so an unfinished launch is visible next time. The
 * constructor reads the "new_so" intent extra, and only when it is true are status writes made and
 * the package manager hooked. hookNativeActivityPackage marks progress, hooks if needed, runs the
 * base onCreate, and clears "lastMsg" only on success. A failure stores a message or stack trace
 * there instead and asks the client to restart and clean up.
 */
package com.netease.neox;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class HookPackageManagerHelper {

    public boolean m_need_load_new_so = false;
    private Client m_client = null;

    HookPackageManagerHelper(Client client) {
        m_client = client;
        Intent intent = client.getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            m_need_load_new_so = bundle.getBoolean("new_so", false);
        }
    }

    public void hookNativeActivityPackage(Bundle savedInstanceState){

        logLastPatchSoStatus("onCreate");

        // force NativeInterface to init.
        NativeInterface.Dummy();
        // It looks working, let's hook ActivityPackageManager
        if( m_need_load_new_so ) {
            if (!hookPMSForNativeActivity()) {
                m_client.restart_and_cleanup();
                return;
            }
        }
        // try to load NativeActivity without cleanup.
        logLastPatchSoStatus("before NativeActivity onCreate");
        try {
            // force NativeInterface to init.
            NativeInterface.Dummy();
            m_client.CallBaseOnCreate(savedInstanceState);
        }catch (Throwable e){
            Log.e("NativeLibararyLoader", "Fail to create NativeActivity");
            logLastPatchSoThrowable(e);
            m_client.restart_and_cleanup();
            return;
        }
        // OK, everything has done.
        onPatchSoSuccess();
    }

    private void logLastPatchSoStatus(String status){
        // Normal launches write nothing, so "lastMsg" keeps whatever the last patched launch left
        // there.
        if( !m_need_load_new_so )
            return;
        SharedPreferences pref = m_client.getSharedPreferences("neox_native_lib_loader", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lastMsg", status);
        editor.commit();
        Log.i("NativeLibararyLoader", status);
    }

    private void logLastPatchSoThrowable(Throwable e){
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        logLastPatchSoStatus(sw.toString());
    }

    private void onPatchSoSuccess(){
        // An empty "lastMsg" is what HookClassLoaderHelper reads as a finished patched launch.
        logLastPatchSoStatus("");
    }

    private boolean hookPMSForNativeActivity(){
        // Above API 23 this returns true without hooking, so the launch goes on to the base
        // onCreate.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Hooking is skipped above API level 23
            return true;
        }

        try{
            FakePackageManagerForNative.hookPMS(m_client);
            return true;
        }catch (Throwable e){
            Log.e("NativeLibararyLoader", "Fail to modify packageManager");
            logLastPatchSoThrowable(e);
            return false;
        }
    }
}
