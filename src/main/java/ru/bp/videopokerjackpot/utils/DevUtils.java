/*
 * Static helpers for the UI, input cleaning, device and network checks, and storage in the private
 * preferences file MY_PREFS. That file holds the saved email and password and a JSON snapshot of
 * game values. saveGameValues writes the snapshot together with its hash code, and each reader
 * recomputes the hash and uses the snapshot only when the two match. The games counters can also
 * be turned into an underscore-joined string.
 */
package ru.bp.videopokerjackpot.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.bp.videopokerjackpot.R;

public class DevUtils {

    public static String getLanguage(Context context) {
        // Reads the language code, such as en, from the locale of the current resources
        // configuration.
        return context.getResources().getConfiguration().locale.getLanguage();
    }


    public static void createToast(Context context, String message) {
        // Both the inflater and the toast use the application context, so any context that reaches
        // it will do.
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_toast, null);

        TextView textViewMessage = view.findViewById(R.id.textViewMessage);
        textViewMessage.setText(message);

        Toast toast = new Toast(context.getApplicationContext());
        // Centered, then moved 8 pixels down from the center.
        toast.setGravity(Gravity.CENTER, 0, 8);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Same as the other overload, with the arguments in swapped order.
     */
    public static void createToast(String message, Context context) {
        createToast(context, message);
    }

    public static boolean isEmailValid(CharSequence email) {
        // matches() requires the whole input to fit Android's EMAIL_ADDRESS pattern, not just part
        // of it.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String reInputText(String text) {
        // Removes every ' ` ~ ! > < = / | and double quote; the pipe is escaped because replaceAll
        // takes a regular expression. Example: "a<b>!c" becomes "abc".
        return text.replaceAll("'",""). replaceAll("`",""). replaceAll("~",""). replaceAll("!",""). replaceAll(">",""). replaceAll("<",""). replaceAll("=",""). replaceAll("/",""). replaceAll("\\|",""). replaceAll("\"","");
    }

    // Удаляет из строки служебные символы ^ ' ` ~ ! * > < = + / | ( )
    public static String replaceSymbols(String original) {
        // Each alternative is one escaped character, so one pass removes them all; for example,
        // "f(x)+1" becomes "fx1".
        String temp = original.replaceAll("\\^|\\'|\\`|\\~|\\!|\\*|\\>|\\<|\\=|\\+|\\/|\\||\\(|\\)","");
        return temp;
    }


    public static void savePlayerValues(Context context, String email, String password){
        SharedPreferences preferences = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("emailPlayer", email);
        editor.putString("passwordPlayer", password);
        // apply writes to disk in the background, but later reads through this SharedPreferences
        // instance see the new values at once.
        editor.apply();
    }

    public static String getEmail(Context context){
        String result;
        SharedPreferences preferences = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        // Falls back to the default when no email has been saved.
        result = preferences.getString("emailPlayer", "");
        return result;
    }

