/*
 * Formats a NumberPicker value by returning the matching entry of the setting's repeatLabels
 * array.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class AlarmFormatter implements NumberPicker.Formatter {

      final AlarmSetting setting;

      AlarmFormatter(AlarmSetting setting) {
    	  this.setting = setting;
      }

      @Override
      public String format(int value) {
          // The picker value is used directly as an index, so the picker's range must stay within
          // 0 to repeatLabels.length - 1.
          return setting.repeatLabels[value];
      }
	  
  }
