/*
 * Runs a single-hand video poker machine: inserting credit, betting, dealing and redrawing five
 * cards, scoring the hand, paying from a table, and an optional double-up against a dealer card
 * that pays a jackpot after a long enough run of wins. Each click handler acts only in certain
 * values of the integer step field and moves it to the next value, so step is the state machine
 * that ties the handlers together. A card is a single int, a rank from 1 to 13 times a suit
 * multiplier of 1, 100, 10000 or 1000000, and the deal, evaluation and double-up code all take
 * this encoding apart by division. Every handler first checks a hash of bet, credit, coinsIn, win
 * and numberDoubleUp against checkValues and re-stamps it after changing them, and a failed check
 * reloads the JSON snapshot that saveValues keeps in SharedPreferences. updateValues is a per-tick
 * counter that moves tempValue into the displayed win and credit figures after a payout.
 */
package ru.bp.videopokerjackpot.game;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.obdetix.view.SaveTask;

import ru.bp.videopokerjackpot.utils.DevUtils;

public class Game {

    /**
     * Set to bet * 1800 when a double-up run pays the jackpot, and cleared when a new hand starts;
     * it is neither saved nor restored.
     */
    public int jackpot;
    /**
     * Coins wagered on the current hand, from 1 up to 100; clickDraw from step 0 reuses the last
     * value, lowered to the available credit.
     */
    int bet;
    public int credit;
    /**
     * Running total of inserted credit; it only grows and is part of the checksum.
     */
    public int coinsIn;
    /**
     * Payout of the current hand, doubled on each double-up win and zeroed on a loss or a losing
     * hand.
     */
    int win;

    /**
     * Transitions made here: 0 to 1, 2 or 3, 1 to 2 or 3, 4 to 5, 7 to 8 or 9, 10 to 11; getWin
     * sets 0 or 6 and functionDoubleUp sets 0, 6, 8 or 12. No method here assigns 4, 7 or 10,
     * which the draw and held handlers wait for, except loadValues restoring a saved step.
     */
    public int step;
    /**
     * Incremented on each double-up win and reset to 0 on a double-up loss or when the jackpot
     * pays; the eighth straight win from 0 sees 7 and pays the jackpot.
     */
    int numberDoubleUp;

    /**
     * Five-card hand; in double-up, card 0 is the dealer card and cards 1 to 4 are the player's
     * choices. Its combination field holds the hand code read by getWin.
     */
    Hand cardsHand;
    /**
     * Tally per hand code 0 to 9 as returned by sortCardsAndGame, so its length of 10 must match
     * the number of codes.
     */
    public int[] games;

    /**
     * startValueWin and startValueCredit are the figures shown while counting, and tempValue is
     * the amount still to be counted into them by updateValues.
     */
    int startValueWin;
    int startValueCredit;
    int tempValue;

    /**
     * Used for the SharedPreferences store and to build Sounds.
     */
    public Context context;

    /**
     * Ordered best to worst like payTableValue, so a hand code c from 1 to 9 maps to index 9 - c
     * in both arrays.
     */
    String[] combination = {"ROYAL FLUSH","STR. FLUSH","4 OF A KIND","FULL HOUSE","FLUSH","STRAIGHT","THREE OF A KIND","TWO PAIR","JACKS OR BETTER"};
    /**
     * Multiplier per coin bet; entry i pays the hand named by combination[i].
     */
    int[] payTableValue = {800,50,25,8,6,4,3,2,1};

    /**
     * Time in milliseconds of the last transition that records it, set with
     * System.currentTimeMillis.
     */
    public long timeClickPlay;
    /**
     * Filled by loadPlayerValues; updateJackpot and saveValueToServer act only when neither this
     * nor passwordPlayer equals the empty string.
     */
    public String emailPlayer;
    public String passwordPlayer;

    public Sounds sounds;

    Dialog dialog;
    View view;

    /**
     * Hash stamped by setCheckValues and compared by isCheckedValues; any change to bet, credit,
     * coinsIn, win or numberDoubleUp without re-stamping makes the next guarded call reload saved
     * state.
     */
    int checkValues;

    /**
     * Starts from initValue defaults only; saved state comes in only through a separate loadValues
     * call.
     */
    public Game(Context context) {
        this.context = context;
        sounds = new Sounds(this.context);
        initValue();
    }

