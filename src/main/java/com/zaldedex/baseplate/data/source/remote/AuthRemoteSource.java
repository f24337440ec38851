/*
 * Implements AuthSource by calling BaseplateApiServices directly. Callback methods enqueue the
 * Retrofit Call and turn its two outcomes into APIResponseCallback calls. Single methods return
 * the service's Single unchanged and leave subscription to the caller.
 */
package com.zaldedex.baseplate.data.source.remote;

import com.zaldedex.baseplate.api.BaseplateApiServices;
import com.zaldedex.baseplate.api.callback.APIResponseCallback;
import com.zaldedex.baseplate.api.response.ForgotPasswordResponse;
import com.zaldedex.baseplate.api.response.UserAuthResponse;
import com.zaldedex.baseplate.data.source.AuthSource;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthRemoteSource implements AuthSource {
    /**
     * Assigned only in the constructor; every method sends its request through it.
     */
    private BaseplateApiServices apiServices;

    public AuthRemoteSource(BaseplateApiServices apiServices) {
        this.apiServices = apiServices;
    }

    @Override
    public void getUserAuthResponse(String email, APIResponseCallback<UserAuthResponse> callback) {
        // enqueue runs the request asynchronously, and Retrofit invokes these callbacks later, on
        // Android by default on the main thread.
        apiServices.getUserAuthCredentials(email).enqueue(new Callback<UserAuthResponse>() {
            @Override
            public void onResponse(Call<UserAuthResponse> call, Response<UserAuthResponse> response) {
                // Any HTTP response arrives here, including an error status such as 404;
                // Retrofit's body() returns null when the status is not 2xx, so the callback can
                // receive null.
                callback.onResponseSuccess(response.body());
            }

            @Override
            public void onFailure(Call<UserAuthResponse> call, Throwable t) {
                // Reached for network or conversion failures, when no usable response was
                // obtained.
                callback.onResponseFailed(t);
            }
        });
    }

    @Override
    public Single<UserAuthResponse> getUserAuthResponse(String email) {
        // Returns the service's Single as it is, with no schedulers or error mapping added.
        return apiServices.getSingleUserAuthCredentials(email);
    }


    @Override
    public void getUserForgotPasswordResponse(String email, APIResponseCallback<ForgotPasswordResponse> callback) {
        // Same enqueue-and-forward pattern as the login call, aimed at the forgot-password
        // endpoint.
        apiServices.getForgotPasswordCredentials(email).enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                callback.onResponseSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                callback.onResponseFailed(t);
            }
        });
    }

    @Override
    public Single<ForgotPasswordResponse> getUserForgotPasswordResponse(String email) {
        return apiServices.getSingleForgotPasswordCredentials(email);
    }


    @Override
    public void registerUser(String email, String name, String password, APIResponseCallback<UserAuthResponse> callback) {
        // Same pattern for registration; the three arguments go out as the form fields email, name
        // and password.
        apiServices.registerUser(email, name, password).enqueue(new Callback<UserAuthResponse>() {
            @Override
            public void onResponse(Call<UserAuthResponse> call, Response<UserAuthResponse> response) {
                callback.onResponseSuccess(response.body());
            }

            @Override
            public void onFailure(Call<UserAuthResponse> call, Throwable t) {
                callback.onResponseFailed(t);
            }
        });
    }

    @Override
    public Single<UserAuthResponse> registerUser(String email, String name, String password) {
        return apiServices.singleRegisterUser(email, name, password);
    }
}
