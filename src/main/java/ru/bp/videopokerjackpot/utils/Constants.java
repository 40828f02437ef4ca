/*
 * Distinct integer codes from 0 to 6 naming dialog kinds such as exit, edit, logout, sign in and
 * sign up.
 */
package ru.bp.videopokerjackpot.utils;

public class Constants {

    public static int DIALOG_CLOSE = 0;
    public static int DIALOG_EXIT_GAME = 1;
    public static int DIALOG_EDIT = 2;
    public static int DIALOG_LOGOUT = 3;
    public static int DIALOG_GET_COINS = 4;
    public static int DIALOG_SIGN_IN = 5;
    public static int DIALOG_SIGN_UP = 6;
}
