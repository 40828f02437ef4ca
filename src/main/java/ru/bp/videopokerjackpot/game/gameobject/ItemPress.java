/*
 * Tests whether a touch falls inside a fixed rectangle, given by its top-left corner and its size
 * and shifted by the screen's start offset. Unlike ButtonGame, it has no image and changes no
 * state on a hit.
 */
package ru.bp.videopokerjackpot.game.gameobject;

import android.view.MotionEvent;

import ru.bp.videopokerjackpot.game.Coordinates;
import ru.bp.videopokerjackpot.game.Sizes;

public class ItemPress {

    Sizes sizes;
    Coordinates coordinates;

    public ItemPress(float x, float y, float width, float height){
        this.coordinates = new Coordinates(x, y);
        this.sizes = new Sizes(width, height);
    }

    public boolean isPressed(MotionEvent event, float screenStartX, float screenStartY){

        boolean a = (event.getX() > coordinates.x + screenStartX);
        boolean b = (event.getY() > coordinates.y + screenStartY);
        // sizes.x holds the width and sizes.y the height, so these bound the right and bottom
        // edges.
        boolean c = (event.getX() < coordinates.x + sizes.x + screenStartX);
        boolean d = (event.getY() < coordinates.y + sizes.y + screenStartY);


        if(a & b & c & d){
            return true;
        }
        return  false;
    }

}
