package com.zaldedex.baseplate.api;

import android.support.annotation.NonNull;

import com.zaldedex.baseplate.api.response.ForgotPasswordResponse;
import com.zaldedex.baseplate.api.response.UserAuthResponse;

import io.reactivex.Single;

import retrofit2.Call;

/**
 * Every request comes in two forms with the same arguments: a Retrofit Call for callback use and
 * an RxJava Single for reactive use.
 */
public interface BaseplateApiServices {

    Call<UserAuthResponse> getUserAuthCredentials(@NonNull String email);

    Single<UserAuthResponse> getSingleUserAuthCredentials(@NonNull String email);

    Call<ForgotPasswordResponse> getForgotPasswordCredentials(@NonNull String email);

    Single<ForgotPasswordResponse> getSingleForgotPasswordCredentials(@NonNull String email);

    /**
     * Arguments go in the order email, name, password, the same as singleRegisterUser.
     */
    Call<UserAuthResponse> registerUser(@NonNull String email,
                                        @NonNull String name,
                                        @NonNull String password);

    Single<UserAuthResponse> singleRegisterUser(@NonNull String email,
                                                @NonNull String name,
                                                @NonNull String password);
}
