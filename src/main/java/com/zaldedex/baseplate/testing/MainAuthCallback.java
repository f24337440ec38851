package com.zaldedex.baseplate.testing;

import java.util.HashMap;

/**
 * The fragments report each auth step here with maps keyed by field name.
 */
public interface MainAuthCallback {
    void onVerifyEmail(HashMap<Object, String> userCredentials);
    void onLogin(HashMap<Object, String> userCredentials);
    void onRegister(HashMap<Object, String> userDetails);
}
