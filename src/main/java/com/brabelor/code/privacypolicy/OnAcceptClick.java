/*
 * Single callback fired when the privacy policy's Accept button is tapped.
 */
package com.brabelor.code.privacypolicy;

public interface OnAcceptClick {

    void onAcceptClicked();
}
