/*
 * Draws a five-card video poker machine on a SurfaceView and turns taps into calls on the Game
 * object it owns. All drawing uses a logical grid 135 units wide and 95 tall, where one unit is
 * d_size pixels, computed in surfaceChanged; the canvas is shifted by d_x so that grid sits
 * centred. surfaceChanged must run before any real drawing: it sizes the paints and tap areas and
 * starts bitmap loading, and until isLoadedBitmaps is true onDraw shows only a wait message and
 * touches are ignored. updateStepGame advances the timed values of game.step (betting, dealing,
 * revealing, paying out, doubling), onDraw picks what to paint from that step, and onTouchEvent
 * acts only in the steps that wait for the player.
 */
package ru.bp.videopokerjackpot.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.game.gameobject.ButtonGame;
import ru.bp.videopokerjackpot.game.gameobject.ItemPress;
import ru.bp.videopokerjackpot.ui.BestActivity;
import ru.bp.videopokerjackpot.ui.GameActivity;
import ru.bp.videopokerjackpot.ui.ProfileActivity;

public class ScreenGame extends SurfaceView implements SurfaceHolder.Callback{

    /**
     * Static, so every instance shares these; each constructor call overwrites them from the
     * colour resources in createdValues.
     */
    public static  int COLOR_PAY_TABLE_BACKGROUND;
    public static  int COLOR_BODY;
    public static  int COLOR_YELLOW;
    public static  int COLOR_BLACK;
    public static  int COLOR_PANEL_BUTTON;
    public static  int COLOR_RED;
    public static  int COLOR_WHITE;
    public static  int COLOR_SCREEN;
    public static  int COLOR_GREEN;
    public static  int COLOR_BLACK_TRANSPARENT;

    float sizeCardW;//ширина карты
    float sizeCardH;//высота карты
    float sizeTextNormal;//размер шрифта
    float sizeTextBig;//размер шрифта

    /**
     * Pixel offset of the grid origin on the surface; d_x centres the 135-unit-wide grid
     * horizontally and d_y stays 0.
     */
    float d_x,d_y;
    /**
     * Surface width and height in pixels, read in surfaceChanged.
     */
    float x,y;
    /**
     * One layout unit in pixels, height/95; a 950-pixel-high surface gives 10.
     */
    float d_size;//объём для изменения размера всего

    /**
     * Blink counter that updateStepGame cycles through 0 to 50; text drawn only while it is below
     * 30 or 40 shows for about 30 or 40 of every 51 updates.
     */
    int flicker;
    Paint paint;//рисование фона
    Paint paintPointLine;//рисование пунктирных линий таблицы выплат
    Paint paintText;//рисование текста
    Paint paintTextJackpot;
    Paint paintTextCard;// рисование текста на карте
    Paint paintSuitCard;// рисование знака карты на карте
    Paint paintJackpot;// рисование текста джекпота
    RectF rectFJackpot;// рисование скругленной рамки джекпота
    Typeface typeSuit;//символы карт
    Typeface typeText;//текст
    Typeface typeJackpot;//подключение шрифта

    RectF rectF;//рисование скругленного экрана
    Path pathPanelButton;//рисование своей кнопки
    Path pathArrowInsertBills;//рисование стрелки подачи купюр

    /**
     * Tap areas in pixels, rebuilt in surfaceChanged; the five card areas repeat the positions
     * drawCard uses, and pressYes and pressNo sit over the arrows drawn by drawArrows.
     */
    ItemPress pressCard1;
    ItemPress pressCard2;
    ItemPress pressCard3;
    ItemPress pressCard4;
    ItemPress pressCard5;
    ItemPress pressInsertCoins;
    ItemPress pressYes;
    ItemPress pressNo;

    /**
     * Rank label and suit glyph of the card last drawn by drawCard; as fields they persist, so a
     * value that matches none of drawCard's ranges reuses the previous card's text.
     */
    String text="";
    String m="";

    //кнопки
    ButtonGame buttonProfileReg;//профиль
    ButtonGame buttonProfileUnReg;
    ButtonGame buttonBestPlayers;//лучший играки
    ButtonGame buttonBet;//сделать ставку
    ButtonGame buttonDraw;
    ButtonGame buttonHeld1;//забрать карту 1
    ButtonGame buttonHeld2;//забрать карту 2
    ButtonGame buttonHeld3;//забрать карту 3
    ButtonGame buttonHeld4;//забрать карту 4
    ButtonGame buttonHeld5;//забрать карту 5
    ButtonGame buttonMaxBet;//максимальная ставка

    View view;

    /**
     * Reset to false on each surfaceChanged, so the screen shows the wait message and ignores taps
     * until the bitmaps for the new size exist.
     */
    public boolean isLoadedBitmaps=false;
    /**
     * Bitmaps sized to the current d_size and drawn without null checks, so nothing may use them
     * before isLoadedBitmaps is true; drawCard uses the names ending in l for the red suits and
     * the others for the black ones.
     */
    Bitmap bitmapA;
    Bitmap bitmapAl;
    Bitmap bitmapK;
    Bitmap bitmapKl;
    Bitmap bitmapQ;
    Bitmap bitmapQl;
    Bitmap bitmapJ;
    Bitmap bitmapJl;
    Bitmap bitmapArrowNo;
    Bitmap bitmapArrowYes;
    Bitmap bitmapInsert;
    Bitmap bitmapCard;
    Bitmap bitmapCardHide;
    Bitmap bitmapCardShow;
    Bitmap bitmapItemRed;
    Bitmap bitmapItemBlack;
    /**
     * Marquee text, rebuilt from game.bet on each updateStepGame.
     */
    String textJackpot="JACKPOT 0";


    float xJackPot;//координаты тренеровки слева направо джек пота
    float wJackPot;//ширина текста джек пота

    /**
     * Pixels added to xJackPot per update; starts at -2 and is switched to +1 or -1 at the edges
     * by uploadJackPotCoordinates.
     */
    float directionJackPot=-2;

    /**
     * Game state and rules, created once per view in createdValues and read on every draw and
     * touch.
     */
    public Game game;

    Dialog dialog;
    Context context;