    /**
     * Resets the play fields and replaces cardsHand and games with new objects, so references held
     * elsewhere to the old ones no longer reflect the game.
     */
    private void initValue() {
        this.jackpot = 0;
        this.bet = 1;
        this.credit = 0;
        this.coinsIn = 0;
        this.win = 0;
        this.step = 0;
        this.numberDoubleUp = 0;
        this.cardsHand = new Hand();
        this.games = new int[10];
        for (int i = 0; i < games.length; i++) {
            this.games[i] = 0;
        }
        this.startValueWin = 0;
        this.startValueCredit = 0;
        this.tempValue = 0;
        timeClickPlay = System.currentTimeMillis();
        // Must come after every checked field is assigned, or the first guarded click would fail
        // the check and reload.
        setCheckValues("initValue");
    }

    /**
     * Starts a SaveTask thread when credentials are set and numberDoubleUp is nonzero;
     * functionDoubleUp calls it before resetting numberDoubleUp, which is what lets the nonzero
     * test pass. A null credential also passes, because "".equals(null) is false.
     */
    private void updateJackpot() {
        if (!"".equals(emailPlayer) && !"".equals(passwordPlayer)) {
            if (this.numberDoubleUp != 0) {
                new Thread(new SaveTask(this, 1)).start();
            }
        }
    }


    /**
     * Adds the given amount only at step 0 and only when credit is exactly 0; any other call is
     * ignored without effect.
     */
    public void clickInsertCoins(int dollars) {
        if (!isCheckedValues("clickInsertCoins")) return;
        if (step == 0) {
            if (credit == 0) {
                credit += dollars;
                coinsIn += dollars;
                setCheckValues("clickInsertCoins");
            }
        }
    }

    /**
     * Same as the version taking an amount, with a fixed 100.
     */
    public void clickInsertCoins() {
        if (!isCheckedValues("clickInsertCoins")) return;
        if (step == 0) {
            if (credit == 0) {
                credit += 100;
                coinsIn += 100;
                setCheckValues("clickInsertCoins");
            }
        }
    }

    /**
     * First press at step 0 starts a new hand with a bet of 1 and moves to step 1; each later
     * press at step 1 moves one more credit into the bet. The hand is dealt as soon as credit runs
     * out or the bet reaches 100.
     */
    public void clickBet() {
        if (!isCheckedValues("clickBet")) return;
        // The non-short-circuit & evaluates both comparisons, which is harmless here since neither
        // has side effects.
        if ((step == 0) & (credit > 0)) {
            cardsHand.resetCards();
            jackpot = 0;
            win = 0;
            credit--;
            bet = 1;
            sounds.play_Bet();
            setCheckValues("clickBet");
            step = 1;
            // With no credit left nothing more can be bet, so the cards are dealt at once and step
            // jumps to 3.
            if (credit == 0) {
                cardDeal(cardsHand);
                step = 3;
            }
        } else if ((step == 1) & (credit > 0)) {
            credit--;
            bet++;
            sounds.play_Bet();
            setCheckValues("clickBet");
            // Example: credit 2 at step 1 with bet 1; one press gives credit 1, bet 2, still step
            // 1; the next gives credit 0, bet 3 and deals.
            if ((credit == 0) | (bet == 100)) {
                cardDeal(cardsHand);
                step = 3;
            }
        }
    }

    /**
     * Starts or continues a hand like clickBet but moves to step 2 instead of raising the bet
     * here; from step 0 with only one credit it deals immediately.
     */
    public void clickMaxBet() {
        if (!isCheckedValues("clickMaxBet")) return;
        // Snapshots the state before the first credit is taken, so a later checksum failure
        // restores the pre-bet credit.
        saveValues();
        if ((step == 0) & (credit > 0)) {
            cardsHand.resetCards();
            jackpot = 0;
            win = 0;
            credit--;
            bet = 1;
            sounds.play_Bet();
            setCheckValues("clickMaxBet");
            if (credit == 0) {
                cardDeal(cardsHand);
                step = 3;
            } else {
                timeClickPlay = System.currentTimeMillis();
                step = 2;
            }
        } else if ((step == 1) & (credit > 0)) {
            timeClickPlay = System.currentTimeMillis();
            setCheckValues("clickMaxBet");
            step = 2;
        }
    }

