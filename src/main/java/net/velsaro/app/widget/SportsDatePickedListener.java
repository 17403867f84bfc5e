/*
 * Validates an end date chosen in a DatePickerDialog against the start date shown in startDateView
 * and the current time before writing it to endDateView. Both dates are turned into midnight
 * timestamps with DateParser.toMillis. An end before the start, an end in the future, or a span
 * over the limit shows a toast and leaves the fields as they were. When no start date is set, only
 * the future check applies.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import net.tellatra.util.DateParser;

class SportsDatePickedListener
    implements DatePickerDialog.OnDateSetListener
{
	final HealthSports sports;

    SportsDatePickedListener(HealthSports healthsports)
    {
        super();
        sports = healthsports;
    }

    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        if(!sports.pickerShowing)
        {
            String sDate = sports.startDateView.getText().toString();
            // DatePicker months are zero-based, so j + 1 is needed; month 0 and day 5 with year y
            // give y-01-05.
            String eDate = String.format("%4d-%02d-%02d", new Object[] {
                Integer.valueOf(i), Integer.valueOf(j + 1), Integer.valueOf(k)
            });
            long eTime = DateParser.toMillis((new StringBuilder(String.valueOf(eDate))).append(" 00:00:00").toString());
            long now = System.currentTimeMillis();
            // The placeholder ----/--/-- means no start date was picked.
            if(!sDate.equals("----/--/--"))
            {
                long sTime = DateParser.toMillis((new StringBuilder(String.valueOf(sDate))).append(" 00:00:00").toString());
                if(sTime > eTime)
                    Toast.makeText(sports, "\u7ED3\u675F\u65F6\u95F4\u4E0D\u80FD\u5C0F\u4E8E\u5F00\u59CB\u65F6\u95F4", Toast.LENGTH_SHORT).show();
                else if(eTime > now)
                    Toast.makeText(sports, "\u4E0D\u80FD\u9009\u62E9\u672A\u6765\u7684\u65F6\u95F4", Toast.LENGTH_SHORT).show();
                // 30 days in milliseconds
                else if(eTime - sTime > 0x9a7ec800L)
                    Toast.makeText(sports, "\u65F6\u95F4\u95F4\u9694\u4E0D\u80FD\u8D85\u8FC730\u5929", Toast.LENGTH_SHORT).show();
                else
                {
                    // For example, a start ten days before the end gives a span of 864000000 ms,
                    // which is under the limit and reaches this branch.
                    sports.dateChosen = true;
                    sports.pickerShowing = false;
                    sports.endDateView.setText(eDate);
                }
            } else
            if(sDate.equals("----/--/--"))
                if(eTime > now)
                    Toast.makeText(sports, "\u4E0D\u80FD\u9009\u62E9\u672A\u6765\u7684\u65F6\u95F4", Toast.LENGTH_SHORT).show();
                else
                {
                    sports.dateChosen = true;
                    sports.pickerShowing = false;
                    sports.endDateView.setText(eDate);
                }
        }
    }
}
