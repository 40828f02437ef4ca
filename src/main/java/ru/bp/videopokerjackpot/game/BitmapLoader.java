package ru.bp.videopokerjackpot.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.game.gameobject.ButtonGame;

/**
 * ScreenGame.loadBitmap's worker: builds, at the scale that surfaceChanged set, every bitmap,
 * button, rect and path that onDraw and onTouchEvent use, then marks them loaded. All sizes are in
 * the machine's units of d_size pixels.
 */
public class BitmapLoader implements Runnable {

    private final ScreenGame screen;

    public BitmapLoader(ScreenGame screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        final ScreenGame s = screen;
        // d is pixels per unit, and every size below is multiplied by it; surfaceChanged must have
        // set it first. For example, at d = 10 a 12 × 12 face is 120 × 120 px.
        final float d = s.d_size;

        // card faces, drawn at 13 + 22·i, 48 on a card 21 units wide
        s.bitmapA = load(R.drawable.face_a, 12, 12);
        s.bitmapK = load(R.drawable.face_k, 12, 12);
        s.bitmapQ = load(R.drawable.face_q, 12, 12);
        s.bitmapJ = load(R.drawable.face_j, 12, 12);
        s.bitmapAl = load(R.drawable.face_a_red, 12, 12);
        s.bitmapKl = load(R.drawable.face_k_red, 12, 12);
        s.bitmapQl = load(R.drawable.face_q_red, 12, 12);
        s.bitmapJl = load(R.drawable.face_j_red, 12, 12);
        s.bitmapCardHide = s.createCardHide();
        s.bitmapCardShow = s.createCardShow();

        // double-up arrows end at unit row 81, below the cards
        s.bitmapArrowYes = label(load(R.drawable.arrow_yes, 8, 6), "YES");
        s.bitmapArrowNo = label(load(R.drawable.arrow_no, 8, 6), "NO");
        s.bitmapInsert = load(R.drawable.insert, 22, 12);
        s.bitmapItemRed = load(R.drawable.item_red, 8, 3);
        s.bitmapItemBlack = load(R.drawable.item_black, 8, 3);

        // the eight play buttons in the panel under the screen
        s.buttonBet = button(0, 86, "BET");
        s.buttonMaxBet = button(1, 86, "MAX BET");
        s.buttonHeld1 = button(2, 86, "HELD");
        s.buttonHeld2 = button(3, 86, "HELD");
        s.buttonHeld3 = button(4, 86, "HELD");
        s.buttonHeld4 = button(5, 86, "HELD");
        s.buttonHeld5 = button(6, 86, "HELD");
        s.buttonDraw = button(7, 86, "DRAW");
        // profile and best players beside the screen, above and below the doubling lights
        s.buttonProfileReg = button(7, 11, "PROFILE");
        s.buttonProfileUnReg = button(7, 11, "SIGN IN");
        s.buttonBestPlayers = button(7, 50, "BEST");

        // rectF is 111 by 72 units (4..115 by 11..83), for example 1110 × 720 px at d = 10.
        s.rectF.set(4 * d, 11 * d, 115 * d, 83 * d);
        s.rectFJackpot.set(18 * d, 31 * d, 101 * d, 63 * d);

        // The path is reset first, so a run for a new surface size does not add to the old
        // outline.
        s.pathPanelButton.reset();
        // The panel is a trapezoid: 3..132 at row 84 and 0..135 at row 95, so it is 3 units wider
        // on each side at the bottom.
        s.pathPanelButton.moveTo(3 * d, 84 * d);
        s.pathPanelButton.lineTo(132 * d, 84 * d);
        s.pathPanelButton.lineTo(135 * d, 95 * d);
        s.pathPanelButton.lineTo(0, 95 * d);
        s.pathPanelButton.close();

        // a block arrow behind the words INSERT BILLS, pointing down at the bill slot
        s.pathArrowInsertBills.reset();
        // The box spans 117.5..130.5 by 59.5..67.5, and its point is at (124, 73), under the box's
        // center.
        s.pathArrowInsertBills.moveTo(117.5f * d, 59.5f * d);
        s.pathArrowInsertBills.lineTo(130.5f * d, 59.5f * d);
        s.pathArrowInsertBills.lineTo(130.5f * d, 67.5f * d);
        s.pathArrowInsertBills.lineTo(124 * d, 73 * d);
        s.pathArrowInsertBills.lineTo(117.5f * d, 67.5f * d);
        s.pathArrowInsertBills.close();

        // This flag is set only after every field above has been assigned; Host.surface waits for
        // it.
        s.isLoadedBitmaps = true;
    }

    private Bitmap load(int id, float width, float height) {
        // The cast truncates: 8 units at d = 1.3 is 10.4, which becomes 10 px. A size under one
        // pixel becomes 0, and createScaledBitmap throws on that.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(screen.getResources(), id),
                (int) (width * screen.d_size), (int) (height * screen.d_size), true);
    }

    private Bitmap label(Bitmap bitmap, String text) {
        final Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ScreenGame.COLOR_BLACK);
        paint.setTextSize(2 * screen.d_size);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is centered horizontally. Its baseline sits 0.7 units below the middle, so the
        // 2-unit bold text centers roughly vertically.
        new Canvas(result).drawText(text, result.getWidth() / 2f, result.getHeight() / 2f + 0.7f * screen.d_size, paint);
        return result;
    }

    private ButtonGame button(int column, float y, String text) {
        // For example, column 2 at row 86 is placed at (35, 86) units. The two bitmaps come from
        // createButton with false and with true.
        return new ButtonGame((2 + 16.5f * column) * screen.d_size, y * screen.d_size,
                screen.createButton(text, false), screen.createButton(text, true));
    }
}
