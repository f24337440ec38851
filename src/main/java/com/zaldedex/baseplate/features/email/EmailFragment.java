/*
 * Fragment for the email step. It inflates a layout holding a text field and a button, and on each
 * click puts the typed text under the key "email" in a map passed to the MainAuthCallback. The
 * callback comes from newInstance or, if that was skipped, from the host activity in onAttach. The
 * fragment implements java.util.Observer, but its update only writes a debug log.
 */
package com.zaldedex.baseplate.features.email;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import java.util.Observer;

public class EmailFragment extends Fragment implements Observer {
    private static String TAG = EmailFragment.class.getName();
    private MainAuthCallback mainAuthCallback;
    private UserData userDataObservable;

    /**
     * The cast throws ClassCastException if the Observable passed is not a UserData; a null
     * argument casts without error.
     */
    public static EmailFragment newInstance(MainAuthCallback mainAuthCallback, Observable userDataObservable) {
        EmailFragment emailFragment = new EmailFragment();
        emailFragment.mainAuthCallback = mainAuthCallback;
        emailFragment.userDataObservable = (UserData) userDataObservable;
        return emailFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment that the system recreates skips newInstance, so it takes its host as the
        // callback.
        if (mainAuthCallback == null && context instanceof MainAuthCallback) {
            mainAuthCallback = (MainAuthCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with a null parent, so the layout root gets no parent-based layout params and
        // is not attached here; the fragment manager adds the returned view.
        View rootView = inflater.inflate(R.layout.email_layout, null);
        final EditText editText = rootView.findViewById(R.id.editText);
        Button emailButton = rootView.findViewById(R.id.button);

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh map is built on every click, and the text goes out as typed because this
                // fragment does no validation.
                HashMap<Object, String> userCredentials = new HashMap<>();
                userCredentials.put("email", editText.getText().toString());
                // Throws NullPointerException if neither newInstance nor onAttach supplied a
                // callback.
                mainAuthCallback.onVerifyEmail(userCredentials);
            }
        });

        return rootView;
    }

    @Override
    public void update(Observable o, Object arg) {
        Log.d(TAG, "Update on email fragment");
    }
}
