/*
 * Builds a popup row of buttons, one per MenuEntry, showing the entry's icon or its label. A click
 * routes to the CardListener, then closes the popup and calls the DoneListener. Both listeners
 * must be set before any item is clicked.
 */
package com.garravo.hez2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Popup menu of MenuEntry items, each a button with its icon or its label. A click on an item
 * calls the CardListener with this menu, the item's index and its position, then dismisses the
 * menu and calls the DoneListener.
 */
class CardPile {
    final LinearLayout items;
    final PopupWindow window;
    CardListener listener;
    DoneListener doneListener;
    /**
     * Index of the item picked last, -1 before any.
     */
    int selected = -1;

    CardPile(Context context) {
        items = new LinearLayout(context);
        // Black at 0xCC alpha, so the table shows faintly behind the buttons.
        items.setBackgroundColor(0xCC000000);
        window = new PopupWindow(items, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    void addItem(final MenuEntry entry) {
        // The index is the child count before this item is added, so items are numbered 0, 1, 2 in
        // the order addItem is called.
        final int index = items.getChildCount();
        View item;
        if (entry.getIcon() != null) {
            ImageButton button = new ImageButton(items.getContext());
            button.setImageDrawable(entry.getIcon());
            item = button;
        } else {
            Button button = new Button(items.getContext());
            button.setText(entry.getLabel());
            item = button;
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are read when the click happens, not when the item is added, so
                // setListener and setDoneListener may come after addItem.
                listener.onCardPicked(CardPile.this, index, entry.getPosition());
                window.dismiss();
                doneListener.onComplete();
            }
        });
        items.addView(item);
    }

    void select(int index) {
        this.selected = index;
    }

    void setListener(CardListener listener) {
        this.listener = listener;
    }

    void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    void show(View anchor) {
        window.showAsDropDown(anchor);
    }
}
