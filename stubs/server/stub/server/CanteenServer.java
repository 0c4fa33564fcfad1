/*
 * Stand-in for the canteen server. It answers every request the app's HttpHelper makes, on data
 * loaded from a JSON file (accounts, cards, reservations, orders; see sample.json beside it), keeps
 * its state while it runs, and serves the photos the data names from the folder beside that file.
 * It listens on 127.0.0.1.
 *
 * Usage: CanteenServer <data.json> <port>   (port 0: any free port; the port is printed)
 */
package stub.server;

import base.core.common.util.PasswordUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CanteenServer {
    /** The whole state: accounts, cards, reservations and orders, as loaded and changed since. */
    public final JSONObject db;
    private final Path folder;
    private final Set<String> tokens = new HashSet<>();
    private final HttpServer server;

    public CanteenServer(Path dataFile, int port) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        folder = dataFile.toAbsolutePath().getParent();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        CanteenServer server = new CanteenServer(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("canteen server listening on 127.0.0.1:" + server.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The card with that number, or null. */
    public JSONObject card(String cardNo) {
        return last(db.getJSONArray("cards"), "cardNo", cardNo);
    }

    /** The last item of the array whose field has that value, or null. */
    private static JSONObject last(JSONArray array, String field, String value) {
        JSONObject found = null;
        for (Object item : array) {
            if (((JSONObject) item).getString(field).equals(value)) {
                found = (JSONObject) item;
            }
        }
        return found;
    }

    /** The items of the array by their id. */
    private static Map<Long, JSONObject> byId(JSONArray array) {
        Map<Long, JSONObject> byId = new HashMap<>();
        for (Object item : array) {
            byId.put(((JSONObject) item).getLong("id"), (JSONObject) item);
        }
        return byId;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/photos/")) {
            Path photo = folder.resolve(path.substring(1)).normalize();
            if (photo.startsWith(folder.resolve("photos")) && Files.isRegularFile(photo)) {
                send(exchange, 200, "image/png", Files.readAllBytes(photo));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject reply;
        if (path.equals("/login")) {
            reply = login(form);
        } else if (!tokens.contains(form.get("token"))) {
            reply = result(9004, "登录失效，请重新登录", null);
        } else {
            switch (path) {
                case "/consume":
                    reply = consume(form);
                    break;
                case "/reserve/find":
                    reply = reserveFind(form);
                    break;
                case "/reserve/take":
                    reply = reserveTake(form);
                    break;
                case "/reserve/list":
                    reply = result(0, "查询成功", new JSONObject().fluentPut("reserves", db.getJSONArray("reservations")));
                    break;
                case "/order/list":
                    reply = orderList(form);
                    break;
                case "/refund":
                    reply = refund(form);
                    break;
                default:
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
        }
        send(exchange, 200, "application/json;charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject login(Map<String, String> form) {
        for (Object item : db.getJSONArray("accounts")) {
            JSONObject account = (JSONObject) item;
            if (account.getString("account").equals(form.get("account"))
                    && PasswordUtils.encrypt(account.getString("password")).equals(form.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                return result(0, "登录成功", new JSONObject().fluentPut("token", token));
            }
        }
        // Like a login that gives no token, which the app takes for a failed one.
        return result(0, "账号或密码错误", new JSONObject());
    }

    private JSONObject consume(Map<String, String> form) {
        JSONObject card = card(form.get("cardNo"));
        if (card == null) {
            return result(2, "卡号不存在，请确认卡片正确", null);
        }
        BigDecimal amount = new BigDecimal(form.get("amount"));
        BigDecimal balance = card.getBigDecimal("balance");
        if (amount.signum() <= 0 || balance.compareTo(amount) < 0) {
            return result(3, "余额不足，卡内余额：" + balance, baby(card));
        }
        card.put("balance", balance.subtract(amount));
        db.getJSONArray("orders").add(new JSONObject().fluentPut("orderNo", form.get("orderNo"))
                .fluentPut("cardNo", card.getString("cardNo")).fluentPut("amount", amount).fluentPut("goods", new JSONArray()));
        return result(0, "付款成功，卡内余额：" + card.getBigDecimal("balance"), baby(card));
    }

    private JSONObject reserveFind(Map<String, String> form) {
        JSONObject card = card(form.get("cardNo"));
        if (card == null) {
            return result(2, "卡号不存在，请确认卡片正确", null);
        }
        JSONArray reserves = new JSONArray();
        for (Object item : db.getJSONArray("reservations")) {
            JSONObject reserve = (JSONObject) item;
            if (reserve.getString("cardNo").equals(card.getString("cardNo")) && !reserve.getBooleanValue("taken")) {
                reserves.add(reserve);
            }
        }
        return result(0, "查询成功", new JSONObject().fluentPut("baby", baby(card)).fluentPut("reserves", reserves));
    }

    /** Takes all the ids or none: each must be known and not yet taken. */
    private JSONObject reserveTake(Map<String, String> form) {
        Map<Long, JSONObject> byId = byId(db.getJSONArray("reservations"));
        JSONArray ids = JSON.parseArray(form.get("ids"));
        for (int i = 0; i < ids.size(); i++) {
            JSONObject reserve = byId.get(ids.getLong(i));
            if (reserve == null || reserve.getBooleanValue("taken")) {
                return result(4, "预定不存在或已领取", null);
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            byId.get(ids.getLong(i)).put("taken", true);
        }
        return result(0, "领取成功", null);
    }

    /** The student and the goods of the card's latest order, each goods line carrying its order's sn. */
    private JSONObject orderList(Map<String, String> form) {
        JSONObject card = card(form.get("cardNo"));
        if (card == null || !"student".equals(card.getString("type"))) {
            return result(2, "请刷学生卡", null);
        }
        JSONObject order = last(db.getJSONArray("orders"), "cardNo", card.getString("cardNo"));
        if (order == null) {
            return result(5, "没有订单", null);
        }
        JSONArray goods = new JSONArray();
        for (Object item : order.getJSONArray("goods")) {
            goods.add(((JSONObject) ((JSONObject) item).clone()).fluentPut("sn", order.getString("orderNo")));
        }
        return result(0, "查询成功", new JSONObject().fluentPut("name", card.getString("name"))
                .fluentPut("clsName", card.getString("cname")).fluentPut("head", url(card.getString("head")))
                .fluentPut("balance", card.getBigDecimal("balance")).fluentPut("goods", goods));
    }

    /** A manager's card refunds the items of an order, all or none, to the student's balance. */
    private JSONObject refund(Map<String, String> form) {
        JSONObject manager = card(form.get("cardNo"));
        if (manager == null || !"manager".equals(manager.getString("type"))) {
            return result(6, "请刷店长卡", null);
        }
        JSONObject order = last(db.getJSONArray("orders"), "orderNo", form.get("orderNo"));
        if (order == null) {
            return result(5, "订单不存在", null);
        }
        Map<Long, JSONObject> goods = byId(order.getJSONArray("goods"));
        JSONArray items = JSON.parseArray(form.get("items"));
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < items.size(); i++) {
            JSONObject line = goods.get(items.getJSONObject(i).getLong("id"));
            int number = items.getJSONObject(i).getIntValue("number");
            if (line == null || number <= 0 || number > line.getIntValue("refundNumber")) {
                return result(7, "退货数量不正确", null);
            }
            total = total.add(line.getBigDecimal("price").multiply(BigDecimal.valueOf(number)));
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject line = goods.get(items.getJSONObject(i).getLong("id"));
            line.put("refundNumber", line.getIntValue("refundNumber") - items.getJSONObject(i).getIntValue("number"));
        }
        JSONObject student = card(order.getString("cardNo"));
        student.put("balance", student.getBigDecimal("balance").add(total));
        return result(0, "退货成功", new JSONObject().fluentPut("balance", student.getBigDecimal("balance")));
    }

    private JSONObject baby(JSONObject card) {
        return new JSONObject().fluentPut("name", card.getString("name")).fluentPut("cname", card.getString("cname"))
                .fluentPut("head", url(card.getString("head")));
    }

    /** A photo named in the data, as a URL on this server; none stays empty. */
    private String url(String head) {
        return head == null || head.isEmpty() ? "" : baseUrl() + head;
    }

    private static JSONObject result(int code, String msg, JSONObject data) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", data);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
