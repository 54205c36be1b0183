/*
 * Runnable that runs opponentTurn on the activity held by its listener.
 */
package com.garravo.hez2;

class DelayedAdvance
implements Runnable
{
final CardPickListener owner;

DelayedAdvance(CardPickListener owner)
{
this.owner = owner;
}

@Override
public void run()
{
  this.owner.activity.opponentTurn();
}
}
