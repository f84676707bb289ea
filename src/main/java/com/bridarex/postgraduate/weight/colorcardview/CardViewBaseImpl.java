package com.bridarex.postgraduate.weight.colorcardview;

/**
 * Base of the card implementations; initStatic sets up the shared drawing helper.
 */
class CardViewBaseImpl {

    public void initStatic() {
    }
}
