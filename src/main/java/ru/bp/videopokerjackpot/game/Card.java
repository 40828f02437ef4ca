/*
 * Holds one card slot's value plus flags for whether it is held, shown, and marked as the player's
 * or the dealer's card. Once a slot is a dealer card, setPlayer leaves it unchanged.
 */
package ru.bp.videopokerjackpot.game;

public class Card {
    public int value;
    public boolean held;
    public boolean show;
    public boolean player;
    public boolean dealer;


    public Card() {
        value = 0;
        held = false; // оставить карту
        show = false; // показать карту
        player = false; // есть карта игрока
        dealer = false; // есть картат диллера
    }

    public void setPlayer() {
        if (!dealer) {
            player = true;
            show = true;
        }
    }

    /**
     * Does nothing once the slot is a dealer card; otherwise it stores the value and marks the
     * slot as a shown player card.
     */
    public void setPlayer(int value) {
        if (!dealer) {
            this.value = value;
            player = true;
            show = true;
        }
    }

    public void reset() {
        value = 0;
        held = false; // оставить карту
        show = false; // показать карту
        player = false; // есть карта игрока
        dealer = false;
    }

    /**
     * Unlike setPlayer, this does not set show.
     */
    public void setDealer(int value) {
        this.value = value;
        dealer = true;
    }

    public void setHeld(){
        if(held)
            held = false;
        else
            held = true;
    }

    public void setShow(){
        if(show)
            show = false;
        else
            show = true;

    }

}
