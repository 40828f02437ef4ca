/*
 * Background job that posts player state to the server. Mode 0 saves credit, coins in and the
 * games list, and any other mode sends the current jackpot under jackpot_plus. Each request
 * carries the player's email and password. IO and JSON errors are only printed, so the caller gets
 * no failure signal.
 */
package app.obdetix.view;

import java.io.IOException;

import org.json.JSONException;

import ru.bp.videopokerjackpot.game.Game;
import ru.bp.videopokerjackpot.utils.DevUtils;
import ru.bp.videopokerjackpot.utils.JsonParser;
import ru.bp.videopokerjackpot.utils.Urls;

public final class SaveTask implements Runnable {

    public final int mode;
    public final Game game;

    public SaveTask(Game game, int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0 -> {
                    final JsonParser connection_main =
                            new JsonParser(Urls.SAVE_VALUE_TO_SERVER);
                    connection_main.addParams("email_player", game.emailPlayer);
                    connection_main.addParams("password_player", game.passwordPlayer);
                    connection_main.addParams("credit", String.valueOf(game.credit));
                    connection_main.addParams("coins_in", String.valueOf(game.coinsIn));
                    // The games collection is flattened to one string by DevUtils before it is
                    // sent.
                    connection_main.addParams("games", DevUtils.gamesToString(game.games));
                    connection_main.request("POST");
                }
                // Every mode other than 0 takes this branch, not only 1.
                default -> {
                    final JsonParser connection_main =
                            new JsonParser(Urls.UPDATE_JACKPOT);
                    connection_main.addParams("email_player", game.emailPlayer);
                    connection_main.addParams("password_player", game.passwordPlayer);
                    connection_main.addParams("jackpot_plus", String.valueOf(game.jackpot));
                    // The server's reply is not read here, so success and failure look the same to
                    // the caller.
                    connection_main.request("POST");
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
