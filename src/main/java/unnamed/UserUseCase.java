/*
 * Account use case. Each network method fills a NetRequestMsg with a method, action path, base URL
 * and parameters, then hands it to BaseUseCase.execute along with the type the reply body is
 * parsed into. Parameters come either from a map built here or from an entry object that
 * BaseUseCase turns into a map by reflection. The remaining methods read and write the stored user
 * and token through UserDbHelper, converting with UserMapper.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.norbenex.sharebike.data.model.TokenModel;
import com.norbenex.sharebike.data.model.UserModel;
import com.norbenex.sharebike.domain.entry.CertificationResponse;
import com.norbenex.sharebike.domain.entry.LoginResponse;
import com.norbenex.sharebike.domain.entry.NetRequestMsg;
import com.norbenex.sharebike.domain.entry.RequestLoginEntry;
import com.norbenex.sharebike.domain.entry.RequestModifyUserEntry;
import com.norbenex.sharebike.domain.entry.Token;
import com.norbenex.sharebike.domain.entry.User;
import com.norbenex.sharebike.metadata.mapper.UserMapper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import rx.Observer;

/**
 * <p> 用处:获取用户本地数据-自动登录 &nbsp;&nbsp;&nbsp;&nbsp; 获取验证码 &nbsp;&nbsp;&nbsp;&nbsp; 绑定用户
 */
public class UserUseCase extends BaseUseCase {

  public UserUseCase(DataSourceProvider schedulerProvider, Context context) {
    super(schedulerProvider, context);
  }

  /**
   * 执行登录操作
   */
  public void login(final Observer subscriber, RequestLoginEntry entry) {
    // The entry is passed as the param object, so its fields become the request parameters when
    // the request is sent.
    NetRequestMsg requestMsg = new NetRequestMsg();
    requestMsg.setReqMethod(1);
    requestMsg.setActionUrl("api/v3/user/login");
    requestMsg.setBaseUrl("http://203.0.113.10");
    requestMsg.setParamObject(entry);
    this.execute(subscriber, requestMsg, LoginResponse.class);
  }

  public void logout(final Observer callback) {
    NetRequestMsg requestMsg = new NetRequestMsg();
    requestMsg.setReqMethod(1);
    requestMsg.setActionUrl("api/v3/user/logout");
    requestMsg.setBaseUrl("http://203.0.113.10");
    this.execute(callback, requestMsg, Void.class);
  }

  /**
   * 请求验证码
   */
  public void requestVerifyCode(final Observer subscriber, String account) {
    NetRequestMsg requestMsg = new NetRequestMsg();
    // The only request here that uses method 2; every other one uses 1.
    requestMsg.setReqMethod(2);
    requestMsg.setActionUrl("api/v3/user/queryVerifyCode");
    requestMsg.setBaseUrl("http://203.0.113.10");

    Map<String, String> params = new HashMap<>();
    params.put("account", account);
    requestMsg.setParams(params);

    this.execute(subscriber, requestMsg, Void.class);
  }

  /**
   * 校验验证码
   */
  public void checkVerifyCode(final Observer subscriber, String account,
                              String verifyCode) {
    NetRequestMsg requestMsg = new NetRequestMsg();
    requestMsg.setReqMethod(1);
    requestMsg.setActionUrl("api/v3/user/checkVerifyCode");
    requestMsg.setBaseUrl("http://203.0.113.10");

    Map<String, String> params = new HashMap<>();
    params.put("account", account);
    params.put("verifyCode", verifyCode);
    requestMsg.setParams(params);

    this.execute(subscriber, requestMsg, Void.class);

  }

  /**
   * 修改昵称
   */
  public void modifyNickName(final Observer subscriber, String nickName) {
    // Only the nickname is set on the entry. It goes through the same modifyUser request as an
    // avatar upload, without a file.
    RequestModifyUserEntry user = new RequestModifyUserEntry();
    user.setNickName(nickName);
    this.modifyUser(subscriber, user);

  }

  /**
   * 修改账号
   */
  public void modifyAccount(final Observer subscriber, String cashAccount,
                            String trueName) {
    RequestModifyUserEntry user = new RequestModifyUserEntry();
    user.setAccount(cashAccount);
    user.setVerifyCode(trueName);
    this.modifyUser(subscriber, user);

  }

  /**
   * 绑定账号
   */
  public void bindAccount(final Observer subscriber, String catchAccount, String
      openId) {
    NetRequestMsg requestMsg = new NetRequestMsg();
    requestMsg.setReqMethod(1);
    requestMsg.setActionUrl("api/v3/user/bindAccount");
    requestMsg.setBaseUrl("http://203.0.113.10");

    Map<String, String> params = new HashMap<>();
    params.put("account", catchAccount);
    params.put("verifyCode", openId);
    requestMsg.setParams(params);

    this.execute(subscriber, requestMsg, Void.class);
  }

