package com.netease.neox;

/**
 * The engine's Java interface.
 */
public class NativeInterface {

    /**
     * Does nothing; calling it has the class initialised before the engine library is loaded.
     */
    public static void Dummy() {
    }
}