    /**
     * Both constructors register this view for surface callbacks, where layout happens, and create
     * the paints, fonts and Game through createdValues.
     */
    public ScreenGame(Context context) {
        super(context);
        getHolder().addCallback(this);
        setFocusable(true);
        this.context = context;

        createdValues();

    }

    /**
     * Used when the view is inflated from a layout; same setup as the one-argument constructor.
     */
    public ScreenGame(Context context, AttributeSet set) {
        super(context, set);
        getHolder().addCallback(this);
        setFocusable(true);
        this.context = context;

        createdValues();

    }

    /**
     * Builds everything that does not depend on surface size: colours, paints, paths, rects, fonts
     * from the assets folder and the Game. Text sizes, stroke widths and typefaces are applied to
     * the paints later in surfaceChanged; the paths and rects are only created here.
     */
    private void createdValues() {
        COLOR_SCREEN= ContextCompat.getColor(context, R.color.screen);
        COLOR_RED = ContextCompat.getColor(context, R.color.red);
        COLOR_WHITE= ContextCompat.getColor(context, R.color.white);
        COLOR_PANEL_BUTTON= ContextCompat.getColor(context, R.color.panel_button);
        COLOR_YELLOW= ContextCompat.getColor(context, R.color.yellow);
        COLOR_BLACK= ContextCompat.getColor(context, R.color.black);
        COLOR_PAY_TABLE_BACKGROUND= ContextCompat.getColor(context, R.color.pay_table_background);
        COLOR_BODY= ContextCompat.getColor(context, R.color.body);
        COLOR_GREEN= ContextCompat.getColor(context, R.color.green);
        COLOR_BLACK_TRANSPARENT= ContextCompat.getColor(context, R.color.black_transparent);


        paint=new Paint();
        paintPointLine =new Paint();
        paintTextCard =new Paint();
        paintText=new Paint();
        paintTextJackpot =new Paint();
        paintSuitCard =new Paint();
        paintJackpot =new Paint();

        game=new Game(context);

        pathArrowInsertBills =new Path();
        pathPanelButton =new Path();
        rectF=new RectF();
        rectFJackpot =new RectF();

        typeSuit = Typeface.createFromAsset(context.getAssets(), "fonts/suits.ttf");
        typeText = Typeface.createFromAsset(context.getAssets(), "fonts/8bit.ttf");
        typeJackpot = Typeface.createFromAsset(context.getAssets(), "fonts/trs.ttf");

        isLoadedBitmaps=false;

    }

    /**
     * Draws the yes and no arrows during the double-up question, centred on x 27.5 and 91.5 units
     * with their bottoms on y 81, blinking with flicker.
     */
    private void drawArrows(Canvas canvas){

        if(flicker<30){
            canvas.drawBitmap(bitmapArrowYes,27*d_size+d_size/2-bitmapArrowYes.getWidth()/2,81*d_size-bitmapArrowYes.getHeight(),paint);
            canvas.drawBitmap(bitmapArrowNo,91*d_size+d_size/2-bitmapArrowNo.getWidth()/2,81*d_size-bitmapArrowNo.getHeight(),paint);
        }

    }
    /**
     * Each of the five hand cards is drawn face up or face down according to its show flag.
     */
    private void drawCards(Canvas canvas){

        for (int i = 0; i <5 ; i++) {
            Card card =game.cardsHand.cards[i];
            drawCard(card.show,i,card.value,canvas);
        }



    }
    /**
     * Blinking centre banner used in step 0; each text is filled red and then stroked yellow at
     * the same spot to get an outline, which leaves paintText in STROKE style and yellow
     * afterwards.
     */
    private void drawCenterText(Canvas canvas){
        if(flicker<40) {


        paint.setColor(COLOR_SCREEN);
        paint.setStyle(Paint.Style.FILL);

        // The box is taller (y 50 to 69 units) when there is a doubling count, to fit two text
        // lines instead of one.
        if(game.numberDoubleUp>0){
                canvas.drawRect(27 * d_size, 50 * d_size, 92 * d_size, 69 * d_size, paint);
            }else {
                canvas.drawRect(27 * d_size, 55 * d_size, 92 * d_size, 64 * d_size, paint);
            }

        paintText.setTextSize(sizeTextBig);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setColor(COLOR_RED);
        paintText.setStrokeWidth(sizeTextBig/30);


        // A doubling count wins over credit; the insert prompt appears only when both are zero.
        if(game.numberDoubleUp>0){


            canvas.drawText("8 DOUBLING !",59 * d_size+d_size/2, 58 * d_size, paintText);
            canvas.drawText("WIN JACKPOT",59 * d_size+d_size/2, 66 * d_size, paintText);
            paintText.setStyle(Paint.Style.STROKE);
            paintText.setColor(COLOR_YELLOW);
            canvas.drawText("8 DOUBLING !",59 * d_size+d_size/2, 58 * d_size, paintText);
            canvas.drawText("WIN JACKPOT",59 * d_size+d_size/2, 66 * d_size, paintText);

        }
        else if(game.credit>0){

            canvas.drawText("PLAY 100 COINS",59 * d_size+d_size/2, 62 * d_size, paintText);
            paintText.setStyle(Paint.Style.STROKE);
            paintText.setColor(COLOR_YELLOW);
            canvas.drawText("PLAY 100 COINS",59 * d_size+d_size/2, 62 * d_size, paintText);

        }else {


            canvas.drawText("INSERT COINS",59 * d_size+d_size/2, 62 * d_size, paintText);

            paintText.setStyle(Paint.Style.STROKE);
            paintText.setColor(COLOR_YELLOW);
            canvas.drawText("INSERT COINS",59 * d_size+d_size/2, 62 * d_size, paintText);
        }

        }




    }
    /**
     * Labels sit at y 45 units, centred over each card; PLAYER outranks DEALER, which outranks
     * HELD, so a card with several flags shows only the first.
     */
    private void drawHelds(Canvas canvas){
      paintText.setStyle(Paint.Style.FILL);
       paintText.setTextSize(sizeTextNormal);
       paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setColor(Color.WHITE);
        Card card;
       for (int i = 0; i <5 ; i++) {
             card =game.cardsHand.cards[i];
               if(card.player){
                   canvas.drawText("PLAYER",d_size*5+bitmapCardHide.getWidth()/2+22*i*d_size,45*d_size, paintText);
               } else if(card.dealer){
                   canvas.drawText("DEALER",d_size*5+bitmapCardHide.getWidth()/2+22*i*d_size,45*d_size, paintText);
               }else if(card.held){
                   canvas.drawText("HELD",d_size*5+bitmapCardHide.getWidth()/2+22*i*d_size,45*d_size, paintText);
               }
       }
    }


