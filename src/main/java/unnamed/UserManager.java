/*
 * Holds the single signed-in user and its token for the whole app and keeps the shared request
 * configuration in step with them. After load() reads both from storage, checkLoginState()
 * installs the access token in BaseUseCase's config and then marks the user logged in, starts a
 * token refresh or clears the session, depending on which expiry times have passed. Login, refresh
 * and logout go through UserUseCase with subscriber classes whose results update the fields,
 * persist them and post EventBus events for the UI. loginStatus (1 logged out, 2 request in
 * flight, 3 logged in) stops a refresh from starting while a login or another refresh is pending.
 * authErrorListener, installed with each token, turns server auth errors into a refresh or a
 * session reset.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.domain.entry.LoginResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.RequestLoginEntry;
import com.norbenex.sharebike.domain.entry.Token;
import com.norbenex.sharebike.domain.entry.User;
import com.norbenex.sharebike.domain.exception.UserLogoutException;
import com.norbenex.sharebike.metadata.LoginConflict;
import com.norbenex.sharebike.metadata.mapper.MessageMapper;
import com.norbenex.sharebike.metadata.message.EventCertificationChanged;
import com.norbenex.sharebike.metadata.message.EventInvalidLogin;
import com.norbenex.sharebike.metadata.message.EventLogin;
import com.norbenex.sharebike.metadata.message.EventLogout;
import com.norbenex.sharebike.metadata.message.EventUserLogined;
import org.greenrobot.eventbus.EventBus;

/**
 * desc: manages the current user, its token and the login state
 */

public class UserManager {

    /**
     * Created lazily by getRemoteService and dropped by destroy; all storage and network calls go
     * through it.
     */
    private UserUseCase remoteService;
    /**
     * Starts as an empty User from the constructor, is replaced on load or login, and becomes null
     * after clearUser.
     */
    private User user; //user related info
    private Token token;
    private int loginStatus = 1; //1: logged out, 2: logging in, 3: logged in
    //an internal class that used to listener the authenticate exception
    private UseCaseConfiguration.ErrorListener authErrorListener = new UseCaseConfiguration.ErrorListener() {
        @Override
        public void onAuthFailed(int code) {
            // 110101 calls refreshToken, which does nothing while a request is in flight; 110104
            // clears the session and posts EventInvalidLogin; any other code is ignored.
            if (code == 110101) {
                refreshToken(); //need to refresh the access token
            } else if (code == 110104) {
                onRefreshTokenExpired(); //refresh token already expired
            }
        }
    };
    /**
     * Keeps 99 until setRatio replaces it.
     */
    private float ratio = 99; //user current points ratio

    /**
     * single object constructor
     */
    private UserManager() {
        // An empty User lets getters and setters work before load() runs.
        user = new User();
    }

    /**
     * get a singleton object
     * @return singleton
     */
    public static UserManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Use the initialization demand holder technique to implement a singleton object
     * important! Instantiating in a static field of a nested class is correct tactics for lazy initialization.
     * It's both performance and thread friendly
     */
    static class SingletonHolder {
        /**
         * The JVM builds INSTANCE once, on the first access to SingletonHolder, so getInstance
         * needs no locking.
         */
        private static UserManager INSTANCE = new UserManager();
    }

    /**
     * get user object
     *
     * @return nullable user
     */
    public User getUser() {
        return user;
    }

    /**
     * @return true if Certified ,else false
     */
    public boolean isCertified() {
        // A null user counts as not certified.
        if ((user != null) && user.getIsCertification() == 1) {
            return true;
        }
        return false;
    }

    /**
     * @return true if enable Cash, else  false.
     */
    public boolean isCashed() {
        if ((user != null) && (user.getIsCash() == 1)) {
            return true;
        }
        return false;
    }

    //set the points ratio
    public void setRatio(float newRatio, int rewardPoints) {
        // The ratio is stored even with no user, and the points are replaced rather than added: 40
        // points with rewardPoints 10 become 10.
        this.ratio = newRatio;
        if (this.user != null) {
            // reset the points
            setPoints(rewardPoints);
        }
    }


    public float getRatio() {
        return ratio;
    }

    public void setNickName(String nickName) {
        // Each setter changes the in-memory user and saves it at once; with a null user nothing
        // changes and nothing is saved.
        if (user != null) {
            user.setNickName(nickName);
            getRemoteService().saveUserAuth(user);
        }
    }

