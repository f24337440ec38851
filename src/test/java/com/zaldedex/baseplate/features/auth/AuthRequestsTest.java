/*
 * Runs the auth repository and view model through Retrofit against a local AuthServer, checking
 * register, log-in and forgot-password. Each call is tried in two forms: the callback form and the
 * Rx form. Every test gets a fresh server and Retrofit in start, and stop shuts the server down
 * afterwards. Callback calls are awaited through Result, which releases on whichever callback
 * comes first. Rx calls are read with blockingGet, or with a TestObserver when an error is
 * expected.
 */
package com.zaldedex.baseplate.features.auth;

import com.google.gson.Gson;
import com.zaldedex.baseplate.api.BaseplateApiServices;
import com.zaldedex.baseplate.api.callback.APIResponseCallback;
import com.zaldedex.baseplate.api.response.ForgotPasswordResponse;
import com.zaldedex.baseplate.api.response.UserAuthResponse;
import com.zaldedex.baseplate.data.source.remote.AuthRemoteSource;
import com.zaldedex.baseplate.data.source.repository.AuthRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.ConnectException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import authserver.AuthServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The log-in, forgot-password and register requests, joined as the README's example joins them,
 * against the stand-in server.
 */
public class AuthRequestsTest {
    private AuthServer server;
    private AuthRepository repository;
    private AuthViewModel viewModel;

    /** Waits for the one call that AuthRemoteSource makes per request. */
    static class Result<T> implements APIResponseCallback<T> {
        /**
         * Has a count of one, so the first callback releases await. A later callback only
         * overwrites its field.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * Both fields are read only after await. Both stay null when success arrives with a null
         * body.
         */
        T response;
        Throwable failure;

        @Override
        public void onResponseSuccess(T response) {
            this.response = response;
            done.countDown();
        }

        @Override
        public void onResponseFailed(Throwable t) {
            failure = t;
            done.countDown();
        }

        Result<T> await() throws InterruptedException {
            // If neither callback arrives within ten seconds, await returns false and the test
            // fails instead of hanging.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void start() throws Exception {
        server = new AuthServer();
        // Gson turns the JSON bodies into response objects. The RxJava2 call adapter lets service
        // methods return Rx types, which the blockingGet calls need.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The view model wraps this same repository, so both reach the same server and see the
        // same registered users.
        repository = new AuthRepository(new AuthRemoteSource(retrofit.create(BaseplateApiServices.class)));
        viewModel = new AuthViewModel(repository);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Registers one user through the callback form and one through the Rx form, so both register
     * paths run before the tests query them.
     */
    private void registerAnnAndBob() throws Exception {
        Result<UserAuthResponse> ann = new Result<>();
        repository.registerUser("ann@example.com", "Ann", "pw1", ann);
        assertNotNull(ann.await().response);
        assertNotNull(repository.registerUser("bob@example.com", "Bob", "pw2").blockingGet());
    }

    @Test
    public void registeredUsersCanLogIn() throws Exception {
        registerAnnAndBob();

        Result<UserAuthResponse> ann = new Result<>();
        viewModel.getUserAuthCredentials("ann@example.com", ann);
        assertNotNull(ann.await().response);
        assertNotNull(viewModel.getObservableUserAuthCredentials("bob@example.com").blockingGet());
    }

    @Test
    public void forgotPasswordGivesBackEachUsersName() throws Exception {
        registerAnnAndBob();

        Result<ForgotPasswordResponse> ann = new Result<>();
        viewModel.getUserForgotPasswordCredentials("ann@example.com", ann);
        Gson gson = new Gson();
        // Gson leaves out null fields by default, so serialising the response again shows only the
        // name the server sent.
        assertEquals("{\"name\":\"Ann\"}", gson.toJson(ann.await().response));
        assertEquals("{\"name\":\"Bob\"}",
                gson.toJson(viewModel.getObservableUserForgotPasswordCredentials("bob@example.com").blockingGet()));
    }

    @Test
    public void anErrorStatusReachesOnResponseSuccessWithNull() throws Exception {
        Result<UserAuthResponse> login = new Result<>();
        // An unregistered email gets a 404. The callback form reports this as a success with a
        // null response, not as a failure.
        viewModel.getUserAuthCredentials("nobody@example.com", login);
        assertNull(login.await().response);
        assertNull(login.failure);

        Result<ForgotPasswordResponse> forgot = new Result<>();
        viewModel.getUserForgotPasswordCredentials("nobody@example.com", forgot);
        assertNull(forgot.await().response);
        assertNull(forgot.failure);
    }

    @Test
    public void withTheServerDownRequestsFail() throws Exception {
        // Stopping the server before any request makes the connection fail: the callback form gets
        // onResponseFailed and the Rx form errors with ConnectException.
        server.stop();

        Result<UserAuthResponse> register = new Result<>();
        repository.registerUser("ann@example.com", "Ann", "pw1", register);
        assertNotNull(register.await().failure);
        // test() subscribes a TestObserver, and awaitDone bounds the wait the way Result.await
        // does.
        viewModel.getObservableUserAuthCredentials("ann@example.com").test()
                .awaitDone(10, TimeUnit.SECONDS).assertError(ConnectException.class);
    }
}
