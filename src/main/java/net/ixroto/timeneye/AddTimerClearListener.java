/*
 * Clears the AddTimer search field when its clear control is tapped, by setting the text to an
 * empty string.
 */
package net.ixroto.timeneye;

import android.view.View;

class AddTimerClearListener implements View.OnClickListener
{
  final AddTimer outerTimer;
  
  
  
  AddTimerClearListener(AddTimer aT)
  {
    super();
    outerTimer = aT;
    return;
  }
  
  
  
  public void onClick(View view)
  {
    outerTimer.searchField.setText("");
    return;
  }
}
