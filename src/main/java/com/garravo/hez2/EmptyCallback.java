/*
 * DoneListener whose onComplete does nothing. It keeps a MainActivity reference that it never
 * reads.
 */
package com.garravo.hez2;

class EmptyCallback implements DoneListener {
    final MainActivity activity;

    EmptyCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete() {
    }
}