    /**
     * At step 0 replays the last bet, at step 1 deals with credit already taken by clickBet, and
     * at step 4 replaces the cards not held.
     */
    public void clickDraw() {
        if (!isCheckedValues("clickDraw")) return;
        if ((step == 0) & (credit > 0)) {
            cardsHand.resetCards();
            jackpot = 0;
            win = 0;
            // Example: last bet 5 with credit 3 gives bet 3 and credit 0.
            if (credit < bet) bet = credit;
            credit = credit - bet;
            cardDeal(cardsHand);
            timeClickPlay = System.currentTimeMillis();
            setCheckValues("clickDraw");
            step = 3;
        } else if (step == 1) {
            cardDeal(cardsHand);
            timeClickPlay = System.currentTimeMillis();
            setCheckValues("clickDraw");
            step = 3;
        } else if (step == 4) {
            // Non-held cards get setShow before cardDeal2 replaces their values.
            setHideCard(cardsHand);
            cardDeal2(cardsHand);
            timeClickPlay = System.currentTimeMillis();
            setCheckValues("clickDraw");
            step = 5;
        }
    }

    /**
     * At step 4 calls setHeld on card 0 without touching checked fields, so no re-stamp is needed;
     * at step 7 it starts a double-up with a random dealer card and moves to step 9.
     */
    public void clickHeld1() {
        if (!isCheckedValues("clickHeld1")) return;
        if (step == 4) {
            cardsHand.cards[0].setHeld();
            sounds.play_Held();
        } else if (step == 7) {
            cardsHand.resetCardsForDubleUp();
            // randomCard picks from all 52 values without regard to the other cards.
            cardsHand.cards[0].setDealer(randomCard());
            timeClickPlay = System.currentTimeMillis();
            setCheckValues("clickHeld1");
            step = 9;
        }
    }

    /**
     * At step 10 the player picks card 1 against the dealer card; selectCardPlayer fills cards 1
     * to 4 before marking the pick.
     */
    public void clickHeld2() {
        if (!isCheckedValues("clickHeld2")) return;
        if (step == 4) {
            cardsHand.cards[1].setHeld();
            sounds.play_Held();
        } else if (step == 10) {
            selectCardPlayer(1);
            sounds.play_Held();
            timeClickPlay = System.currentTimeMillis();
            setCheckValues("clickHeld2");
            step = 11;
        }
    }

    public void clickHeld3() {
        if (!isCheckedValues("clickHeld3")) return;
        if (step == 4) {
            cardsHand.cards[2].setHeld();
            sounds.play_Held();
        } else if (step == 10) {
            selectCardPlayer(2);
            sounds.play_Held();
            timeClickPlay = System.currentTimeMillis();
            setCheckValues("clickHeld3");
            step = 11;
        }
    }

    public void clickHeld4() {
        if (!isCheckedValues("clickHeld4")) return;
        if (step == 4) {
            cardsHand.cards[3].setHeld();
            sounds.play_Held();
        } else if (step == 10) {
            selectCardPlayer(3);
            sounds.play_Held();
            timeClickPlay = System.currentTimeMillis();
            setCheckValues("clickHeld4");
            step = 11;
        }
    }

    /**
     * At step 7 the player takes the win instead of doubling: credit gets win at once and step 8
     * counts the display from the old credit.
     */
    public void clickHeld5() {
        if (!isCheckedValues("clickHeld5")) return;
        if (step == 4) {
            cardsHand.cards[4].setHeld();
            sounds.play_Held();
        } else if (step == 7) {
            sounds.play_Held();
            sounds.play_Win();
            // startValueCredit keeps the pre-payout credit and startValueWin starts at 0, so
            // updateValues raises both by tempValue until they reach credit and win.
            startValueCredit = credit;
            startValueWin = 0;
            tempValue = win;
            credit = credit + tempValue;
            setCheckValues("clickHeld5");
            step = 8;
        } else if (step == 10) {
            selectCardPlayer(4);
            sounds.play_Held();
            timeClickPlay = System.currentTimeMillis();
            setCheckValues("clickHeld5");
            step = 11;
        }
    }

    //================ cards ================

    public void cardDeal(Hand cards) {

        // Each rank 1 to 13 appears once per suit multiplier, giving 52 distinct values; a dealt
        // value is zeroed in this local copy so it cannot be dealt twice.
        int[] value = {
                1,2,3,4,5,6,7,8,9,10,11,12,13,
                100,200,300,400,500,600,700,800,900,1000,1100,1200,1300,
                10000,20000,30000,40000,50000,60000,70000,80000,90000,100000,110000,120000,130000,
                1000000,2000000,3000000,4000000,5000000,6000000,7000000,8000000,9000000,10000000,11000000,12000000,13000000
        };
        int v = 0;
        for (int n = 0; n < cards.cards.length; n++) {
            // The scan takes the entry after the random start, wrapping at 52, and repeats while
            // it reads a zeroed entry, so it always ends on an unused card. Only slots holding 0
            // are filled; a slot that already has a value is skipped.
            v = new Random().nextInt(value.length);
            while (cards.cards[n].value == 0) {
                v++;
                if (v == value.length) { v = 0;}
                cards.cards[n].value = value[v];
                value[v] = 0;
            }

        }
    }

