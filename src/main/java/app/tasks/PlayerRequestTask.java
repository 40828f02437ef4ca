/*
 * Sends one of five player requests to the game server on a worker thread and applies the reply to
 * the calling screen. The type fixed at construction picks the request. 0 sends an email and
 * password and loads the full profile. 1 creates an account from a name, email, password and the
 * device's local progress. 2 changes name and password. 3 re-checks the stored credentials. Any
 * other value fetches a list of players. Types 0–3 need a ProfileActivity and the rest a
 * BestActivity. onPreExecute shows progress and resets status, message and json; doInBackground
 * calls request, which fills those fields and the activity's statistics; onPostExecute hands the
 * result to handleResponse for the view changes.
 */
package app.tasks;

import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.ui.BestActivity;
import ru.bp.videopokerjackpot.ui.ProfileActivity;

import ru.bp.videopokerjackpot.adapters.AdapterBest;
import ru.bp.videopokerjackpot.tables.Player;
import ru.bp.videopokerjackpot.utils.DevUtils;
import ru.bp.videopokerjackpot.utils.JsonParser;
import ru.bp.videopokerjackpot.utils.Urls;

/**
 * Raw AsyncTask, so arguments and result travel as Object and are cast to String[] and JSONObject
 * in the overridden methods.
 */
