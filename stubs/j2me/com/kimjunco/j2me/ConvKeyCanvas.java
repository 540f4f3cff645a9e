/*
 * Stand-in for com.kimjunco.j2me.ConvKeyCanvas, an outside library class that cannot be had here.
 * It holds only the member the game calls; the host's own Canvas does the work.
 */
package com.kimjunco.j2me;

import javax.microedition.lcdui.Canvas;

public abstract class ConvKeyCanvas extends Canvas {
   public void setFullScreenMode(boolean fullScreen) {
      super.setFullScreenMode(fullScreen);
   }
}