    /**
     * Draws replacements for the non-held cards from the deck minus the current five, so a new
     * card can never repeat one already on the table.
     */
    public void cardDeal2(Hand cards) {

        int[] value = {
                1,2,3,4,5,6,7,8,9,10,11,12,13,
                100,200,300,400,500,600,700,800,900,1000,1100,1200,1300,
                10000,20000,30000,40000,50000,60000,70000,80000,90000,100000,110000,120000,130000,
                1000000,2000000,3000000,4000000,5000000,6000000,7000000,8000000,9000000,10000000,11000000,12000000,13000000
        };
        int v = 0;
        for (int n = 0; n < cards.cards.length; n++) {
            // Removes each current card from this local deck by matching its encoded value.
            for (int m = 0; m < value.length; m++) {
                if (cards.cards[n].value == value[m]) {
                    value[m] = 0;
                    break;
                }
            }
        }
        int[] value2 = new int[10];
        value2[0] = cards.cards[0].value;
        value2[1] = cards.cards[1].value;
        value2[2] = cards.cards[2].value;
        value2[3] = cards.cards[3].value;
        value2[4] = cards.cards[4].value;
        // Slots 5 to 9 take five distinct replacements with the same wrapping scan as cardDeal;
        // value2 is 0 there on entry, so the while loop runs at least once.
        for (int n = 5; n < 10; n++) {
            v = new Random().nextInt(value.length);
            while (value2[n] == 0) {
                v++;
                if (v == value.length) { v = 0;}
                value2[n] = value[v];
                value[v] = 0;
            }
        }

        // Card n, if not held, takes replacement n + 5; held cards keep their value and their
        // replacement goes unused.
        for (int n = 0; n < cards.cards.length; n++) {
            if (cards.cards[n].held == false) {
                cards.cards[n].value = value2[n + 5];
            }
        }

    }

    /**
     * Calls setShow on each card not held, leaving held cards untouched.
     */
    public void setHideCard(Hand cards) {
        for (int n = 0; n < 5; n++) {
            if (cards.cards[n].held == false) {
                cards.cards[n].setShow();
            }
        }
    }

    /**
     * Deals cards 1 to 4 from a deck without the dealer card in card 0, then marks card num as the
     * player's pick; only slots holding 0 are filled, so cards 1 to 4 must be cleared first.
     */
    public void selectCardPlayer(int num) {

        int[] value = {
                1,2,3,4,5,6,7,8,9,10,11,12,13,
                100,200,300,400,500,600,700,800,900,1000,1100,1200,1300,
                10000,20000,30000,40000,50000,60000,70000,80000,90000,100000,110000,120000,130000,
                1000000,2000000,3000000,4000000,5000000,6000000,7000000,8000000,9000000,10000000,11000000,12000000,13000000
        };
        int v = 0;
        // Only the first matching entry is zeroed, which is enough since each value occurs once.
        for (int m = 0; m < value.length; m++) {
            if (cardsHand.cards[0].value == value[m]) {
                value[m] = 0;
                break;
            }
        }

        for (int n = 1; n < cardsHand.cards.length; n++) {
            v = new Random().nextInt(value.length);
            while (cardsHand.cards[n].value == 0) {
                v++;
                if (v == value.length) { v = 0;}
                cardsHand.cards[n].value = value[v];
                value[v] = 0;
            }
        }
        cardsHand.cards[num].setPlayer();
    }


    //============== Double Up ===============


