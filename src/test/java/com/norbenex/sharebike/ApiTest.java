/*
 * Tests the network layer and session handling directly against the local backend: a login round
 * trip, an error header turned into its message, token refresh on expiry and logout when refresh
 * is refused. The login helper requests a code and logs in through UserUseCase with RxJava
 * TestSubscribers. The expiry tests move the server's clock forward, then let Home or the system
 * call make an authenticated request and check the stored token.
 */
package com.norbenex.sharebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norbenex.sharebike.domain.entry.LoginResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.RequestLoginEntry;
import com.norbenex.sharebike.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;
import unnamed.AppInitializer;
import unnamed.ErrorMessages;
import unnamed.MainDataSourceProvider;
import unnamed.SystemApi;
import unnamed.UserManager;
import unnamed.UserUseCase;

/** The network layer and the session against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /**
     * Milliseconds in an hour, used to move the server clock.
     */
    private static final long HOUR = 3600_000L;

    @After
    public void endProcess() {
        AppRun.endProcess();
    }

    @Test
    public void loginRoundTrip() {
        // A null code makes the helper use the code the server issued. A subCode of 0 marks
        // success.
        RemoteResponse<LoginResponse> response = login("13800000011", null);

        assertEquals(0, response.getHeader().getSubCode());
        assertEquals("13800000011", response.getData().getUser().getTelephone());
        assertNotNull(response.getData().getToken().getAccess_token());
    }

    @Test
    public void errorHeaderBecomesItsMessage() {
        // "0000x" is never issued, so the header carries a non-zero subCode. The message shown to
        // the user is the server's own subMsg.
        RemoteResponse<LoginResponse> response = login("13800000012", "0000x");

        assertNotEquals(0, response.getHeader().getSubCode());
        String message = ErrorMessages.describeResponseError(response.getHeader());
        assertEquals(response.getHeader().getSubMsg(), message);
        assertFalse(message.isEmpty());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndHomeRetries() {
        StartTest.logIn("13800000013");
        String before = storedAccessToken();
        // 99 is a marker value. Home replaces it when it loads fresh data, which is only possible
        // after the token is refreshed.
        UserManager.getInstance().setRatio(99, 0);
        // Three hours later the access token has expired on the server's clock, but the session
        // can still be refreshed.
        AppRun.server().advanceClock(3 * HOUR);

        AppRun.grantPermissions();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.waitFor(() -> UserManager.getInstance().getRatio() != 99);

        // A refreshed session stores a new access token, and the user stays logged in.
        assertNotEquals(before, storedAccessToken());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void refusedRefreshClearsTheLogin() {
        StartTest.logIn("13800000014");
        UserManager.getInstance().checkLoginState();
        // Thirty-one days later the server refuses the refresh.
        AppRun.server().advanceClock(31 * 24 * HOUR);

        // Any authenticated call is enough to trigger the refresh attempt. The refusal ends the
        // login and clears the stored token.
        new SystemApi(MainDataSourceProvider.getInstance(), AppRun.app()).initSystem(new TestSubscriber<>());
        AppRun.waitFor(() -> !UserManager.getInstance().isLoggedIn());

        assertNull(userUseCase().getStoredToken());
    }

    private static RemoteResponse<LoginResponse> login(String phone, String code) {
        AppRun.server();
        // The server must be started first: it sets the base-URL property that initBikeService
        // reads.
        AppInitializer.getInstance().initBikeService();
        TestSubscriber<Object> sent = new TestSubscriber<>();
        userUseCase().requestVerifyCode(sent, phone);
        sent.awaitTerminalEvent(10, TimeUnit.SECONDS);
        String verifyCode = code != null ? code : AppRun.server().lastVerifyCode(phone);

        TestSubscriber<Object> result = new TestSubscriber<>();
        userUseCase().login(result, new RequestLoginEntry("device-1", 1, phone, verifyCode));
        result.awaitTerminalEvent(10, TimeUnit.SECONDS);
        // Only transport errors fail here. An error header still arrives as a normal response,
        // which errorHeaderBecomesItsMessage checks.
        result.assertNoErrors();
        @SuppressWarnings("unchecked")
        RemoteResponse<LoginResponse> response = (RemoteResponse<LoginResponse>) result.getOnNextEvents().get(0);
        return response;
    }

    private static String storedAccessToken() {
        return userUseCase().getStoredToken().getAccess_token();
    }

    private static UserUseCase userUseCase() {
        return new UserUseCase(MainDataSourceProvider.getInstance(), AppRun.app());
    }
}
