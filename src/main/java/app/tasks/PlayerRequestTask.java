package app.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.d_2;

import e.n_2;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.ui.BestActivity;
import ru.bp.videopokerjackpot.ui.ProfileActivity;

import util.AppUtils;
import adapter.PlayerListAdapter;
import model.PlayerRecord;

public final class PlayerRequestTask
        extends AsyncTask {

    /**
     * Номер задачи
     */
    public final int type;

    /**
     * Хост
     */
    public final n_2 activity;

    /**
     * Код результата
     */
    public int status;

    /**
     * Ответ сервера
     */
    public String message;

    /**
     * Ответ
     */
    public JSONObject json;

    /**
     * Конструктор
     *
     * @param activity       активность
     * @param taskType тип задачи
     */
    public PlayerRequestTask(final n_2 activity,
                             final int taskType) {
        super();
        type = taskType;
        this.activity = activity;
    }

    /**
     * Запросить
     *
     * @param params параметры
     * @return результат
     */
    public final JSONObject request(final String... params) {
        switch (type) {
            case 0: {
                try {
                    final d_2 response = new d_2(
                            "https://server.example/video_poker_jackpot/ver_4_0/authorization.php");
                    response.f("email_player", params[0].toLowerCase());
                    response.f("password_player", params[1]);
                    json = response.D("GET");
                    status = json.getInt("success");
                    message = json.getString("message");
                    if (status == 1) {
                        ((ProfileActivity) activity).player.name = json.getString("name_player");
                        ((ProfileActivity) activity).player.email = json.getString("email_player");
                        ((ProfileActivity) activity).player.password = json.getString("password_player");
                        ((ProfileActivity) activity).player.numberJackpot = json.getInt("number_jackpot");
                        ((ProfileActivity) activity).player.totalValueJackpot = json.getInt("total_value_jackpot");
                        ((ProfileActivity) activity).player.credit = json.getInt("credit_player");
                        ((ProfileActivity) activity).player.coinsIn = json.getInt("coins_in");
                        final JSONArray games = json.getJSONArray("games");
                        for (int i = 0; i < games.length(); i++) {
                            ((ProfileActivity) activity).player.games[i] = games.getInt(i);
                        }
                        AppUtils.saveAccount(((ProfileActivity) activity).getApplicationContext(),
                                ((ProfileActivity) activity).player.email, ((ProfileActivity) activity).player.password);
                        AppUtils.saveProgress(((ProfileActivity) activity).getApplicationContext(),
                                ((ProfileActivity) activity).player.credit, ((ProfileActivity) activity).player.coinsIn,
                                ((ProfileActivity) activity).player.games);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    final d_2 response = new d_2(
                            "https://server.example/video_poker_jackpot/ver_4_0/registration.php");
                    response.f("name_player", AppUtils.prepareName(params[0]));
                    response.f("email_player", params[1].toLowerCase());
                    response.f("password_player", params[2]);
                    response.f("language_player",
                            ((ProfileActivity) activity).getApplicationContext().getResources().getConfiguration()
                                    .locale.getLanguage());
                    response.f("credit",
                            String.valueOf(AppUtils.getCredit(
                                    ((ProfileActivity) activity).getApplicationContext())));
                    response.f("coins_in",
                            String.valueOf(AppUtils.getCoinsIn(
                                    ((ProfileActivity) activity).getApplicationContext())));
                    response.f("games",
                            AppUtils.getGames(
                                    ((ProfileActivity) activity).getApplicationContext()));
                    json = response.D("GET");
                    status = json.getInt("success");
                    message = json.getString("message");
                    if (status == 1) {
                        ((ProfileActivity) activity).player.name = json.getString("name_player");
                        ((ProfileActivity) activity).player.email = json.getString("email_player");
                        ((ProfileActivity) activity).player.password = json.getString("password_player");
                        AppUtils.saveAccount(((ProfileActivity) activity).getApplicationContext(),
                                ((ProfileActivity) activity).player.email, ((ProfileActivity) activity).player.password);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    final d_2 response = new d_2(
                            "https://server.example/video_poker_jackpot/ver_4_0/update.php");
                    response.f("new_name_player", AppUtils.prepareName(params[0]));
                    response.f("new_password_player", params[1]);
                    response.f("email_player", ((ProfileActivity) activity).player.email);
                    response.f("password_player", ((ProfileActivity) activity).player.password);
                    json = response.D("GET");
                    status = json.getInt("success");
                    message = json.getString("message");
                    if (status == 1) {
                        ((ProfileActivity) activity).player.name = json.getString("name_player");
                        ((ProfileActivity) activity).player.password = json.getString("password_player");
                        AppUtils.saveAccount(((ProfileActivity) activity).getApplicationContext(),
                                ((ProfileActivity) activity).player.email, ((ProfileActivity) activity).player.password);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    final d_2 response = new d_2(
                            "https://server.example/video_poker_jackpot/ver_4_0/verification.php");
                    response.f("email_player", ((ProfileActivity) activity).player.email);
                    response.f("password_player", ((ProfileActivity) activity).player.password);
                    json = response.D("GET");
                    status = json.getInt("success");
                    message = json.getString("message");
                    if (status == 1) {
                        ((ProfileActivity) activity).player.name = json.getString("name_player");
                        ((ProfileActivity) activity).player.numberJackpot = json.getInt("number_jackpot");
                        ((ProfileActivity) activity).player.totalValueJackpot = json.getInt("total_value_jackpot");
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    final d_2 response;
                    response = new d_2(
                            "https://server.example/video_poker_jackpot/ver_4_0/best_players.php");
                    json = response.D("GET");
                    status = json.getInt("success");
                    message = json.getString("message");
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return json;
    }

    /**
     * Обработать ответ
     *
     * @param response ответ
     */
    public final void handleResponse(final JSONObject response) {
        switch (type) {
            case 0: {
                if (response != null) {
                    if (status == 1) {
                        ((ProfileActivity) activity).registrationLayout.setVisibility(View.GONE);
                        ((ProfileActivity) activity).scrollView.setVisibility(View.VISIBLE);
                        ProfileActivity.showProfile((ProfileActivity) activity);
                    } else {
                        ((ProfileActivity) activity).scrollView.setVisibility(View.GONE);
                        ((ProfileActivity) activity).registrationLayout.setVisibility(View.VISIBLE);
                        AppUtils.showMessage(message, ((ProfileActivity) activity).getApplicationContext());
                    }
                } else {
                    ((ProfileActivity) activity).scrollView.setVisibility(View.GONE);
                    ((ProfileActivity) activity).registrationLayout.setVisibility(View.VISIBLE);
                    AppUtils.showMessage(
                            ((ProfileActivity) activity).getString(R.string.server_not_found),
                            ((ProfileActivity) activity).getApplicationContext());
                }
                ((ProfileActivity) activity).progressLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                if (response != null) {
                    if (status == 1) {
                        ((ProfileActivity) activity).registrationLayout.setVisibility(View.GONE);
                        ((ProfileActivity) activity).scrollView.setVisibility(View.VISIBLE);
                        ProfileActivity.showProfile((ProfileActivity) activity);
                    } else {
                        ((ProfileActivity) activity).scrollView.setVisibility(View.GONE);
                        ((ProfileActivity) activity).registrationLayout.setVisibility(View.VISIBLE);
                        AppUtils.showMessage(message, ((ProfileActivity) activity).getApplicationContext());
                    }
                } else {
                    ((ProfileActivity) activity).scrollView.setVisibility(View.GONE);
                    ((ProfileActivity) activity).registrationLayout.setVisibility(View.VISIBLE);
                    AppUtils.showMessage(
                            ((ProfileActivity) activity).getString(R.string.server_not_found),
                            ((ProfileActivity) activity).getApplicationContext());
                }
                ((ProfileActivity) activity).progressLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                if (response != null) {
                    if (status == 1) {
                        ((ProfileActivity) activity).nameText.setText(
                                ((ProfileActivity) activity).player.name);
                    } else {
                        AppUtils.showMessage(message, ((ProfileActivity) activity).getApplicationContext());
                    }
                } else {
                    AppUtils.showMessage(((ProfileActivity) activity).getString(R.string.server_not_found),
                            ((ProfileActivity) activity).getApplicationContext());
                }
                ((ProfileActivity) activity).progressLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                if (response != null) {
                    if (status == 1) {
                        ((ProfileActivity) activity).scrollView.setVisibility(View.VISIBLE);
                        ProfileActivity.showProfile((ProfileActivity) activity);
                    } else {
                        ((ProfileActivity) activity).registrationLayout.setVisibility(View.VISIBLE);
                        AppUtils.showMessage(message, ((ProfileActivity) activity).getApplicationContext());
                    }
                } else {
                    ((ProfileActivity) activity).scrollView.setVisibility(View.GONE);
                    ((ProfileActivity) activity).registrationLayout.setVisibility(View.GONE);
                    AppUtils.showMessage(
                            ((ProfileActivity) activity).getString(R.string.server_not_found),
                            ((ProfileActivity) activity).getApplicationContext());
                }
                ((ProfileActivity) activity).progressLayout.setVisibility(View.GONE);
                break;
            }
            default: {
                if (response != null) {
                    if (status == 1) {
                        final ArrayList<PlayerRecord> bestPlayers = new ArrayList<>();
                        try {
                            final JSONArray players = json.getJSONArray("players");
                            for (int i = 0; i < players.length(); i++) {
                                final JSONObject player = players.getJSONObject(i);
                                final PlayerRecord record = new PlayerRecord();
                                record.name = player.getString("name_player");
                                record.numberJackpot = player.getInt("number_jackpot");
                                record.totalValueJackpot = player.getInt("total_value_jackpot");
                                bestPlayers.add(record);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (bestPlayers.size() > 0) {
                            final BestActivity bA = (BestActivity) activity;
                            final Context applicationContext = bA.getApplicationContext();
                            final PlayerListAdapter bestAdapter = new PlayerListAdapter();
                            bestAdapter.inflater = LayoutInflater.from(applicationContext);
                            bestAdapter.players = bestPlayers;
                            bA.bestAdapter = bestAdapter;
                            bA.listView.setDivider(null);
                            bA.listView.setDividerHeight(0);
                            bA.listView.clearFocus();
                            bA.listView.setAdapter(bA.bestAdapter);
                            bA.bestAdapter.notifyDataSetChanged();
                        }
                    } else {
                        AppUtils.showMessage(message, ((BestActivity) activity).getApplicationContext());
                    }
                } else {
                    AppUtils.showMessage(((BestActivity) activity).getString(R.string.server_not_found),
                            ((BestActivity) activity).getApplicationContext());
                }
                ((BestActivity) activity).progressLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final Object doInBackground(final Object[] strings) {
        switch (type) {
            case 0: {
                return request((String[]) strings);
            }
            case 1: {
                return request((String[]) strings);
            }
            case 2: {
                return request((String[]) strings);
            }
            case 3: {
                return request((String[]) strings);
            }
            default: {
                return request((String[]) strings);
            }
        }
    }

    @Override
    public final void onPostExecute(final Object object) {
        switch (type) {
            case 0: {
                handleResponse((JSONObject) object);
                break;
            }
            case 1: {
                handleResponse((JSONObject) object);
                break;
            }
            case 2: {
                handleResponse((JSONObject) object);
                break;
            }
            case 3: {
                handleResponse((JSONObject) object);
                break;
            }
            default: {
                handleResponse((JSONObject) object);
                break;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (type) {
            case 0: {
                super.onPreExecute();
                ((ProfileActivity) activity).progressLayout.setVisibility(View.VISIBLE);
                status = -1;
                message = "";
                json = null;
                break;
            }
            case 1: {
                super.onPreExecute();
                ((ProfileActivity) activity).progressLayout.setVisibility(View.VISIBLE);
                status = -1;
                message = "";
                json = null;
                break;
            }
            case 2: {
                super.onPreExecute();
                ((ProfileActivity) activity).progressLayout.setVisibility(View.VISIBLE);
                status = -1;
                message = "";
                json = null;
                break;
            }
            case 3: {
                super.onPreExecute();
                ((ProfileActivity) activity).progressLayout.setVisibility(View.VISIBLE);
                status = -1;
                message = "";
                json = null;
                break;
            }
            default: {
                super.onPreExecute();
                ((BestActivity) activity).progressLayout.setVisibility(View.VISIBLE);
                status = -1;
                message = "";
                json = null;
                break;
            }
        }
    }

}
