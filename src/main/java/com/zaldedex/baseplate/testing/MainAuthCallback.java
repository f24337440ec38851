package com.zaldedex.baseplate.testing;

import java.util.HashMap;
import java.util.Observable;

/**
 * The fragments report each auth step here with maps keyed by field name, and a recreated
 * fragment takes the shared UserData observable from here.
 */
public interface MainAuthCallback {
    void onVerifyEmail(HashMap<Object, String> userCredentials);
    void onLogin(HashMap<Object, String> userCredentials);
    void onRegister(HashMap<Object, String> userDetails);
    Observable getUserDataObservable();
}
