/*
 * Implements AuthSource as a pass-through: each of the six methods forwards its arguments
 * unchanged to the AuthSource given at construction and returns what that returns. Because the
 * delegate is typed as the interface, AuthRemoteSource or any other AuthSource can sit behind it.
 */
package com.zaldedex.baseplate.data.source.repository;

import com.zaldedex.baseplate.api.callback.APIResponseCallback;
import com.zaldedex.baseplate.api.response.ForgotPasswordResponse;
import com.zaldedex.baseplate.api.response.UserAuthResponse;
import com.zaldedex.baseplate.data.source.AuthSource;

import io.reactivex.Single;

public class AuthRepository implements AuthSource {
    /**
     * Sole delegate; every call goes to it, in both callback and Single form.
     */
    private AuthSource remote;

    /**
     * A null source is stored as given and fails with a NullPointerException only on the first
     * forwarded call.
     */
    public AuthRepository(AuthSource remote) {
        this.remote = remote;
    }

    @Override
    public void getUserAuthResponse(String email, APIResponseCallback<UserAuthResponse> callback) {
        remote.getUserAuthResponse(email, callback);
    }

    @Override
    public Single<UserAuthResponse> getUserAuthResponse(String email) {
        return remote.getUserAuthResponse(email);
    }

    @Override
    public void getUserForgotPasswordResponse(String email, APIResponseCallback<ForgotPasswordResponse> callback) {
        remote.getUserForgotPasswordResponse(email, callback);
    }

    @Override
    public Single<ForgotPasswordResponse> getUserForgotPasswordResponse(String email) {
        return remote.getUserForgotPasswordResponse(email);
    }

    @Override
    public void registerUser(String email, String name, String password, APIResponseCallback<UserAuthResponse> callback) {
        remote.registerUser(email, name, password, callback);
    }

    @Override
    public Single<UserAuthResponse> registerUser(String email, String name, String password) {
        return remote.registerUser(email, name, password);
    }

}
