/*
 * Holds one player's account and game values as public fields, all set to zero or empty by the
 * constructor.
 */
package ru.bp.videopokerjackpot.tables;

public class Player {

    public int idPlayer;
    public int totalValuePlayer;
    public int creditPlayer;
    public int coinsInPlayer;
    public int winCoins;
    public int prize;
    public int numberPlayer;
    public String passwordPlayer;
    public String emailPlayer;
    public String namePlayer;
    /**
     * Ten per-game counters, the same count that getGames in DevUtils reads back.
     */
    public int gamesPlayer[] = new int[10];

    public Player() {
        idPlayer = 0;
        namePlayer = "";
        emailPlayer = "";
        passwordPlayer = "";
        creditPlayer = 0;
        numberPlayer = 0;
        totalValuePlayer = 0;
        coinsInPlayer = 0;
        for (int i = 0; i < gamesPlayer.length; i++)
            gamesPlayer[i] = 0;

        winCoins = 0;
        prize = 0;
    }
}
