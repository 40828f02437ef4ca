/*
 * Robolectric tests that drive the real GameActivity and its ScreenGame, tapping the drawn buttons
 * through Host and running loop turns with Host.play until the game waits at step 0, 1, 4, 7 or
 * 10. Each test opens a fresh screen in open(). deal() inserts credit, bets and draws to the hold
 * step 4, and cards() then overwrites the dealt values to fix the outcome. Cards use the encoding
 * from GameRulesTest, where 1 is the ace of clubs and 10000 the ace of hearts.
 */
package ru.bp.videopokerjackpot.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.ui.GameActivity;
import ru.bp.videopokerjackpot.ui.ShopActivity;
import ru.bp.videopokerjackpot.utils.DevUtils;

/** The machine screen's jobs, tapped through ScreenGame as GameActivity joins it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GameScreenTest {

    private ActivityController<GameActivity> controller;
    private ScreenGame view;
    private Game game;

    @Before
    public void open() throws Exception {
        // Host.game also sizes the surface and waits for the bitmaps, so buttons have positions
        // before any tap.
        controller = Host.game(new Intent());
        view = controller.get().gameView;
        game = view.game;
    }

    /** Deals a hand of the given bet from the given credit and runs it to the hold step. */
    private void deal(int credit, int bets) throws Exception {
        game.clickInsertCoins(credit);
        for (int i = 0; i < bets; i++) {
            // Each BET tap adds one coin: three taps from 100 give bet 3 and credit 97.
            Host.tap(view, "BET");
        }
        Host.tap(view, "DRAW");
        Host.play(view);
    }

    private void cards(int... values) {
        for (int i = 0; i < values.length; i++) {
            // Only values change, not held flags; index 0 is the leftmost card.
            game.cardsHand.cards[i].value = values[i];
        }
    }

    @Test
    public void insertCoinsOpensTheShopOnlyWithNoCredit() throws Exception {
        Host.tap(view, "INSERT");
        // With zero credit the tap plays the coin sound and starts ShopActivity; once 10 credit is
        // in, no activity starts.
        assertTrue(shadowOf(game.sounds.sp).wasResourcePlayed(R.raw.coins_in));
        Intent shop = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());

        game.clickInsertCoins(10);
        Host.tap(view, "INSERT");
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void betDealsFiveDistinctCardsFaceUpAndRanksThem() throws Exception {
        deal(100, 3);
        assertEquals(4, game.step);
        assertEquals(3, game.bet);
        assertEquals(97, game.credit);
        Set<Integer> seen = new HashSet<>();
        for (Card card : game.cardsHand.cards) {
            assertTrue(card.show);
            seen.add(card.value);
        }
        // Five distinct values show that no card was dealt twice.
        assertEquals(5, seen.size());
        // combination must match the rank computed again from the same hand.
        assertEquals(game.sortCardsAndGame(game.cardsHand), game.cardsHand.combination);
    }

    @Test
    public void maxBetMovesCoinsUntilTheBetReachesHundredOrCreditRunsOut() throws Exception {
        game.clickInsertCoins(150);
        Host.tap(view, "MAX BET");
        // MAX BET leaves the game at step 2 while the loop moves the coins; play ends at step 4
        // with bet 100 and credit 150 - 100 = 50.
        assertEquals(2, game.step);
        Host.play(view);
        assertEquals(4, game.step);
        assertEquals(100, game.bet);
        assertEquals(50, game.credit);

        // a new hand from step 0: DRAW replays the last bet, capped at the credit
        game.step = 0;
        // A last bet of 100 against a credit of 50 gives bet 50 and credit 0.
        Host.tap(view, "DRAW");
        assertEquals(50, game.bet);
        assertEquals(0, game.credit);

        // the jackpot line bounces at the width of the text it now shows
        view.updateStepGame();
        // The bounce width must equal the measured width of the new jackpot text exactly.
        assertEquals(view.paintJackpot.measureText(view.textJackpot), view.wJackPot, 0f);
    }

    @Test
    public void heldCardsStayAndTheOthersAreReplacedByUnseenCardsThenPaid() throws Exception {
        deal(100, 2);
        cards(1, 10000, 5, 700, 90000); // A A 5 7 9
        Host.tap(view, "HELD 1");
        // Tapping a card also holds it. Card 3 is tapped twice, so it ends released.
        Host.tap(view, "CARD 2");
        Host.tap(view, "CARD 3");
        Host.tap(view, "CARD 3");
        assertTrue(game.cardsHand.cards[0].held && game.cardsHand.cards[1].held);
        assertFalse(game.cardsHand.cards[2].held);

        Host.tap(view, "DRAW");
        Host.play(view);
        assertEquals(1, game.cardsHand.cards[0].value);
        assertEquals(10000, game.cardsHand.cards[1].value);
        for (int i = 2; i < 5; i++) {
            int value = game.cardsHand.cards[i].value;
            // Replacements must differ from all five dealt values, so discarded cards are not
            // dealt again.
            assertTrue(value != 1 && value != 10000 && value != 5 && value != 700 && value != 90000);
        }
        int rank = game.sortCardsAndGame(game.cardsHand);
        assertTrue(rank >= 1);
        assertEquals(1, game.games[rank]);
        // The two held aces keep the rank at 1 or more; the win is bet 2 times the pay table entry
        // counted from the top, so rank 1 reads payTableValue[8].
        assertEquals(2 * game.payTableValue[9 - rank], game.win);
        assertEquals(7, game.step);
        assertEquals(game.win, game.startValueWin);
    }

    /** A paid hand of one coin waiting at the double-up prompt. */
    private void paidHand() throws Exception {
        // A bet of 1 with two held aces always pays and stops at the double-up prompt.
        deal(100, 1);
        cards(1, 10000, 5, 700, 90000);
        Host.tap(view, "HELD 1");
        Host.tap(view, "HELD 2");
        Host.tap(view, "DRAW");
        Host.play(view);
        assertEquals(7, game.step);
    }

    /** Says YES, picks card 2 and lets it be the given card against the dealer's. */
    private void doubleUp(String yes, int dealer, int player) throws Exception {
        // The label is a parameter so YES can be reached by HELD 1 or by its own area.
        Host.tap(view, yes);
        Host.play(view);
        assertEquals(10, game.step);
        assertTrue(game.cardsHand.cards[0].show && game.cardsHand.cards[0].dealer);
        // The dealer's and the picked card's values are overwritten once each is face up, so the
        // comparison uses fixed cards.
        game.cardsHand.cards[0].value = dealer;
        Host.tap(view, "CARD 2");
        assertTrue(game.cardsHand.cards[1].player);
        game.cardsHand.cards[1].value = player;
        Host.play(view);
    }

    @Test
    public void yesShowsTheDealersCardAndAHigherPickedCardDoublesTheWin() throws Exception {
        paidHand();
        int win = game.win;
        // Dealer 500 is a five of diamonds and player 6 a six of clubs, so the player wins and the
        // win doubles.
        doubleUp("HELD 1", 500, 6);
        assertEquals(2 * win, game.win);
        assertEquals(1, game.numberDoubleUp);
        assertEquals(7, game.step);
    }

    @Test
    public void noMovesTheWinIntoCredit() throws Exception {
        paidHand();
        int credit = game.credit + game.win;
        // NO adds the win to credit at once at step 8; later turns reach step 0 and record that
        // credit as startValueCredit.
        Host.tap(view, "NO");
        assertEquals(8, game.step);
        assertEquals(credit, game.credit);
        Host.play(view);
        assertEquals(0, game.step);
        assertEquals(credit, game.startValueCredit);
    }

    @Test
    public void theEighthWonDoubleInARowPaysTheJackpot() throws Exception {
        paidHand();
        game.numberDoubleUp = 7;
        // setCheckValues follows the direct change because GameRulesTest shows an unchecked change
        // being refused.
        game.setCheckValues("test");
        int win = game.win;
        int credit = game.credit;
        // Dealer 2 against player 3 is won, making it the eighth double in a row: the win doubles
        // and 1800 is added to both win and credit.
        doubleUp("YES", 2, 3);
        assertEquals(1800, game.jackpot);
        assertEquals(2 * win + 1800, game.win);
        assertEquals(credit + 2 * win + 1800, game.credit);
        assertEquals(0, game.step);
    }

    @Test
    public void leavingSavesTheGameAndComingBackRestoresIt() throws Exception {
        deal(100, 4);
        int[] values = new int[5];
        for (int i = 0; i < 5; i++) {
            values[i] = game.cardsHand.cards[i].value;
        }
        // Pause and stop save the game; the state is then wiped so only a restore can bring it
        // back.
        controller.pause().stop();
        game.step = 0;
        game.credit = 0;
        game.cardsHand.resetCards();
        Host.resume(controller.restart().start());
        assertEquals(4, game.step);
        // 100 - 4 = 96 credit must return along with the same five cards.
        assertEquals(96, game.credit);
        for (int i = 0; i < 5; i++) {
            assertEquals(values[i], game.cardsHand.cards[i].value);
        }

        // a save whose text no longer matches its check is not restored
        controller.pause();
        SharedPreferences prefs = controller.get().getSharedPreferences("MY_PREFS", 0);
        // Changing credit 96 to 9600 in the saved text leaves its check unmatched, so the restore
        // is refused and credit and step stay 0.
        prefs.edit().putString("savedGameValues", prefs.getString("savedGameValues", "").replace("\"credit\":96", "\"credit\":9600")).commit();
        Host.resume(controller);
        assertEquals(0, game.credit);
        assertEquals(0, game.step);
    }

    @Test
    public void backLeavesTheGameScreenWithTheGameSaved() throws Exception {
        game.clickInsertCoins(40);
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause();
        // Back only finishes; the 40 credit reaches storage in pause and is read back through
        // DevUtils.
        assertEquals(40, DevUtils.getCredit(controller.get()));
    }
}
