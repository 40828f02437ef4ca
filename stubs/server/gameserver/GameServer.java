package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's server, which cannot be had here (see README): the seven endpoints of
 * utils/Urls over HTTP on 127.0.0.1, with the players kept in memory. Each takes GET or POST form
 * parameters and answers one line of JSON with success (1 or 0) and message.
 */
public final class GameServer {

    private static HttpServer server;
    private static int port;

    private static final Map<String, Account> accounts = new LinkedHashMap<>();

    private static final class Account {
        String name;
        String email;
        String password;
        int credit;
        int coinsIn;
        String games;
        int numberJackpot;
        int totalValueJackpot;
    }

    private GameServer() {
    }

    /** Starts the server (again on its last port after a stop) and returns the base address for Urls. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 16);
            server.createContext("/", GameServer::handle);
            server.start();
            port = server.getAddress().getPort();
        }
        return "http://127.0.0.1:" + port + "/";
    }

    /** Stops answering, as a server that cannot be reached. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String query = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2) {
                    params.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
                }
            }
        }
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        JSONObject answer;
        try {
            synchronized (accounts) {
                answer = answer(endpoint, params);
            }
        } catch (JSONException e) {
            answer = new JSONObject();
        }
        byte[] body = (answer + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.length() == 0 ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject result(int success, String message) throws JSONException {
        return new JSONObject().put("success", success).put("message", message);
    }

    private static JSONObject answer(String endpoint, Map<String, String> params) throws JSONException {
        String email = params.getOrDefault("email_player", "").toLowerCase();
        Account account = accounts.get(email);
        if ("registration.php".equals(endpoint)) {
            if (account != null) {
                return result(0, "This email is already registered");
            }
            account = new Account();
            account.name = params.getOrDefault("name_player", "");
            account.email = email;
            account.password = params.getOrDefault("password_player", "");
            account.credit = Integer.parseInt(params.getOrDefault("credit", "0"));
            account.coinsIn = Integer.parseInt(params.getOrDefault("coins_in", "0"));
            account.games = params.getOrDefault("games", "0_0_0_0_0_0_0_0_0_0");
            accounts.put(email, account);
            return result(1, "Registration is complete").put("name_player", account.name)
                    .put("email_player", account.email).put("password_player", account.password);
        }
        if ("best_players.php".equals(endpoint)) {
            List<Account> best = new ArrayList<>(accounts.values());
            best.sort((a, b) -> a.numberJackpot != b.numberJackpot ? b.numberJackpot - a.numberJackpot
                    : b.totalValueJackpot - a.totalValueJackpot);
            JSONArray players = new JSONArray();
            for (Account player : best) {
                players.put(new JSONObject().put("name_player", player.name)
                        .put("number_jackpot", player.numberJackpot).put("total_value_jackpot", player.totalValueJackpot));
            }
            return result(1, "").put("players", players);
        }
        if (account == null || !account.password.equals(params.get("password_player"))) {
            return result(0, "Wrong email or password");
        }
        switch (endpoint) {
            case "authorization.php": {
                JSONArray games = new JSONArray();
                for (String count : account.games.split("_")) {
                    games.put(Integer.parseInt(count));
                }
                return result(1, "").put("name_player", account.name).put("email_player", account.email)
                        .put("password_player", account.password).put("number_jackpot", account.numberJackpot)
                        .put("total_value_jackpot", account.totalValueJackpot).put("credit_player", account.credit)
                        .put("coins_in", account.coinsIn).put("games", games);
            }
            case "verification.php":
                return result(1, "").put("name_player", account.name).put("number_jackpot", account.numberJackpot)
                        .put("total_value_jackpot", account.totalValueJackpot);
            case "update.php":
                account.name = params.getOrDefault("new_name_player", account.name);
                account.password = params.getOrDefault("new_password_player", account.password);
                return result(1, "Saved").put("name_player", account.name).put("password_player", account.password);
            case "save_value_to_server.php":
                account.credit = Integer.parseInt(params.get("credit"));
                account.coinsIn = Integer.parseInt(params.get("coins_in"));
                account.games = params.get("games");
                return result(1, "Saved");
            case "update_jackpot.php":
                account.numberJackpot++;
                account.totalValueJackpot += Integer.parseInt(params.get("jackpot_plus"));
                return result(1, "Saved");
            default:
                return new JSONObject();
        }
    }
}
