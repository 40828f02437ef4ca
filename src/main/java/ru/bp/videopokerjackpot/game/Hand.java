/*
 * Keeps five Card slots and a combination value. The lookups return the value of the first slot
 * flagged as dealer or as player, or 0 when no slot has that flag.
 */
package ru.bp.videopokerjackpot.game;

public class Hand {
    Card[] cards;
    int combination;

    public Hand() {
        initCards();
        combination = 0;
    }

    private void initCards() {
        cards = new Card[5];
        for (int i = 0; i < 5; i++) {
            cards[i] = new Card();
        }
    }


    public int getCardDealer() {
        for (int i = 0; i < 5; i++) {
            if (cards[i].dealer) return cards[i].value;
        }
        return 0;
    }

    public int getCardPlayer() {
        for (int i = 0; i < 5; i++) {
            if (cards[i].player) return cards[i].value;
        }
        return 0;
    }

    /**
     * First clears every slot not flagged as player, then turns the first player card into a
     * shown, held dealer card; a hand with no player card ends fully reset.
     */
    public void resetCardDealer() {
        for (int i = 0; i < 5; i++) {
            if (!cards[i].player)
                cards[i].reset();
        }

        for (int i = 0; i < 5; i++) {
            if (cards[i].player) {
                cards[i].dealer = true;
                cards[i].player = false;
                cards[i].show = true;
                cards[i].held = true;
                break;
            }
        }
    }

    public void resetCards() {
        combination = 0;
        for (int i = 0; i < 5; i++)
            cards[i].reset();
    }
    /**
     * Same as resetCards, but combination keeps its value.
     */
    public void resetCardsForDubleUp() {
        for (int i = 0; i < 5; i++)
            cards[i].reset();
    }

}
