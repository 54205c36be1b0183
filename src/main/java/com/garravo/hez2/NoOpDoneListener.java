/*
 * DoneListener that keeps a MainActivity reference and does nothing on completion.
 */
package com.garravo.hez2;

class NoOpDoneListener
implements DoneListener
{
final MainActivity activity;

NoOpDoneListener(MainActivity activity)
{
this.activity = activity;
}

@Override
public void onComplete()
{
}
}
