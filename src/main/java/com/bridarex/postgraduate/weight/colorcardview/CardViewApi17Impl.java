/*
 * Installs a round-rectangle drawing helper that draws through Canvas.drawRoundRect, using equal
 * horizontal and vertical corner radii.
 */
package com.bridarex.postgraduate.weight.colorcardview;

class CardViewApi17Impl extends CardViewBaseImpl {

    @Override
    public void initStatic() {
        RoundRectDrawableWithShadow.sRoundRectHelper = (canvas, bounds, cornerRadius, paint) -> canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }
}
