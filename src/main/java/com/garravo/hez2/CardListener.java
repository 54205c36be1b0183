/*
 * Callback through which a CardPile reports the item the player picked.
 */
package com.garravo.hez2;

/**
 * Told which item of a CardPile was clicked: its index in the menu and its MenuEntry position.
 */
interface CardListener {
    void onCardPicked(CardPile pile, int index, int slot);
}
