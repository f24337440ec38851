/*
 * Contract for three auth requests: login, forgot password and register. Each request is offered
 * twice, once delivering its result to an APIResponseCallback and once returning an RxJava Single.
 * AuthRemoteSource implements it over the HTTP API, and AuthRepository implements it by delegating
 * to another AuthSource.
 */
package com.zaldedex.baseplate.data.source;

import com.zaldedex.baseplate.api.callback.APIResponseCallback;
import com.zaldedex.baseplate.api.response.ForgotPasswordResponse;
import com.zaldedex.baseplate.api.response.UserAuthResponse;

import io.reactivex.Single;

public interface AuthSource {
    void getUserAuthResponse(String email, APIResponseCallback<UserAuthResponse> callback);

    Single<UserAuthResponse> getUserAuthResponse(String email);

    void getUserForgotPasswordResponse(String email, APIResponseCallback<ForgotPasswordResponse> callback);

    Single<ForgotPasswordResponse> getUserForgotPasswordResponse(String email);

    void registerUser(String email, String name, String password, APIResponseCallback<UserAuthResponse> callback);

    Single<UserAuthResponse> registerUser(String email, String name, String password);
}