    /**
     * Jackpot overlay inside the rounded rectFJackpot, filled then outlined; the amount is
     * bet*1800, so bet 100 shows 180000, the same figure as the marquee.
     */
    private void drawJackpot(Canvas canvas){

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_BLACK_TRANSPARENT);
        canvas.drawRoundRect(rectFJackpot,2*d_size,2*d_size,paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(COLOR_RED);
        paint.setStrokeWidth(d_size/2);
        canvas.drawRoundRect(rectFJackpot,2*d_size,2*d_size,paint);

        paintText.setStyle(Paint.Style.FILL);
        paintText.setColor(COLOR_YELLOW);
        paintText.setTextSize(sizeTextBig);
        canvas.drawText("CONGRATULATIONS",59 * d_size+d_size/2, 38 * d_size, paintText);
        canvas.drawText("WINNER JACKPOT",59 * d_size+d_size/2, 49 * d_size, paintText);
        canvas.drawText(String.valueOf(game.bet*1800),59 * d_size+d_size/2, 60 * d_size, paintText);

        paintText.setStyle(Paint.Style.STROKE);
        paintText.setColor(COLOR_RED);
        paintText.setStrokeWidth(d_size/4);
        canvas.drawText("CONGRATULATIONS",59 * d_size+d_size/2, 38 * d_size, paintText);
        canvas.drawText("WINNER JACKPOT",59 * d_size+d_size/2, 49 * d_size, paintText);
        canvas.drawText(String.valueOf(game.bet*1800),59 * d_size+d_size/2, 60 * d_size, paintText);


    }

