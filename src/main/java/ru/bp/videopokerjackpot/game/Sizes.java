/*
 * Holds a width in x and a height in y, as ItemPress uses it.
 */
package ru.bp.videopokerjackpot.game;

public class Sizes {

    public float x;
    public float y;

    public Sizes(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