public final class PlayerRequestTask
        extends AsyncTask {

    /**
     * Номер задачи
     */
    public final int type;

    /**
     * Хост
     */
    public final AppCompatActivity activity;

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
    public PlayerRequestTask(final AppCompatActivity activity,
                             final int taskType) {
        // The type never changes after construction; every switch in this class dispatches on it,
        // always with the same mapping.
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
        // Runs on the worker thread. Each branch builds a JsonParser for its URL, adds query
        // parameters, sends GET, then reads success and message. IOException and JSONException are
        // only printed, and the method returns whatever json holds then: null if the request
        // itself threw (the reset from onPreExecute), or the parsed object if a later field read
        // threw.
        switch (type) {
            case 0: {
                try {
                    final JsonParser response = new JsonParser(
                            Urls.AUTHORIZATION);
                    response.addParams("email_player", params[0].toLowerCase(Locale.ROOT));
                    response.addParams("password_player", params[1]);
                    json = response.request("GET");
                    status = json.getInt("success");
                    message = json.getString("message");
                    // Only a success value of exactly 1 copies the reply into statistics; any
                    // other value leaves statistics untouched, and handleResponse later shows
                    // message as a toast.
                    if (status == 1) {
                        ((ProfileActivity) activity).statistics.namePlayer = json.getString("name_player");
                        ((ProfileActivity) activity).statistics.emailPlayer = json.getString("email_player");
                        ((ProfileActivity) activity).statistics.passwordPlayer = json.getString("password_player");
                        ((ProfileActivity) activity).statistics.numberPlayer = json.getInt("number_jackpot");
                        ((ProfileActivity) activity).statistics.totalValuePlayer = json.getInt("total_value_jackpot");
                        ((ProfileActivity) activity).statistics.creditPlayer = json.getInt("credit_player");
                        ((ProfileActivity) activity).statistics.coinsInPlayer = json.getInt("coins_in");
                        // Copied index by index, so gamesPlayer needs at least games.length()
                        // slots; if the local array is longer, its extra entries keep their old
                        // values.
                        final JSONArray games = json.getJSONArray("games");
                        for (int i = 0; i < games.length(); i++) {
                            ((ProfileActivity) activity).statistics.gamesPlayer[i] = games.getInt(i);
                        }
                        // Saving happens only after every statistics field is set, so the stored
                        // email, password, credit, coins and games all match this reply.
                        DevUtils.savePlayerValues(((ProfileActivity) activity).getApplicationContext(),
                                ((ProfileActivity) activity).statistics.emailPlayer, ((ProfileActivity) activity).statistics.passwordPlayer);
                        DevUtils.saveGameValues(((ProfileActivity) activity).getApplicationContext(),
                                ((ProfileActivity) activity).statistics.creditPlayer, ((ProfileActivity) activity).statistics.coinsInPlayer,
                                ((ProfileActivity) activity).statistics.gamesPlayer);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    final JsonParser response = new JsonParser(
                            Urls.REGISTRATION);
                    // The name goes through DevUtils.reInputText before sending, and the email is
                    // lower-cased as in the first branch.
                    response.addParams("name_player", DevUtils.reInputText(params[0]));
                    response.addParams("email_player", params[1].toLowerCase(Locale.ROOT));
                    response.addParams("password_player", params[2]);
                    // Besides the account fields, the device's language and the locally stored
                    // credit, coins-in and games string are sent, so the server receives the
                    // progress already kept on this device.
                    response.addParams("language_player",
                            ((ProfileActivity) activity).getApplicationContext().getResources().getConfiguration()
                                    .locale.getLanguage());
                    response.addParams("credit",
                            String.valueOf(DevUtils.getCredit(
                                    ((ProfileActivity) activity).getApplicationContext())));
                    response.addParams("coins_in",
                            String.valueOf(DevUtils.getCoinsIn(
                                    ((ProfileActivity) activity).getApplicationContext())));
                    response.addParams("games",
                            DevUtils.gamesToString(
                                    ((ProfileActivity) activity).getApplicationContext()));
                    json = response.request("GET");
                    status = json.getInt("success");
                    message = json.getString("message");
                    // On success only name, email and password are read back; jackpot figures and
                    // games in statistics keep their current values.
                    if (status == 1) {
                        ((ProfileActivity) activity).statistics.namePlayer = json.getString("name_player");
                        ((ProfileActivity) activity).statistics.emailPlayer = json.getString("email_player");
                        ((ProfileActivity) activity).statistics.passwordPlayer = json.getString("password_player");
                        DevUtils.savePlayerValues(((ProfileActivity) activity).getApplicationContext(),
                                ((ProfileActivity) activity).statistics.emailPlayer, ((ProfileActivity) activity).statistics.passwordPlayer);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    final JsonParser response = new JsonParser(
                            Urls.UPDATE);
                    // The new values go under new_ keys, while the current email and password from
                    // statistics name the account, so statistics must already hold valid
                    // credentials.
                    response.addParams("new_name_player", DevUtils.reInputText(params[0]));
                    response.addParams("new_password_player", params[1]);
                    response.addParams("email_player", ((ProfileActivity) activity).statistics.emailPlayer);
                    response.addParams("password_player", ((ProfileActivity) activity).statistics.passwordPlayer);
                    json = response.request("GET");
                    status = json.getInt("success");
                    message = json.getString("message");
                    if (status == 1) {
                        ((ProfileActivity) activity).statistics.namePlayer = json.getString("name_player");
                        ((ProfileActivity) activity).statistics.passwordPlayer = json.getString("password_player");
                        // The email does not change here, so the save pairs the existing
                        // statistics.emailPlayer with the password the server returned.
                        DevUtils.savePlayerValues(((ProfileActivity) activity).getApplicationContext(),
                                ((ProfileActivity) activity).statistics.emailPlayer, ((ProfileActivity) activity).statistics.passwordPlayer);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    final JsonParser response = new JsonParser(
                            Urls.VERIFICATION);
                    // No caller parameters are read; the credentials come from statistics, so they
                    // must be set before the task is executed.
                    response.addParams("email_player", ((ProfileActivity) activity).statistics.emailPlayer);
                    response.addParams("password_player", ((ProfileActivity) activity).statistics.passwordPlayer);
                    json = response.request("GET");
                    status = json.getInt("success");
                    message = json.getString("message");
                    // Success refreshes only the name and jackpot figures, and nothing is written
                    // to local storage.
                    if (status == 1) {
                        ((ProfileActivity) activity).statistics.namePlayer = json.getString("name_player");
                        ((ProfileActivity) activity).statistics.numberPlayer = json.getInt("number_jackpot");
                        ((ProfileActivity) activity).statistics.totalValuePlayer = json.getInt("total_value_jackpot");
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Every type other than 0–3, including negative ones, lands here; no parameters are
            // sent, and reading the players array is left to handleResponse.
            default: {
                try {
                    final JsonParser response = new JsonParser(
                            Urls.BEST_PLAYERS);
                    json = response.request("GET");
                    status = json.getInt("success");
                    message = json.getString("message");
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        // The returned object is the same one kept in the json field, so handleResponse can read
        // either.
        return json;
    }

    /**
     * Обработать ответ
     *
     * @param response ответ
     */
    public final void handleResponse(final JSONObject response) {
        // Runs on the UI thread. A null response means no reply was parsed and shows the
        // server_not_found text; otherwise status 1 is success and anything else shows the
        // server's message. If the reply parsed but its success field did not, response is
        // non-null while status is still -1, so the failure branch runs with an empty message.
        // Every branch ends by hiding progressLayout.
        switch (type) {
            case 0: {
                if (response != null) {
                    if (status == 1) {
                        ((ProfileActivity) activity).registrationLayout.setVisibility(View.GONE);
                        ((ProfileActivity) activity).scrollView.setVisibility(View.VISIBLE);
                        // updateStatistics is static and takes the activity; it runs after the
                        // stats panel becomes visible.
                        ProfileActivity.updateStatistics((ProfileActivity) activity);
                    } else {
                        ((ProfileActivity) activity).scrollView.setVisibility(View.GONE);
                        ((ProfileActivity) activity).registrationLayout.setVisibility(View.VISIBLE);
                        DevUtils.createToast(message, ((ProfileActivity) activity).getApplicationContext());
                    }
                } else {
                    ((ProfileActivity) activity).scrollView.setVisibility(View.GONE);
                    ((ProfileActivity) activity).registrationLayout.setVisibility(View.VISIBLE);
                    DevUtils.createToast(
                            ((ProfileActivity) activity).getString(R.string.server_not_found),
                            ((ProfileActivity) activity).getApplicationContext());
                }
                ((ProfileActivity) activity).progressLayout.setVisibility(View.GONE);
                break;
            }
            // View handling is identical to the first branch; only the request behind it differed.
            case 1: {
                if (response != null) {
                    if (status == 1) {
                        ((ProfileActivity) activity).registrationLayout.setVisibility(View.GONE);
                        ((ProfileActivity) activity).scrollView.setVisibility(View.VISIBLE);
                        ProfileActivity.updateStatistics((ProfileActivity) activity);
                    } else {
                        ((ProfileActivity) activity).scrollView.setVisibility(View.GONE);
                        ((ProfileActivity) activity).registrationLayout.setVisibility(View.VISIBLE);
                        DevUtils.createToast(message, ((ProfileActivity) activity).getApplicationContext());
                    }
                } else {
                    ((ProfileActivity) activity).scrollView.setVisibility(View.GONE);
                    ((ProfileActivity) activity).registrationLayout.setVisibility(View.VISIBLE);
                    DevUtils.createToast(
                            ((ProfileActivity) activity).getString(R.string.server_not_found),
                            ((ProfileActivity) activity).getApplicationContext());
                }
                ((ProfileActivity) activity).progressLayout.setVisibility(View.GONE);
                break;
            }
            // Success only refreshes the shown name; neither panel changes visibility.
            case 2: {
                if (response != null) {
                    if (status == 1) {
                        ((ProfileActivity) activity).nameText.setText(
                                ((ProfileActivity) activity).statistics.namePlayer);
                    } else {
                        DevUtils.createToast(message, ((ProfileActivity) activity).getApplicationContext());
                    }
                } else {
                    DevUtils.createToast(((ProfileActivity) activity).getString(R.string.server_not_found),
                            ((ProfileActivity) activity).getApplicationContext());
                }
                ((ProfileActivity) activity).progressLayout.setVisibility(View.GONE);
                break;
            }
            // Unlike the first two branches, success here only shows the stats panel and failure
            // only shows the registration layout, without hiding the other one; a missing reply
            // hides both.
            case 3: {
                if (response != null) {
                    if (status == 1) {
                        ((ProfileActivity) activity).scrollView.setVisibility(View.VISIBLE);
                        ProfileActivity.updateStatistics((ProfileActivity) activity);
                    } else {
                        ((ProfileActivity) activity).registrationLayout.setVisibility(View.VISIBLE);
                        DevUtils.createToast(message, ((ProfileActivity) activity).getApplicationContext());
                    }
                } else {
                    ((ProfileActivity) activity).scrollView.setVisibility(View.GONE);
                    ((ProfileActivity) activity).registrationLayout.setVisibility(View.GONE);
                    DevUtils.createToast(
                            ((ProfileActivity) activity).getString(R.string.server_not_found),
                            ((ProfileActivity) activity).getApplicationContext());
                }
                ((ProfileActivity) activity).progressLayout.setVisibility(View.GONE);
                break;
            }
            default: {
                if (response != null) {
                    if (status == 1) {
                        final ArrayList<Player> bestPlayers = new ArrayList<>();
                        try {
                            // Reads from the json field, which is the same object as response
                            // here.
                            final JSONArray players = json.getJSONArray("players");
                            // A JSONException partway stops the loop but keeps records already
                            // added, so a bad entry at index 3 still leaves entries 0–2 to
                            // display.
                            for (int i = 0; i < players.length(); i++) {
                                final JSONObject player = players.getJSONObject(i);
                                final Player record = new Player();
                                record.namePlayer = player.getString("name_player");
                                record.numberPlayer = player.getInt("number_jackpot");
                                record.totalValuePlayer = player.getInt("total_value_jackpot");
                                bestPlayers.add(record);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // An empty list leaves the current adapter and list contents as they were.
                        if (bestPlayers.size() > 0) {
                            final BestActivity best = (BestActivity) activity;
                            // A new adapter is built on every success rather than updating the old
                            // one.
                            best.bestAdapter = new AdapterBest(best.getApplicationContext(), bestPlayers);
                            best.listView.setDivider(null);
                            best.listView.setDividerHeight(0);
                            best.listView.clearFocus();
                            best.listView.setAdapter(best.bestAdapter);
                            // Called after setAdapter so the list draws the new records at once.
                            best.bestAdapter.notifyDataSetChanged();
                        }
                    } else {
                        DevUtils.createToast(message, ((BestActivity) activity).getApplicationContext());
                    }
                } else {
                    DevUtils.createToast(((BestActivity) activity).getString(R.string.server_not_found),
                            ((BestActivity) activity).getApplicationContext());
                }
                ((BestActivity) activity).progressLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Every type calls request with the same arguments, read by position: type 0 expects email and
     * password, type 1 name, email and password, type 2 new name and new password; type 3 and the
     * default read none.
     */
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
                // status -1 marks that no reply has been read yet, so a request that throws leaves
                // a value other than 1 and is handled as a failure.
                status = -1;
                message = "";
                // json is cleared so request returns null unless the new request actually parses a
                // reply.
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
