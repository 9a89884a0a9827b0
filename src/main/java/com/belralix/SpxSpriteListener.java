/*
 * Callback for sprite events; g is non-null only for draw events.
 */
package com.belralix;

import android.graphics.Canvas;

public interface SpxSpriteListener {
	public void SpriteEvent(SpxSprite spr, Canvas g, int evt);
}
