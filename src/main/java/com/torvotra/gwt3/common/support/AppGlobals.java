/*
 * Holds one mutable static string, sharedText, that any code in the process can read or replace.
 */
package com.torvotra.gwt3.common.support;

public class AppGlobals {
    public static String sharedText = "";
}
