/*
 * Shows a month of 2016 as a grid of day cells, with a title, prev and next buttons that step
 * through the months and wrap round the year, and a details line. showMonth rebuilds the shared
 * month, mmCal and adaptor fields, which the click listeners read. Tapping a day cell shows its
 * weekday, Burmese day and any holiday.
 */
package asia.newworth.cal2016;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Calendar;

public class MainActivity extends Activity {
    private TextView title;
    private TextView details;
    private Button prevButton;
    private Button nextButton;
    private GridView gridView;
    private customAdaptor adaptor;
    private mmCalender mmCal;
    private int month; /* 0=January */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        title = (TextView) findViewById(R.id.title);
        details = (TextView) findViewById(R.id.details);
        prevButton = (Button) findViewById(R.id.prev);
        nextButton = (Button) findViewById(R.id.next);
        gridView = (GridView) findViewById(R.id.gridView);

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding 11 rather than subtracting 1 keeps the result non-negative, since Java's
                // % can return a negative value: January (0) goes to December (11).
                showMonth((month + 11) % 12);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth((month + 1) % 12);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells before position startDay - 1 are blanks. If startDay is 6, positions 0 to
                // 4 are blank and position 5 is day 1.
                if (position < adaptor.startDay - 1) {
                    // blank cell before day 1
                    return;
                }
                int day = position - (adaptor.startDay - 1) + 1;
                // The day is set on mmCal before the calls below ask for its Burmese day and
                // holiday.
                mmCal.setDay(day);
                Calendar cal = Calendar.getInstance();
                // The year is fixed at 2016, like the grid, so that DAY_OF_WEEK (1 is Sunday)
                // matches the tapped cell.
                cal.set(2016, month, day);
                String text = mmCal.mmDayConverter(cal.get(Calendar.DAY_OF_WEEK)) + " " + mmCal.ClickedMMDay();
                String holiday = mmCal.getHolidayOfItemClicked();
                if (holiday != null) {
                    text += "\n" + holiday;
                }
                details.setText(text);
            }
        });

        // Opens on today's month, but always in 2016.
        showMonth(Calendar.getInstance().get(Calendar.MONTH));
    }

    /*
     * shows the month of 2016: its grid, title and the labels of the months
     * before and after it
     */
    private void showMonth(int thisMonth) {
        month = thisMonth;
        // mmCal and adaptor are replaced together for each month, because the item listener reads
        // startDay from one and the day details from the other.
        mmCal = new mmCalender(month);
        adaptor = new customAdaptor(this, R.layout.cell_layout, month, 2016, mmCal);
        gridView.setAdapter(adaptor);
        title.setText(adaptor.getMonthTitle());
        prevButton.setText(adaptor.getShortMonthTitle((month + 11) % 12));
        nextButton.setText(adaptor.getShortMonthTitle((month + 1) % 12));
        details.setText("");
    }
}
