/*
 * Draws an image button at a fixed position and tests touches against it, switching to the pressed
 * image on a hit. The pressed image stays until unSelect is called.
 */
package ru.bp.videopokerjackpot.game.gameobject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class ButtonGame {

    Bitmap bitmap;
    Bitmap bitmapNormal;
    Bitmap bitmapPress;

    float x;
    float y;

    public ButtonGame(float x, float y, Bitmap bitmapNormal, Bitmap bitmapPress){

        this.x = x;
        this.y = y;

        this.bitmapNormal = bitmapNormal;
        this.bitmapPress = bitmapPress;
        this.bitmap = this.bitmapNormal;

    }

    public void draw(Canvas canvas, Paint paint){
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    /**
     * The hit area is the current bitmap's size shifted by the offsets, and all tests are strict,
     * so edges do not count. Example: with x 10, width 50 and offset 0, a touch hits when its x is
     * above 10 and below 60.
     */
    public boolean isPressed(MotionEvent event, float offsetX, float offsetY){

        boolean a = (event.getX() > x + offsetX);
        boolean b = (event.getY() > y + offsetY);
        boolean c = (event.getX() < x + bitmap.getWidth() + offsetX);
        boolean d = (event.getY() < y + bitmap.getHeight() + offsetY);


        if(a & b & c & d){
            select();
            return true;
        }
        return  false;
    }

    public void select() {
        bitmap = bitmapPress;
    }
    public void unSelect(){
        bitmap = bitmapNormal;
    }
}
