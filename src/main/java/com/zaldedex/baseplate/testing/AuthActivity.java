/*
 * Hosts the sign-in flow as three swipeable pages (email, password and register), built in
 * onCreate around one UserData object that all three share. The fragments report back through the
 * MainAuthCallback methods. onVerifyEmail stores the email in UserData, where the password page
 * later reads it for login, while onLogin and onRegister only log.
 */
package com.zaldedex.baseplate.testing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.zaldedex.baseplate.R;
import com.zaldedex.baseplate.base.BaseplateActivity;
import com.zaldedex.baseplate.data.UserData;
import com.zaldedex.baseplate.features.email.EmailFragment;
import com.zaldedex.baseplate.features.password.PasswordFragment;
import com.zaldedex.baseplate.features.register.RegisterFragment;
import com.zaldedex.baseplate.widget.ScrollableViewPager;
import com.zaldedex.baseplate.widget.adapter.PageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class AuthActivity extends BaseplateActivity implements MainAuthCallback {

    private static final String TAG = AuthActivity.class.getName();

    /**
     * Static, so one UserData outlives activity recreation and is shared by every instance; each
     * onCreate adds its new email and register fragments as further observers of it.
     */
    private static Observable userDataObservable = new UserData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity);

        ScrollableViewPager viewPager = findViewById(R.id.viewpager);
        List<Fragment> fragments = new ArrayList<Fragment>();
        EmailFragment emailFragment = EmailFragment.newInstance(this, userDataObservable);
        RegisterFragment registerFragment = RegisterFragment.newInstance(this, userDataObservable);
        // Only these two observe UserData; the password page reads the email directly when its
        // button is clicked.
        userDataObservable.addObserver(emailFragment);
        userDataObservable.addObserver(registerFragment);
        // Page order follows add order: email at 0, password at 1, register at 2.
        fragments.add(emailFragment);
        fragments.add(PasswordFragment.newInstance(this, userDataObservable));
        fragments.add(registerFragment);
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCanScroll(true);
    }

    @Override
    public void onVerifyEmail(HashMap<Object, String> userCredentials) {
        // Logs the whole map, then stores its "email" entry; a map without that key stores null.
        Log.d(TAG, "onVerifyEmail = " + userCredentials);
        ((UserData) userDataObservable).setEmail(userCredentials.get("email"));
    }

    @Override
    public void onLogin(HashMap<Object, String> userCredentials) {
        // Only the keys are logged so the password never reaches the log
        Log.d(TAG, "onLogin = " + (userCredentials == null ? null : userCredentials.keySet()));
    }

    @Override
    public void onRegister(HashMap<Object, String> userDetails) {
        Log.d(TAG, "onRegister = " + userDetails);
    }

    @Override
    public Observable getUserDataObservable() {
        return userDataObservable;
    }
}
