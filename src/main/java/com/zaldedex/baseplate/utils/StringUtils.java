/*
 * Tests whether a whole string matches Android's Patterns.EMAIL_ADDRESS.
 */
package com.zaldedex.baseplate.utils;

import android.util.Patterns;

public class StringUtils {

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
