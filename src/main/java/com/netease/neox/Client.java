package com.netease.neox;

import android.app.NativeActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

/**
 * The engine's activity. Its start is guarded by HookPackageManagerHelper, which loads the
 * installed library when Launcher says so and restarts when that fails.
 */
public class Client extends NativeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new HookPackageManagerHelper(this).hookNativeActivityPackage(savedInstanceState);
    }

    /**
     * NativeActivity loads lib&lt;android.app.lib_name&gt;.so through the class loader's
     * findLibrary, which the installed patch folder leads.
     */
    public void CallBaseOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts Launcher in a new task and ends this process, so that the next launch runs in a
     * fresh process, where installDownloadedSo finds "lastMsg" set and cleans up.
     */
    public void restart_and_cleanup() {
        Intent intent = new Intent(this, Launcher.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        Process.killProcess(Process.myPid());
    }
}
