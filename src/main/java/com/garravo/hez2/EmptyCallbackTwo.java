/*
 * A second DoneListener with an empty onComplete. It holds MainActivity but never reads it.
 */
package com.garravo.hez2;

class EmptyCallbackTwo implements DoneListener {
    final MainActivity activity;

    EmptyCallbackTwo(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete() {
    }
}
