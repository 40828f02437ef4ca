/*
 * Draws a five-card video poker table with a double-up side game on a SurfaceView, and drives that
 * game frame by frame. The layout is 135 by 95 units: surfaceChanged sets scale as pixels per unit
 * from the screen height, centres the table with offsetX, and builds the paints and touch areas.
 * updateAnimation moves the jackpot scroller and blink counter, then takes one timed step through
 * game.state: coin transfer, card reveals, hand evaluation, payout counting and the double-up
 * comparison. States that wait for the player are left to onTouchEvent, which calls game methods
 * or opens other screens. onDraw reads the same PokerGame fields and picks which panels to draw
 * from game.state.
 */
package app.obdetix.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.activity.j_2;

import controls.BitmapButton;

import touch.TouchArea;

import ru.bp.videopokerjackpot.ui.BestActivity;
import ru.bp.videopokerjackpot.ui.GameActivity;
import ru.bp.videopokerjackpot.ui.ProfileActivity;
import ru.bp.videopokerjackpot.ui.ShopActivity;

/**
 * All drawing positions are given in layout units times scale, so the same code fits any screen
 * height. Every field is public and some are assigned outside this class, so the state shown here
 * is shared with that code.
 */
public final class ObdeTixView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Used to start BestActivity, ProfileActivity and ShopActivity from touches; the shop path
     * casts it to GameActivity, so that path needs the view to be hosted by a GameActivity.
     */
    public Context context;

    public Typeface typefaceTitle;
    public Typeface typefaceCard;
    public Typeface typefaceScore;

    public Path pathTop;
    public Path pathBottom;
    public RectF panelRect;

    public Bitmap faceAceBitmap;
    public Bitmap faceAceRedBitmap;
    public Bitmap faceJackBitmap;
    public Bitmap faceQueenBitmap;
    public Bitmap faceKingBitmap;
    public Bitmap faceJackRedBitmap;
    public Bitmap faceQueenRedBitmap;
    public Bitmap faceKingRedBitmap;

    public Bitmap cardBackBitmap;
    public Bitmap cardFaceBitmap;

    public Bitmap coinBitmap;

    public Bitmap billFullBitmap;
    public Bitmap billEmptyBitmap;

    public Bitmap chipLeftBitmap;
    public Bitmap chipRightBitmap;

    public RectF bannerRect;

    public Paint fillPaint;
    public Paint dashPaint;
    public Paint textPaint;
    public Paint cardPaint;
    public Paint suitPaint;
    public Paint scorePaint;
    public Paint creditPaint;

    public BitmapButton buttonDeal;
    public BitmapButton buttonDouble;
    public BitmapButton buttonHold1;
    public BitmapButton buttonHold2;
    public BitmapButton buttonHold3;
    public BitmapButton buttonHold4;
    public BitmapButton buttonBet;
    public BitmapButton buttonCollect;

    public BitmapButton profileButtonPlayer;
    public BitmapButton profileButtonGuest;

    public BitmapButton bestButton;

    public TouchArea insertButtonRect;
    public TouchArea doubleLowRect;
    public TouchArea doubleHighRect;

    public TouchArea cardZone0;
    public TouchArea cardZone1;
    public TouchArea cardZone2;
    public TouchArea cardZone3;
    public TouchArea cardZone4;

    public float screenWidth;
    public float screenHeight;
    /**
     * Pixels per layout unit, set in surfaceChanged as screenHeight / 95; for example, a
     * 950-pixel-tall surface gives scale 10.
     */
    public float scale;
    /**
     * Horizontal pixel shift that centres the 135-unit-wide table; onDraw translates by it and
     * every touch test is given it.
     */
    public float offsetX;
    /**
     * Left x of the scrolling jackpot text, bounced between 13 and 122 units by updateAnimation.
     */
    public float scrollX;
    /**
     * Scroller step in pixels per update, switched between +1 and -1 at the scroll limits.
     */
    public float scrollSpeed;

    public float cardWidth;
    public float cardHeight;
    public float textSizeLarge;
    public float textSizeSmall;

    public String jackpotText;
    public float textWidth;

    /**
     * Gates drawing, touch handling and game steps; while it is false, onDraw shows only the
     * loading text and onTouchEvent ignores input. surfaceChanged clears it before rebuilding the
     * layout.
     */
    public boolean ready;
    /**
     * Scratch values rewritten by drawCards for each face-up card, so they only hold meaning
     * during that loop.
     */
    public String cardLabel;
    public String suitLabel;

    public Bitmap rankBitmap;
    /**
     * Blink clock that runs 0 to 50 and wraps; hints are visible while it is below 40 (insert
     * hint) or 30 (double-up prompts and chips).
     */
    public int frameCounter;

    /**
     * Game model whose state, credits, coins and hand this view both reads and changes.
     */
    public PokerGame game;

    /**
     * Colours shared by all instances; these are read when drawing and when building button
     * bitmaps, so they must be set first.
     */
    public static int colorText;
    public static int colorAccent;
    public static int colorBackground;
    public static int colorBorder;
    public static int colorPanel;
    public static int colorPath;
    public static int colorHighlight;

    /**
     * Builds a 15 by 8 unit button image from the pressed or normal drawable and draws the label
     * centred horizontally in bold 3-unit text, in the background colour. With scale 10 the result
     * is 150 by 80 pixels.
     */
    public final Bitmap createButtonBitmap(String text, boolean pressed) {
        Bitmap source = BitmapFactory.decodeResource(getResources(),
                pressed ? ru.bp.videopokerjackpot.R.drawable.button_press_ : ru.bp.videopokerjackpot.R.drawable.button_normal_);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, (int) (15 * scale), (int) (8 * scale), true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(colorBackground);
        paint.setTextSize(3 * scale);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);

        // the pressed image draws its label slightly lower
        float textY = pressed ? 4.5f : 3.5f;
        // Half the bitmap width is taken as an int, so odd widths centre the label to the nearest
        // lower pixel.
        canvas.drawText(text, bitmap.getWidth() / 2, scale * textY, paint);
        return bitmap;
    }

    /**
     * Paints one frame. Layers go in order: frame and background, banner, bill stack, jackpot
     * scroller, profile and best buttons, then panels chosen by game.state, then cards, status
     * text and buttons on top. An exception is printed rather than thrown, so one failed frame
     * does not end the caller.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        try {
            fillPaint.setStyle(Paint.Style.FILL);

            // Until layout and resources are ready, only a centred loading message is drawn, in
            // untranslated screen coordinates.
            if (!ready) {
                textPaint.setTextSize(textSizeLarge);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(Color.WHITE);
                textPaint.setStyle(Paint.Style.FILL);
                canvas.drawText("PLEASE WAIT, LOADING...", screenWidth / 2f, screenHeight / 2f, textPaint);

            } else {
                // From here on all coordinates are layout units times scale, relative to the
                // centred table.
                canvas.translate(offsetX, 0);

                fillPaint.setColor(colorBorder);
                // Full-height border strip 135 units wide, with the playfield background filling 3
                // to 132 units across and 84 units down.
                canvas.drawRect(0, 0, 135 * scale, screenHeight, fillPaint);

                fillPaint.setColor(colorBackground);
                canvas.drawRect(3 * scale, 0, 132 * scale, 84 * scale, fillPaint);

                fillPaint.setColor(colorBorder);
                // Thin separator at 9 to 10 units down, under the scrolling jackpot line.
                canvas.drawRect(1 * scale, 9 * scale, 134 * scale, 10 * scale, fillPaint);

                fillPaint.setColor(colorPath);
                canvas.drawPath(pathTop, fillPaint);

                fillPaint.setColor(colorHighlight);
                canvas.drawRoundRect(bannerRect, 2 * scale, 2 * scale, fillPaint);

                fillPaint.setColor(colorAccent);
                canvas.drawPath(pathBottom, fillPaint);

                fillPaint.setColor(colorBackground);
                fillPaint.setTextSize(3 * scale);
                fillPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("INSERT", 124 * scale, 63 * scale, fillPaint);
                canvas.drawText("BILLS", 124 * scale, 66 * scale, fillPaint);

                // Seven bill slots stacked upward from y = 46 units in 4-unit steps, so slot 6
                // sits at 22 units. Slot i shows as full while doubleCount is greater than i; with
                // doubleCount 3, the bottom three are full.
                for (int i = 0; i < 7; i++) {
                    Bitmap billBitmap;
                    Paint paint;
                    float x = 119 * scale;
                    float y = 46 * scale - (i * 4 * scale);

                    if (game.doubleCount > i) {
                        billBitmap = billFullBitmap;
                        paint = fillPaint;
                    } else {
                        billBitmap = billEmptyBitmap;
                        paint = fillPaint;
                    }
                    canvas.drawBitmap(billBitmap, x, y, paint);
                }

                // The jackpot text moves horizontally with scrollX and its baseline sits at 7.5
                // units.
                canvas.drawText(jackpotText, scrollX, 7 * scale + (scale / 2f), scorePaint);

                // The player profile button is shown only when both accountLogin and accountKey
                // are non-empty; otherwise the guest button is shown. onTouchEvent makes the same
                // test to decide which button to hit-test.
                if (!"".equals(game.accountLogin) && !"".equals(game.accountKey)) {
                    profileButtonPlayer.draw(canvas, fillPaint);
                } else {
                    profileButtonGuest.draw(canvas, fillPaint);
                }

                bestButton.draw(canvas, fillPaint);

                // The pay table is shown before and during dealing (states 0 to 5) and during the
                // jackpot payout count (state 8); the double-up states draw their rules in its
                // place.
                if (game.state <= 5 || game.state == 8) {
                    drawPayTable(canvas);
                }

                drawCardOwners(canvas);
                drawCards(canvas);
                drawCreditsStatus(canvas);

                if (game.state == 0) {
                    drawInsertHint(canvas);
                }

                // States 6, 7 and 9 to 12 make up the double-up flow, which replaces the pay table
                // with credits and rules text.
                if (game.state == 6 || game.state == 7 || game.state == 9 || game.state == 10 || game.state == 11 || game.state == 12) {
                    drawStatusMessage(canvas);
                }

                if (game.state == 7) {
                    drawDoubleChoices(canvas);
                }

                // The banner is drawn whenever jackpotWon is positive, over the cards and status
                // text.
                if (game.jackpotWon > 0) {
                    drawWinnerBanner(canvas);
                }

                canvas.drawBitmap(coinBitmap, 109 * scale, 73 * scale, fillPaint);

                buttonDeal.draw(canvas, fillPaint);
                buttonDouble.draw(canvas, fillPaint);
                buttonHold1.draw(canvas, fillPaint);
                buttonHold2.draw(canvas, fillPaint);
                buttonHold3.draw(canvas, fillPaint);
                buttonHold4.draw(canvas, fillPaint);
                buttonBet.draw(canvas, fillPaint);
                buttonCollect.draw(canvas, fillPaint);
            }
        } catch (Exception ex) {
            // Swallowing the exception keeps a drawing failure, such as a bitmap that is not
            // loaded yet, from leaving the draw call.
            ex.printStackTrace();
        }
    }

    /**
     * Blinking prompt in the idle state, visible for frameCounter 0 to 39 of each 51-frame cycle.
     * Each line is filled in colorText, then outlined in colorAccent with the same coordinates.
     */
    public final void drawInsertHint(Canvas canvas) {
        if (frameCounter < 40) {
            fillPaint.setColor(colorHighlight);
            fillPaint.setStyle(Paint.Style.FILL);

            // Two lines need the taller box (50 to 69 units); one line uses 55 to 64 units.
            if (game.doubleCount > 0) {
                canvas.drawRect(27 * scale, 50 * scale, 92 * scale, 69 * scale, fillPaint);
            } else {
                canvas.drawRect(27 * scale, 55 * scale, 92 * scale, 64 * scale, fillPaint);
            }

            textPaint.setTextSize(textSizeSmall);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(colorText);
            textPaint.setStrokeWidth(textSizeSmall / 30f);

            // The message priority is: a double-up run in progress, then available credits, then a
            // prompt to insert coins. Each branch returns early so only one message is drawn.
            if (game.doubleCount > 0) {
                canvas.drawText("8 DOUBLING !", 59 * scale + (scale / 2f), 58 * scale, textPaint);
                canvas.drawText("WIN JACKPOT", 59 * scale + (scale / 2f), 66 * scale, textPaint);

                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setColor(colorAccent);

                canvas.drawText("8 DOUBLING !", 59 * scale + (scale / 2f), 58 * scale, textPaint);
                canvas.drawText("WIN JACKPOT", 59 * scale + (scale / 2f), 66 * scale, textPaint);

                return;
            }

            if (game.credits > 0) {
                canvas.drawText("PLAY 100 COINS", 59 * scale + (scale / 2f), 62 * scale, textPaint);
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setColor(colorAccent);
                canvas.drawText("PLAY 100 COINS", 59 * scale + (scale / 2f), 62 * scale, textPaint);
                return;
            }

            canvas.drawText("INSERT COINS", 59 * scale + (scale / 2f), 62 * scale, textPaint);

            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(colorAccent);

            canvas.drawText("INSERT COINS", 59 * scale + (scale / 2f), 62 * scale, textPaint);
        }
    }

    /**
     * Draws the five hand slots 22 units apart starting at x = 5 units, as a face or a back. For
     * face-up cards, the rank label, a small suit glyph and a large centred suit glyph come from
     * the numeric card value; faces J, Q, K and A also get a picture bitmap.
     */
    public final void drawCards(Canvas canvas) {
        for (int i = 0; i < 5; i++) {
            // The hand is reached through a cast of hand.k to Card[]; the loop expects exactly
            // five entries.
            Card card = ((Card[]) game.hand.k)[i];

            // rankBitmap is cleared per card so that a number card does not reuse the picture of
            // an earlier face card.
            if (card.faceUp) {
                rankBitmap = null;
                canvas.drawBitmap(cardFaceBitmap, (5 * scale) + (22 * i * scale), 46 * scale, cardPaint);

                // the suit is encoded by the magnitude of the value: spades x1000000, hearts x10000, diamonds x100, clubs x1
                if (card.value >= 1000000) {
                    cardLabel = Long.toString(card.value / 1000000);

                    if (card.value / 1000000 == 1) {
                        cardLabel = "A";
                        rankBitmap = faceAceBitmap;
                    }

                    if (card.value / 1000000 == 13) {
                        cardLabel = "K";
                        rankBitmap = faceKingBitmap;
                    }

                    if (card.value / 1000000 == 12) {
                        cardLabel = "Q";
                        rankBitmap = faceQueenBitmap;
                    }

                    if (card.value / 1000000 == 11) {
                        cardLabel = "J";
                        rankBitmap = faceJackBitmap;
                    }

                    cardPaint.setColor(Color.BLACK);
                    suitPaint.setColor(Color.BLACK);
                    suitLabel = "s";
                }

                // The ranges do not overlap, so at most one block assigns the label. For example,
                // 120000 gives 120000 / 10000 = 12, which becomes "Q" in red with
                // faceQueenRedBitmap and suit "h". Likewise 7 falls only in the last block: label
                // "7", black, "c".
                if (card.value >= 10000 & card.value <= 130000) {
                    cardLabel = Long.toString(card.value / 10000);

                    if (card.value / 10000 == 1) {
                        cardLabel = "A";
                        rankBitmap = faceAceRedBitmap;
                    }

                    if (card.value / 10000 == 13) {
                        cardLabel = "K";
                        rankBitmap = faceKingRedBitmap;
                    }

                    if (card.value / 10000 == 12) {
                        cardLabel = "Q";
                        rankBitmap = faceQueenRedBitmap;
                    }

                    if (card.value / 10000 == 11) {
                        cardLabel = "J";
                        rankBitmap = faceJackRedBitmap;
                    }

                    cardPaint.setColor(Color.RED);
                    suitPaint.setColor(Color.RED);
                    suitLabel = "h";
                }

                if (card.value >= 100 & card.value <= 1300) {
                    cardLabel = Long.toString(card.value / 100);

                    if (card.value / 100 == 1) {
                        cardLabel = "A";
                        rankBitmap = faceAceRedBitmap;
                    }

                    if (card.value / 100 == 13) {
                        cardLabel = "K";
                        rankBitmap = faceKingRedBitmap;
                    }

                    if (card.value / 100 == 12) {
                        cardLabel = "Q";
                        rankBitmap = faceQueenRedBitmap;
                    }

                    if (card.value / 100 == 11) {
                        cardLabel = "J";
                        rankBitmap = faceJackRedBitmap;
                    }

                    cardPaint.setColor(Color.RED);
                    suitPaint.setColor(Color.RED);
                    suitLabel = "d";
                }

                if (card.value >= 1 & card.value <= 13) {
                    cardLabel = Long.toString(card.value);

                    if (card.value == 1) {
                        cardLabel = "A";
                        rankBitmap = faceAceBitmap;
                    }

                    if (card.value == 13) {
                        cardLabel = "K";
                        rankBitmap = faceKingBitmap;
                    }

                    if (card.value == 12) {
                        cardLabel = "Q";
                        rankBitmap = faceQueenBitmap;
                    }

                    if (card.value == 11) {
                        cardLabel = "J";
                        rankBitmap = faceJackBitmap;
                    }

                    cardPaint.setColor(Color.BLACK);
                    suitPaint.setColor(Color.BLACK);
                    suitLabel = "c";
                }

                // Corner rank is drawn at 6 units and the small suit at 7 units, both centred 4
                // units in from the card's left edge.
                cardPaint.setTextAlign(Paint.Align.CENTER);
                cardPaint.setTextSize(6 * scale);
                canvas.drawText(cardLabel, (9 * scale) + (22 * i * scale), 52 * scale, cardPaint);

                suitPaint.setTextSize(7 * scale);
                canvas.drawText(suitLabel, (9 * scale) + (22 * i * scale), 59 * scale, suitPaint);

                suitPaint.setTextSize(15 * scale);
                // The large suit is centred on the card using the back bitmap's width, which
                // assumes face and back bitmaps are the same size.
                canvas.drawText(suitLabel, ((5 * scale) + (cardBackBitmap.getWidth() / 2)) + (22 * i * scale), 73 * scale, suitPaint);

                // Only J, Q, K and A set rankBitmap, so number cards show no picture.
                if (rankBitmap != null) {
                    canvas.drawBitmap(rankBitmap, (13 * scale) + (22 * i * scale), 48 * scale, cardPaint);
                }
            } else {
                canvas.drawBitmap(cardBackBitmap, (5 * scale) + (22 * i * scale), 46 * scale, cardPaint);
            }
        }
    }

    /**
     * Labels above each card at 45 units. The checks are ordered, so a card marked as the player's
     * shows "PLAYER" even if it is also held or marked as the dealer's.
     */
    public final void drawCardOwners(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSizeLarge);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        for (int i = 0; i < 5; i++) {
            Card card = ((Card[]) game.hand.k)[i];

            if (card.playerCard) {
                canvas.drawText("PLAYER", ((5 * scale) + (cardBackBitmap.getWidth() / 2)) + (22 * i * scale), 45 * scale, textPaint);
            } else if (card.dealerCard) {
                canvas.drawText("DEALER", ((5 * scale) + (cardBackBitmap.getWidth() / 2)) + (22 * i * scale), 45 * scale, textPaint);
            } else if (card.held) {
                canvas.drawText("HELD", ((5 * scale) + (cardBackBitmap.getWidth() / 2)) + (22 * i * scale), 45 * scale, textPaint);
            }
        }
    }

    /**
     * Bottom status line. Normal play shows coins in, credit and any paid win. The double-up
     * states show the won amount and its double. The jackpot count (state 8) shows the running
     * countedCredits and countedAmount instead of credits and win.
     */
    public final void drawCreditsStatus(Canvas canvas) {
        textPaint.setTextSize(textSizeLarge);
        textPaint.setColor(Color.WHITE);

        // States 0 to 5 share the normal layout: coins on the left, credit right-aligned at 110
        // units, win centred.
        if (game.state < 6) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("COINS", 9 * scale, 78 * scale, textPaint);
            canvas.drawText("IN " + game.coinsIn, 9 * scale, 81 * scale, textPaint);

            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("CREDIT", 110 * scale, 78 * scale, textPaint);
            canvas.drawText(String.valueOf(game.credits), 110 * scale, 81 * scale, textPaint);

            textPaint.setTextAlign(Paint.Align.CENTER);

            if (game.win > 0) {
                canvas.drawText("WINNER", 59 * scale + (scale / 2f), 78 * scale, textPaint);
                canvas.drawText("PAID " + game.win, 59 * scale + (scale / 2f), 81 * scale, textPaint);
            }
        } else if (game.state == 6) {
            // In state 6 countedAmount is what the counter has reached so far; for example,
            // countedAmount 40 shows "DOUBLE UP TO 80".
            canvas.drawText("YOU HAVE WON " + game.countedAmount, 59 * scale + (scale / 2f), 78 * scale, textPaint);
            canvas.drawText("DOUBLE UP TO " + game.countedAmount * 2, 59 * scale + (scale / 2f), 81 * scale, textPaint);
        } else if (game.state == 7 || game.state == 9 || game.state == 10 || game.state == 11 || game.state == 12) {
            canvas.drawText("YOU HAVE WON " + game.win, 59 * scale + (scale / 2f), 78 * scale, textPaint);
            canvas.drawText("DOUBLE UP TO " + game.win * 2, 59 * scale + (scale / 2f), 81 * scale, textPaint);
        } else if (game.state == 8) {
            // In state 8, credits were already raised by the full win when the jackpot was won, so
            // the display uses countedCredits, which starts at the old credit total and is counted
            // up by game.countStep.
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("COINS", 9 * scale, 78 * scale, textPaint);
            canvas.drawText("IN " + game.coinsIn, 9 * scale, 81 * scale, textPaint);

            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("CREDIT", 110 * scale, 78 * scale, textPaint);
            canvas.drawText(String.valueOf(game.countedCredits), 110 * scale, 81 * scale, textPaint);

            textPaint.setTextAlign(Paint.Align.CENTER);

            if (game.win > 0) {
                canvas.drawText("WINNER", 59 * scale + (scale / 2f), 78 * scale, textPaint);
                canvas.drawText("PAID " + game.countedAmount, 59 * scale + (scale / 2f), 81 * scale, textPaint);
            }
        }
    }

    /**
     * Double-up panel in the pay-table area: credits, a state message, and three fixed rule lines.
     * The message is "TIE! TRY AGAIN" in state 12, a blinking "DOUBLE UP ?" in state 7, a blinking
     * "SELECT A CARD" in state 10, and nothing in states 6, 9 and 11.
     */
    public final void drawStatusMessage(Canvas canvas) {
        textPaint.setTextSize(textSizeSmall);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(colorText);
        textPaint.setStrokeWidth(textSizeSmall / 30f);

        canvas.drawText("CREDITS", 59 * scale + (scale / 2f), 19 * scale, textPaint);
        canvas.drawText(String.valueOf(game.credits), 59 * scale + (scale / 2f), 25 * scale, textPaint);

        if (game.state == 12) {
            canvas.drawText("TIE! TRY AGAIN", 59 * scale + (scale / 2f), 40 * scale, textPaint);
        } else if (game.state == 7) {
            if (frameCounter < 30) {
                canvas.drawText("DOUBLE UP ?", 59 * scale + (scale / 2f), 40 * scale, textPaint);
            }
        } else if (game.state == 10 && frameCounter < 30) {
            canvas.drawText("SELECT A CARD", 59 * scale + (scale / 2f), 40 * scale, textPaint);
        }

        // Second pass over the same text in stroke style and colorAccent outlines the filled
        // letters; both passes must use the same branch choices or the outline will not match.
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(colorAccent);

        canvas.drawText("CREDITS", 59 * scale + (scale / 2f), 19 * scale, textPaint);
        canvas.drawText(String.valueOf(game.credits), 59 * scale + (scale / 2f), 25 * scale, textPaint);

        if (game.state == 12) {
            canvas.drawText("TIE! TRY AGAIN", 59 * scale + (scale / 2f), 40 * scale, textPaint);
        } else if (game.state == 7) {
            if (frameCounter < 30) {
                canvas.drawText("DOUBLE UP ?", 59 * scale + (scale / 2f), 40 * scale, textPaint);
            }
        } else if (game.state == 10 && frameCounter < 30) {
            canvas.drawText("SELECT A CARD", 59 * scale + (scale / 2f), 40 * scale, textPaint);
        }

        // Resets textPaint to the large white fill that other draw methods expect before drawing
        // the rules.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSizeLarge);
        textPaint.setStyle(Paint.Style.FILL);

        canvas.drawText("IF SELECTED CARD BEATS DEALERS", 59 * scale + (scale / 2f), 28 * scale, textPaint);
        canvas.drawText("PLAYER WINS", 59 * scale + (scale / 2f), 31 * scale, textPaint);
        canvas.drawText("ACE IS HIGHEST, TWO IS LOWEST.", 59 * scale + (scale / 2f), 34 * scale, textPaint);
    }

    /**
     * Jackpot banner over panelRect: a filled round rectangle, then a half-unit outline, then
     * three text lines drawn filled and then outlined.
     */
    public final void drawWinnerBanner(Canvas canvas) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(colorPanel);
        canvas.drawRoundRect(panelRect, 2 * scale, 2 * scale, fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(colorText);
        fillPaint.setStrokeWidth(scale / 2f);
        canvas.drawRoundRect(panelRect, 2 * scale, 2 * scale, fillPaint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(colorAccent);
        textPaint.setTextSize(textSizeSmall);

        canvas.drawText("CONGRATULATIONS", 59 * scale + (scale / 2f), 38 * scale, textPaint);
        canvas.drawText("WINNER JACKPOT", 59 * scale + (scale / 2f), 49 * scale, textPaint);
        // The shown amount is computed again from coinsIn * 1800 rather than read from jackpotWon,
        // so the two match only while coinsIn is unchanged; coinsIn 5 shows 9000.
        canvas.drawText(String.valueOf(game.coinsIn * 1800), 59 * scale + (scale / 2f), 60 * scale, textPaint);

        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(colorText);
        textPaint.setStrokeWidth(scale / 4f);

        canvas.drawText("CONGRATULATIONS", 59 * scale + (scale / 2f), 38 * scale, textPaint);
        canvas.drawText("WINNER JACKPOT", 59 * scale + (scale / 2f), 49 * scale, textPaint);
        canvas.drawText(String.valueOf(game.coinsIn * 1800), 59 * scale + (scale / 2f), 60 * scale, textPaint);
    }

    /**
     * Blinking low and high chips centred at x = 27.5 and 91.5 units with their bottoms at 81
     * units; these match the centres of doubleLowRect and doubleHighRect built in surfaceChanged.
     */
    public final void drawDoubleChoices(Canvas canvas) {
        if (frameCounter < 30) {
            canvas.drawBitmap(chipLeftBitmap, (27 * scale) + (scale / 2f) - (chipLeftBitmap.getWidth() / 2), (81 * scale) - chipLeftBitmap.getHeight(), fillPaint);
            canvas.drawBitmap(chipRightBitmap, (91 * scale) + (scale / 2f) - (chipRightBitmap.getWidth() / 2), (81 * scale) - chipRightBitmap.getHeight(), fillPaint);
        }
    }

    /**
     * Pay table from 7 to 112 units across and 12 to 41 units down. It has a 40-unit name column
     * and five 13-unit coin columns; the column for the current bet is filled and the row matching
     * hand.j is drawn white instead of yellow.
     */
    public final void drawPayTable(Canvas canvas) {
        fillPaint.setTextSize(textSizeLarge);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(colorText);

        // Bets of 1 to 5 coins highlight column coinsIn; for coinsIn 3 the fill runs from 73 to 86
        // units. Larger bets always highlight the last column.
        if (game.coinsIn < 6) {
            canvas.drawRect((47 * scale) + (13 * scale * (game.coinsIn - 1)), 12 * scale, (47 * scale) + (13 * scale * game.coinsIn), 41 * scale, fillPaint);
        } else {
            canvas.drawRect((47 * scale) + (13 * scale * 4), 12 * scale, (47 * scale) + (13 * scale * 5), 41 * scale, fillPaint);
        }

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(colorAccent);
        fillPaint.setStrokeWidth(scale / 4f);

        canvas.drawRect(7 * scale, 12 * scale, 112 * scale, 41 * scale, fillPaint);

        canvas.drawLine(47 * scale, 12 * scale, 47 * scale, 41 * scale, fillPaint);
        canvas.drawLine((47 * scale) + (13 * scale), 12 * scale, (47 * scale) + (13 * scale), 41 * scale, fillPaint);
        canvas.drawLine((47 * scale) + (13 * scale * 2), 12 * scale, (47 * scale) + (13 * scale * 2), 41 * scale, fillPaint);
        canvas.drawLine((47 * scale) + (13 * scale * 3), 12 * scale, (47 * scale) + (13 * scale * 3), 41 * scale, fillPaint);
        canvas.drawLine((47 * scale) + (13 * scale * 4), 12 * scale, (47 * scale) + (13 * scale * 4), 41 * scale, fillPaint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSizeLarge);

        // Rows are 3 units apart starting at baseline 16 units. Row i is highlighted when 9 - i
        // equals hand.j, the same mapping that state 5 uses to index payouts[9 - hand.j].
        for (int i = 0; i < game.handNames.length; i++) {
            if ((9 - i) == game.hand.j) {
                textPaint.setColor(Color.WHITE);
                dashPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.YELLOW);
                dashPaint.setColor(Color.YELLOW);
            }

            canvas.drawText(game.handNames[i], 8 * scale, (16 * scale) + (3 * scale * i), textPaint);

            // Dotted leader from just after the hand name to one unit before the first column
            // line, half a unit above the baseline.
            canvas.drawLine((47 * scale) - scale, (16 * scale) + (3 * scale * i) - (scale / 2f), (9 * scale) + textPaint.measureText(game.handNames[i], 0, game.handNames[i].length()), (16 * scale) + (3 * scale * i) - (scale / 2f), dashPaint);
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);

        // Payout rows are fixed at nine, while the name loop uses handNames.length; the two lists
        // must line up row by row.
        for (int j = 0; j < 9; j++) {
            if ((9 - j) == game.hand.j) {
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.YELLOW);
            }

            for (int i = 0; i < 5; i++) {
                // Up to 5 coins, column i shows payouts[j] × (i + 1). Above that, the columns
                // slide so the last one is the current bet: with coinsIn 8 the multipliers are 4
                // to 8.
                if (game.coinsIn < 6) {
                    canvas.drawText(String.valueOf(game.payouts[j] * (i + 1)), (47 * scale) + (13 * scale * (i + 1)) - scale, (16 * scale) + (3 * scale * j), textPaint);
                } else {
                    canvas.drawText(String.valueOf(game.payouts[j] * (i + (game.coinsIn - 4))), (47 * scale) + (13 * scale * (i + 1)) - scale, (16 * scale) + (3 * scale * j), textPaint);
                }
            }
        }
    }

    /**
     * Per-tick update. It refreshes and bounces the jackpot scroller, advances the blink clock,
     * and then, once ready, runs one step of the game state machine. Each timed state waits for a
     * minimum gap since game.lastStepTime, so repeated calls pace the animation.
     */
    public final void updateAnimation() {
        // Rebuilt every tick so the scroller follows changes to coinsIn.
        jackpotText = "JACKPOT " + String.valueOf(game.coinsIn * 1800);
        textWidth = scorePaint.measureText(jackpotText, 0, jackpotText.length());

        // Moving right, the text turns back when its right end would pass 122 units; moving left,
        // it turns back below 13 units. A turn costs one tick without moving.
        if (scrollSpeed > 0f) {
            if (scrollX + textWidth > scale * 122f) {
                scrollSpeed = -1f;
            } else {
                scrollX = scrollX + scrollSpeed;
            }
        } else {
            if (scrollX < scale * 13f) {
                scrollSpeed = 1f;
            } else {
                scrollX = scrollX + scrollSpeed;
            }
        }

        // Counts 0 to 50 and resets, giving a 51-tick blink cycle.
        if (frameCounter < 50) {
            frameCounter = frameCounter + 1;
        } else {
            frameCounter = 0;
        }

        // The scroller and blink clock keep running while loading; game steps do not.
        if (!ready) {
            return;
        }

        // These states wait for the player and are advanced only by onTouchEvent, so no timed step
        // runs for them.
        if ((game.state == 0) || (game.state == 1) || (game.state == 4) || (game.state == 7) || (game.state == 10)) {
            return;
        }

        if (!game.isActive()) {
            return;
        }

        int i;

        // State 2 moves one credit into coinsIn every 50 ms or more, with a coin sound and a save
        // on each move. It stops when credits run out or coinsIn reaches 100.
        if (game.state == 2) {
            if (System.currentTimeMillis() - game.lastStepTime <= 50) {
                return;
            }

            // With no credits the step does nothing and lastStepTime is not updated, so the state
            // stays 2 until credits change.
            if (game.credits > 0) {
                game.credits = game.credits - 1;

                game.coinsIn = game.coinsIn + 1;

                game.sound.playCoin();
                game.saveState();

                // The hand is dealt only when the transfer ends, then state 3 reveals it.
                if ((game.credits == 0) || (game.coinsIn == 100)) {
                    PokerGame.dealHand(game.hand);
                    game.state = 3;
                }

                game.lastStepTime = System.currentTimeMillis();
            }
        } else if (game.state == 3) {
            // State 3 reveals one face-down card per step, at least 50 ms apart, returning after
            // each so the reveals are spaced out.
            if (System.currentTimeMillis() - game.lastStepTime <= 50) {
                return;
            }

            for (i = 0; i < 5; i++) {
                if (!((Card[]) game.hand.k)[i].faceUp) {

                    ((Card[]) game.hand.k)[i].reveal();
                    game.sound.playCard();
                    game.lastStepTime = System.currentTimeMillis();
                    return;
                }
            }

            // After all five are up, the result is stored in hand.j; any non-zero value plays the
            // win sound before the player acts in state 4.
            game.hand.j = PokerGame.evaluateHand(game.hand);

            if (game.hand.j > 0) {
                SoundManager sound = game.sound;
                try {
                    sound.soundPool.play(sound.winSound, 1f, 1f, 0, 0, 1f);
                } catch (Exception e) {
                    System.out.println("xxx");
                }
            }

            game.saveState();
            game.state = 4;
        } else if (game.state == 5) {
            // State 5 reveals the replacement cards one per step and then settles the hand.
            if (System.currentTimeMillis() - game.lastStepTime <= 50) {
                return;
            }

            for (i = 0; i < 5; i++) {
                if (!((Card[]) game.hand.k)[i].faceUp) {
                    ((Card[]) game.hand.k)[i].reveal();
                    game.sound.playCard();
                    game.lastStepTime = System.currentTimeMillis();
                    return;
                }
            }

            // The count for this result is bumped in handStats, so hand.j must be a valid index
            // into that array.
            game.hand.j = PokerGame.evaluateHand(game.hand);
            game.handStats[game.hand.j]++;

            if (game.hand.j == 0) {
                game.win = 0;
                game.saveState();
                game.state = 0;
            } else {
                // The payout row is 9 - hand.j, matching the pay table's highlighted row. For
                // example, hand.j 9 reads payouts[0]. The counter then runs from 0 up to win in
                // state 6.
                game.win = game.coinsIn * game.payouts[8 - (game.hand.j - 1)];
                game.countedAmount = 0;
                game.remainingCount = game.win;
                game.sound.playWin();
                game.saveState();
                game.state = 6;
            }
        } else if (game.state == 6) {
            // State 6 counts the win display up through game.countStep; when remainingCount
            // reaches 0, a done sound plays and the player is asked to double up in state 7.
            if (System.currentTimeMillis() - game.lastStepTime <= 50) {
                return;
            }

            if (game.remainingCount == 0) {
                game.sound.playCountDone();
                game.saveState();
                game.state = 7;
            } else {
                game.countStep();
            }
        } else if (game.state == 8) {
            // State 8 counts the jackpot payout at a slower 200 ms pace. When done it plays the
            // count-done and payout sounds, then returns to idle.
            if (System.currentTimeMillis() - game.lastStepTime <= 200) {
                return;
            }

            if (game.remainingCount == 0) {
                game.sound.playCountDone();
                SoundManager sound = game.sound;
                try {
                    sound.soundPool.play(sound.payoutSound, 1f, 1f, 0, 0, 1f);
                } catch (Exception e) {
                    System.out.println("xxx");
                }
                game.saveState();
                game.state = 0;
            } else {
                game.countStep();
            }
        } else if (game.state == 9) {
            if (System.currentTimeMillis() - game.lastStepTime <= 50) {
                return;
            }

            ((Card[]) game.hand.k)[0].reveal();
            // State 9 reveals the first card only, then waits in state 10 for the player to pick
            // one of the other four.
            game.sound.playCard();
            game.saveState();
            game.state = 10;
        } else if (game.state == 11) {
            // State 11 reveals the remaining cards one per step before the comparison below.
            if (System.currentTimeMillis() - game.lastStepTime <= 50) {
                return;
            }

            for (i = 0; i < 5; i++) {
                if (!((Card[]) game.hand.k)[i].faceUp) {
                    ((Card[]) game.hand.k)[i].reveal();
                    game.sound.playCard();
                    game.lastStepTime = System.currentTimeMillis();
                    return;
                }
            }

            // The first card marked playerCard and the first marked dealerCard are compared;
            // either stays 0 if no card is marked.
            int playerCardValue = 0;
            int dealerCardValue = 0;

            for (int j = 0; j < 5; j++) {
                if (((Card[]) game.hand.k)[j].playerCard) {
                    playerCardValue = ((Card[]) game.hand.k)[j].value;
                    break;
                }
            }

            for (int k = 0; k < 5; k++) {
                if (((Card[]) game.hand.k)[k].dealerCard) {
                    dealerCardValue = ((Card[]) game.hand.k)[k].value;
                    break;
                }
            }

            // strip the suit factor so that only the rank is compared
            if (playerCardValue / 1000000 >= 1) {
                playerCardValue = playerCardValue / 1000000;
            }

            if (playerCardValue / 10000 >= 1) {
                playerCardValue = playerCardValue / 10000;
            }

            if (playerCardValue / 100 >= 1) {
                playerCardValue = playerCardValue / 100;
            }

            if (dealerCardValue / 1000000 >= 1) {
                dealerCardValue = dealerCardValue / 1000000;
            }

            if (dealerCardValue / 10000 >= 1) {
                dealerCardValue = dealerCardValue / 10000;
            }

            if (dealerCardValue / 100 >= 1) {
                dealerCardValue = dealerCardValue / 100;
            }

            // Ace (1) beats everything. The player loses (i = 1) unless p >= d with the dealer not
            // holding an ace, or the player holds an ace. For example, p 10 against d 7 continues;
            // p 5 against d 1 loses. Equal ranks are then turned into a tie (i = 2).
            if (!(playerCardValue >= dealerCardValue && dealerCardValue != 1) & playerCardValue != 1) {
                i = 1;
            } else {
                i = 0;
            }

            if (dealerCardValue == playerCardValue) {
                i = 2;
            }

            // A loss clears the win and resets the doubling streak, so the bill stack empties.
            if (i == 1) {
                game.win = 0;
                game.doubleCount = 0;
                game.saveState();
                game.state = 0;
            } else if (i == 2) {
                // A tie saves and waits in state 12 for one second before offering the double-up
                // again in state 7.
                game.lastStepTime = System.currentTimeMillis();
                game.saveState();
                game.state = 12;
            } else if (playerCardValue == 1 || playerCardValue > dealerCardValue) {
                // A win with doubleCount already at 7 or more ends the run with the jackpot.
                // Otherwise the win is doubled and the streak grows by one.
                if (game.doubleCount >= 7) {
                    game.jackpotWon = game.coinsIn * 1800;

                    // The background GameTask is started only for a logged-in account; doubleCount
                    // is still non-zero here because it is reset only below.
                    if (!("".equals(game.accountLogin)) && !("".equals(game.accountKey)) && game.doubleCount != 0) {
                        new Thread(new GameTask(game, 1)).start();
                    }

                    game.sound.playJackpot();

                    // The jackpot pays twice the current win plus coinsIn × 1800. With win 40 and
                    // coinsIn 5 that is 80 + 9000 = 9080, added to credits at once while state 8
                    // counts the display up from the old credits.
                    game.win = game.win * 2;
                    game.win = game.win + (game.coinsIn * 1800);
                    game.doubleCount = 0;
                    game.countedCredits = game.credits;
                    game.countedAmount = 0;
                    game.remainingCount = game.win;
                    game.credits = game.credits + game.win;
                    game.lastStepTime = System.currentTimeMillis();
                    game.saveState();
                    game.state = 8;
                } else {
                    // countedAmount starts at the old win, so state 6's "DOUBLE UP TO" shows the
                    // new doubled amount. For example, win 40 becomes 80 while the display starts
                    // at 40.
                    game.countedAmount = game.win;
                    game.countedCredits = 0;
                    game.remainingCount = game.win;
                    game.win = game.win * 2;
                    game.doubleCount = game.doubleCount + 1;
                    game.sound.playWin();
                    game.saveState();
                    game.state = 6;
                }
            }
        } else if (game.state == 12) {
            // The tie message stays for at least one second before the double-up choice returns.
            if (System.currentTimeMillis() - game.lastStepTime <= 1000) {
                return;
            }

            game.saveState();
            game.state = 7;
        }
    }

    /**
     * No setup happens on creation; all layout work waits for surfaceChanged, which gets the real
     * size.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {}

    /**
     * Recomputes the whole layout for the new surface size. It clears ready, derives scale and
     * offsetX, configures every paint, sizes cards and text, and rebuilds touch areas in unscaled
     * table coordinates. It then starts a j_2 task on a new thread with 20 and this view.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ready = false;

        screenWidth = getWidth();
        screenHeight = getHeight();

        // The table is 95 units tall, so it always fills the height; the width follows from the
        // 135-unit design.
        scale = screenHeight / 95f;

        // Centring example: height 950 gives scale 10 and a 1350-pixel table; on a 1920-pixel-wide
        // surface the offset is (1920 - 1350) / 2 = 285.
        offsetX = (screenWidth - (135 * scale)) / 2f;
        // The scroller restarts at its left limit of 13 units after every size change.
        scrollX = 13 * scale;

        fillPaint.setAntiAlias(true);
        fillPaint.setTypeface(Typeface.DEFAULT_BOLD);

        dashPaint.setAntiAlias(true);
        dashPaint.setColor(colorAccent);
        dashPaint.setStrokeWidth(scale / 2f);
        // Dots are half a unit long with gaps of 0.75 units; at scale 10 that is 5 pixels on and
        // 7.5 off.
        dashPaint.setPathEffect(new DashPathEffect(new float[] {scale / 2f, (scale / 2f) / 2f * 3f}, 0));

        cardPaint.setAntiAlias(true);
        cardPaint.setTextAlign(Paint.Align.CENTER);
        cardPaint.setTypeface(typefaceTitle);

        suitPaint.setAntiAlias(true);
        suitPaint.setTextAlign(Paint.Align.CENTER);
        suitPaint.setTypeface(typefaceCard);

        scorePaint.setAntiAlias(true);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setTypeface(typefaceScore);
        scorePaint.setColor(colorText);
        scorePaint.setTextSize(7 * scale);
        // The later LEFT alignment overrides the earlier CENTER, which updateAnimation's bounce
        // limits rely on because scrollX is the text's left edge.
        scorePaint.setTextAlign(Paint.Align.LEFT);

        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typefaceTitle);

        creditPaint.setAntiAlias(true);
        creditPaint.setTypeface(typefaceScore);

        // Card size is 21 by 28 units; slots are 22 units apart, leaving a 1-unit gap that the
        // card zones below also keep.
        cardWidth = 21 * scale;
        cardHeight = 28 * scale;

        textSizeLarge = 3 * scale;
        fillPaint.setTextSize(textSizeLarge);

        // Large text is 3 units and small text is twice that, 6 units; the stroke widths of the
        // outlined messages are set from these sizes.
        textSizeSmall = 2f * textSizeLarge;

        Log.e("", "");

        Log.e("", "");

        // One zone per card slot, matching where drawCards places each card: x = 5 + 22 × i units,
        // y = 46 units.
        cardZone0 = new TouchArea(5 * scale + (0 * scale), 46 * scale, 21 * scale, 28 * scale);
        cardZone1 = new TouchArea(5 * scale + (22 * scale), 46 * scale, 21 * scale, 28 * scale);
        cardZone2 = new TouchArea(5 * scale + (44 * scale), 46 * scale, 21 * scale, 28 * scale);
        cardZone3 = new TouchArea(5 * scale + (66 * scale), 46 * scale, 21 * scale, 28 * scale);
        cardZone4 = new TouchArea(5 * scale + (88 * scale), 46 * scale, 21 * scale, 28 * scale);

        // Coin area at 109 by 73 units, the same spot where onDraw places coinBitmap.
        insertButtonRect = new TouchArea((109 * scale), 73 * scale, 22 * scale, 12 * scale);

        // 16-unit squares centred on the low and high chips drawn by drawDoubleChoices, with their
        // bottoms at 81 units.
        doubleLowRect = new TouchArea((27 * scale) + (scale / 2f) - (8 * scale), (81 * scale) - (16 * scale), 16 * scale, 16 * scale);
        doubleHighRect = new TouchArea((91 * scale) + (scale / 2f) - (8 * scale), (81 * scale) - (16 * scale), 16 * scale, 16 * scale);

        new Thread(new j_2(20, this)).start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {}

    /**
     * Handles touches only on ACTION_DOWN, and only once ready. Best and profile buttons open
     * their screens in every state. Other buttons and zones are routed by game.state, and
     * ACTION_UP restores button images. Every path returns true, so the view keeps receiving the
     * gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!ready) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Touch areas are built in table coordinates, while onDraw shifts the table by
            // offsetX, so each hit test is given offsetX along with the event.
            if (bestButton.isTouched(event, offsetX)) {
                Intent intent = new Intent(context, BestActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);

                return true;
            } else {

                // Hit-tests the same profile button that onDraw chose to show, using the same
                // account check.
                if (!("".equals(game.accountLogin)) && !("".equals(game.accountKey))) {
                    if (profileButtonPlayer.isTouched(event, offsetX)) {
                        Intent intent = new Intent(context, ProfileActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(intent);

                        return true;
                    }
                } else {
                    if (profileButtonGuest.isTouched(event, offsetX)) {
                        Intent intent = new Intent(context, ProfileActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(intent);

                        return true;
                    }
                }

                // Idle state: deal, bet and collect buttons call the game directly. The coin area
                // opens the shop only when there are no credits, after trying the no-credits
                // sound.
                if (game.state == 0) {
                    if (buttonDeal.isTouched(event, offsetX)) {
                        game.deal();
                        return true;
                    } else if (buttonBet.isTouched(event, offsetX)) {
                        game.placeBet();
                        return true;
                    } else if (buttonCollect.isTouched(event, offsetX)) {
                        game.collect();
                        return true;
                    } else if (insertButtonRect.contains(event, offsetX)) {
                        if (game.state == 0 & game.credits == 0) {
                            SoundManager sound = game.sound;
                            try {
                                sound.soundPool.play(sound.noCreditsSound, 1f, 1f, 0, 0, 1f);
                            } catch (Exception e) {
                                System.out.println("xxx");
                            }

                            // Needs the view's context to be a GameActivity; any other host would
                            // fail this cast.
                            GameActivity activity = (GameActivity) context;
                            Intent intent = new Intent(activity.getApplicationContext(), ShopActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            activity.startActivity(intent);
                        }

                        return true;

                    } else {
                        return true;
                    }
                } else if (game.state == 1) {
                    // State 1 accepts the same three buttons as idle, but the coin area does
                    // nothing here.
                    if (buttonDeal.isTouched(event, offsetX)) {
                        game.deal();
                    } else if (buttonBet.isTouched(event, offsetX)) {
                        game.placeBet();
                    } else if (buttonCollect.isTouched(event, offsetX)) {
                        game.collect();
                    }

                    return true;
                } else if (game.state == 4) {
                    // While choosing cards, each slot answers to its card zone or to the button
                    // under it. Slot 0 uses buttonDouble and slots 1 to 4 use buttonHold1 to
                    // buttonHold4, calling selectCard1 to selectCard5.
                    if (buttonDouble.isTouched(event, offsetX) || cardZone0.contains(event, offsetX)) {
                        game.selectCard1();
                        return true;
                    } else if (buttonHold1.isTouched(event, offsetX) || cardZone1.contains(event, offsetX)) {
                        game.selectCard2();
                        return true;
                    } else if (buttonHold2.isTouched(event, offsetX) || cardZone2.contains(event, offsetX)) {
                        game.selectCard3();
                        return true;
                    } else if (buttonHold3.isTouched(event, offsetX) || cardZone3.contains(event, offsetX)) {
                        game.selectCard4();
                        return true;
                    } else if (buttonHold4.isTouched(event, offsetX) || cardZone4.contains(event, offsetX)) {
                        game.selectCard5();
                        return true;
                    } else if (buttonCollect.isTouched(event, offsetX)) {
                        game.collect();
                        return true;
                    } else {
                        return true;
                    }
                } else if (game.state == 7) {
                    // The double-up choice maps the left side (buttonDouble or the low chip) to
                    // selectCard1 and the right side (buttonHold4 or the high chip) to
                    // selectCard5.
                    if (buttonDouble.isTouched(event, offsetX) || doubleLowRect.contains(event, offsetX)) {
                        game.selectCard1();
                        return true;
                    } else if (buttonHold4.isTouched(event, offsetX) || doubleHighRect.contains(event, offsetX)) {
                        game.selectCard5();
                        return true;
                    } else {
                        return true;
                    }
                } else if (game.state == 10) {
                    // When picking a card against the dealer, only slots 1 to 4 respond; slot 0
                    // was revealed in state 9 and cannot be picked.
                    if (buttonHold1.isTouched(event, offsetX) || cardZone1.contains(event, offsetX)) {
                        game.selectCard2();
                        return true;
                    } else if (buttonHold2.isTouched(event, offsetX) || cardZone2.contains(event, offsetX)) {
                        game.selectCard3();
                        return true;
                    } else if (buttonHold3.isTouched(event, offsetX) || cardZone3.contains(event, offsetX)) {
                        game.selectCard4();
                        return true;
                    } else if (buttonHold4.isTouched(event, offsetX) || cardZone4.contains(event, offsetX)) {
                        game.selectCard5();
                        return true;
                    }

                    return true;
                } else {
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release, each listed button's currentBitmap is set back to its normalBitmap,
            // whatever state the game is in.
            buttonDeal.currentBitmap = buttonDeal.normalBitmap;
            buttonBet.currentBitmap = buttonBet.normalBitmap;
            buttonDeal.currentBitmap = buttonDeal.normalBitmap;
            buttonCollect.currentBitmap = buttonCollect.normalBitmap;

            buttonDouble.currentBitmap = buttonDouble.normalBitmap;
            buttonHold1.currentBitmap = buttonHold1.normalBitmap;
            buttonHold2.currentBitmap = buttonHold2.normalBitmap;
            buttonHold3.currentBitmap = buttonHold3.normalBitmap;
            buttonHold4.currentBitmap = buttonHold4.normalBitmap;

            profileButtonPlayer.currentBitmap = profileButtonPlayer.normalBitmap;
            profileButtonGuest.currentBitmap = profileButtonGuest.normalBitmap;

            bestButton.currentBitmap = bestButton.normalBitmap;
        }

        // Other actions, such as moves, are consumed without effect.
        return true;
    }

    /**
     * Only the Context constructor is given, so the view is created in code; paints, bitmaps,
     * buttons and game must all be assigned before the first surfaceChanged or draw.
     */
    public ObdeTixView(Context context) {
        super(context);
    }
}
