// Stand-in for the app's backend server (not the real one): the in-memory state (users, SMS codes,
// sessions, stations, bikes with their locks, rentals, orders, bills, queued pushes) and the 22
// actions under api/v3/. BackendServer does the HTTP side.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every action takes a {@link Call} and returns the envelope's body, or null when the app parses
 * the answer as Void (no body), or throws {@link Failure} (subCode + message). All actions run
 * under this object's lock. Amounts are kept in fen and answered in yuan.
 */
final class BackendState {

    /** One request as the actions see it: merged query/form/multipart fields and file parts. */
    record Call(Map<String, String> params, Map<String, Upload> files, String authorization, String deviceId) {
        String param(String name) {
            String value = params.get(name);
            return value == null ? null : value.trim();
        }
    }

    record Upload(String fileName, String contentType, byte[] bytes) {}

    interface Action {
        JSONObject run(Call call) throws Failure;
    }

    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int subCode;

        Failure(int subCode, String message) {
            super(message);
            this.subCode = subCode;
        }
    }

    // subCodes; 110101 and 110104 are the ones the app acts on (refresh / log out)
    static final int BAD_PARAM = 100001;
    static final int TOKEN_EXPIRED = 110101;
    static final int LOGIN_INVALID = 110104;
    static final int BAD_VERIFY_CODE = 110201;
    static final int PHONE_TAKEN = 110202;
    static final int ALREADY_CERTIFIED = 110301;
    static final int NO_DEPOSIT = 120001;
    static final int NOT_CERTIFIED = 120002;
    static final int UNKNOWN_BIKE = 130001;
    static final int BIKE_IN_USE = 130002;
    static final int BIKE_BROKEN = 130003;
    static final int NO_RIDE = 130004;
    static final int ALREADY_RIDING = 130005;
    static final int BAD_ORDER = 140001;
    static final int NOTHING_TO_REFUND = 140002;
    static final int RIDE_OPEN = 140003;
    static final int DEPOSIT_PAID = 140004;

    static final long ACCESS_LIFETIME = 2 * 3600_000L;
    static final long REFRESH_LIFETIME = 30 * 24 * 3600_000L;
    static final long CODE_LIFETIME = 5 * 60_000L;
    static final long PENDING_LIFETIME = 5 * 60_000L;
    static final long TARIFF_UNIT = 60 * 60_000L;   // 1 yuan per started hour, as the app reckons a ride
    static final long TARIFF_FEN = 100;
    static final long DEPOSIT_FEN = 19_900;         // 199 yuan
    static final int RIDE_POINTS = 10;
    static final int CERTIFICATION_POINTS = 100;
    static final int DEPOSIT_POINTS = 50;
    static final double SEARCH_RADIUS_M = 2_000;
    static final double CENTRE_LAT = 39.9087;
    static final double CENTRE_LNG = 116.3975;

    private static final class User {
        String userId, channel, nickName, realName, cardNo, telephone, openId, icon;
        int isCertification, points;
        long createTime, loginTime, balance, deposit;
        String depositChannel;
    }

    private static final class Session {
        User user;
        String deviceId, accessToken, refreshToken;
        long accessExpires, refreshExpires;
    }

    private record Station(long id, double lat, double lng, int capacity) {}

    private static final class Bike {
        String bikeId, mac, secret;
        Station station;
        int lockType, lowPower;
        boolean broken;
        Rental rental;
        User pendingUser;   // a Bluetooth unlock handed out, waiting for bluetoothMacthResult
        long pendingSince;

        boolean bluetooth() {
            return lockType == 2 || lockType == 4;
        }
    }

    private static final class Rental {
        String dataId;
        User user;
        long startTime, endTime, parkedMs, parkSince, money, breakContractMoney;
        int points;
    }

    private static final class Order {
        String orderNumber;
        User user;
        boolean deposit, paid;
        long money;
        int points;
    }

    private record Bill(long id, User user, String title, String channel, long money, int status, long createTime) {}

    private record Code(String code, long issued) {}

    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Action> actions = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, Session> retired = new HashMap<>();   // access tokens replaced by a refresh
    private final List<Station> stations = new ArrayList<>();
    private final Map<String, Bike> bikes = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Bill> bills = new ArrayList<>();
    private final Map<String, List<String>> pushes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private long clockOffset, lastDataId, nextUserId = 10001, nextBillId = 1, nextSeq = 1;

    BackendState(String baseUrl) {
        this.baseUrl = baseUrl;
        seed();
        actions.put("user/queryVerifyCode", this::queryVerifyCode);
        actions.put("user/login", this::login);
        actions.put("user/logout", this::logout);
        actions.put("user/refreshToken", this::refreshToken);
        actions.put("user/checkVerifyCode", this::checkVerifyCode);
        actions.put("user/bindAccount", this::bindAccount);
        actions.put("user/modifyUser", this::modifyUser);
        actions.put("user/realNameCertification", this::realNameCertification);
        actions.put("system/init", this::systemInit);
        actions.put("station/queryAround", this::queryAround);
        actions.put("lockingDevice/unlockByApp", this::unlockByApp);
        actions.put("lockingDevice/lockByApp", this::lockByApp);
        actions.put("lockingDevice/park", this::park);
        actions.put("lockingDevice/bluetoothMacthResult", this::bluetoothMatchResult);
        actions.put("lockingDevice/feedbackStatus", this::feedbackStatus);
        actions.put("lockingDevice/repair", this::repair);
        actions.put("pay/queryTotal", this::queryTotal);
        actions.put("pay/recharge", this::recharge);
        actions.put("pay/cash", this::payCash);
        actions.put("pay/refundCash", this::refundCash);
        actions.put("pay/refundApply", this::refundApply);
        actions.put("pay/queryBill", this::queryBill);
    }

    /** The action for a path below api/v3/, or null. */
    Action action(String name) {
        Action action = actions.get(name);
        return action == null ? null : call -> {
            synchronized (this) {
                return action.run(call);
            }
        };
    }

    // ---------------------------------------------------------------- clock and test hooks

    synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    synchronized String lastVerifyCode(String phone) {
        return lastCodes.get(phone);
    }

    // ---------------------------------------------------------------- endpoints outside api/v3

    /** Queued push messages (JSON strings) for the account, removed from the queue. */
    synchronized List<String> pullPushes(String account) {
        List<String> queued = pushes.remove(account);
        return queued == null ? List.of() : queued;
    }

    /**
     * The lock of bike lockId, shut by the rider's hand, tells the server: the open rental on it
     * ends as lockByApp ends it, and its rider is pushed the lock message.
     */
    synchronized JSONObject lockShut(Call call) throws Failure {
        Bike bike = bike(call);
        Rental rental = bike.rental;
        if (rental == null) {
            throw new Failure(NO_RIDE, "No ride on bike " + bike.bikeId);
        }
        endRental(rental, bike);
        pushRide(rental, bike, "lock", 0);
        return rideEndJson(rental.user, bike, rental);
    }

    synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    /** The pay channel reports an order paid: credits balance or deposit, points, and a bill. */
    synchronized JSONObject payNotify(Call call) throws Failure {
        Order order = orders.get(required(call, "orderNumber"));
        if (order == null) {
            throw new Failure(BAD_ORDER, "Unknown order");
        }
        if (order.paid) {
            throw new Failure(BAD_ORDER, "Order already paid");
        }
        User user = order.user;
        if (order.deposit && user.deposit > 0) {
            throw new Failure(DEPOSIT_PAID, "The deposit is already paid");
        }
        String channel = call.param("channel");
        channel = channel == null || channel.isEmpty() ? "Online payment" : channel;
        order.paid = true;
        if (order.deposit) {
            user.deposit = order.money;
            user.depositChannel = channel;
        } else {
            user.balance += order.money;
        }
        user.points += order.points;
        addBill(user, order.deposit ? "Deposit" : "Recharge", channel, order.money);
        JSONObject body = payJson(order);
        body.put("balance", yuan(user.balance));
        body.put("cash", yuan(user.deposit));
        return body;
    }

    // ---------------------------------------------------------------- user actions

    private JSONObject queryVerifyCode(Call call) throws Failure {
        String phone = phone(call);
        String code = String.format("%04d", random.nextInt(10_000));
        codes.put(phone, new Code(code, now()));
        lastCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": your verification code is " + code);
        return null;
    }

    private JSONObject checkVerifyCode(Call call) throws Failure {
        useCode(phone(call), call.param("verifyCode"));
        return null;
    }

    private JSONObject login(Call call) throws Failure {
        int loginType = intParam(call, "loginType");
        String account = required(call, "account");
        User user;
        if (loginType == 1) {
            String phone = phone(call);
            useCode(phone, call.param("verifyCode"));
            user = find(u -> phone.equals(u.telephone));
            if (user == null) {
                user = newUser("phone");
                user.telephone = phone;
                user.nickName = phone.length() > 4 ? "Rider " + phone.substring(phone.length() - 4) : "Rider " + phone;
            }
        } else if (loginType == 2 || loginType == 3) {
            String channel = loginType == 2 ? "wechat" : "qq";
            user = find(u -> channel.equals(u.channel) && account.equals(u.openId));
            if (user == null) {
                user = newUser(channel);
                user.openId = account;
                user.nickName = (loginType == 2 ? "WeChat user " : "QQ user ")
                        + account.substring(Math.max(0, account.length() - 4));
            }
            String icon = call.param("icon");
            if (user.icon == null && icon != null && !icon.isEmpty()) {
                user.icon = icon;
            }
        } else {
            throw new Failure(BAD_PARAM, "Unknown login type " + loginType);
        }
        String deviceId = call.deviceId() != null && !call.deviceId().isEmpty() ? call.deviceId() : call.param("deviceNo");
        Session old = sessionOf(user);
        if (old != null) {
            dropSession(old);
            if (old.refreshExpires > now() && old.deviceId != null && !old.deviceId.isEmpty()
                    && !old.deviceId.equals(deviceId)) {
                JSONObject body = new JSONObject(true);
                body.put("date", now());
                body.put("deviceId", old.deviceId);
                push(user, "login", body);
            }
        }
        Session session = new Session();
        session.user = user;
        session.deviceId = deviceId;
        issueTokens(session);
        user.loginTime = now();
        JSONObject body = new JSONObject(true);
        body.put("user", userJson(user));
        body.put("token", tokenJson(session));
        return body;
    }

    private JSONObject logout(Call call) {
        Session session = byAccess.getOrDefault(token(call), retired.get(token(call)));
        if (session != null) {
            dropSession(session);
        }
        return null;
    }

    /**
     * The authorization header carries the refresh token here. Answers a new access token; the
     * refresh token stays the same. The replaced access token answers 110101 from then on.
     */
    private JSONObject refreshToken(Call call) throws Failure {
        Session session = byRefresh.get(token(call));
        if (session == null || session.refreshExpires <= now()) {
            if (session != null) {
                dropSession(session);
            }
            throw new Failure(LOGIN_INVALID, "Your login has expired, please log in again");
        }
        byAccess.remove(session.accessToken);
        retired.put(session.accessToken, session);
        issueAccessToken(session);
        return tokenJson(session);
    }

    private JSONObject bindAccount(Call call) throws Failure {
        User user = user(call);
        String phone = phone(call);
        checkPhoneFree(phone, user);
        useCode(phone, call.param("verifyCode"));
        user.telephone = phone;
        return null;
    }

    /** Multipart: nickName, or account + verifyCode (new phone), or the avatar as part "file". */
    private JSONObject modifyUser(Call call) throws Failure {
        User user = user(call);
        String nickName = call.param("nickName");
        String account = call.param("account");
        Upload avatar = call.files().get("file");
        if (nickName == null && account == null && avatar == null) {
            throw new Failure(BAD_PARAM, "Nothing to change");
        }
        if (nickName != null && (nickName.isEmpty() || nickName.length() > 20)) {
            throw new Failure(BAD_PARAM, "The nickname must have 1 to 20 characters");
        }
        if (account != null) {
            String phone = phone(call);
            checkPhoneFree(phone, user);
            useCode(phone, call.param("verifyCode"));
            user.telephone = phone;
        }
        if (nickName != null) {
            user.nickName = nickName;
        }
        if (avatar != null) {
            String name = fileName("avatar-" + user.userId, avatar.fileName());
            uploads.put(name, avatar);
            user.icon = baseUrl + "/files/" + name;
        }
        JSONObject body = new JSONObject(true);
        body.put("user", userJson(user));
        return body;
    }

    private JSONObject realNameCertification(Call call) throws Failure {
        User user = user(call);
        String realName = required(call, "realName");
        String cardNo = required(call, "cardNo").toUpperCase(Locale.ROOT);
        if (!cardNo.matches("\\d{17}[\\dX]|\\d{15}")) {
            throw new Failure(BAD_PARAM, "The ID card number must have 18 characters (or 15 digits)");
        }
        if (user.isCertification == 1) {
            throw new Failure(ALREADY_CERTIFIED, "Real-name certification is already done");
        }
        user.realName = realName;
        user.cardNo = cardNo;
        user.isCertification = 1;
        user.points += CERTIFICATION_POINTS;
        JSONObject body = new JSONObject(true);
        body.put("points", CERTIFICATION_POINTS);
        return body;
    }

    // ---------------------------------------------------------------- system and stations

    private JSONObject systemInit(Call call) throws Failure {
        User user = user(call);
        JSONObject body = new JSONObject(true);
        body.put("cash", yuan(DEPOSIT_FEN));
        body.put("balance", yuan(user.balance));
        body.put("date", now());
        body.put("totalPoints", user.points);
        Rental rental = rentalOf(user);
        if (rental != null) {
            body.put("lock", lockJson(bikeOf(rental), 1));
            body.put("rentCar", rentalJson(rental));
        }
        return body;
    }

    private JSONObject queryAround(Call call) throws Failure {
        double lng = doubleParam(call, "lng");
        double lat = doubleParam(call, "lat");
        List<JSONObject> list = new ArrayList<>();
        for (Station station : stations) {
            double distance = distance(lat, lng, station.lat(), station.lng());
            if (distance > SEARCH_RADIUS_M) {
                continue;
            }
            int docked = 0, available = 0;
            for (Bike bike : bikes.values()) {
                if (bike.station == station && bike.rental == null) {
                    docked++;
                    if (!bike.broken && !pending(bike)) {
                        available++;
                    }
                }
            }
            JSONObject entry = new JSONObject(true);
            entry.put("stationId", station.id());
            entry.put("lat", station.lat());
            entry.put("lng", station.lng());
            entry.put("distance", (float) distance);
            entry.put("availableBikeCount", available);
            entry.put("freePileCount", Math.max(0, station.capacity() - docked));
            list.add(entry);
        }
        list.sort(Comparator.comparingDouble(entry -> entry.getFloatValue("distance")));
        JSONObject body = new JSONObject(true);
        body.put("totalCount", list.size());
        body.put("list", new JSONArray(new ArrayList<>(list)));
        return body;
    }

    // ---------------------------------------------------------------- rides

    /**
     * A keypad (remote) lock is opened by the server at once: the rental starts and is answered.
     * A Bluetooth lock is opened by the app: the answer holds the lock only and the rental starts
     * on bluetoothMacthResult(successed=1). A bike this user already rides answers status 1; a
     * parked one of this user is unlocked again the same way (its rental goes on).
     */
    private JSONObject unlockByApp(Call call) throws Failure {
        User user = user(call);
        Bike bike = bike(call);
        Rental own = bike.rental != null && bike.rental.user == user ? bike.rental : null;
        JSONObject body = new JSONObject(true);
        if (own != null && own.parkSince == 0) {
            body.put("lock", lockJson(bike, 1));
            body.put("rentCar", rentalJson(own));
            return body;
        }
        if (own == null) {
            checkCanRide(user, bike);
        }
        if (bike.bluetooth()) {
            bike.pendingUser = user;
            bike.pendingSince = now();
            body.put("lock", lockJson(bike, 0));
            return body;
        }
        Rental rental = own != null ? resume(own) : startRental(user, bike);
        body.put("lock", lockJson(bike, 0));
        body.put("rentCar", rentalJson(rental));
        return body;
    }

    private JSONObject bluetoothMatchResult(Call call) throws Failure {
        User user = user(call);
        Bike bike = bike(call);
        boolean opened = "1".equals(call.param("successed"));
        if (bike.pendingUser == user) {
            bike.pendingUser = null;
        }
        if (!opened) {
            return null;
        }
        Rental rental = bike.rental;
        if (rental != null && rental.user != user) {
            throw new Failure(BIKE_IN_USE, "This bike is in use by another rider");
        }
        if (rental != null && rental.parkSince == 0) {
            return null;    // already riding, nothing new
        }
        if (rental != null) {
            resume(rental);
        } else {
            checkCanRide(user, bike);
            rental = startRental(user, bike);
        }
        pushRide(rental, bike, "unlock", 1);
        return null;
    }

    private JSONObject lockByApp(Call call) throws Failure {
        User user = user(call);
        Bike bike = bike(call);
        Rental rental = ownRental(user, bike);
        endRental(rental, bike);
        return rideEndJson(user, bike, rental);
    }

    /** Toggles a temporary park of the user's ride on this bike. */
    private JSONObject park(Call call) throws Failure {
        User user = user(call);
        Bike bike = bike(call);
        Rental rental = ownRental(user, bike);
        if (rental.parkSince == 0) {
            rental.parkSince = now();
        } else {
            resume(rental);
        }
        JSONObject body = new JSONObject(true);
        body.put("balance", yuan(user.balance));
        body.put("lock", lockJson(bike, 1));
        body.put("rentCar", rentalJson(rental));
        return body;
    }

    /** The app read the lock closed while the server thought it rented: that rental ends. */
    private JSONObject feedbackStatus(Call call) throws Failure {
        User user = user(call);
        Bike bike = bike(call);
        if (bike.pendingUser == user) {
            bike.pendingUser = null;
        }
        Rental rental = bike.rental;
        if (rental != null && rental.parkSince == 0) {
            endRental(rental, bike);
            pushRide(rental, bike, "lock", 0);
        }
        return null;
    }

    /** Reports a fault: ends the reporter's ride on this bike, and the bike is out of service. */
    private JSONObject repair(Call call) throws Failure {
        User user = user(call);
        Bike bike = bike(call);
        required(call, "faultDescription");
        if (bike.rental != null && bike.rental.user != user) {
            throw new Failure(BIKE_IN_USE, "This bike is in use by another rider");
        }
        Rental rental = bike.rental;
        if (rental != null) {
            endRental(rental, bike);
        }
        Upload photo = call.files().get("file");
        if (photo != null) {
            uploads.put(fileName("repair-" + bike.bikeId, photo.fileName()), photo);
        }
        bike.broken = true;
        bike.pendingUser = null;
        System.out.println("[backend] repair report for bike " + bike.bikeId + ": "
                + call.param("faultDescription") + " / " + call.param("remark"));
        return rideEndJson(user, bike, rental);
    }

    // ---------------------------------------------------------------- wallet

    private JSONObject queryTotal(Call call) throws Failure {
        User user = user(call);
        JSONObject body = new JSONObject(true);
        body.put("balance", yuan(user.balance));
        body.put("cash", yuan(user.deposit));
        return body;
    }

    private JSONObject recharge(Call call) throws Failure {
        User user = user(call);
        long money = Math.round(doubleParam(call, "money") * 100);
        if (money <= 0 || money > 500_000) {
            throw new Failure(BAD_PARAM, "The amount must be between 0.01 and 5000 yuan");
        }
        return payJson(newOrder(user, false, money, (int) (money / 100)));
    }

    private JSONObject payCash(Call call) throws Failure {
        User user = user(call);
        if (user.deposit > 0) {
            throw new Failure(DEPOSIT_PAID, "The deposit is already paid");
        }
        return payJson(newOrder(user, true, DEPOSIT_FEN, DEPOSIT_POINTS));
    }

    private JSONObject refundCash(Call call) throws Failure {
        User user = user(call);
        if (user.deposit <= 0) {
            throw new Failure(NOTHING_TO_REFUND, "No deposit to refund");
        }
        checkNoRide(user);
        int points = -Math.min(DEPOSIT_POINTS, user.points);
        user.points += points;
        addBill(user, "Deposit refund", user.depositChannel, -user.deposit);
        user.deposit = 0;
        user.depositChannel = null;
        JSONObject body = new JSONObject(true);
        body.put("points", points);
        return body;
    }

    private JSONObject refundApply(Call call) throws Failure {
        User user = user(call);
        int channelType = intParam(call, "channelType");
        if (channelType != 1 && channelType != 2) {
            throw new Failure(BAD_PARAM, "Choose Alipay or WeChat for the refund");
        }
        String account = required(call, "account");
        required(call, "realName");
        required(call, "cardNo");
        if (user.balance <= 0) {
            throw new Failure(NOTHING_TO_REFUND, "No balance to refund");
        }
        checkNoRide(user);
        int points = -(int) Math.min(user.balance / 100, user.points);
        user.points += points;
        addBill(user, "Balance refund", (channelType == 1 ? "Alipay " : "WeChat ") + account, -user.balance);
        user.balance = 0;
        JSONObject body = new JSONObject(true);
        body.put("points", points);
        return body;
    }

    /** Newest first; maxId is exclusive ("" or "null" = from the newest). */
    private JSONObject queryBill(Call call) throws Failure {
        User user = user(call);
        String maxIdText = call.param("maxId");
        long maxId = Long.MAX_VALUE;
        if (maxIdText != null && !maxIdText.isEmpty() && !maxIdText.equals("null")) {
            try {
                maxId = Long.parseLong(maxIdText);
            } catch (NumberFormatException e) {
                throw new Failure(BAD_PARAM, "Bad maxId: " + maxIdText);
            }
        }
        String pageText = call.param("pagesize");
        int pageSize = pageText == null || pageText.isEmpty() ? 20 : Math.max(1, Math.min(100, intParam(call, "pagesize")));
        JSONArray page = new JSONArray();
        int total = 0;
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill bill = bills.get(i);
            if (bill.user() != user) {
                continue;
            }
            total++;
            if (bill.id() < maxId && page.size() < pageSize) {
                JSONObject entry = new JSONObject(true);
                entry.put("id", String.valueOf(bill.id()));
                entry.put("title", bill.title());
                entry.put("channel", bill.channel());
                entry.put("money", yuan(bill.money()));
                entry.put("status", bill.status());
                entry.put("createTime", bill.createTime());
                page.add(entry);
            }
        }
        JSONObject body = new JSONObject(true);
        body.put("totalCount", total);
        body.put("bills", page);
        return body;
    }

    // ---------------------------------------------------------------- helpers: users and tokens

    private String token(Call call) {
        String header = call.authorization();
        if (header == null) {
            return null;
        }
        String token = header.trim();
        int space = token.lastIndexOf(' ');
        token = space >= 0 ? token.substring(space + 1) : token;
        return token.isEmpty() || token.equals("null") ? null : token;
    }

    /** The logged-in user: unknown or absent token 110104 (log in again), expired 110101. */
    private User user(Call call) throws Failure {
        Session session = byAccess.get(token(call));
        if (session == null) {
            if (retired.containsKey(token(call))) {
                throw new Failure(TOKEN_EXPIRED, "The access token has expired");
            }
            throw new Failure(LOGIN_INVALID, "Please log in");
        }
        if (session.accessExpires <= now()) {
            throw new Failure(TOKEN_EXPIRED, "The access token has expired");
        }
        return session.user;
    }

    private User newUser(String channel) {
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.channel = channel;
        user.createTime = now();
        users.add(user);
        return user;
    }

    private User find(Predicate<User> test) {
        return users.stream().filter(test).findFirst().orElse(null);
    }

    private Session sessionOf(User user) {
        return byRefresh.values().stream().filter(s -> s.user == user).findFirst().orElse(null);
    }

    private void dropSession(Session session) {
        byAccess.remove(session.accessToken);
        byRefresh.remove(session.refreshToken);
        retired.values().removeIf(s -> s == session);
    }

    private void issueTokens(Session session) {
        session.refreshToken = randomHex(16);
        session.refreshExpires = now() + REFRESH_LIFETIME;
        byRefresh.put(session.refreshToken, session);
        issueAccessToken(session);
    }

    private void issueAccessToken(Session session) {
        session.accessToken = randomHex(16);
        session.accessExpires = now() + ACCESS_LIFETIME;
        byAccess.put(session.accessToken, session);
    }

    private String phone(Call call) throws Failure {
        String phone = required(call, "account");
        if (!phone.matches("\\+?\\d{6,15}")) {
            throw new Failure(BAD_PARAM, "Not a phone number: " + phone);
        }
        return phone;
    }

    private void checkPhoneFree(String phone, User user) throws Failure {
        User owner = find(u -> phone.equals(u.telephone));
        if (owner != null && owner != user) {
            throw new Failure(PHONE_TAKEN, "This phone number belongs to another account");
        }
    }

    /** Checks and uses up the code last sent to the phone. */
    private void useCode(String phone, String code) throws Failure {
        Code sent = codes.get(phone);
        if (sent == null || !sent.code().equals(code) || now() - sent.issued() > CODE_LIFETIME) {
            throw new Failure(BAD_VERIFY_CODE, "Wrong or expired verification code");
        }
        codes.remove(phone);
    }

    // ---------------------------------------------------------------- helpers: rides

    private Bike bike(Call call) throws Failure {
        String lockId = required(call, "lockId");
        Bike bike = bikes.get(lockId);
        if (bike == null) {
            throw new Failure(UNKNOWN_BIKE, "No bike with the number " + lockId);
        }
        return bike;
    }

    private boolean pending(Bike bike) {
        return bike.pendingUser != null && now() - bike.pendingSince < PENDING_LIFETIME;
    }

    private Rental rentalOf(User user) {
        for (Bike bike : bikes.values()) {
            if (bike.rental != null && bike.rental.user == user) {
                return bike.rental;
            }
        }
        return null;
    }

    private Bike bikeOf(Rental rental) {
        return bikes.values().stream().filter(b -> b.rental == rental).findFirst().orElseThrow();
    }

    private Rental ownRental(User user, Bike bike) throws Failure {
        if (bike.rental == null || bike.rental.user != user) {
            throw new Failure(NO_RIDE, "You have no ride on bike " + bike.bikeId);
        }
        return bike.rental;
    }

    private void checkCanRide(User user, Bike bike) throws Failure {
        if (user.deposit <= 0) {
            throw new Failure(NO_DEPOSIT, "Please pay the deposit before riding");
        }
        if (user.isCertification != 1) {
            throw new Failure(NOT_CERTIFIED, "Please complete the real-name certification before riding");
        }
        Rental other = rentalOf(user);
        if (other != null) {
            throw new Failure(ALREADY_RIDING, "You are already riding bike " + bikeOf(other).bikeId);
        }
        if (bike.rental != null || (pending(bike) && bike.pendingUser != user)) {
            throw new Failure(BIKE_IN_USE, "This bike is in use by another rider");
        }
        if (bike.broken) {
            throw new Failure(BIKE_BROKEN, "This bike is waiting for repair, please choose another one");
        }
    }

    private void checkNoRide(User user) throws Failure {
        boolean pending = bikes.values().stream().anyMatch(b -> b.pendingUser == user && pending(b));
        if (rentalOf(user) != null || pending) {
            throw new Failure(RIDE_OPEN, "Please end your ride first");
        }
    }

    private Rental startRental(User user, Bike bike) {
        Rental rental = new Rental();
        rental.user = user;
        rental.startTime = now();
        lastDataId = Math.max(rental.startTime, lastDataId + 1);
        rental.dataId = String.valueOf(lastDataId);
        bike.rental = rental;
        bike.pendingUser = null;
        return rental;
    }

    private Rental resume(Rental rental) {
        rental.parkedMs += now() - rental.parkSince;
        rental.parkSince = 0;
        return rental;
    }

    /** Tariff on the whole rental time (parking included); the bike goes back to its station. */
    private void endRental(Rental rental, Bike bike) {
        if (rental.parkSince != 0) {
            resume(rental);
        }
        rental.endTime = now();
        rental.money = cost(rental.endTime - rental.startTime);
        rental.points = RIDE_POINTS;
        User user = rental.user;
        user.balance -= rental.money + rental.breakContractMoney;
        user.points += rental.points;
        addBill(user, "Ride on bike " + bike.bikeId, "Balance", -(rental.money + rental.breakContractMoney));
        bike.rental = null;
    }

    private static long cost(long duration) {
        return Math.max(1, (duration + TARIFF_UNIT - 1) / TARIFF_UNIT) * TARIFF_FEN;
    }

    private void pushRide(Rental rental, Bike bike, String service, int lockStatus) {
        JSONObject body = new JSONObject(true);
        body.put("balance", yuan(rental.user.balance));
        body.put("lock", lockJson(bike, lockStatus));
        body.put("rentCar", rentalJson(rental));
        push(rental.user, service, body);
    }

    private void push(User user, String service, JSONObject body) {
        JSONObject head = new JSONObject(true);
        head.put("service", service);
        JSONObject message = new JSONObject(true);
        message.put("head", head);
        message.put("body", body);
        pushes.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(message.toJSONString());
    }

    // ---------------------------------------------------------------- helpers: wallet

    private Order newOrder(User user, boolean deposit, long money, int points) {
        Order order = new Order();
        order.orderNumber = now() + String.format("%04d", nextSeq++ % 10_000);
        order.user = user;
        order.deposit = deposit;
        order.money = money;
        order.points = points;
        orders.put(order.orderNumber, order);
        return order;
    }

    private void addBill(User user, String title, String channel, long money) {
        bills.add(new Bill(nextBillId++, user, title, channel, money, 4, now()));
    }

    // ---------------------------------------------------------------- helpers: JSON

    private JSONObject userJson(User user) {
        JSONObject json = new JSONObject(true);
        json.put("userId", user.userId);
        json.put("channel", user.channel);
        json.put("nickName", user.nickName);
        json.put("realName", user.realName);
        json.put("cardNo", user.cardNo);
        json.put("telephone", user.telephone);
        json.put("originalIcon", user.icon);
        json.put("thumbnailIcon", user.icon);
        json.put("isCertification", user.isCertification);
        json.put("isCash", user.deposit > 0 ? 1 : 0);
        json.put("points", user.points);
        json.put("createTime", user.createTime);
        json.put("loginTime", user.loginTime);
        return json;
    }

    private static JSONObject tokenJson(Session session) {
        JSONObject json = new JSONObject(true);
        json.put("access_token", session.accessToken);
        json.put("access_token_expires", session.accessExpires);
        json.put("authorization_type", "Bearer");
        json.put("refresh_token", session.refreshToken);
        json.put("refresh_token_expires", session.refreshExpires);
        return json;
    }

    private static JSONObject lockJson(Bike bike, int status) {
        JSONObject json = new JSONObject(true);
        json.put("bikeId", bike.bikeId);
        json.put("lockId", bike.bikeId);
        json.put("mac", bike.mac);
        json.put("status", status);
        json.put("lowPower", bike.lowPower);
        json.put("lockType", bike.lockType);
        json.put("seed", seedOf(bike.secret, bike.mac));
        return json;
    }

    private JSONObject rentalJson(Rental rental) {
        long end = rental.endTime != 0 ? rental.endTime : now();
        JSONObject json = new JSONObject(true);
        json.put("dataId", rental.dataId);
        json.put("startTime", rental.startTime);
        json.put("endTime", rental.endTime);
        json.put("money", yuan(rental.endTime != 0 ? rental.money : cost(end - rental.startTime)));
        json.put("points", rental.points);
        json.put("breakContractMoney", yuan(rental.breakContractMoney));
        json.put("parkDuration", rental.parkedMs + (rental.parkSince != 0 ? now() - rental.parkSince : 0));
        json.put("isPark", rental.parkSince != 0 ? 1 : 0);
        return json;
    }

    private JSONObject rideEndJson(User user, Bike bike, Rental rental) {
        JSONObject body = new JSONObject(true);
        body.put("balance", yuan(user.balance));
        body.put("lock", lockJson(bike, 0));
        if (rental != null) {
            body.put("rentCar", rentalJson(rental));
        }
        return body;
    }

    private static JSONObject payJson(Order order) {
        JSONObject json = new JSONObject(true);
        json.put("orderNumber", order.orderNumber);
        json.put("money", yuan(order.money));
        json.put("points", order.points);
        return json;
    }

    private static double yuan(long fen) {
        return fen / 100.0;
    }

    // ---------------------------------------------------------------- helpers: params

    private static String required(Call call, String name) throws Failure {
        String value = call.param(name);
        if (value == null || value.isEmpty() || value.equals("null")) {
            throw new Failure(BAD_PARAM, "Missing parameter " + name);
        }
        return value;
    }

    private static int intParam(Call call, String name) throws Failure {
        try {
            return Integer.parseInt(required(call, name));
        } catch (NumberFormatException e) {
            throw new Failure(BAD_PARAM, "Parameter " + name + " must be a whole number");
        }
    }

    private static double doubleParam(Call call, String name) throws Failure {
        try {
            double value = Double.parseDouble(required(call, name));
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                throw new NumberFormatException();
            }
            return value;
        } catch (NumberFormatException e) {
            throw new Failure(BAD_PARAM, "Parameter " + name + " must be a number");
        }
    }

    private String fileName(String prefix, String original) {
        int dot = original == null ? -1 : original.lastIndexOf('.');
        String ext = dot >= 0 ? original.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
        return prefix + "-" + nextSeq++ + ext;
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return hex(data);
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** Metres between two WGS-84 points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    // ---------------------------------------------------------------- locks and seed data

    /**
     * The lock's seed as the app decodes it (UnLockPresenter + AesCodec): upper-case hex of
     * AES/CBC/NoPadding(secret), key = IV = KeyDeriver.derive(mac, mac) = the first 16 chars of
     * the lower-case hex MD5 of mac + mac.
     */
    static String seedOf(String secret, String mac) {
        try {
            String key = hex(MessageDigest.getInstance("MD5").digest((mac + mac).getBytes(StandardCharsets.UTF_8)))
                    .substring(0, 16);
            byte[] keyBytes = key.getBytes(StandardCharsets.US_ASCII);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            return hex(cipher.doFinal(secret.getBytes(StandardCharsets.US_ASCII))).toUpperCase(Locale.ROOT);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Eight stations within about 1.5 km of the centre, 20 bikes "100001".."100020" (lockId =
     * bikeId). Lock types cycle 2 (Bluetooth), 1 (keypad), 4 (Bluetooth), 1; 100003 is low on
     * power. Each lock's 16-char secret is the first 16 hex chars of MD5("sharebike-lock-" + id).
     */
    private void seed() {
        int[][] offsets = {{120, -80}, {-300, 250}, {450, 400}, {-600, -500},
                {800, -300}, {-200, 900}, {1100, 700}, {-1000, 300}};   // metres north, east
        int[] capacities = {10, 8, 12, 8, 10, 6, 10, 8};
        for (int i = 0; i < offsets.length; i++) {
            double lat = CENTRE_LAT + offsets[i][0] / 111_320.0;
            double lng = CENTRE_LNG + offsets[i][1] / (111_320.0 * Math.cos(Math.toRadians(CENTRE_LAT)));
            stations.add(new Station(i + 1, Math.round(lat * 1e6) / 1e6, Math.round(lng * 1e6) / 1e6, capacities[i]));
        }
        int[] lockTypes = {2, 1, 4, 1};
        for (int i = 1; i <= 20; i++) {
            Bike bike = new Bike();
            bike.bikeId = String.valueOf(100_000 + i);
            bike.mac = String.format("D4:36:39:10:%02X:%02X", i >> 8, i & 0xFF);
            bike.lockType = lockTypes[(i - 1) % lockTypes.length];
            bike.lowPower = i == 3 ? 1 : 0;
            bike.station = stations.get((i - 1) % stations.size());
            try {
                bike.secret = hex(MessageDigest.getInstance("MD5")
                        .digest(("sharebike-lock-" + bike.bikeId).getBytes(StandardCharsets.UTF_8))).substring(0, 16);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            bikes.put(bike.bikeId, bike);
        }
    }
}
