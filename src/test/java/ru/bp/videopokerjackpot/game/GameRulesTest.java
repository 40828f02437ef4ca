package ru.bp.videopokerjackpot.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the machine screen rests on. Cards: rank times 1 clubs, 100 diamonds, 10000 hearts, 1000000 spades. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private final Game game = new Game(RuntimeEnvironment.getApplication());

    /**
     * Writes five encoded cards and returns sortCardsAndGame's rank, from 0 (nothing) to 9 (royal
     * flush).
     */
    private int rank(int... values) {
        Hand hand = new Hand();
        for (int i = 0; i < 5; i++) {
            hand.cards[i].value = values[i];
        }
        return game.sortCardsAndGame(hand);
    }

    @Test
    public void handsAreRanked() {
        assertEquals(9, rank(130000, 10000, 110000, 100000, 120000)); // royal flush
        assertEquals(8, rank(13000000, 9000000, 11000000, 10000000, 12000000)); // straight flush, king high
        // 3, 1, 5, 2, 4 are ace to 5 of clubs in shuffled order: the ace counts low, and order
        // does not matter.
        assertEquals(8, rank(3, 1, 5, 2, 4)); // straight flush, ace low
        assertEquals(7, rank(7, 700, 70000, 7000000, 2)); // four of a kind
        assertEquals(6, rank(3, 300, 30000, 9, 900)); // full house
        assertEquals(5, rank(200, 500, 900, 1100, 1300)); // flush
        // Ace of clubs, 10 of diamonds, jack of hearts, queen of clubs and king of spades: mixed
        // suits, with the ace high.
        assertEquals(4, rank(1, 1000, 110000, 12, 13000000)); // straight, ace high
        assertEquals(4, rank(1, 200, 30000, 4, 5000000)); // straight, ace low
        assertEquals(3, rank(8, 800, 80000, 2, 500)); // three of a kind
        assertEquals(2, rank(8, 800, 2, 200, 500)); // two pair
        assertEquals(1, rank(11, 110000, 2, 300, 5000000)); // jacks
        assertEquals(1, rank(1, 10000, 2, 300, 5000000)); // aces
        // 10 of clubs and 10 of hearts make a pair, but it ranks 0.
        assertEquals(0, rank(10, 100000, 2, 300, 5000000)); // tens are too low
        assertEquals(0, rank(1, 300, 50000, 7000000, 9)); // nothing
    }

    @Test
    public void doubleUpRanksTheAceHighest() {
        // The first argument is the player's card and the second the dealer's. A win doubles 10 to
        // 20 at step 6. A tie, with suits ignored, goes to step 12 and keeps 20. A loss zeroes the
        // win and numberDoubleUp.
        game.win = 10;
        game.functionDoubleUp(1, 13); // the player's ace beats the dealer's king
        assertEquals(20, game.win);
        assertEquals(6, game.step);
        game.functionDoubleUp(1, 1000000); // ace against ace: a tie
        assertEquals(12, game.step);
        assertEquals(20, game.win);
        game.functionDoubleUp(13, 1); // a king against the dealer's ace loses
        assertEquals(0, game.step);
        assertEquals(0, game.win);
        assertEquals(0, game.numberDoubleUp);
    }

    @Test
    public void aChangedCreditIsRefusedAndTheSavedGameReloaded() {
        // saveValues records credit 20 with its check. The direct change to 5000 breaks that
        // check, so clickBet reloads 20 and stays at step 0. The next bet goes through: 20 becomes
        // 19, step 1.
        game.clickInsertCoins(20);
        game.saveValues();
        game.credit = 5000;
        game.clickBet();
        assertEquals(20, game.credit);
        assertEquals(0, game.step);
        game.clickBet();
        assertEquals(19, game.credit);
        assertEquals(1, game.step);
    }
}
