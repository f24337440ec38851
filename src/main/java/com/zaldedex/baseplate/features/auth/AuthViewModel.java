/*
 * Serves the auth screen's login and forgot-password requests by forwarding them to
 * AuthRepository, each in callback and Single form. It also holds a single UserAuthResponse. That
 * value changes only through setUserAuthResponse, because the request methods never write it, so a
 * caller that wants a result kept must store it from its own result handler.
 */
package com.zaldedex.baseplate.features.auth;

import com.zaldedex.baseplate.api.callback.APIResponseCallback;
import com.zaldedex.baseplate.api.response.ForgotPasswordResponse;
import com.zaldedex.baseplate.api.response.UserAuthResponse;
import com.zaldedex.baseplate.data.source.repository.AuthRepository;

import io.reactivex.Single;

public class AuthViewModel {
    private AuthRepository repository;
    /**
     * Null until setUserAuthResponse is called.
     */
    private UserAuthResponse userAuthResponse;

    public AuthViewModel(AuthRepository repository) {
        this.repository = repository;
    }

    public void getUserAuthCredentials(String email, APIResponseCallback<UserAuthResponse> callback) {
        repository.getUserAuthResponse(email, callback);
    }

    public Single<UserAuthResponse> getObservableUserAuthCredentials(String email) {
        return repository.getUserAuthResponse(email);
    }

    public void getUserForgotPasswordCredentials(String email, APIResponseCallback<ForgotPasswordResponse> callback) {
        repository.getUserForgotPasswordResponse(email, callback);
    }

    public Single<ForgotPasswordResponse> getObservableUserForgotPasswordCredentials(String email) {
        return repository.getUserForgotPasswordResponse(email);
    }

    public void setUserAuthResponse(UserAuthResponse userAuthResponse) {
        this.userAuthResponse = userAuthResponse;
    }

    public UserAuthResponse getUserAuthResponse() {
        return userAuthResponse;
    }
}
