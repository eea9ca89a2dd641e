/*
 * Logs an error and its throwable through libGDX, tagged with the class's simple name.
 */
package com.garnotra.jasker.utils;

import com.badlogic.gdx.Gdx;

public class LogUtils {

    public static void error (Class<?> type, String message, Throwable throwable) {
        Gdx.app.error(type.getSimpleName(), message, throwable);
    }
}