    public void functionDoubleUp(int player, int dealer) {
        // Both arguments are encoded cards; the divisions strip the suit, so 12000000, 120000,
        // 1200 and 12 all become rank 12.
        int d = dealer;
        int p = player;

        // Dividing by the largest multiplier that fits leaves the rank; after a division the
        // smaller tests fail because a rank is at most 13.
        if (d >= 1000000) {
            d = d / 1000000;
        }
        if (d >= 10000) {
            d = d / 10000;
        }
        if (d >= 100) {
            d = d / 100;
        }
        if (p >= 1000000) {
            p = p / 1000000;
        }
        if (p >= 10000) {
            p = p / 10000;
        }
        if (p >= 100) {
            p = p / 100;
        }


        // Ace is rank 1 and is treated as beating every other rank. Here the player loses whenever
        // p is below d or d is an ace, unless p is also an ace.
        if (((p < d) | (d == 1)) & (p != 1)) {
            win = 0;
            numberDoubleUp = 0;
            setCheckValues("functionDoubleUp");
            step = 0;
        } else if (p == d) {
            timeClickPlay = System.currentTimeMillis();
            setCheckValues("functionDoubleUp");
            step = 12;
        } else if ((p == 1) | (p > d)) {
            // Example: bet 5, win 40 and numberDoubleUp 7 give jackpot 9000, win 80 + 9000 = 9080,
            // and credit rises by 9080.
            if (numberDoubleUp >= 7) {
                jackpot = bet * 1800;
                // Must run before numberDoubleUp is cleared.
                updateJackpot();
                sounds.play_Win();
                win = win * 2;
                win = win + (bet * 1800);
                numberDoubleUp = 0;
                startValueCredit = credit;
                startValueWin = 0;
                tempValue = win;
                credit = credit + tempValue;
                timeClickPlay = System.currentTimeMillis();
                setCheckValues("functionDoubleUp");
                step = 8;
            } else {
                // Counting starts from the old win and tempValue holds the old win, so
                // updateValues raises the display from win to twice win.
                startValueWin = win;
                startValueCredit = 0;
                tempValue = win;
                win = win * 2;
                numberDoubleUp++;
                sounds.play_DoubleUp();
                setCheckValues("functionDoubleUp");
                step = 6;
            }
        }
    }


    /**
     * Uniform pick of one of the 52 encoded values.
     */
    public int randomCard() {
        int[] value = {
                1,2,3,4,5,6,7,8,9,10,11,12,13,
                100,200,300,400,500,600,700,800,900,1000,1100,1200,1300,
                10000,20000,30000,40000,50000,60000,70000,80000,90000,100000,110000,120000,130000,
                1000000,2000000,3000000,4000000,5000000,6000000,7000000,8000000,9000000,10000000,11000000,12000000,13000000
        };

        int v1 = new Random().nextInt(value.length);
        return value[v1];
    }


    /**
     * Expects cardsHand.combination to hold a hand code 0 to 9; code 0 ends the hand with no win
     * and step 0, and any other pays bet times the table entry and moves to step 6.
     */
    public void getWin() {
        games[cardsHand.combination]++;
        if (cardsHand.combination == 0) {
            win = 0;
            setCheckValues("getWin");
            step = 0;
        } else {
            // 8 - (c - 1) is 9 - c; a royal flush, code 9, reads 800, and a full house, code 6,
            // with bet 5 pays 5 * 8 = 40.
            win = bet * payTableValue[8 - (cardsHand.combination - 1)];
            startValueWin = 0;
            tempValue = win;
            sounds.play_DoubleUp();
            setCheckValues("getWin");
            step = 6;
        }
    }

    /**
     * Performs one tick of the payout count; the caller repeats it until tempValue reaches 0,
     * since the last branch keeps decrementing. The step shrinks as the remainder falls: 2500
     * moves in hundreds down to 1000, then tens down to 100, then ones.
     */
    public void updateValues() {
        if (step == 6) {
            if (tempValue > 1000000) {
                tempValue = tempValue - 100000;
                startValueWin = startValueWin + 100000;
            } else if (tempValue > 100000) {
                tempValue = tempValue - 10000;
                startValueWin = startValueWin + 10000;
            } else if (tempValue > 10000) {
                tempValue = tempValue - 1000;
                startValueWin = startValueWin + 1000;
            } else if (tempValue > 1000) {
                tempValue = tempValue - 100;
                startValueWin = startValueWin + 100;
            } else if (tempValue > 100) {
                tempValue = tempValue - 10;
                startValueWin = startValueWin + 10;
            } else {
                tempValue--;
                startValueWin++;
            }
        } else if (step == 8) {
            if (tempValue > 1000000) {
                tempValue = tempValue - 100000;
                startValueWin = startValueWin + 100000;
                startValueCredit = startValueCredit + 100000;
            } else if (tempValue > 100000) {
                tempValue = tempValue - 10000;
                startValueWin = startValueWin + 10000;
                startValueCredit = startValueCredit + 10000;
            } else if (tempValue > 10000) {
                tempValue = tempValue - 1000;
                startValueWin = startValueWin + 1000;
                startValueCredit = startValueCredit + 1000;
            } else if (tempValue > 1000) {
                tempValue = tempValue - 100;
                startValueWin = startValueWin + 100;
                startValueCredit = startValueCredit + 100;
            } else if (tempValue > 100) {
                tempValue = tempValue - 10;
                startValueWin = startValueWin + 10;
                startValueCredit = startValueCredit + 10;
            } else {
                tempValue--;
                startValueWin++;
                startValueCredit++;
            }
        }
    }


