/*
 * Declares two fixed codes, NO_INTERNET and LOADER, with no fields or behavior of their own.
 */
package com.obdatix.extensions;

public enum JsonFileCode {
    NO_INTERNET,
    LOADER
}