  /**
   * 上传头像
   */
  public void uploadAvatar(final Observer subscriber, File file) {
    // Sends a modifyUser request with a file and a null param object, so no entry fields are
    // converted.
    this.uploadFileRequest(subscriber, file);
  }

  private void modifyUser(final Observer subscriber, RequestModifyUserEntry user) {
    this.modifyUserWithFile(subscriber, user, null);
  }

  private void uploadFileRequest(final Observer subscriber, File file) {
    this.modifyUserWithFile(subscriber, null, file);
  }

  /**
   * Shared by the nickname, account and avatar paths, always with content type 2; the caller
   * leaves either user or file null. A null user means BaseUseCase skips reflection and sends the
   * request's own params. The reply body is parsed as LoginResponse.
   */
  private void modifyUserWithFile(final Observer subscriber, RequestModifyUserEntry user,
                                  File file) {
    NetRequestMsg requestMsg = new NetRequestMsg();
    requestMsg.setReqMethod(1);
    requestMsg.setActionUrl("api/v3/user/modifyUser");
    requestMsg.setBaseUrl("http://203.0.113.10");
    requestMsg.setContentType(2);
    requestMsg.setFiles(file);
    requestMsg.setParamObject(user);

    this.execute(subscriber, requestMsg, LoginResponse.class);
  }

  public void refreshToken(final Observer subscriber) {
    NetRequestMsg requestMsg = new NetRequestMsg();
    requestMsg.setReqMethod(1);
    requestMsg.setActionUrl("api/v3/user/refreshToken");
    requestMsg.setBaseUrl("http://203.0.113.10");

    // Sends no parameters; the reply body is parsed as a Token, which the caller can store with
    // saveToken.
    this.execute(subscriber, requestMsg, Token.class);

  }

  public void realNameCertification(final Observer subscriber, String name, String idCard) {
    NetRequestMsg requestMsg = new NetRequestMsg();
    requestMsg.setReqMethod(1);
    requestMsg.setActionUrl("api/v3/user/realNameCertification");
    requestMsg.setBaseUrl("http://203.0.113.10");

    Map<String, String> params = new HashMap<>();
    params.put("realName", name);
    params.put("cardNo", idCard);
    requestMsg.setParams(params);

    // The reply body is parsed as CertificationResponse.
    this.execute(subscriber, requestMsg, CertificationResponse.class);
  }

  public void clearUserData() {
    UserDbHelper.getInstance().createTables();
  }

  /**
   * Each save method below maps the domain object with UserMapper and passes it to a single
   * UserDbHelper call.
   */
  public void saveUser(User user) {
    UserDbHelper.getInstance().setUserInfo(UserMapper.transform(user));
  }

  public void saveToken(Token token) {
    UserDbHelper.getInstance().setToken(UserMapper.transform(token));
  }

  public void saveUserProfile(User user) {
    UserDbHelper.getInstance().updateRealNameCertification(UserMapper.transform(user));
  }

  public void saveUserAccount(User user) {
    UserDbHelper.getInstance().updateCashCertification(UserMapper.transform(user));
  }

  public void saveUserAuth(User user) {
    UserDbHelper.getInstance().updateNickName(UserMapper.transform(user));
  }

  public void saveUserStatus(User user) {
    UserDbHelper.getInstance().updateTelephone(UserMapper.transform(user));
  }

  public void saveUserExtra(User user) {
    UserDbHelper.getInstance().updateIcon(UserMapper.transform(user));
  }

  public void saveUserCert(User user) {
    UserDbHelper.getInstance().updatePoints(UserMapper.transform(user));
  }

  /**
   * Reads into an empty TokenModel. Returns null unless getToken2 reports 0 and the access token
   * is non-empty, so a stored row without a token counts as no token.
   */
  public Token getStoredToken() {

    TokenModel model = new TokenModel();
    int result = UserDbHelper.getInstance().getToken2(model);
    if (result == 0 && !TextUtils.isEmpty(model.getAccessToken())) {
      return UserMapper.transform(model);
    } else {
      return null;
    }
  }

  /**
   * Same pattern for the user: returns null unless getUser reports 0 and the user id is non-empty.
   */
  public User getStoredUser() {

    UserModel model = new UserModel();
    int result = UserDbHelper.getInstance().getUser(model);

    if (result == 0 && !TextUtils.isEmpty(model.getUserId())) {
      return UserMapper.transform(model);
    } else {
      return null;
    }
  }
}
