/*
 * Fills a month grid of day cells: getCount reserves one blank cell for each weekday before the
 * 1st plus one cell per day, and getView turns a position into a day number and styles that cell.
 * For each day, getView asks the shared mmCalender for the Burmese date, moon phase, holiday and
 * lucky or unlucky status. getView only sets the day on mmCalender, so the month it uses is
 * whatever the caller gave it. Cells are recycled, so getView first undoes every change an earlier
 * use could have left and then applies this day's changes. mycal stays in the month shown and is
 * moved to each drawn day to read its weekday.
 */
package asia.newworth.cal2016;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class customAdaptor extends ArrayAdapter<String> {
    private Context context;
    private Calendar mycal;
    /**
     * getView recomputes this from the position each time rather than counting up, so cells may be
     * drawn in any order.
     */
    private int dayCounter = 1; /* 1 to 31 */
    private String[] days = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
    /**
     * Today's date is read once at construction and used later only to pick the highlighted cell.
     */
    private int todayDate;
    private int todayMonth;

    private int todayYear;
    private ViewGroup vg;
    private int gridViewMonthIndex;
    private int gridViewYear;
    private mmCalender mmCal;

    private static final String TAG = "MainActivity";

    /**
     * startDay follows Calendar's 1=Sunday numbering, so startDay - 1 blank cells come before the
     * 1st.
     */
    public int endDay;
    public int startDay;

    protected static class ViewHolder {
        protected TextView engDate;
        protected TextView mmDate;
        protected ImageView holiday;
    }

    public customAdaptor(Context context, int layout, int thisMonth, int thisYear, mmCalender calendar) {
        super(context, layout);
        this.context = context;
        mycal = Calendar.getInstance();
        todayMonth = mycal.get(Calendar.MONTH);
        todayDate = mycal.get(Calendar.DATE);
        todayYear = mycal.get(Calendar.YEAR);
        mycal.set(Calendar.MONTH, thisMonth);
        gridViewMonthIndex = thisMonth;
        gridViewYear = thisYear;
        mycal.set(Calendar.YEAR, 2016);
        // Moving to the 1st before reading lets getActualMaximum and DAY_OF_WEEK describe this
        // month; a month whose 1st is a Tuesday gives startDay 3.
        mycal.set(Calendar.DATE, 1);
        endDay = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
        startDay = mycal.get(Calendar.DAY_OF_WEEK); /* 1=Sunday, 2=Monday and so on */

        mmCal = calendar;
        dayCounter = 1;
    }

    public String getMonthTitle() {
        String[] monthName = { "January", "February", "March", "April", "May", "June", "July", "August", "September",
                "October", "November", "December" };
        // getView only changes DATE on mycal, so the month read here is still the one set in the
        // constructor.
        int currentMonth = mycal.get(Calendar.MONTH);
        return monthName[currentMonth] + "(" + mmCal.getMonthTitle() + ")";
    }

    public String getShortMonthTitle(int index) {
        String[] monthName = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
        return monthName[index];
    }

    @Override
    public int getCount() {
        /* 1=Sunday, 2=Monday and so on */
        return endDay + (startDay - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder view;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // inflate a new view and setup the view holder for future use
            rowView = inflater.inflate(R.layout.cell_layout, null);
            view = new ViewHolder();
            view.engDate = (TextView) rowView.findViewById(R.id.textView1);
            view.mmDate = (TextView) rowView.findViewById(R.id.textView2);
            rowView.setTag(view);
        } else {
            // view already defined, retrieve view holder
            view = (ViewHolder) rowView.getTag();
        }

        // Positions below startDay - 1 are the leading blanks before the 1st.
        if (position >= startDay - 1) {
            /* a recycled cell: undo what a blank, moon day, holiday or today cell changed in it */
            rowView.setVisibility(View.VISIBLE);
            rowView.setBackgroundResource(0);
            ((ViewGroup) rowView).removeView(rowView.findViewById(20));
            // A blank cell or a moon day cell may have detached these text views, so they are put
            // back in their first and second slots.
            if (view.engDate.getParent() == null) {
                ((ViewGroup) rowView).addView(view.engDate, 0);
            }
            if (view.mmDate.getParent() == null) {
                ((ViewGroup) rowView).addView(view.mmDate, 1);
            }
            view.engDate.setTextColor(view.mmDate.getTextColors()); /* the theme's colour: mmDate keeps it */
            ((ImageView) rowView.findViewById(R.id.imageView)).setImageDrawable(null);
            /* set cell content (day) */
            dayCounter = position - (startDay - 1) + 1;
            // With startDay 3, position 2 gives 2 - 2 + 1 = day 1.
            view.engDate.setText(Integer.toString(dayCounter));

            // The day must be set before getMMDay and the flag checks, because each of them reads
            // it.
            mmCal.setDay(dayCounter);

            // getMMDay also stores the Burmese month and sote status that isFullMoonDay,
            // isNoMoonDay, isLuckyDay and isUnLuckyDay read, so it has to run before them.
            String tempMMDay = mmCal.getMMDay();

            // On a moon day the Burmese date text is replaced by an image view with id 20.
            if (mmCal.isMoonDay()) {

                ((ViewGroup) rowView).removeView(rowView.findViewById(R.id.textView2));
                // Skipped when a moon image is already present, so a cell never gets two of them.
                if (rowView.findViewById(20) == null) {
                    ImageView iv = new ImageView(context);
                    iv.setId(20);

                    final float dps = 19.5f; /* height & width */
                    float scale = getContext().getResources().getDisplayMetrics().density;
                    // Converts dp to pixels with rounding: at density 2.0, 19.5 × 2 + 0.5 = 39.5,
                    // which truncates to 39.
                    int pixels = (int) (dps * scale + 0.5f);

                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(pixels, pixels);
                    param.gravity = Gravity.LEFT;
                    iv.setLayoutParams(param);
                    if (mmCal.isFullMoonDay()) {
                        iv.setImageResource(R.drawable.full_moon);
                    }
                    if (mmCal.isNoMoonDay()) {
                        iv.setImageResource(R.drawable.no_moon);
                    }
                    ((ViewGroup) rowView).addView(iv);
                }
            } else {
                view.mmDate.setText(tempMMDay);
            }
            if (mmCal.isHoliday()) {
                view.holiday = (ImageView) rowView.findViewById(R.id.imageView);
                view.holiday.setImageResource(R.drawable.star);
            }
            /* weekday of this date (1=Sunday, 2=Monday and so on) */
            mycal.set(Calendar.DATE, dayCounter);
            int currentWeekDayIndex = mycal.get(Calendar.DAY_OF_WEEK);

            if (mmCal.isLuckyDay(currentWeekDayIndex)) {
                view.engDate.setTextColor(Color.parseColor("#0000FF"));
            }
            // The unlucky check runs second, so its colour would win if a weekday were in both
            // lists.
            if (mmCal.isUnLuckyDay(currentWeekDayIndex)) {
                view.engDate.setTextColor(Color.parseColor("#FF0000"));
            }

            // All three parts must match, so the same day number in another month or year is not
            // highlighted.
            if (todayDate == dayCounter && todayMonth == gridViewMonthIndex && gridViewYear == todayYear) {
                rowView.setBackgroundResource(R.drawable.yellow_bg);
            }

        } else {
            /* hide view by removing its text */
            ((ViewGroup) rowView).removeView(rowView.findViewById(R.id.textView1));
            ((ViewGroup) rowView).removeView(rowView.findViewById(R.id.textView2));
            // Blank cells are made invisible rather than removed, so they still hold their grid
            // slots and keep the weekday columns aligned.
            rowView.setVisibility(View.INVISIBLE);
        }

        if (dayCounter > endDay) {
            dayCounter = 1;
        }

        return rowView;
    }
}
