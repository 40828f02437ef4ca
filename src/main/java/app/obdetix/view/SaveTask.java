package app.obdetix.view;

import java.io.IOException;

import org.json.JSONException;

import util.Utils;

public final class SaveTask implements Runnable {

    public final int mode;
    public final GameModel game;

    public SaveTask(GameModel game, int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0 -> {
                    final androidx.activity.result.d_2 connection_main =
                            new androidx.activity.result.d_2("https://server.example/video_poker_jackpot/ver_4_0/save_value_to_server.php");
                    connection_main.f("email_player", game.email);
                    connection_main.f("password_player", game.password);
                    connection_main.f("credit", String.valueOf(game.credit));
                    connection_main.f("coins_in", String.valueOf(game.coinsIn));
                    connection_main.f("games", Utils.stringify(game.games));
                    connection_main.D("POST");
                }
                default -> {
                    final androidx.activity.result.d_2 connection_main =
                            new androidx.activity.result.d_2("https://server.example/video_poker_jackpot/ver_4_0/update_jackpot.php");
                    connection_main.f("email_player", game.email);
                    connection_main.f("password_player", game.password);
                    connection_main.f("jackpot_plus", String.valueOf(game.jackpotPlus));
                    connection_main.D("POST");
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
