/*
 * Declares the Retrofit HTTP endpoints for login, forgot password and registration. Each one POSTs
 * form-encoded fields to a path resolved against the Retrofit instance's base URL. Every endpoint
 * comes in two forms: a Call that the caller enqueues or executes, and an RxJava Single.
 */
package com.zaldedex.baseplate.api;

import android.support.annotation.NonNull;

import com.zaldedex.baseplate.api.response.ForgotPasswordResponse;
import com.zaldedex.baseplate.api.response.UserAuthResponse;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BaseplateApiServices {

    /**
     * Sends the address as the single form field "email"; a Call does no network work until it is
     * enqueued or executed.
     */
    @FormUrlEncoded
    @POST("login")
    Call<UserAuthResponse> getUserAuthCredentials(@Field("email") @NonNull String email);

    @FormUrlEncoded
    @POST("login")
    Single<UserAuthResponse> getSingleUserAuthCredentials(@Field("email") @NonNull String email);

    @FormUrlEncoded
    @POST("forgot-password")
    Call<ForgotPasswordResponse> getForgotPasswordCredentials(@Field("email") @NonNull String email);

    @FormUrlEncoded
    @POST("forgot-password")
    Single<ForgotPasswordResponse> getSingleForgotPasswordCredentials(@Field("email") @NonNull String email);

    /**
     * Sends email, name and password as three form fields to the same path that the Single variant
     * below uses.
     */
    @FormUrlEncoded
    @POST("register")
    Call<UserAuthResponse> registerUser(@Field("email") @NonNull String email,
                                        @Field("name") @NonNull String name,
                                        @Field("password") @NonNull String password);

    @FormUrlEncoded
    @POST("register")
    Single<UserAuthResponse> singleRegisterUser(@Field("email") @NonNull String email,
                                                @Field("name") @NonNull String name,
                                                @Field("password") @NonNull String password);
}
