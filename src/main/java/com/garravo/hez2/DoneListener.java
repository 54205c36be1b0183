/*
 * The second CardPile callback, run after the CardListener on every click.
 */
package com.garravo.hez2;

/**
 * Called by a CardPile once a click has been handled and the menu dismissed.
 */
interface DoneListener {
    void onComplete();
}
