// Stand-in for the app's backend server (not the real one): a small HTTP server on loopback with
// in-memory state, answering the 22 actions the app calls under api/v3/.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens on 127.0.0.1. Requests: GET with a query string, POST with
 * application/x-www-form-urlencoded or multipart/form-data (file parts "file", "file_1", ...).
 * Every api/v3 answer is HTTP 200 with {"head":{returnCode, returnMsg, subCode, subMsg},
 * "body":{...}}; success is returnCode 0 and subCode 0, a failure has returnCode 1 and its subCode
 * and message in subCode/subMsg; "body" is left out for the actions the app parses as Void.
 * <p>
 * Endpoints outside api/v3 (for the other stand-ins and for a person trying it by hand):
 * <ul>
 * <li>{@code GET /push/pull?account=<userId>}: JSON array of the push messages queued for that
 * account (each a JSON string {"head":{"service":"unlock"|"lock"|"login"},"body":{...}}); the call
 * empties the queue.</li>
 * <li>{@code GET|POST /pay/notify?orderNumber=<n>[&channel=<name>]}: the pay channel reports an
 * order of pay/recharge or pay/cash paid: the balance or the deposit is credited, with the
 * order's points and a bill. Answers the envelope with {orderNumber, money, points, balance,
 * cash}.</li>
 * <li>{@code GET|POST /lock/shut?lockId=<bike>}: the bike's lock, shut by hand, reports it: the
 * open rental on it ends as lockByApp ends it (charge, bill, points) and the lock push is queued
 * for its rider. Answers the envelope with lockByApp's body; 130004 when no ride is open on it.</li>
 * <li>{@code GET /files/<name>}: an uploaded file (the avatar URLs of user/modifyUser).</li>
 * </ul>
 * Any other path answers 404.
 */
public final class BackendServer {

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)(?:^|;)\\s*filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final ExecutorService executor;
    private final BackendState state;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        state = new BackendState(getBaseUrl());
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + server.getBaseUrl());
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Moves the server's clock forward (for tests: lets tokens and SMS codes expire). */
    public void advanceClock(long millis) {
        state.advanceClock(millis);
    }

    /** The last SMS code sent to the phone, or null. */
    public String lastVerifyCode(String phone) {
        return state.lastVerifyCode(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            BackendState.Call call = parse(exchange);
            if (path.startsWith("/api/v3/")) {
                BackendState.Action action = state.action(path.substring("/api/v3/".length()));
                if (action == null) {
                    send(exchange, 404, null, new byte[0]);
                } else {
                    answer(exchange, action, call);
                }
            } else if (path.equals("/pay/notify")) {
                answer(exchange, state::payNotify, call);
            } else if (path.equals("/lock/shut")) {
                answer(exchange, state::lockShut, call);
            } else if (path.equals("/push/pull") && call.param("account") != null) {
                byte[] json = JSON.toJSONString(state.pullPushes(call.param("account"))).getBytes(StandardCharsets.UTF_8);
                send(exchange, 200, "application/json; charset=utf-8", json);
            } else if (path.startsWith("/files/") && state.upload(path.substring("/files/".length())) != null) {
                BackendState.Upload upload = state.upload(path.substring("/files/".length()));
                String type = upload.contentType() != null ? upload.contentType()
                        : URLConnection.guessContentTypeFromName(upload.fileName());
                send(exchange, 200, type != null ? type : "application/octet-stream", upload.bytes());
            } else {
                send(exchange, 404, null, new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, null, new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private static void answer(HttpExchange exchange, BackendState.Action action, BackendState.Call call) throws IOException {
        JSONObject head = new JSONObject(true);
        JSONObject body = null;
        try {
            body = action.run(call);
            head.put("returnCode", 0);
            head.put("returnMsg", "");
            head.put("subCode", 0);
            head.put("subMsg", "");
        } catch (BackendState.Failure failure) {
            head.put("returnCode", 1);
            head.put("returnMsg", "failed");
            head.put("subCode", failure.subCode);
            head.put("subMsg", failure.getMessage());
        }
        JSONObject envelope = new JSONObject(true);
        envelope.put("head", head);
        if (body != null) {
            envelope.put("body", body);
        }
        send(exchange, 200, "application/json; charset=utf-8", envelope.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            exchange.getResponseBody().write(bytes);
        }
    }

    // ---------------------------------------------------------------- request parsing

    private static BackendState.Call parse(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, BackendState.Upload> files = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            Matcher boundary = BOUNDARY.matcher(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (boundary.find()) {
                parseMultipart(body, boundary.group(1), params, files);
            }
        }
        return new BackendState.Call(params, files,
                exchange.getRequestHeaders().getFirst("authorization"),
                exchange.getRequestHeaders().getFirst("device_id"));
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: parts with a filename are files, the others fields. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, BackendState.Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;  // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int contentEnd = next - 2; // CRLF before the next delimiter
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd >= 0 && headersEnd + 4 <= contentEnd) {
                String name = null, fileName = null, contentType = null;
                for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        String disposition = line.substring(line.indexOf(':') + 1);
                        Matcher m = PART_NAME.matcher(disposition);
                        name = m.find() ? m.group(1) : null;
                        m = PART_FILE.matcher(disposition);
                        fileName = m.find() ? m.group(1) : null;
                    } else if (lower.startsWith("content-type:")) {
                        contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, contentEnd);
                if (name != null && fileName != null) {
                    files.put(name, new BackendState.Upload(fileName, contentType, content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