    /**
     * Scores the hand without changing it: 9 royal flush, 8 straight flush, 7 four of a kind, 6
     * full house, 5 flush, 4 straight, 3 three of a kind, 2 two pair, 1 a pair of jacks, queens,
     * kings or aces, 0 otherwise.
     */
    public int sortCardsAndGame(Hand cards) {
        long[] value = {cards.cards[0].value, cards.cards[1].value,
                cards.cards[2].value, cards.cards[3].value, cards.cards[4].value};

        // Five bubble-sort passes over five values order them ascending; since suit multipliers
        // dominate, equal suits end up together.
        for (int h = 0; h < 5; h++){
            for (int j = 0; j < 4; j++){
                if (value[j] > value[j+1]){
                    long f = value[j];
                    value[j] =  value[j+1];
                    value[j+1] = f;
                }
            }
        }
        long value0 = value[0];
        long value1 = value[1];
        long value2 = value[2];
        long value3 = value[3];
        long value4 = value[4];

        // ROYAL FLUSH: A, 10, J, Q, K of one suit
        if ((value4 == 13) & (value3 == 12) & (value2 == 11) & (value1 == 10) & (value0 == 1)) {
            return 9;
        } else if ((value4 == 1300) & (value3 == 1200) & (value2 == 1100) & (value1 == 1000) & (value0 == 100)) {
            return 9;

        } else if ((value4 == 130000) & (value3 == 120000) & (value2 == 110000) & (value1 == 100000) & (value0 == 10000)) {
            return 9;

        } else if ((value4 == 13000000) & (value3 == 12000000) & (value2 == 11000000) & (value1 == 10000000) & (value0 == 1000000)) {
            return 9;
        }

        // STRAIGHT FLUSH
        else if (((value4 - value3) == 1000000) & ((value3 - value2) == 1000000) & ((value2 - value1) == 1000000) & ((value1 - value0) == 1000000)) {
            return 8;
        } else if (((value4 - value3) == 10000) & ((value3 - value2) == 10000) & ((value2 - value1) == 10000) & ((value1 - value0) == 10000)) {
            return 8;
        } else if (((value4 - value3) == 100) & ((value3 - value2) == 100) & ((value2 - value1) == 100) & ((value1 - value0) == 100)) {
            return 8;
        } else if (((value4 - value3) == 1) & ((value3 - value2) == 1) & ((value2 - value1) == 1) & ((value1 - value0) == 1)) {
            return 8;


            ///FLUSH
        } else if (((value4 / 1000000) >= 1) & ((value3 / 1000000) >= 1) & ((value2 / 1000000) >= 1) & ((value1 / 1000000) >= 1) & ((value0 / 1000000) >= 1)) {
            return 5;
        } else if (((value4 / 10000) >= 1) & ((value3 / 10000) >= 1) & ((value2 / 10000) >= 1) & ((value1 / 10000) >= 1) & ((value0 / 10000) >= 1) &
                ((value4 / 10000) < 14) & ((value3 / 10000) < 14) & ((value2 / 10000) < 14) & ((value1 / 10000) < 14) & ((value0 / 10000) < 14)) {
            return 5;
        } else if (((value4 / 100) >= 1) & ((value3 / 100) >= 1) & ((value2 / 100) >= 1) & ((value1 / 100) >= 1) & ((value0 / 100) >= 1) &
                ((value4 / 100) < 14) & ((value3 / 100) < 14) & ((value2 / 100) < 14) & ((value1 / 100) < 14) & ((value0 / 100) < 14)) {
            return 5;
        } else if ((value4 < 14) & (value3 < 14) & (value2 < 14) & (value1 < 14) & (value0 < 14)) {
            return 5;
        }

        // reduce each card to its rank, ignoring the suit
        if ((value0 / 1000000) >= 1) {
            value0 = value0 / 1000000;
        }
        if ((value0 / 10000) >= 1) {
            value0 = value0 / 10000;
        }
        if ((value0 / 100) >= 1) {
            value0 = value0 / 100;
        }

        if ((value1 / 1000000) >= 1) {
            value1 = value1 / 1000000;
        }
        if ((value1 / 10000) >= 1) {
            value1 = value1 / 10000;
        }
        if ((value1 / 100) >= 1) {
            value1 = value1 / 100;
        }

        if ((value2 / 1000000) >= 1) {
            value2 = value2 / 1000000;
        }
        if ((value2 / 10000) >= 1) {
            value2 = value2 / 10000;
        }
        if ((value2 / 100) >= 1) {
            value2 = value2 / 100;
        }

        if ((value3 / 1000000) >= 1) {
            value3 = value3 / 1000000;
        }
        if ((value3 / 10000) >= 1) {
            value3 = value3 / 10000;
        }
        if ((value3 / 100) >= 1) {
            value3 = value3 / 100;
        }

        if ((value4 / 1000000) >= 1) {
            value4 = value4 / 1000000;
        }
        if ((value4 / 10000) >= 1) {
            value4 = value4 / 10000;
        }
        if ((value4 / 100) >= 1) {
            value4 = value4 / 100;
        }

        value[0] = value0;
        value[1] = value1;
        value[2] = value2;
        value[3] = value3;
        value[4] = value4;

        // Sorting again is needed because the first order was by suit, so ranks from different
        // suits are out of order after reduction.
        for (int h = 0; h < 5; h++){
            for (int j = 0; j < 4; j++){
                if (value[j] > value[j+1]){
                    long f = value[j];
                    value[j] =  value[j+1];
                    value[j+1] = f;
                }
            }
        }

        value0 = value[0];
        value1 = value[1];
        value2 = value[2];
        value3 = value[3];
        value4 = value[4];

        //4 OF A KIND
        if ((value4 == value3) & (value3 == value2) & (value2 == value1)) {
            return 7;
        } else if ((value3 == value2) & (value2 == value1) & (value1 == value0)) {
            return 7;

            //FULL HOUSE
        } else if ((value4 == value3) & (value3 == value2) & (value1 == value0)) {
            return 6;

        } else if ((value4 == value3) & (value2 == value1) & (value1 == value0)) {
            return 6;

            //STRAIGHT

        } else if (((value4 - value3) == 1) & ((value3 - value2) == 1) & ((value2 - value1) == 1) &
                (((value1 - value0) == 1) | ((value1 - value0) == 9))) {
            return 4;                    //straight, ace low or high
            //THREE OF A KIND
        } else if ((value4 == value3) & (value3 == value2)) {
            return 3;                    //three
        } else if ((value3 == value2) & (value2 == value1)) {
            return 3;                    //three
        } else if ((value2 == value1) & (value1 == value0)) {
            return 3;                    //three
            //TWO PAIR
        } else if ((value4 == value3) & (value2 == value1)) {
            return 2;                    //two pairs
        } else if ((value3 == value2) & (value1 == value0)) {
            return 2;                    //two pairs
        } else if ((value4 == value3) & (value1 == value0)) {
            return 2;                    //two pairs
            //ONE PAIR
        } else if ((value4 == value3) & ((value3 > 10) | (value3 == 1))) {
            return 1;               //one pair > 10 or A
        } else if ((value3 == value2) & ((value3 > 10) | (value3 == 1))) {
            return 1;               //one pair > 10 or A
        } else if ((value2 == value1) & ((value2 > 10) | (value2 == 1))) {
            return 1;               //one pair > 10 or A
        } else if ((value1 == value0) & ((value1 > 10) | (value1 == 1))) {
            return 1;               //one pair > 10 or A


        } else {
            return 0;
        }
    }