    /**
     * Pay table: combination names at the left, five payout columns 13 units wide starting at x
     * 47, and a red fill behind the column for the current bet.
     */
    private void drawPayTable(Canvas canvas){

        paint.setTextSize(sizeTextNormal);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_RED);
        // Up to bet 5 the filled column is bet-1, e.g. bet 3 fills x 73 to 86 units; from bet 6
        // the last column is always filled because the columns then shift to show bet-4 through
        // bet.
        if(game.bet<6) {
            canvas.drawRect(47 * d_size + 13 * d_size * (game.bet - 1), 12 * d_size, 47 * d_size + 13 * d_size * (game.bet), 41 * d_size, paint);
        }else {
            canvas.drawRect(47 * d_size + 13 * d_size * 4, 12 * d_size, 47 * d_size + 13 * d_size * 5, 41 * d_size, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(COLOR_YELLOW);
        paint.setStrokeWidth(d_size/4);

        canvas.drawRect(7*d_size,12*d_size,112*d_size,41*d_size,paint);



        canvas.drawLine(47*d_size,12*d_size,47*d_size,41*d_size,paint);
        canvas.drawLine(47*d_size+13*d_size,12*d_size,47*d_size+13*d_size,41*d_size,paint);
        canvas.drawLine(47*d_size+26*d_size,12*d_size,47*d_size+26*d_size,41*d_size,paint);
        canvas.drawLine(47*d_size+39*d_size,12*d_size,47*d_size+39*d_size,41*d_size,paint);
        canvas.drawLine(47*d_size+52*d_size,12*d_size,47*d_size+52*d_size,41*d_size,paint);



        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextAlign(Paint.Align.LEFT);
        paintText.setTextSize(sizeTextNormal);
        // Row i belongs to combination code 9-i, so row 0 is code 9; the row equal to
        // cardsHand.combination turns white. The dotted leader runs from just before the first
        // column back to the end of the name.
        for (int i = 0; i <game.combination.length ; i++) {
            if(9-i==game.cardsHand.combination){
                paintText.setColor(Color.WHITE);
                paintPointLine.setColor(Color.WHITE);
            }else {
                paintText.setColor(Color.YELLOW);
                paintPointLine.setColor(Color.YELLOW);
            }

            canvas.drawText(game.combination[i],9*d_size-1*d_size,16*d_size+3*d_size*i,paintText);

            canvas.drawLine(47*d_size-1*d_size,16*d_size+3*d_size*i-d_size/2,9*d_size+paintText.measureText(game.combination[i],0,game.combination[i].length()),16*d_size+3*d_size*i-d_size/2,paintPointLine);

        }

        paintText.setTextAlign(Paint.Align.RIGHT);
        // Always nine value rows, so payTableValue needs at least nine entries, while the name
        // loop above follows combination.length.
        for (int i = 0; i <9 ; i++) {
            if(9-i==game.cardsHand.combination){
                paintText.setColor(Color.WHITE);
            }else {
                paintText.setColor(Color.YELLOW);
            }
            for (int j = 0; j <5 ; j++) {
                // For small bets column j shows payTableValue[i] times j+1; for bet 10 the columns
                // show multipliers 6, 7, 8, 9, 10 (bet-4+j), keeping the current bet in the filled
                // last column.
                if(game.bet<6){
                    canvas.drawText(String.valueOf(game.payTableValue[i]*(j+1)),47*d_size-1*d_size+13*d_size*(j+1),16*d_size+3*d_size*i,paintText);
                }else {
                    canvas.drawText(String.valueOf(game.payTableValue[i]*(game.bet-4+j)),47*d_size-1*d_size+13*d_size*(j+1),16*d_size+3*d_size*i,paintText);
                }
            }
        }



    }

    /**
     * Seven markers stacked upward from y 46 units in steps of 4, red for the first numberDoubleUp
     * of them; any count of 7 or more shows all seven red.
     */
    private void drawProgressDoubling(Canvas canvas) {

        for (int i = 0; i < 7; i++) {
            if(game.numberDoubleUp>i){
                canvas.drawBitmap(bitmapItemRed,d_size*119,d_size*46-i*4*d_size,paint);
            }else {
                canvas.drawBitmap(bitmapItemBlack,d_size*119,d_size*46-i*4*d_size,paint);
            }
        }
    }
    /**
     * Bottom status lines by step: below 6 the live bet, credit and any win; 6 shows startValueWin
     * and its double; 7 and 9 to 12 show win and its double; 8 shows startValueCredit and
     * startValueWin in place of the live credit and win. Any other step draws nothing here.
     */
    private void drawTextDown(Canvas canvas){

        paintText.setTextSize(sizeTextNormal);
        paintText.setColor(Color.WHITE);
        if(game.step <6) {
            paintText.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("COINS",9*d_size,78*d_size,paintText);
            canvas.drawText("IN "+String.valueOf(game.bet),9*d_size,81*d_size,paintText);

            paintText.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("CREDIT",110*d_size,78*d_size,paintText);
            canvas.drawText(String.valueOf(game.credit),110*d_size,81*d_size,paintText);

            paintText.setTextAlign(Paint.Align.CENTER);
            if(game.win>0){
                canvas.drawText("WINNER",59*d_size+d_size/2,78*d_size,paintText);
                canvas.drawText("PAID "+String.valueOf(game.win),59*d_size+d_size/2,81*d_size,paintText);
            }
        }else if(game.step==6){
            canvas.drawText("YOU HAVE WON "+String.valueOf(game.startValueWin),59*d_size+d_size/2,78*d_size,paintText);
            canvas.drawText("DOUBLE UP TO "+String.valueOf(game.startValueWin*2),59*d_size+d_size/2,81*d_size,paintText);
        }else if(game.step==7||game.step ==9||game.step ==10||game.step ==11||game.step ==12){

            canvas.drawText("YOU HAVE WON "+String.valueOf(game.win),59*d_size+d_size/2,78*d_size,paintText);
            canvas.drawText("DOUBLE UP TO "+String.valueOf(game.win*2),59*d_size+d_size/2,81*d_size,paintText);
        }else if(game.step ==8){
            paintText.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("COINS",9*d_size,78*d_size,paintText);
            canvas.drawText("IN "+String.valueOf(game.bet),9*d_size,81*d_size,paintText);

            paintText.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("CREDIT",110*d_size,78*d_size,paintText);
            canvas.drawText(String.valueOf(game.startValueCredit),110*d_size,81*d_size,paintText);

            paintText.setTextAlign(Paint.Align.CENTER);
            if(game.win>0){
                canvas.drawText("WINNER",59*d_size+d_size/2,78*d_size,paintText);
                canvas.drawText("PAID "+String.valueOf(game.startValueWin),59*d_size+d_size/2,81*d_size,paintText);
            }
        }




    }
    /**
     * Header for the double-up steps: credits, then a status line that depends on step (12 steady,
     * 7 and 10 blinking), each filled red and then stroked yellow, followed by three fixed rule
     * lines in white.
     */
    private void drawTextTop(Canvas canvas){
        paintText.setTextSize(sizeTextBig);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setColor(COLOR_RED);
        paintText.setStrokeWidth(sizeTextBig/30);
        canvas.drawText("CREDITS",59 * d_size+d_size/2, 19 * d_size, paintText);
        canvas.drawText(String.valueOf(game.credit),59 * d_size+d_size/2, 25 * d_size, paintText);

        if(game.step ==12){
            canvas.drawText("TIE! TRY AGAIN",59 * d_size+d_size/2, 40 * d_size, paintText);
        }else if(game.step ==7){
            if(flicker<30){
                canvas.drawText("DOUBLE UP ?",59 * d_size+d_size/2, 40 * d_size, paintText);
            }
        } else if(game.step ==10){
            if(flicker<30){
                canvas.drawText("SELECT A CARD",59 * d_size+d_size/2, 40 * d_size, paintText);
            }
        }

        paintText.setStyle(Paint.Style.STROKE);
        paintText.setColor(COLOR_YELLOW);
        canvas.drawText("CREDITS",59 * d_size+d_size/2, 19 * d_size, paintText);
        canvas.drawText(String.valueOf(game.credit),59 * d_size+d_size/2, 25 * d_size, paintText);

        if(game.step ==12){
            canvas.drawText("TIE! TRY AGAIN",59 * d_size+d_size/2, 40 * d_size, paintText);
        } else  if(game.step ==7){
            if(flicker<30){
                canvas.drawText("DOUBLE UP ?",59 * d_size+d_size/2, 40 * d_size, paintText);
            }
        }else if(game.step ==10){
            if(flicker<30){
                canvas.drawText("SELECT A CARD",59 * d_size+d_size/2, 40 * d_size, paintText);
            }
        }

        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(sizeTextNormal);
        paintText.setStyle(Paint.Style.FILL);
        canvas.drawText("IF SELECTED CARD BEATS DEALERS",59 * d_size+d_size/2, 28 * d_size, paintText);
        canvas.drawText("PLAYER WINS",59 * d_size+d_size/2, 31 * d_size, paintText);
        canvas.drawText("ACE IS HIGHEST, TWO IS LOWEST.",59 * d_size+d_size/2, 34 * d_size, paintText);

    }


    /**
     * Renders a button face: the pressed or normal drawable is scaled to 15 by 8 units and the
     * label is drawn on it in bold black, with the pressed label one unit lower (baseline 4.5
     * against 3.5 units). Each call decodes and returns a new bitmap.
     */
    public Bitmap createButton(String text,boolean isPress){
        if(isPress){
            Bitmap bitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.button_press_),(int)(15*d_size),(int)(8*d_size),true);
            Canvas canvas=new Canvas(bitmap);
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setColor(COLOR_BLACK);
            paint.setTextSize(3*d_size);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text,bitmap.getWidth()/2,4.5f*d_size,paint);
            return bitmap;
        }else {
            Bitmap bitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.button_normal_),(int)(15*d_size),(int)(8*d_size),true);
            Canvas canvas=new Canvas(bitmap);
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setColor(COLOR_BLACK);
            paint.setTextSize(3*d_size);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text,bitmap.getWidth()/2,3.5f*d_size,paint);
            return bitmap;
        }

    }

    /**
     * Face-down card: a rounded 21 by 28 unit rectangle filled with the tile from createShader
     * repeated in both directions.
     */
    public Bitmap createCardHide(){
        Bitmap bitmap = Bitmap.createBitmap((int) sizeCardW, (int) sizeCardH, Bitmap.Config.ARGB_8888);
            final Canvas c = new Canvas(bitmap);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(createShader(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            final RectF rectF = new RectF();
            rectF.set(0, 0, (int) sizeCardW, (int) sizeCardH);
            c.drawRoundRect(rectF, 2*d_size, 2*d_size, paint);
            return bitmap;
    }
    /**
     * Face-up card blank: a white rounded rectangle; rank and suit are painted over it on every
     * frame by drawCard.
     */
    public Bitmap createCardShow(){
        Bitmap bitmap = Bitmap.createBitmap((int) sizeCardW, (int) sizeCardH, Bitmap.Config.ARGB_8888);
            final Canvas c = new Canvas(bitmap);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            final RectF rectF = new RectF();
            paint.setColor(Color.WHITE);
            rectF.set(0, 0, (int) sizeCardW, (int) sizeCardH);
            c.drawRoundRect(rectF, 2*d_size, 2*d_size, paint);
            return bitmap;
    }
    /**
     * One tile of the card-back pattern, red with a white line between each pair of opposite
     * corners. Its size follows surface width, not d_size: width 1600 gives 17 by 26 pixels
     * (1600/90 and 1600/60, truncated).
     */
    public Bitmap createShader() {

        int w= (int) (x/90);
        int h= (int) (x/60);
        Bitmap bitmap = Bitmap.createBitmap(w,h, Bitmap.Config.RGB_565);
        Canvas canvas= new Canvas(bitmap);
        canvas.drawColor(COLOR_RED);
        Paint paint=new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(d_size/6);
        canvas.drawLine(0, 0, w, h, paint);
        canvas.drawLine(0, h, w, 0, paint);
        return bitmap;
    }

    /**
     * Draws the card in slot position 0 to 4 at x 5+22*position units, y 46. value holds rank 1 to
     * 13 scaled by its suit: rank*1000000 gives glyph s, rank*10000 gives h, rank*100 gives d and
     * the bare rank gives c, with s and c in black and h and d in red.
     */
    public void drawCard(boolean show,int position,int value,Canvas canvas){

       if(show){
           // Cleared so that only ranks 1, 11, 12 and 13 get a picture bitmap; number cards draw
           // none.
           bitmapCard=null;
           canvas.drawBitmap(bitmapCardShow,5*d_size+22*position*d_size,46*d_size,paintTextCard);

           // The four ranges do not overlap for ranks 1 to 13, so at most one branch matches.
           if (value >= 1000000 ){
               int temp=(int)(value/1000000);
               text = Long.toString(temp);
               if(temp==1){
                   text="A";
                   bitmapCard=bitmapA;
               }
               if(temp==13) {
                   text = "K";
                   bitmapCard=bitmapK;
               }
               if(temp==12) {
                   text = "Q";
                   bitmapCard=bitmapQ;
               }
               if(temp==11) {
                   text = "J";
                   bitmapCard=bitmapJ;
               }
               paintTextCard.setColor(Color.BLACK);
               paintSuitCard.setColor(Color.BLACK);
               m="s";

           }
           // Example: 120000 lands here, temp is 12, so text becomes Q, the bitmap bitmapQl, the
           // colour red and the glyph h.
           if(value <=130000&&value >=10000 ){
               int temp=(int)(value/10000);
               text = Long.toString(temp);
               if(temp==1){
                   text="A";
                   bitmapCard=bitmapAl;
               }
               if(temp==13) {
                   text = "K";
                   bitmapCard=bitmapKl;
               }
               if(temp==12) {
                   text = "Q";
                   bitmapCard=bitmapQl;
               }
               if(temp==11) {
                   text = "J";
                   bitmapCard=bitmapJl;
               }
               paintTextCard.setColor(Color.RED);
               paintSuitCard.setColor(Color.RED);
               m="h";

           }
           if(value <=1300&&value >=100 ){
               int temp=(int)(value/100);
               text = Long.toString(temp);
               if(temp==1){
                   text="A";
                   bitmapCard=bitmapAl;
               }
               if(temp==13) {
                   text = "K";
                   bitmapCard=bitmapKl;
               }
               if(temp==12) {
                   text = "Q";
                   bitmapCard=bitmapQl;
               }
               if(temp==11) {
                   text = "J";
                   bitmapCard=bitmapJl;
               }
               paintTextCard.setColor(Color.RED);
               paintSuitCard.setColor(Color.RED);
               m="d";

           }
           if(value <=13&&value >=1 ){
               text = Long.toString(value);
               if(value==1){
                   text="A";
                   bitmapCard=bitmapA;
               }
               if(value==13) {
                   text = "K";
                   bitmapCard=bitmapK;
               }
               if(value==12) {
                   text = "Q";
                   bitmapCard=bitmapQ;
               }
               if(value==11) {
                   text = "J";
                   bitmapCard=bitmapJ;
               }
               paintTextCard.setColor(Color.BLACK);
               paintSuitCard.setColor(Color.BLACK);
               m="c";

           }
           // Rank at the top left, a small suit glyph under it and a large one at the slot centre;
           // the picture bitmap, if any, goes 8 units further right than the slot's left edge plus
           // the rank column.
           paintTextCard.setTextAlign(Paint.Align.CENTER);
           paintTextCard.setTextSize(6*d_size);
           canvas.drawText(text,22*position*d_size+9*d_size,52*d_size,paintTextCard);


           paintSuitCard.setTextSize(7*d_size);
           canvas.drawText(m,22*position*d_size+9*d_size,59*d_size,paintSuitCard);
           paintSuitCard.setTextSize(15*d_size);
           // Centred on the slot using bitmapCardHide's width.
           canvas.drawText(m,5*d_size+bitmapCardHide.getWidth()/2+22*position*d_size,73*d_size,paintSuitCard);

           if(bitmapCard!=null){
               canvas.drawBitmap(bitmapCard,13*d_size+22*position*d_size,48*d_size,paintTextCard);
           }
       }else {
           canvas.drawBitmap(bitmapCardHide,5*d_size+22*position*d_size,46*d_size,paintTextCard);
       }
    }




    /**
     * BitmapLoader builds the bitmaps on its own thread and then sets isLoadedBitmaps.
     */
    public void loadBitmap(){

                new Thread(new BitmapLoader(this)).start();


    }
    /**
     * Paints one frame back to front: cabinet, screen, marquee and top buttons, then
     * step-dependent content, then the bottom button row last so it stays on top. Any exception is
     * printed and ends the frame early instead of propagating.
     */
    @Override
    public void onDraw(Canvas canvas) {

        try {
            paint.setStyle(Paint.Style.FILL);

            // The wait message is drawn before the translate, so it centres on raw surface
            // coordinates.
            if(!isLoadedBitmaps){
                paintText.setTextSize(sizeTextNormal);
                paintText.setTextAlign(Paint.Align.CENTER);
                paintText.setColor(Color.WHITE);
                paintText.setStyle(Paint.Style.FILL);
                canvas.drawText("PLEASE WAIT, LOADING...",x/2, y/2,paintText);
                return;
            }
            
            // From here every coordinate is grid units times d_size, relative to the centred grid.
            canvas.translate(d_x, d_y);

            paint.setColor(COLOR_BODY);
            canvas.drawRect(0,0,d_size*135,y,paint);

            paint.setColor(COLOR_BLACK);
            canvas.drawRect(3*d_size,0,132*d_size,84*d_size,paint);
            paint.setColor(COLOR_BODY);
            canvas.drawRect(d_size,9*d_size,134*d_size,10*d_size,paint);
            paint.setColor(COLOR_PANEL_BUTTON);
            canvas.drawPath(pathPanelButton, paint);
            paint.setColor(COLOR_SCREEN);
            canvas.drawRoundRect(rectF,2*d_size,2*d_size, paint);
            paint.setColor(COLOR_YELLOW);
            canvas.drawPath(pathArrowInsertBills,paint);
            paint.setColor(COLOR_BLACK);
            paint.setTextSize(3*d_size);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("INSERT",124*d_size,63*d_size,paint);
            canvas.drawText("BILLS",124*d_size,66*d_size,paint);

            drawProgressDoubling(canvas);

            canvas.drawText(textJackpot,xJackPot,7*d_size+d_size/2,paintJackpot);

            // The signed-in profile button is used when both email and password are non-empty;
            // onTouchEvent applies the same test, so the drawn button is the one that reacts.
            if(!"".equals(game.emailPlayer)&&!"".equals(game.passwordPlayer)) {
                buttonProfileReg.draw(canvas, paint);
            }else {
                buttonProfileUnReg.draw(canvas, paint);
            }
            buttonBestPlayers.draw(canvas, paint);




            // Pay table only outside the double-up steps; steps 6, 7 and 9 to 12 show drawTextTop
            // instead.
            if(game.step <6||game.step ==8){
                drawPayTable(canvas);
            }

            drawHelds(canvas);
            drawCards(canvas);
            drawTextDown(canvas);


            if(game.step ==0){
                drawCenterText(canvas);

            }
            if (game.step == 6 || game.step == 7 || game.step == 9 || game.step == 10|| game.step == 11|| game.step == 12) {
                drawTextTop(canvas);
            }

            if(game.step ==7){
                drawArrows(canvas);
            }
            if(game.jackpot>0){
                drawJackpot(canvas);
            }



            // The insert bitmap covers the same spot that pressInsertCoins tests (x 109, y 73
            // units).
            canvas.drawBitmap(bitmapInsert,109*d_size,73*d_size,paint);




            buttonBet.draw(canvas, paint);
            buttonHeld1.draw(canvas,paint);
            buttonHeld2.draw(canvas, paint);
            buttonHeld3.draw(canvas, paint);
            buttonHeld4.draw(canvas, paint);
            buttonHeld5.draw(canvas, paint);
            buttonMaxBet.draw(canvas, paint);
            buttonDraw.draw(canvas, paint);



        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Acts only on ACTION_DOWN and only after loading; the navigation buttons work in every step,
     * game buttons only in steps 0, 1, 4, 7 and 10, the same steps updateStepGame leaves alone.
     * ACTION_UP clears the pressed look of the buttons. Returns true in every case so the view
     * keeps receiving the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(isLoadedBitmaps) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if(buttonBestPlayers.isPressed(event,d_x,d_y)){
                    Intent intent = new Intent(context, BestActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                    return true;
                }

                if(!"".equals(game.emailPlayer)&&!"".equals(game.passwordPlayer)) {
                if(buttonProfileReg.isPressed(event,d_x,d_y)){
                    Intent intent = new Intent(context, ProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                    return true;
                }
                }else {
                    if(buttonProfileUnReg.isPressed(event,d_x,d_y)){
                        Intent intent = new Intent(context, ProfileActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(intent);
                        return true;
                    }
                }


            // Within a step the else-if chain performs at most one action per touch even where tap
            // areas overlap.
            if (game.step == 0) {

                if (buttonBet.isPressed(event, d_x, d_y)) {
                    game.clickBet();
                } else if (buttonMaxBet.isPressed(event, d_x, d_y)) {
                    game.clickMaxBet();
                } else if (buttonDraw.isPressed(event, d_x, d_y)) {
                    game.clickDraw();
                } else if (pressInsertCoins.isPressed(event, d_x, d_y)) {
                    // Coins are requested only with zero credit; context has to be a GameActivity
                    // here or the cast throws ClassCastException.
                    if (game.step == 0 & game.credit == 0) {
                        game.sounds.play_InsertCoins();
                        ((GameActivity) context).getCoins();
                    }
                }
            }

            else if (game.step == 1) {

                if (buttonBet.isPressed(event, d_x, d_y)) {
                    game.clickBet();
                } else if (buttonMaxBet.isPressed(event, d_x, d_y)) {
                    game.clickMaxBet();
                } else if (buttonDraw.isPressed(event, d_x, d_y)) {
                    game.clickDraw();
                }
            }

            else if (game.step == 4) {
                // Each card can be held through its button or by tapping the card itself; DRAW is
                // checked only after the five holds.
                if (buttonHeld1.isPressed(event, d_x, d_y)||pressCard1.isPressed(event,d_x,d_y)) {
                    game.clickHeld1();
                } else if (buttonHeld2.isPressed(event, d_x, d_y)||pressCard2.isPressed(event,d_x,d_y)) {
                    game.clickHeld2();
                } else if (buttonHeld3.isPressed(event, d_x, d_y)||pressCard3.isPressed(event,d_x,d_y)) {
                    game.clickHeld3();
                } else if (buttonHeld4.isPressed(event, d_x, d_y)||pressCard4.isPressed(event,d_x,d_y)) {
                    game.clickHeld4();
                }else if (buttonHeld5.isPressed(event, d_x, d_y)||pressCard5.isPressed(event,d_x,d_y)) {
                    game.clickHeld5();
                }
                else if (buttonDraw.isPressed(event, d_x, d_y)) {
                    game.clickDraw();
                }
            } else if (game.step == 7) {
                // The yes or no answer: first button or left arrow calls clickHeld1, fifth button
                // or right arrow calls clickHeld5.
                if (buttonHeld1.isPressed(event, d_x, d_y)||pressYes.isPressed(event,d_x,d_y)) {
                    game.clickHeld1();
                } else if (buttonHeld5.isPressed(event, d_x, d_y)||pressNo.isPressed(event,d_x,d_y)) {
                    game.clickHeld5();
                }
            } else if (game.step == 10) {
                // Only cards 2 to 5 can be picked here; card 1 is the one step 9 turned face up.
                if (buttonHeld2.isPressed(event, d_x, d_y)||pressCard2.isPressed(event,d_x,d_y)) {
                    game.clickHeld2();
                } else if (buttonHeld3.isPressed(event, d_x, d_y)||pressCard3.isPressed(event,d_x,d_y)) {
                    game.clickHeld3();
                } else if (buttonHeld4.isPressed(event, d_x, d_y)||pressCard4.isPressed(event,d_x,d_y)) {
                    game.clickHeld4();
                }else if (buttonHeld5.isPressed(event, d_x, d_y)||pressCard5.isPressed(event,d_x,d_y)) {
                    game.clickHeld5();
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // Buttons unrelated to the current step are cleared too, so a press started in one
            // step does not stay highlighted after the step changes.
            buttonBet.unSelect();
            buttonMaxBet.unSelect();
            buttonBet.unSelect();
            buttonDraw.unSelect();
            buttonHeld1.unSelect();
            buttonHeld2.unSelect();
            buttonHeld3.unSelect();
            buttonHeld4.unSelect();
            buttonHeld5.unSelect();

            buttonProfileReg.unSelect();
            buttonProfileUnReg.unSelect();

            buttonBestPlayers.unSelect();
        }
    }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    /**
     * Rebuilds the whole layout for the new size. Example: 1600 by 950 gives d_size 10 and d_x
     * 125, centring the 1350-pixel grid. Loading restarts on every change, so the wait message
     * returns until the new bitmaps exist.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        isLoadedBitmaps = false;
        x=getWidth();
        y=getHeight();

        d_size=y/95;
        d_x=(x-d_size*135)/2;
        d_y=0;

        // The marquee restarts at its left bound.
        xJackPot=13*d_size;//координаты тренеровки слева направо джек пота

        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        paintPointLine.setAntiAlias(true);
        paintPointLine.setColor(COLOR_YELLOW);
        paintPointLine.setStrokeWidth(d_size/2);
        // Dashes d_size/2 long with gaps of 0.75*d_size (d_size/2/2*3); with d_size 10 that is 5
        // pixels on, 7.5 off.
        paintPointLine.setPathEffect(new DashPathEffect(new float[]{d_size/2,d_size/2/2*3}, 0));

        paintTextCard.setAntiAlias(true);
        paintTextCard.setTextAlign(Paint.Align.CENTER);
        paintTextCard.setTypeface(typeText);
        
        paintSuitCard.setAntiAlias(true);
        paintSuitCard.setTextAlign(Paint.Align.CENTER);
        paintSuitCard.setTypeface(typeSuit);

        paintJackpot.setAntiAlias(true);
        paintJackpot.setTextAlign(Paint.Align.CENTER);
        paintJackpot.setTypeface(typeJackpot);
        paintJackpot.setColor(COLOR_RED);
        paintJackpot.setTextSize(7*d_size);
        // LEFT is the alignment that takes effect, so xJackPot is the text's left edge, which
        // uploadJackPotCoordinates needs when it adds wJackPot.
        paintJackpot.setTextAlign(Paint.Align.LEFT);

        paintText.setAntiAlias(true);
        paintText.setTypeface(typeText);

        paintTextJackpot.setAntiAlias(true);
        paintTextJackpot.setTypeface(typeJackpot);


        sizeCardW =21*d_size;//ширина карты
        sizeCardH =28*d_size;//высота карты
        sizeTextNormal=3*d_size;//размер шрифта
        paint.setTextSize(sizeTextNormal);
        // Big text is twice the normal size, 6 units.
        sizeTextBig=sizeTextNormal*2;//размер шрифта

        Log.e("", "");
        Log.e("", "");

        // These repeat drawCard's x 5+22*i, y 46 and 21 by 28 unit card size, so a tap on a drawn
        // card lands in its area.
        pressCard1=new ItemPress(5*d_size+0*d_size ,46*d_size,21*d_size,28*d_size);
        pressCard2=new ItemPress(5*d_size+22*d_size,46*d_size,21*d_size,28*d_size);
        pressCard3=new ItemPress(5*d_size+44*d_size,46*d_size,21*d_size,28*d_size);
        pressCard4=new ItemPress(5*d_size+66*d_size,46*d_size,21*d_size,28*d_size);
        pressCard5=new ItemPress(5*d_size+88*d_size,46*d_size,21*d_size,28*d_size);
        pressInsertCoins=new ItemPress(109*d_size,73*d_size,22*d_size,12*d_size);
        // 16-unit square whose bottom edge is y 81 and whose centre x matches the arrow at 27.5
        // units (yes) or 91.5 units (no).
        pressYes=new ItemPress(27*d_size+d_size/2-8*d_size, 81*d_size-16*d_size,16*d_size,16*d_size);
        pressNo=new ItemPress(91*d_size+d_size/2-8*d_size, 81*d_size-16*d_size,16*d_size,16*d_size);



        // Started after every size above has been set.
        loadBitmap();



    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
    /**
     * Runs one tick: the marquee and blink counter move on every call, even during loading; then
     * the timed steps advance, each only after its delay since game.timeClickPlay has passed (50
     * ms, 200 ms in step 8, 1000 ms in step 12).
     */
    public void updateStepGame(){
        textJackpot="JACKPOT "+ String.valueOf(game.bet*1800);
        wJackPot=paintJackpot.measureText(textJackpot,0,textJackpot.length());
        uploadJackPotCoordinates();

        if(flicker<50){
            flicker++;
        }else {
            flicker=0;
        }

        if(!isLoadedBitmaps){
            return;
        }

        // на этих шагах игра ждёт нажатия игрока
        if (game.step == 0||game.step == 1||game.step == 4||game.step == 7||game.step == 10) {
            return;
        }

// No timed step advances when game.isCheckedValues fails; the branches for steps 2, 3, 6, 8, 9 and
// 12 call setCheckValues right after they change credit, bet or step.
if(!game.isCheckedValues("updateStepGame")){
return;
}
        // One credit moves into the bet per tick. Example: credit 30 and bet 0 finish after 30
        // ticks with bet 30 and credit 0, then the cards are dealt and step 3 begins; credit 500
        // stops once bet hits 100. With credit already 0 this branch changes nothing.
        if(game.step ==2){
            if (System.currentTimeMillis()-game.timeClickPlay>50) {
                if (game.credit>0) {
                    game.credit -=1;
                    game.bet +=1;
                    game.sounds.play_Bet();
                game.setCheckValues("updateStepGame");
                    if(game.credit==0||game.bet==100){
                        game.cardDeal( game.cardsHand);
                        game.step =3;
                    }
                    game.timeClickPlay=System.currentTimeMillis();
                }

            }

        }
        else if(game.step ==3){
            // Reveals one hidden card per tick and returns, so five hidden cards take five ticks;
            // the tick after the last one scores the hand, plays the win sound if it scored and
            // opens step 4.
            if (System.currentTimeMillis()-game.timeClickPlay>50) {
                for (int i = 0; i < 5; i++) {
                    Card card=game.cardsHand.cards[i];
                     if(!card.show){
                        card.setShow();
                         game.sounds.play_Held();
                        game.timeClickPlay=System.currentTimeMillis();
                        return;
                    }
                }
                game.cardsHand.combination=game.sortCardsAndGame(game.cardsHand);
                    if (game.cardsHand.combination > 0) {

                        game.sounds.play_Game();

                    }
                game.setCheckValues("updateStepGame");
                game.step =4;
            }

        }
        else if(game.step ==5){
            // Same one-per-tick reveal after the draw; once all five show, the scored hand goes to
            // getWin.
            if (System.currentTimeMillis()-game.timeClickPlay>50) {
                for (int i = 0; i < 5; i++) {
                    Card card=game.cardsHand.cards[i];
                    if(!card.show){
                        card.setShow();
                        game.sounds.play_Held();
                        game.timeClickPlay=System.currentTimeMillis();
                        return;
                    }
                }
                game.cardsHand.combination=game.sortCardsAndGame(game.cardsHand);
                game.getWin();

            }

        }
        else if(game.step ==6){
            // Calls updateValues each tick until tempValue reaches 0, then stops the sound and
            // asks the double-up question in step 7.
            if (System.currentTimeMillis()-game.timeClickPlay>50) {
                if(game.tempValue ==0){
                    game.sounds.stop_play();
                    game.setCheckValues("updateStepGame");
                    game.step =7;
                }else {
                    game.updateValues();
                }
            }

        }
        else if(game.step ==8){
            // Slower count at 200 ms per tick, ending with the end-of-win sound and a return to
            // step 0.
            if (System.currentTimeMillis()-game.timeClickPlay>200) {
                if(game.tempValue ==0){
                    game.sounds.stop_play();
                    game.sounds.play_EndWin();
                    game.setCheckValues("updateStepGame");
                game.step =0;
                }else {
                    game.updateValues();

                }
            }

        }
        else if(game.step ==9){
            // Turns the first card face up in a single tick, then waits in step 10 for the player
            // to pick.
            if (System.currentTimeMillis()-game.timeClickPlay>50) {
                game.cardsHand.cards[0].setShow();
                game.sounds.play_Held();
                game.setCheckValues("updateStepGame");
                game.step =10;
            }

        }
        else if(game.step ==11){
            // Reveals the remaining cards one per tick, then passes the player's and dealer's
            // cards to functionDoubleUp.
            if (System.currentTimeMillis()-game.timeClickPlay>50) {
                for (int i = 0; i < 5; i++) {
                    Card card=game.cardsHand.cards[i];
                    if(!card.show){
                        card.setShow();
                        game.sounds.play_Held();
                        game.timeClickPlay=System.currentTimeMillis();
                        return;
                    }
                }

                game.functionDoubleUp(game.cardsHand.getCardPlayer(),game.cardsHand.getCardDealer());
            }

        }
        else if(game.step ==12){
            // The tie message stays for one second before the question returns in step 7.
            if (System.currentTimeMillis()-game.timeClickPlay>1000) {
                game.setCheckValues("updateStepGame");
                game.step =7;
            }

        }


    }

    /**
     * Bounces the marquee between x 13 and 122 units by directionJackPot pixels per call. Starting
     * at 13*d_size with direction -2, the first call moves it 2 pixels left, the second finds it
     * below 13 units and sets +1 without moving; after that it moves 1 pixel per call and turns
     * once the text's right end passes 122 units.
     */
    public void uploadJackPotCoordinates() {
        if(directionJackPot>0){
            if(xJackPot+wJackPot>122*d_size){
              directionJackPot=-1;
            }else {
                xJackPot+=directionJackPot;
            }
        }else {
            if(xJackPot<13*d_size){
                directionJackPot=1;
            }else {
                xJackPot+=directionJackPot;
            }
        }
    }
}
