package com.netease.neox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.File;

/**
 * The app's start: installs the engine library that the game's updater recorded, then starts
 * Client, telling it whether to use the installed one.
 */
public class Launcher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("neox_native_lib_loader", Context.MODE_PRIVATE);
        SOInfo info = new SOInfo(pref.getString("relativePath", ""), pref.getLong("filesize", 0),
                pref.getString("md5", ""));
        new HookClassLoaderHelper(info).installDownloadedSo(this, getFilesDir().getPath());

        Intent intent = new Intent(this, Client.class);
        intent.putExtra("new_so", HookClassLoaderHelper.m_need_use_new_so);
        startActivity(intent);
        finish();
    }

    /**
     * Deletes the folder at path with all that it holds.
     */
    public static void removeDirectory(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    removeDirectory(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }
}
