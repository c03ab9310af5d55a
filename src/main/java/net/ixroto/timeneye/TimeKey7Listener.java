/*
 * Sends one keypad button to EditTime: each click passes the digit 7, as text, to pressKey.
 */
package net.ixroto.timeneye;

import android.view.View;

/**
 * Keypad button that appends the digit 7 to the EditTime entry.
 */
class TimeKey7Listener implements View.OnClickListener
{
  final EditTime editTime;
  
  
  
  TimeKey7Listener(EditTime eT)
  {
    super();
    
    editTime = eT;
    
    return;
  }
  
  
  
  public void onClick(View v)
  {
    // The key goes in as a one-character string.
    editTime.pressKey("7");
    return;
  }
}