    public static String getPassword(Context context){
        String result;
        SharedPreferences preferences = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        result = preferences.getString("passwordPlayer", "");
        return result;
    }



    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True when any active network is reported, without checking whether it is connected.
        return activeNetworkInfo != null;
    }


    public static void clearData(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        // Clears every key in MY_PREFS, so the saved credentials and the game snapshot are removed
        // together.
        pref.edit().clear().apply();
    }

    /**
     * Builds a fresh-game snapshot with bet 1, the given credit, coinsIn and games, every other
     * counter 0, and a hand of five blank cards whose fields match Card and Hand. A JSONException
     * is only printed, and the object written then holds the keys put before the failure.
     */
    public static void saveGameValues(Context context, int credit, int coinsIn, int[] games) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bet", 1);
            jsonObject.put("credit", credit);
            jsonObject.put("coinsIn", coinsIn);

            jsonObject.put("win", 0);
            jsonObject.put("step", 0);
            jsonObject.put("numberDoubleUp", 0);

            JSONObject jsonObjectCard;
            JSONArray jsonArrayCards = new JSONArray(); // массив объектов Card для хранения в карт Hand
            for (int i = 0; i < 5; i++) {
                jsonObjectCard = new JSONObject();
                jsonObjectCard.put("value", 0);
                jsonObjectCard.put("held", false);
                jsonObjectCard.put("show", false);
                jsonObjectCard.put("player", false);
                jsonObjectCard.put("dealer", false);
                jsonArrayCards.put(jsonObjectCard);
            }

            JSONObject jsonObjectHand = new JSONObject();
            jsonObjectHand.put("cards", jsonArrayCards);
            jsonObjectHand.put("combination", 0);
            jsonObject.put("cardsHand", jsonObjectHand);

            JSONArray jsonArrayGames = new JSONArray();// массив из значений числа игр
            // games is written in full, so the length of the array passed in sets how many
            // counters are stored.
            for (int i = 0; i < games.length; i++)
                jsonArrayGames.put(games[i]);
            jsonObject.put("games", jsonArrayGames);

            jsonObject.put("startValueWin", 0);
            jsonObject.put("startValueCredit", 0);
            jsonObject.put("tempValue", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // хэш строки сохраняется для проверки целостности значений
        SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit();
        String values = jsonObject.toString();
        // String.hashCode of the exact JSON text; any change to the stored text that alters the
        // hash makes the getters below ignore it and return their defaults.
        int hash = values.hashCode();
        editor.putString("savedGameValues", values);
        editor.putInt("checkSavedGameValues", hash);
        editor.apply();
    }

    public static int getCredit(Context context) {
        String values;
        int result = 0;
        int hash;
        SharedPreferences preferences = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        values = preferences.getString("savedGameValues", "");
        hash = preferences.getInt("checkSavedGameValues", 0);
        // A hash mismatch, unparsable text or a missing credit key each leave the result at 0.
        if (values.hashCode() == hash) {
            try {
                JSONObject jsonObject = new JSONObject(values);
                result = jsonObject.getInt("credit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int getCoinsIn(Context context) {
        String values;
        int result = 0;
        int hash;
        SharedPreferences preferences = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        values = preferences.getString("savedGameValues", "");
        hash = preferences.getInt("checkSavedGameValues", 0);
        // Same check as getCredit, reading coinsIn instead.
        if (values.hashCode() == hash) {
            try {
                JSONObject jsonObject = new JSONObject(values);
                result = jsonObject.getInt("coinsIn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int[] getGames(Context context) {
        String values;
        // Ten slots. Stored counters fill them from index 0, and slots past the stored count stay
        // 0. The stored array must hold at most ten values, or the copy throws
        // ArrayIndexOutOfBoundsException, which is not caught here.
        int[] result = new int[10];
        int hash;
        for (int i = 0; i < 10; i++)
            result[i] = 0;

        SharedPreferences preferences = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);

        values = preferences.getString("savedGameValues", "");
        hash = preferences.getInt("checkSavedGameValues", 0);
        if (values.hashCode() == hash) {
            try {
                JSONObject jsonObj = new JSONObject(values);
                JSONArray jsonArray;

                jsonArray = jsonObj.getJSONArray("games");

                for (int j = 0; j < jsonArray.length(); j++)
                    result[j] = jsonArray.getInt(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }



    // Переводит Array games в String
    public static String gamesToString(int[] games) {
        // Joins the values with underscores; for example, {3, 0, 7} gives "3_0_7".
        String strGames = "";
        for (int i = 0; i < games.length; i++) {
            if (i == 0)
                strGames = strGames + String.valueOf(games[i]);
            else
                strGames = strGames + "_" + String.valueOf(games[i]);
        }
        return strGames;
    }

    /**
     * Same joining for the stored counters from getGames, so it always yields ten values, with 0
     * wherever nothing valid is stored.
     */
    public static String gamesToString(Context context) {
        String strGames = "";
        int[] games = getGames(context);
        for (int i = 0; i < games.length; i++) {
            if (i == 0)
                strGames = strGames + String.valueOf(games[i]);
            else
                strGames = strGames + "_" + String.valueOf(games[i]);
        }
        return strGames;
    }


}