    public void setTelephone(String telephone) {
        if (user != null) {
            user.setTelephone(telephone);
            getRemoteService().saveUserStatus(user);
        }
    }

    public void addPoints(int points) {
        if (user != null) {
            // Goes through setPoints so the sum is saved: 40 plus 5 stores 45, and a negative
            // value subtracts.
            setPoints(user.getPoints() + points);
        }
    }

    private void setPoints(int points) {
        if (user != null) {
            user.setPoints(points);
            getRemoteService().saveUserCert(user);
        }
    }

    public void setIcons(String originalIcon, String thumbnailIcon) {
        if (user != null) {
            user.setOriginalIcon(originalIcon);
            user.setThumbnailIcon(thumbnailIcon);
            getRemoteService().saveUserExtra(user);
        }
    }


    public void certify(String name, String cardId) {
        if (user != null) {
            // The user is saved first, then EventCertificationChanged is posted, so screens
            // reading isCertified see the new flag.
            user.setIsCertification(1);
            user.setRealName(name);
            user.setCardNo(cardId);
            getRemoteService().saveUserProfile(user);
            notifyCertificationChanged();
        }
    }

    /**
     * enable  cash
     */
    public void enableCash() {
        if (user != null) {
            // Both cash toggles post the same event as certify, so one listener covers all three
            // changes.
            user.setIsCash(1);
            getRemoteService().saveUserAccount(user);
            notifyCertificationChanged();
        }
    }

    /**
     * disable cash
     */
    public void disableCash() {
        if (user != null) {
            user.setIsCash(0);
            getRemoteService().saveUserAccount(user);
            notifyCertificationChanged();
        }
    }

    /**
     * notify upper layer that certification status has been changed
     */
    private void notifyCertificationChanged() {
        EventCertificationChanged event = new EventCertificationChanged();
        EventBus.getDefault().post(event);
    }


