/*
 * Immutable x, y point; ItemPress measures its tap area from it.
 */
package ru.bp.videopokerjackpot.game;

public final class Coordinates {
    public final float x;
    public final float y;

    public Coordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