    // CHECK

    public void setCheckValues(String checkStr) {
        checkValues = (""+bet*5+credit*4+coinsIn*3+win*2+numberDoubleUp).hashCode();
    }

    /**
     * On a mismatch it reloads the saved snapshot before returning false, so callers just return
     * and act on the restored state.
     */
    public boolean isCheckedValues(String checkStr) {
        if(this.checkValues == (""+bet*5+credit*4+coinsIn*3+win*2+numberDoubleUp).hashCode()) {
            return true;
        } else {
            loadValues();
            return false;
        }
    }

    /**
     * Computes the hash of the current values without storing it.
     */
    public int getCheckValues() {
        return (""+bet*5+credit*4+coinsIn*3+win*2+numberDoubleUp).hashCode();
    }


    // SAVE-LOAD

    public void saveValues() {
        if (step == 2) return;
        if(!isCheckedValues("saveValues")) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bet", bet);
            jsonObject.put("credit", credit);
            jsonObject.put("coinsIn", coinsIn);
            jsonObject.put("win", win);
            jsonObject.put("step", step);
            jsonObject.put("numberDoubleUp", numberDoubleUp);

            JSONArray cards = new JSONArray();
            for (int i=0;i<5;i++) {
                JSONObject iObject = new JSONObject();
                iObject.put("value",cardsHand.cards[i].value);
                iObject.put("held",cardsHand.cards[i].held);
                iObject.put("show",cardsHand.cards[i].show);
                iObject.put("player",cardsHand.cards[i].player);
                iObject.put("dealer",cardsHand.cards[i].dealer);
                cards.put(iObject);
            }
            JSONObject cardsJasonArray = new JSONObject();
            cardsJasonArray.put("cards",cards);
            cardsJasonArray.put("combination",cardsHand.combination);
            jsonObject.put("cardsHand", cardsJasonArray);

            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<games.length;i++) {
                jsonArray.put(games[i]);
            }
            jsonObject.put("games",jsonArray);

