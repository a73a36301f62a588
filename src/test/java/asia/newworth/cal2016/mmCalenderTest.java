package asia.newworth.cal2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/* the 2016 rules that the grid and the day details rest on; expected values read from the tables */
public class mmCalenderTest {
    static final String TAGU = "\u1010\u1014\u1039\u1001\u1030\u1038";
    static final String TAZAUNGMON = "\u1010\u1014\u1039\u1031\u1006\u102c\u1004\u1039 \u1019\u102f\u1014\u1039\u1038";
    static final String NATDAW = "\u1014\u1010\u1039\u1031\u1010\u102c\u1039";
    static final String WAXING = "\u101c\u1006\u1014\u1039\u1038";
    static final String WANING = "\u101c\u1006\u102f\u1010\u1039";
    static final String FULL_MOON = "\u101c\u103b\u1015\u100a\u1039\u1037\u1031\u1014\u1094";
    static final String NEW_MOON = "\u101c\u1000\u103c\u101a\u1039\u1031\u1014\u1094";
    static final String DAY = "\u101b\u1000\u1039";

    /* Burmese digits of a number */
    static String numeral(int number) {
        String result = "";
        for (char digit : Integer.toString(number).toCharArray()) {
            // U+1040 is the Myanmar digit zero and the ten digits follow it in order, so 6 maps to
            // U+1046.
            result += (char) ('\u1040' + digit - '0');
        }
        return result;
    }

    /**
     * A new mmCalender for each call, so no earlier day's state carries over.
     */
    private static String clicked(int month, int day) {
        mmCalender cal = new mmCalender(month);
        cal.setDay(day);
        return cal.ClickedMMDay();
    }

    /**
     * Months are 0-based: 10 is November, 9 October, 3 April.
     */
    @Test
    public void clickedDayGivesBurmeseMonthAndDay() {
        // November: waxing 2 on the 1st, full moon on the 14th, new moon on the 29th
        assertEquals(TAZAUNGMON + WAXING + " " + numeral(2) + DAY, clicked(10, 1));
        assertEquals(TAZAUNGMON + FULL_MOON, clicked(10, 14));
        assertEquals(TAZAUNGMON + WANING + " " + numeral(6) + DAY, clicked(10, 20));
        assertEquals(TAZAUNGMON + NEW_MOON, clicked(10, 29));
        // the next Burmese month begins after the new moon
        assertEquals(NATDAW + WAXING + " " + numeral(1) + DAY, clicked(10, 30));
        // October's third moon day (the 30th)
        assertEquals(TAZAUNGMON + WAXING + " " + numeral(1) + DAY, clicked(9, 31));
        // April: Tabaung turns to Tagu, the first of the year
        assertEquals(TAGU + WAXING + " " + numeral(1) + DAY, clicked(3, 8));
    }

    @Test
    public void mmDayCountsDayAfterDayAcrossMoonDays() {
        // January: waning 6 to new moon (14) on the 9th, waxing 1 to full moon (15) on the 24th, then waning
        int[] expected = { 6, 7, 8, 9, 10, 11, 12, 13, 14, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 1, 2, 3,
                4, 5, 6, 7 };
        mmCalender cal = new mmCalender(0);
        // Days are set in order, as the grid asks for them, and each moon day must come out as
        // exactly one of full, new or neither.
        for (int day = 1; day <= 31; day++) {
            cal.setDay(day);
            assertEquals("January " + day, numeral(expected[day - 1]), cal.getMMDay());
            assertEquals(day == 24, cal.isFullMoonDay());
            assertEquals(day == 9, cal.isNoMoonDay());
        }
        // the same day again does not count on
        assertEquals(numeral(7), cal.getMMDay());
        // asked backwards, as a grid scrolled up asks, each day is the same
        for (int day = 31; day >= 1; day--) {
            cal.setDay(day);
            assertEquals("January " + day, numeral(expected[day - 1]), cal.getMMDay());
            assertEquals(day == 24, cal.isFullMoonDay());
            assertEquals(day == 9, cal.isNoMoonDay());
        }
    }

    @Test
    public void luckyAndUnluckyWeekdaysFollowTheBurmeseMonth() {
        mmCalender cal = new mmCalender(3);
        cal.setDay(1);
        // getMMDay is read after each setDay, as the grid does, before asking about weekdays.
        cal.getMMDay();
        // 1 April is in Tabaung: lucky Sunday and Wednesday, unlucky Tuesday
        assertTrue(cal.isLuckyDay(1));
        assertTrue(cal.isUnLuckyDay(3));
        assertFalse(cal.isLuckyDay(3));
        // 9 April is in Tagu: lucky Wednesday and Friday, unlucky Thursday and Saturday
        for (int day = 2; day <= 9; day++) {
            cal.setDay(day);
            cal.getMMDay();
        }
        assertTrue(cal.isLuckyDay(6));
        assertTrue(cal.isUnLuckyDay(7));
        assertFalse(cal.isLuckyDay(1));
        // weekday indexes are 1 (Sunday) to 7
        assertFalse(cal.isLuckyDay(8));
        assertFalse(cal.isUnLuckyDay(0));
        assertEquals("", cal.mmDayConverter(8));
        assertEquals("\u1005 \u1031\u1014 \u1031\u1014\u1094", cal.mmDayConverter(7));
    }

    @Test
    public void holidayIsFoundByItsDate() {
        // Month 1 is February.
        mmCalender cal = new mmCalender(1);
        cal.setDay(12);
        assertTrue(cal.isHoliday());
        assertEquals("\u103b\u1015\u100a\u1039\u1031\u1011\u102c\u1004\u1039 \u1005\u102f\u1031\u1014\u1094",
                cal.getHolidayOfItemClicked());
        cal.setDay(13);
        assertFalse(cal.isHoliday());
        assertNull(cal.getHolidayOfItemClicked());
        // June has no holidays
        cal.setMonth(5);
        assertFalse(cal.isHoliday());
        assertNull(cal.getHolidayOfItemClicked());
    }
}
