package ru.bp.videopokerjackpot.utils;

public class Urls {


    public static final String VERIFICATION = "https://games.example/miniapps/videopokerjackpot/ver_4_0/verification.php";
    public static final String SAVE_VALUE_TO_SERVER = "https://games.example/miniapps/videopokerjackpot/ver_4_0/save_value_to_server.php";

    public static final String BEST_PLAYERS = "https://games.example/miniapps/videopokerjackpot/ver_4_0/best_players.php";

    public static final String AUTHORIZATION = "https://games.example/miniapps/videopokerjackpot/ver_4_0/authorization.php";
    public static final String REGISTRATION = "https://games.example/miniapps/videopokerjackpot/ver_4_0/registration.php";
    public static final String UPDATE = "https://games.example/miniapps/videopokerjackpot/ver_4_0/update.php";
    public static final String UPDATE_JACKPOT = "https://games.example/miniapps/videopokerjackpot/ver_4_0/update_jackpot.php";

}
