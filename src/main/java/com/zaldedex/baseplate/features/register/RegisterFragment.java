/*
 * Displays the registration layout and, as an Observer of the shared UserData, is told when that
 * object notifies. For now each notification only writes a debug log.
 */
package com.zaldedex.baseplate.features.register;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldedex.baseplate.R;
import com.zaldedex.baseplate.data.UserData;
import com.zaldedex.baseplate.testing.MainAuthCallback;

import java.util.Observable;
import java.util.Observer;

public class RegisterFragment extends Fragment implements Observer {

    private static final String TAG = RegisterFragment.class.getName();

    MainAuthCallback mainAuthCallback;

    UserData userDataObservable;

    /**
     * The Observable must be a UserData or null, or the cast throws ClassCastException; the two
     * fields are set only here.
     */
    public static RegisterFragment newInstance(MainAuthCallback mainAuthCallback, Observable userDataObservable) {
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.mainAuthCallback = mainAuthCallback;
        registerFragment.userDataObservable = (UserData) userDataObservable;

        return registerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Passing false leaves attaching to the pager, while the container still supplies layout
        // parameters.
        return inflater.inflate(R.layout.register_fragment, container, false);
    }

    @Override
    public void update(Observable observable, Object o) {
        Log.d(TAG, "Update on register fragment fragment");
    }
}
