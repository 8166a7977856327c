/*
 * Event whose enabled flag, true unless changed, sets CutAndCopyDialog's positive button text.
 */
package com.velvatra.dialogs;

public class ButtonStateEvent
{
  public boolean enabled = true;
  
  public ButtonStateEvent() {}
}
