/*
 * Sends one keypad button to EditTime: each click passes the digit 8, as text, to pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

/**
 * Keypad button that appends the digit 8 to the EditTime entry.
 */
class TimeKey8Listener implements View.OnClickListener
{
  final EditTime editTime;
  
  
  
  TimeKey8Listener(EditTime eT)
  {
    super();
    
    editTime = eT;
    
    return;
  }
  
  
  
  public void onClick(View v)
  {
    // The key goes in as a one-character string.
    editTime.pressKey("8");
    return;
  }
}
