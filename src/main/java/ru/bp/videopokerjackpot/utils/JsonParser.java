/*
 * Sends one HTTP request to a fixed URL and parses the reply as a JSON object. Parameters are
 * collected as a URL-encoded form string by addParams. request then sends them as the body for
 * POST or as the query string for GET. The parsed object is also kept in a field and returned.
 */
package ru.bp.videopokerjackpot.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    private String params;
    private JSONObject jsonObject;

    private String sUrl;

    public JsonParser(String url) {
        sUrl = url;
        params = "";
    }

    public JsonParser(String url, String json) {
        try {
            // The JSON text is URL-encoded and appended directly to url, so url is expected to end
            // with the text that comes before the value.
            sUrl = url + URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params = "";
    }

    /**
     * Only the value is encoded, not the key. Example: addParams("a", "x y") then addParams("b",
     * "1") gives "a=x+y&b=1".
     */
    public void addParams(String key, String val) {
        try {
            if ("".equals(params)) {
                params = key + "=" + URLEncoder.encode(val, "UTF-8");
            } else {
                params = params + "&" + key + "=" + URLEncoder.encode(val, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public JSONObject request(String method) throws IOException, JSONException {

        if ("POST".equals(method)) {
            URL url = new URL(sUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Connecting and reading each time out after 5000 ms with an IOException.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod(method);
            connection.setDoOutput(true);

            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(params);
            writer.flush();

            String line;
            String resultJson = "";
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            // Each line replaces the previous one, so only the last line of the body is parsed.
            while ((line = reader.readLine()) != null) {
                resultJson = line;
            }

            writer.close();
            reader.close();

            connection.disconnect();

            jsonObject = new JSONObject(resultJson);
        }

        else if ("GET".equals(method)) {
            // The params go after a question mark even when there are none.
            URL url = new URL(sUrl + "?" + params);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            String line;
            String resultJson = "";
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            while ((line = reader.readLine()) != null) {
                resultJson = line;
            }

            reader.close();
            connection.disconnect();

            jsonObject = new JSONObject(resultJson);
        }

        // For a method other than POST or GET, nothing is sent and the field's earlier value is
        // returned, which is null before any request.
        return jsonObject;
    }
}
