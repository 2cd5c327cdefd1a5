package com.netease.neox;

/**
 * The engine library that the game's updater downloaded: where it lies under Documents, its size
 * and its MD5.
 */
public class SOInfo {

    public String relativePath;
    public long filesize;
    public String md5;

    public SOInfo(String relativePath, long filesize, String md5) {
        this.relativePath = relativePath;
        this.filesize = filesize;
        this.md5 = md5;
    }
}