    // 1: certified and cash enabled, 3: cash not enabled, 2: cash enabled but not certified
    public int getUserState() {
        // A null user makes isCashed false and gives 3; not certified but cashed gives 2.
        int userState;
        if (isCertified() && isCashed()) {
            userState = 1;
        } else if (!isCashed()) {
            userState = 3;
        } else {
            userState = 2;
        }
        return userState;
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // login/refresh operation
    //
    /////////////////////////////////////////////////////////////////////////

    /**
     * check to see if user is logged in.
     *
     * @return true if token is valiad and user object has cellphone number, false otherwise
     */
    public boolean isLoggedIn() {
        // isTokenValid returns true for a null token, so the explicit null check is what makes a
        // missing token mean logged out; only the refresh-token expiry is checked, and a null user
        // with a valid token counts as logged in.
        if (token != null
                && isTokenValid(token.getRefresh_token_expires())
                && (user == null || !TextUtils.isEmpty(user.getTelephone()))) { //phone number has not been bind to user
            return true;
        } else {
            return false;
        }
    }

    private void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void load() {
        // Must run before checkLoginState, which does nothing without a stored token.
        loadFromStorage();
    }

    /**
     * load user-related data from storage
     */
    private void loadFromStorage() {
        token = getRemoteService().getStoredToken();
        user = getRemoteService().getStoredUser();
        initUserDirs();
    }

    public void onLoginConflict(LoginConflict conflict) {
        AppLogger.logDebugMessage("UserManager", "on login conflict");
        // Only posts the mapped event; the session is left intact.
        EventBus.getDefault().post(MessageMapper.transform(conflict));
    }

    /**
     * release user-related data ,login needed
     */
    public void releaseSession() {
        clearUser();
    }

    /**
     * check token to see if it needs refresh
     */
    public void checkLoginState() {
        // The access token is installed first, so requests sent before any refresh carry it; the
        // refresh branch then swaps in the refresh token.
        applyToken(false); //apply the token , and if failed , refresh token will be called
        if (token != null) {
            if (!isTokenValid(token.getAccess_token_expires())) {
                if (!isTokenValid(token.getRefresh_token_expires())) {
                    onRefreshTokenExpired();
                } else {
                    refreshToken();
                }
            } else {
                setLoginStatus(3);
            }
            // Runs in every branch once the token was non-null; after onRefreshTokenExpired the
            // user is null, so it does nothing.
            bindPushAccount();
        }
    }


    private boolean isTokenValid(long tokenExpires) {
        // With expiry at now + 1000 the difference is 1000 > 0, so the token is valid; with expiry
        // at now it is 0, so it has expired.
        return token == null || (tokenExpires - System.currentTimeMillis()) > 0;
    }


    public void login(String loginName, String passWd, String verifyCode) {
        // Status 2 is set before sending, so a refresh triggered by an auth error meanwhile is
        // dropped.
        setLoginStatus(2);
        RequestLoginEntry requestLoginEntry = new RequestLoginEntry(verifyCode, 1, loginName, passWd);
        getRemoteService().login(new LoginSubscriber(), requestLoginEntry);
    }


    public void loginWithIcon(String openId, String deviceNo, String iconUrl, int loginType) {
        setLoginStatus(2);

        // The request carries openId, deviceNo and loginType, with iconUrl attached afterwards.
        RequestLoginEntry request = new RequestLoginEntry(deviceNo, loginType, openId);
        request.setIcon(iconUrl);
        getRemoteService().login(new LoginSubscriber(), request);
    }

    /**
     * log out ,will call local data clean,update ui state
     */
    public void logout() {
        // The old access token must be applied before the request and before clearUser nulls the
        // token and resets the config.
        applyLogoutToken(); //use old token
        getRemoteService().logout(new LogoutSubscriber());
        clearUser();
        EventBus.getDefault().post(new EventLogout()); //update the UI or close relative activity
    }

    /**
     * refresh the current token
     */
    private synchronized void refreshToken() {
        // synchronized plus this check means a second call while the status is 2 is logged and
        // dropped.
        if (loginStatus == 2) {
            AppLogger.logErrorMessage("UserManager", "try refresh token ,but status = " + loginStatus + " . return ");
        } else {
            AppLogger.logDebugMessage("UserManager", "refreshToken");
            setLoginStatus(2);
            // The refresh request is sent with the refresh token; onTokenRefreshed switches the
            // config back afterwards.
            applyToken(true); //use refresh token
            getRemoteService().refreshToken(new RefreshTokenSubscriber());
        }
    }

    private void onRefreshTokenExpired() {
        AppLogger.logDebugMessage("UserManager", "on refresh token, refresh token expired");
        // The data is cleared before the event is posted, so listeners already see the logged-out
        // state.
        clearUser(); //clean the user data
        EventBus.getDefault().post(new EventInvalidLogin());
    }

    private void clearUser() {
        // Stored data, fields, status and config are all reset; the rebuilt config has no token
        // and no error listener.
        getRemoteService().clearUserData();
        user = null;
        token = null;
        loginStatus = 1;
        clearAuth();
    }


    private void onTokenRefreshed(Token newToken, int code) {
        if (code == 0 && newToken != null) {
            // The field keeps a clone, while the token passed in is what gets saved.
            this.token = newToken.clone();
            getRemoteService().saveToken(newToken);
            applyToken(false);
            setLoginStatus(3);
            EventBus.getDefault().post(new EventUserLogined()); //update state or refresh
        } else {
            // Any failure returns the status to 1. Only code 110104 also clears the session, while
            // other failures keep the old token and switch the config back to its access token.
            setLoginStatus(1);
            if (code == 110104) {
                onRefreshTokenExpired();
            } else {
                AppLogger.logDebugMessage("UserManager", "refresh token failed");
                applyToken(false);
            }
        }
    }

    private void onLoginSucceeded(LoginResponse response) {
        if (response != null) {
            // The user and token are cloned, saved and given directories before the config is
            // switched.
            this.user = response.getUser().clone();
            this.token = response.getToken().clone();
            getRemoteService().saveUser(this.user);
            getRemoteService().saveToken(this.token);
            initUserDirs();
            if (this.token != null) {
                // The new access token, its auth type and the auth-failure listener are set in the
                // config before notifyLoginResult() posts EventLogin.
                applyToken(false);
            }
        }
    }

    private void notifyLoginResult(boolean result, String errorMsg) {
        // The status is set before the event, so EventLogin handlers see 3 or 1.
        if (result) {
            setLoginStatus(3);
        } else {
            setLoginStatus(1);
        }
        EventLogin event = new EventLogin();
        event.loginResult = result;
        event.errorMsg = errorMsg;
        EventBus.getDefault().post(event);
    }


    final class LoginSubscriber extends BaseSubscriber {

        private LoginSubscriber() {
        }

        @Override
        public void onNext(Object o) {
            onLoginResponse((RemoteResponse<LoginResponse>) o);
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("UserManager", "Login onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("UserManager", e);
            notifyLoginResult(false, ErrorMessages.describeThrowable(e));
        }

        public void onLoginResponse(RemoteResponse<LoginResponse> loginResponse) {
            // Success needs a header with subCode 0 and returnCode 0 plus data; otherwise the
            // message is subMsg when a header exists, else null.
            if (loginResponse != null
                    && loginResponse.getHeader() != null
                    && loginResponse.getHeader().getSubCode() == 0
                    && loginResponse.getHeader().getReturnCode()==0
                    && loginResponse.getData() != null) {
                onLoginSucceeded(loginResponse.getData()); //clone user and token data
                notifyLoginResult(true, null);
            } else {
                notifyLoginResult(false, loginResponse != null && loginResponse.getHeader() != null
                        ? loginResponse.getHeader().getSubMsg() : null);
            }
        }
    }

    final class RefreshTokenSubscriber extends BaseSubscriber {

        private RefreshTokenSubscriber() {
        }

        @Override
        public void onNext(Object o) {
            onRefreshResponse((RemoteResponse<Token>) o);
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("UserManager", "refresh token onCompleted");
        }

        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
            // UserLogoutException changes nothing; any other error goes through onTokenRefreshed
            // with -1, which sets status 1 and restores the access token.
            if (!(throwable instanceof UserLogoutException)) {
                onTokenRefreshed(null, -1);
            }
        }

        public void onRefreshResponse(RemoteResponse<Token> response) {
            // The header's subCode is the code, so 110104 here clears the session.
            onTokenRefreshed(response.getData(), response.getHeader().getSubCode());
        }
    }

    final class LogoutSubscriber extends BaseSubscriber {

        private LogoutSubscriber() {
        }

        @Override
        public void onNext(Object o) {
            onLogoutResponse((RemoteResponse) o);
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("UserManager", "LogoutSubscriber onCompleted");
        }

        @Override
        public void onError(Throwable throwable) {
            AppLogger.logError("UserManager", throwable);
        }

        /**
         * Local state was already cleared by logout, so the response is not acted on.
         */
        public void onLogoutResponse(RemoteResponse response) {
        }
    }

    private UserUseCase getRemoteService() {
        if (remoteService == null) {
            remoteService = new UserUseCase(MainDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return remoteService;
    }

    private void applyToken(boolean refresh) {
        if (token != null) {
            // Each call builds a fresh config from the application, then attaches the listener,
            // auth type and the chosen token; a null token leaves the config unchanged.
            UseCaseConfiguration.Builder builder = BikeApplication.getInstance().buildConfig();
            builder.setListener(authErrorListener).setAuthType(token.getAuthorization_type());
            String authToken = refresh ? token.getRefresh_token() : token.getAccess_token();
            builder.setAccessToken(authToken);
            BaseUseCase.setConfig(builder.build());
        }
    }

    private void applyLogoutToken() {
        UseCaseConfiguration.Builder builder = BikeApplication.getInstance().buildConfig();
        // No error listener is attached, so auth failures during logout do not start a refresh.
        builder.setAuthType(token.getAuthorization_type());
        builder.setAccessToken(token.getAccess_token());
        BaseUseCase.setConfig(builder.build());
    }

    private void clearAuth() {
        BaseUseCase.setConfig(BikeApplication.getInstance().buildConfig().build());
    }

    private void bindPushAccount() {
        if (user != null) {
            PushManager.getInstance().bindAccount(user.getUserId());
        }
    }

    private void initUserDirs() {
        // Directories are created only when the user has a non-empty id.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            FileManager.initDirs(user.getUserId());
        }
    }


    public void destroy() {
        AppLogger.logDebugMessage("UserManager", "onDestroy");
        user = null;
        token = null;
        // Pending requests are unsubscribed; the next getRemoteService call builds a new service,
        // while loginStatus and the config stay as they were.
        if (remoteService != null) {
            remoteService.unsubscribe();
        }
        remoteService = null;
    }
}
