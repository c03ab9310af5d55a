package net.ixroto.timeneye;

import android.view.View;

/**
 * Keypad button that appends the digit 7 to the EditTime entry.
 */
class EditTimeDigit7Listener implements View.OnClickListener
{
  final EditTime editTime;
  
  
  
  EditTimeDigit7Listener(EditTime eT)
  {
    super();
    
    editTime = eT;
    
    return;
  }
  
  
  
  public void onClick(View v)
  {
    editTime.pressKey("7");
    return;
  }
}
