package com;

/**
 * The other version's string decoder. Its strings stay as written: decode returns its argument
 * unchanged.
 */
public class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
