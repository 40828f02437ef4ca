/*
 * Builds each endpoint's full URL by appending a script name to one server base path, which is
 * fixed when the class is first loaded.
 */
package ru.bp.videopokerjackpot.utils;

public class Urls {

    // The game's server; the system property videopokerjackpot.server points the app at another one.
    static final String SERVER = System.getProperty("videopokerjackpot.server",
            "https://games.example/miniapps/videopokerjackpot/ver_4_0/");


    /**
     * Every endpoint uses SERVER as its prefix, so changing the property moves all of them
     * together.
     */
    public static final String VERIFICATION = SERVER + "verification.php";
    public static final String SAVE_VALUE_TO_SERVER = SERVER + "save_value_to_server.php";

    public static final String BEST_PLAYERS = SERVER + "best_players.php";

    public static final String AUTHORIZATION = SERVER + "authorization.php";
    public static final String REGISTRATION = SERVER + "registration.php";
    public static final String UPDATE = SERVER + "update.php";
    public static final String UPDATE_JACKPOT = SERVER + "update_jackpot.php";

}
