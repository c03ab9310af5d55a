/*
 * Stores the notification interval chosen in a Settings spinner. The selected label, looked up in
 * frequencies by position, is compared with the localized never, 15-minute, 30-minute and hourly
 * strings. The match is saved as a count of minutes, in string form, under the "notificationsFreq"
 * preference.
 */
package net.ixroto.timeneye;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.preferences.AppUtils;

class NotificationFrequencyListener implements AdapterView.OnItemSelectedListener
{
  final Settings outerSettings;
  final ArrayList frequencies;

  
  
  NotificationFrequencyListener(Settings s, ArrayList f)
  {
    super();
    outerSettings = s;
    frequencies = f;
    return;
  }
  
  
  
  public void onItemSelected(android.widget.AdapterView<?> parent, View view, int pos, long id)
  {
    outerSettings.vibrator.vibrate(AppConstants.shortVibration);
    // frequencies must be in the same order as the spinner's items, since pos indexes it directly.
    String selected = (String)frequencies.get(pos);
    if (selected.equals(outerSettings.getString(R.string.never)))
    {
      // Never is stored as "0"; a label that matches none of the four strings writes nothing.
      AppUtils.getPreferences(outerSettings.context).edit().putString("notificationsFreq", Integer.toString(0)).commit();
    }
    else if (selected.equals(outerSettings.getString(R.string.every_15_min)))
    {
      AppUtils.getPreferences(outerSettings.context).edit().putString("notificationsFreq", Integer.toString(15)).commit();
    }
    else if (selected.equals(outerSettings.getString(R.string.every_30_min)))
    {
      AppUtils.getPreferences(outerSettings.context).edit().putString("notificationsFreq", Integer.toString(30)).commit();
    }
    else if (selected.equals(outerSettings.getString(R.string.every_hour)))
    {
      AppUtils.getPreferences(outerSettings.context).edit().putString("notificationsFreq", Integer.toString(60)).commit();
    }
    return;
  }



  @Override
  public void onNothingSelected(android.widget.AdapterView<?> parent)
  {
    // When nothing is selected the listener only vibrates, and the stored frequency stays as it
    // was.
    outerSettings.vibrator.vibrate(AppConstants.shortVibration);
    return;
  }
}