            jsonObject.put("startValueWin", startValueWin);
            jsonObject.put("startValueCredit", startValueCredit);
            jsonObject.put("tempValue", tempValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences prefs = this.context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String savedGameValues = jsonObject.toString();
        int hashkeyGameValues = savedGameValues.hashCode();
        editor.putString("savedGameValues", savedGameValues);
        editor.putInt("checkSavedGameValues", hashkeyGameValues);
        // commit writes synchronously, so the snapshot is stored before the call returns.
        editor.commit();

    }

    /**
     * Restores the snapshot only if the stored hash matches the stored text; on a mismatch or any
     * JSONException, initValue resets the whole state. jackpot and timeClickPlay are not part of
     * the snapshot.
     */
    public void loadValues() {
        SharedPreferences prefs = this.context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        String savedGameValues = prefs.getString("savedGameValues", "");
        int hashkeyGameValues = prefs.getInt("checkSavedGameValues", 0);
        if (savedGameValues.hashCode() == hashkeyGameValues) {
            JSONObject dataJsonObj = null;
            try {
                dataJsonObj = new JSONObject(savedGameValues);
                bet = dataJsonObj.getInt("bet");
                credit = dataJsonObj.getInt("credit");
                coinsIn = dataJsonObj.getInt("coinsIn");
                win = dataJsonObj.getInt("win");
                step = dataJsonObj.getInt("step");
                numberDoubleUp = dataJsonObj.getInt("numberDoubleUp");
                JSONObject cardsJSONObject = dataJsonObj.getJSONObject("cardsHand");
                cardsHand.combination = cardsJSONObject.getInt("combination");
                JSONArray cards = cardsJSONObject.getJSONArray("cards");
                for(int i=0;i<cards.length();i++){
                    JSONObject cardObject = cards.getJSONObject(i);
                    cardsHand.cards[i].value = cardObject.getInt("value");
                    cardsHand.cards[i].held = cardObject.getBoolean("held");
                    cardsHand.cards[i].show = cardObject.getBoolean("show");
                    cardsHand.cards[i].player = cardObject.getBoolean("player");
                    cardsHand.cards[i].dealer = cardObject.getBoolean("dealer");
                }
                JSONArray jsonArray = dataJsonObj.getJSONArray("games");
                for (int i=0;i<jsonArray.length();i++) {
                    games[i] = jsonArray.getInt(i);
                }
                startValueWin = dataJsonObj.getInt("startValueWin");
                startValueCredit = dataJsonObj.getInt("startValueCredit");
                tempValue = dataJsonObj.getInt("tempValue");
                // Re-stamping after the restore lets the next guarded call pass.
                setCheckValues("loadValues");
            } catch (JSONException e) {
                e.printStackTrace();
                initValue();
            }
        } else {
            initValue();
        }
    }

    /**
     * Fills the credentials that updateJackpot and saveValueToServer test.
     */
    public void loadPlayerValues() {
        emailPlayer = DevUtils.getEmail(this.context);
        passwordPlayer = DevUtils.getPassword(this.context);
    }

    /**
     * Returns without action at step 2, when either credential equals the empty string, or when
     * the checksum fails, the last case also reloading saved state.
     */
    public void saveValueToServer() {
        if (step == 2) return;
        if(!"".equals(emailPlayer) && !"".equals(passwordPlayer)) {
            if(!isCheckedValues("saveValueToServer")) return;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                }
            });
            thread.start();
        }
    }

}
