package com.garravo.hez2;

import android.os.Handler;

/**
 * Reacts to a suit chosen from the type menu in MainActivity.
 */
class CardPickListener
implements CardListener
{
final MainActivity activity;

CardPickListener(MainActivity activity)
{
this.activity = activity;
}

// shows the chosen suit's icon, then lets the opponent play after a short delay
@Override
public void onCardPicked(CardPile pile, int item, int type)
{
this.activity.typeMenu.select(item);
this.activity.unlockBoard();
// Types 0..3 load the drawable "type_<type>" by name and set topCard to 10*type+6; for example,
// type 2 gives "type_2" and 26. Other types change neither the icon nor topCard.
if (type == 0)
{
this.activity.typeIcon.setImageResource(this.activity.getResources().getIdentifier("type_" + type, "drawable", this.activity.getPackageName()));
  this.activity.topCard = 6;
}else
  if (type == 1)
  {
    this.activity.typeIcon.setImageResource(this.activity.getResources().getIdentifier("type_" + type, "drawable", this.activity.getPackageName()));
      this.activity.topCard = 16;
  }else if (type == 2)
  {
    this.activity.typeIcon.setImageResource(this.activity.getResources().getIdentifier("type_" + type, "drawable", this.activity.getPackageName()));
      this.activity.topCard = 26;
  } else if(type == 3){
      this.activity.typeIcon.setImageResource(this.activity.getResources().getIdentifier("type_" + type, "drawable", this.activity.getPackageName()));
        this.activity.topCard = 36;
    }
    // The opponent plays 1200 ms later, but turnOpen and phoneBlocked are set right away, before
    // that turn runs.
    new Handler().postDelayed(new DelayedAdvance(this), 1200);
    this.activity.turnOpen = 1;
this.activity.phoneBlocked = 0;
}
}
