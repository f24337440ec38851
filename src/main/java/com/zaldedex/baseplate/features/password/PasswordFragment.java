/*
 * Collects the password for the login step: a button click pairs the typed text with the email
 * held in the shared UserData and hands both to the host's onLogin. The callback and UserData
 * references come from newInstance, or from the host in onAttach when the system recreates the
 * fragment without it. Both must be set before a click arrives.
 */
package com.zaldedex.baseplate.features.password;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zaldedex.baseplate.R;
import com.zaldedex.baseplate.data.UserData;
import com.zaldedex.baseplate.testing.MainAuthCallback;

import java.util.HashMap;
import java.util.Observable;

public class PasswordFragment extends Fragment {

    private static final int PASSWORD_MAX = 6;

    MainAuthCallback mainAuthCallback;

    UserData userDataObservable;

    /**
     * The Observable must be a UserData or null, or the cast throws ClassCastException. Both
     * arguments are kept in plain fields, which a recreated fragment fills in onAttach.
     */
    public static PasswordFragment newInstance(MainAuthCallback mainAuthCallback, Observable userDataObservable) {
        PasswordFragment passwordFragment = new PasswordFragment();
        passwordFragment.mainAuthCallback = mainAuthCallback;
        passwordFragment.userDataObservable = (UserData) userDataObservable;

        return passwordFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment that the system recreates skips newInstance, so it takes both from its host.
        if (mainAuthCallback == null && context instanceof MainAuthCallback) {
            mainAuthCallback = (MainAuthCallback) context;
            userDataObservable = (UserData) mainAuthCallback.getUserDataObservable();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent, so the view pager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.password_fragment, null);
        // Declared final so the anonymous click listener below can capture it.
        final EditText editText = rootView.findViewById(R.id.editText);

        Button loginButton = rootView.findViewById(R.id.button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keyed by field name, as the MainAuthCallback maps are, with one entry per
                // credential.
                HashMap<Object, String> userDetails = new HashMap<>();
                // The email is read at click time, so it is whatever AuthActivity.onVerifyEmail
                // last stored in the shared UserData.
                userDetails.put("email", userDataObservable.getEmail());
                // An empty field gives an empty string, which is sent unchanged.
                userDetails.put("password", editText.getText().toString());

                mainAuthCallback.onLogin(userDetails);
            }
        });

        return rootView;
    }

}
