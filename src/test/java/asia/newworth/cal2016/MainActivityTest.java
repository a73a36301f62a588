package asia.newworth.cal2016;

import static asia.newworth.cal2016.mmCalenderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/* the calendar through MainActivity as Robolectric starts it; the tests pass whatever today is */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String PYATHO = "\u103b\u1015\u102c\u101e\u102d\u102f";
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /* the screen's line of the grid cell at that position (after the title, buttons and grid lines) */
    private String cell(int position) {
        return Launcher.screen(activity).split("\n")[3 + position];
    }

    /* goes to January with the next button (at most twelve presses, so a broken button fails, not hangs) */
    private void showJanuary() {
        for (int i = 0; i < 12 && !text(R.id.title).startsWith("January("); i++) {
            activity.findViewById(R.id.next).performClick();
        }
    }

    @Test
    public void opensTheCurrentMonthOf2016() {
        Calendar month = Calendar.getInstance();
        assertTrue(text(R.id.title).startsWith(month.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + "("));
        month.set(2016, month.get(Calendar.MONTH), 1);
        // Sunday gives no blanks and Saturday six; a Friday, like 1 January 2016, gives five.
        int blanks = month.get(Calendar.DAY_OF_WEEK) - 1;
        String screen = Launcher.screen(activity);
        String[] lines = screen.split("\n");
        // title, buttons, grid, its cells and the details
        assertEquals(3 + blanks + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 1, lines.length);
        for (int position = 0; position < blanks; position++) {
            assertEquals(" -", lines[3 + position]);
        }
        assertTrue(lines[3 + blanks].startsWith(" '1' "));
        // today is not in 2016: no cell is marked
        assertFalse(screen.contains("yellow_bg"));
    }

    @Test
    public void drawsTheMonthGrid() {
        showJanuary();
        assertEquals("January(" + NATDAW + " - " + PYATHO + ")", text(R.id.title));
        // 1 January 2016 is a Friday, lucky in Natdaw; Saturday is unlucky
        assertEquals(" -", cell(4));
        // With five blanks, position 5 is day 1 and position 4 the last blank.
        assertEquals(" '1' #0000FF '" + numeral(6) + "'", cell(5));
        assertEquals(" '2' #FF0000 '" + numeral(7) + "'", cell(6));
        assertEquals(" '4' '" + numeral(9) + "' star", cell(8));
        assertEquals(" '9' #FF0000 no_moon", cell(13));
        assertEquals(" '10' '" + numeral(1) + "' star", cell(14));
        assertEquals(" '24' full_moon", cell(28));
    }

    @Test
    public void movesBetweenMonthsWrappingRound() {
        showJanuary();
        assertEquals("Dec", text(R.id.prev));
        assertEquals("Feb", text(R.id.next));
        activity.findViewById(R.id.prev).performClick();
        assertTrue(text(R.id.title).startsWith("December("));
        assertEquals("Nov", text(R.id.prev));
        assertEquals("Jan", text(R.id.next));
        // 1 December 2016 is a Thursday
        assertTrue(cell(4).startsWith(" '1' "));
        activity.findViewById(R.id.next).performClick();
        assertTrue(text(R.id.title).startsWith("January("));
    }

    @Test
    public void tappedDayShowsItsDetails() {
        showJanuary();
        // Monday 4 January: waning 9 of Natdaw, Independence Day
        Launcher.tapDay(activity, 4);
        String details = "\u1010\u1014\u101c\u1064\u102c\u1031\u1014\u1094 " + NATDAW + WANING + " " + numeral(9) + DAY
                + "\n\u101c\u103c\u1010 \u1039\u101c\u1015 \u1039\u1031\u101b\u1038 \u1031\u1014\u1094";
        assertEquals(details, text(R.id.details));
        // "day 0" is the blank cell before day 1: nothing changes
        Launcher.tapDay(activity, 0);
        assertEquals(details, text(R.id.details));
        // Sunday 24 January: the full moon of Pyatho
        Launcher.tapDay(activity, 24);
        assertEquals("\u1010\u1014\u1002\u1064\u1031\u108f\u103c\u1031\u1014\u1094 " + PYATHO + FULL_MOON,
                text(R.id.details));
    }

    @Test
    public void recycledCellShowsOnlyItsNewDay() {
        // Built apart from the activity so getView can be driven directly with a chosen
        // convertView.
        customAdaptor adaptor = new customAdaptor(activity, R.layout.cell_layout, 0, 2016, new mmCalender(0));
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.gridView);
        // January 2016 has five blank cells: the 4th is a holiday, the 9th a new moon and the 24th a full moon
        View cell = adaptor.getView(0, null, grid);
        // The same view is passed back each time, going from a plain day to a full moon, a new
        // moon, a holiday and back. A colour, image or star left over from an earlier day would
        // show up in the later lines.
        cell = adaptor.getView(9, cell, grid);
        assertEquals(" '5' '" + numeral(10) + "'", Launcher.screen(cell));
        cell = adaptor.getView(28, cell, grid);
        assertEquals(" '24' full_moon", Launcher.screen(cell));
        cell = adaptor.getView(13, cell, grid);
        assertEquals(" '9' #FF0000 no_moon", Launcher.screen(cell));
        cell = adaptor.getView(8, cell, grid);
        assertEquals(" '4' '" + numeral(9) + "' star", Launcher.screen(cell));
        cell = adaptor.getView(9, cell, grid);
        assertEquals(" '5' '" + numeral(10) + "'", Launcher.screen(cell));
    }

    @Test
    public void marksTodayWhenItFallsInTheDrawnMonthAndYear() {
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH);
        customAdaptor adaptor = new customAdaptor(activity, R.layout.cell_layout, month, today.get(Calendar.YEAR),
                new mmCalender(month));
        // Same rule as MainActivity: date - 1 + startDay - 1.
        int position = today.get(Calendar.DATE) - 1 + adaptor.startDay - 1;
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.gridView);
        View cell = adaptor.getView(position, null, grid);
        assertEquals(R.drawable.yellow_bg, shadowOf(cell.getBackground()).getCreatedFromResId());
        // the cell recycled for another day of the month is not marked
        int other = today.get(Calendar.DATE) % adaptor.endDay + adaptor.startDay - 1;
        assertNull(adaptor.getView(other, cell, grid).getBackground());
    }
}
