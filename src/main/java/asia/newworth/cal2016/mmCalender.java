/*
 * Works out Burmese calendar details for each day of an English month from fixed tables indexed by
 * month. A row of mmMonthSystem gives the Burmese day, month and sote status on the 1st, and the
 * English days that are moon days, after which the Burmese day restarts at 1. Callers choose the
 * month with the constructor or setMonth, then a day with setDay, then ask for text or flags.
 * getMMDay and ClickedMMDay store the Burmese month in fields, and getMMDay also stores the sote
 * status; isLuckyDay, isUnLuckyDay, isFullMoonDay and isNoMoonDay read these, so one of those two
 * must run for the day first.
 */
package asia.newworth.cal2016;

public class mmCalender {
    private int month;              /* English month index (0=January) */
    private int enDay;                      /* this is the day used to display in English calendar */
    /**
     * These three hold getMMDay's running state as it replays the month day by day: the Burmese
     * month index, the next Burmese day number and the sote status, which is 0 or 1.
     */
    private int mmMonthStatus;
    private int mmDayCounter;
    private int mmSoteStatus;
    /**
     * This is the Burmese day number of the last day replayed, which is the day getMMDay returns.
     */
    private int mmDayState = 0;
    /**
     * These hold the values in force on the requested day, taken before a moon day flips them.
     */
    private int currentSoteStatus;
    private int currentMonthStatus;

    /**
     * setMonth keeps the current row here, while the other methods read a local copy of the same
     * name.
     */
    private int[] thisMSystem;


    private static final String TAG = "MainActivity";

    /**
     * There is one row per English month, 0 to 11. Column 0 is the sote status on the 1st, column
     * 1 the Burmese day on the 1st, and columns 2 to 4 the English days that are moon days, with 0
     * in column 4 meaning none. Column 5 is the Burmese month index on the 1st, and column 6 is
     * the month shown second in the title.
     */
    private int[][] mmMonthSystem = {
            {0, 6, 9, 24, 0, 8, 9, },
            { 0, 8, 8, 23, 0, 9, 10 },
            { 0, 7, 8, 23, 0, 10, 11 },
            { 0, 9, 7, 22, 0, 11, 0 },
            { 0, 9, 6, 21, 0, 0, 1 },
            { 0, 11, 5, 20, 0, 1, 2 },
            { 0, 11, 4, 19, 0, 2, 3 },
            { 0, 13, 3, 18, 0, 3, 4 },
            { 0, 15, 1, 16, 0, 4, 5 },
            { 0, 15, 1, 16, 30, 5, 6 },
            { 1, 2, 14, 29, 0, 7, 8 },
            { 1, 2, 14, 29, 0, 8, 9 } };

    /**
     * This is indexed by the Burmese month index from columns 5 and 6 or from the replay, so it
     * needs all twelve entries.
     */
    private String[] mmMonthNames = { "\u1010\u1014\u1039\u1001\u1030\u1038", "\u1000\u1006\u102f\u1014\u1039",
            "\u1014\u101a\u102f\u1014\u1039", "\u1040\u102b\u1006\u102d\u102f",
            "\u1040\u102b\u1031\u1001\u102b\u1004\u1039", "\u1031\u1010\u102c\u1039\u101e\u101c\u1004\u1039\u1038",
            "\u101e\u102e\u1010\u1004\u1039\u1038\u1000\u103c\u103a\u1010\u1039",
            "\u1010\u1014\u1039\u1031\u1006\u102c\u1004\u1039 \u1019\u102f\u1014\u1039\u1038",
            "\u1014\u1010\u1039\u1031\u1010\u102c\u1039", "\u103b\u1015\u102c\u101e\u102d\u102f",
            "\u1010\u1015\u102d\u102f\u1094\u1010\u103c\u1032", "\u1010 \u1031\u1015\u102b\u1004\u1039\u1038" };

    /**
     * This is indexed by the Burmese month index. Entries are weekday numbers written as text and
     * compared with Integer.toString of the weekday, so only digit strings can match.
     */
    private String[][] luckyDays = { { "4", "6" }, { "5", "7" }, { "3", "5" }, { "1", "4" }, { "4", "6" }, { "5", "7" },
            { "3", "5" }, { "1", "4" }, { "4", "6" }, { "5", "7" }, { "3", "5" }, { "1", "4" } };

    private String[][] unLuckyDays = { { "5", "7" }, { "4", "6" }, { "1", "2" }, { "3", "yarhu" }, { "5", "7" },
            { "4", "6" }, { "1", "2" }, { "3", "yarhu" }, { "5", "7" }, { "4", "6" }, { "1", "2" }, { "3", "yarhu" } };

    /**
     * This is indexed by the English month, and a null row means no holidays that month. Each
     * entry pairs a day of the month, written as text, with its display string.
     */
    private String[][][] holidays = {
            { { "4", "\u101c\u103c\u1010 \u1039\u101c\u1015 \u1039\u1031\u101b\u1038 \u1031\u1014\u1094" },
                    { "10", "\u1000 \u101b\u1004 \u1039\u108f\u103d\u1005 \u1039\u101e\u1005\u1039 \u1000\u1030\u1038 \u1031\u1014\u1094" } },
            { { "12", "\u103b\u1015\u100a\u1039\u1031\u1011\u102c\u1004\u1039 \u1005\u102f\u1031\u1014\u1094" } },
            { { "2", "\u1031\u1010\u102c\u1004\u1039 \u101e\u1030 \u101c\u101a\u1039 \u101e \u1019\u102c\u1038 \u1031\u1014\u1094" },
                    { "23", "\u1010 \u1031\u1015\u102b\u1004\u1039\u1038 \u101c \u103b\u1015\u100a\u1039\u1037 \u1031\u1014\u1094" },
                    { "27", "\u1010\u1015\u1039 \u1019 \u1031\u1010\u102c\u1039 \u1031\u1014\u1094" } },
            { { "11", "\u108f\u103d\u1005\u1039 \u101e\u1005\u1039 \u1000\u1030\u1038 \u101b\u1036\u102f\u1038 \u1015\u102d\u1010\u1039 \u101b\u1000\u1039" },
                    { "12", "\u101e \u1080\u1000\u1064\u1014\u1039 \u1021 \u1080\u1000\u102d\u1033 \u1031\u1014\u1094" },
                    { "13", "\u101e \u1080\u1000\u1064\u1014\u1039 \u1021 \u1000\u103a \u1031\u1014\u1094" },
                    { "14", "\u101e \u1080\u1000\u1064\u1014\u1039 \u1021 \u107e\u1000\u1010\u1039 \u1031\u1014\u1094" },
                    { "15", "\u101e \u1080\u1000\u1064\u1014\u1039 \u1021 \u107e\u1000\u1010\u1039 \u1031\u1014" },
                    { "16", "\u101e \u1080\u1000\u1064\u1014\u1039 \u1021 \u1010\u1000\u1039 \u1031\u1014\u1094" },
                    { "17", "\u108f\u103d\u1005\u1039 \u1006\u1014\u1039\u1038 \u1010\u1005\u1039 \u101b\u1000\u1039 \u1031\u1014\u1094" },
                    { "18", "\u108f\u103d\u1005\u1039 \u101e\u1005\u1039 \u1000\u1030\u1038 \u101b\u1036\u102f\u1038 \u1015\u102d\u1010\u1039 \u101b\u1000\u1039" },
                    { "19", "\u108f\u103d\u1005\u1039 \u101e\u1005\u1039 \u1000\u1030\u1038 \u101b\u1036\u102f\u1038 \u1015\u102d\u1010\u1039 \u101b\u1000\u1039" },
                    { "20", "\u108f\u103d\u1005\u1039 \u101e\u1005\u1039 \u1000\u1030\u1038 \u101b\u1036\u102f\u1038 \u1015\u102d\u1010\u1039 \u101b\u1000\u1039" } },
            { { "1", "\u1021 \u101c\u102f\u1015\u1039 \u101e \u1019\u102c\u1038 \u1031\u1014\u1094" },
                    { "21", "\u1000 \u1006\u102f\u1014\u1039 \u1031\u100a\u102c\u1004 \u1031\u101b \u101e\u103c\u1014\u1039\u1038 \u1015\u103c\u1032 \u1031\u1014\u1094" } },
            null,
            { { "19", "\u1021\u102c \u1007\u102c \u1014\u100a\u1039 \u1031\u1014\u1094" } }, null, null,
            { { "16", "\u101e\u102e \u1010\u1004\u1039\u1038 \u1000\u103c\u103a\u1010\u1039 \u101c \u103b\u1015\u100a\u1039\u1037 \u1031\u1014\u1094" } },
            { { "14", "\u1010\u1014 \u1039\u1031\u1006\u102c\u1004\u1039 \u1010\u102d\u102f\u1004\u1039 \u1015\u103c\u1032" },
                    { "24", "\u1021 \u1019\u103a\u102d\u1033\u1038 \u101e\u102c\u1038 \u1031\u1014\u1094" } },
            { { "25", "\u1001 \u101b \u1005\u1065 \u1019\u1010\u1039 \u1031\u1014\u1094" },
                    { "29", "\u1000 \u101b\u1004\u1039 \u108f\u103d\u1005\u1039 \u101e\u1005\u1039 \u1000\u1030\u1038 \u1031\u1014\u1094" } } };

    public mmCalender(int thisMonth) {
        // Setting the month here means the counters and thisMSystem are ready before any day is
        // asked for.
        setMonth(thisMonth);
    }

    public void setDay(int theDay) {
        enDay = theDay;
    }

    /*
     * Called to check if the clicked day is holiday or not If it is, return the
     * display text to display If not, return null
     */
    public String getHolidayOfItemClicked() {
        String holiday = null;
        String[][] thisMHolidays = holidays[month];
        if (thisMHolidays == null) {
            // no holiday in this month
            return holiday;
        }
        for (int i = 0; i < thisMHolidays.length; i++) {
            // The match is by text, so table days must be written without leading zeros.
            if (Integer.toString(enDay).equals(thisMHolidays[i][0])) {
                // found a holiday
                holiday = thisMHolidays[i][1];
                break;
            }
        }
        return holiday;
    }

    /*
     * called when a day cell is clicked. Returns the Burmese month and day text
     * for the clicked day
     */
    public String ClickedMMDay() {
        // Computes the Burmese date directly from the table row instead of replaying the month. It
        // goes through each moon day column that enDay has passed.
        int[] thisMSystem = mmMonthSystem[month];
        int currSoteStatus = thisMSystem[0];
        int mmDate = thisMSystem[1] + enDay - 1;
        int monthName = thisMSystem[5];

        // With row 0 {0,6,9,24,0,8,9} and enDay 12, the base is 6 + 11 = 17. Passing day 9 makes
        // it 12 - 9 = 3, moves the month from 8 to 9 and sets the sote status to 1.
        if (enDay > thisMSystem[2]) {
            mmDate = enDay - thisMSystem[2];
            if (currSoteStatus == 0) {
                monthName += 1;
                currSoteStatus = 1;
            } else {
                currSoteStatus = 0;
            }
        }

        if (enDay > thisMSystem[3]) {
            mmDate = enDay - thisMSystem[3];
            if (currSoteStatus == 0) {
                monthName += 1;
                currSoteStatus = 1;
            } else {
                currSoteStatus = 0;
            }
        }

        // A zero in column 4 means the row has no third moon day, so this step is skipped.
        if (enDay > thisMSystem[4] && thisMSystem[4] != 0) {
            mmDate = enDay - thisMSystem[4];
            if (currSoteStatus == 0) {
                monthName += 1;
                currSoteStatus = 1;
            } else {
                currSoteStatus = 0;
            }
        }
        // Wraps the month once past the last index, so it stays within mmMonthNames.
        if (monthName > 11) {
            monthName -= 12;
        }

        // Only the month is stored here, and currentSoteStatus keeps whatever getMMDay last left
        // in it.
        currentMonthStatus = monthName; /* also to store mm month name for later on showing lk and approch days */
        String sanSote = "";
        if (currSoteStatus == 1) {
            sanSote = "\u101c\u1006\u1014\u1039\u1038";
        } else if (currSoteStatus == 0) {
            sanSote = "\u101c\u1006\u102f\u1010\u1039";
        }

        String result;
        // On a moon day the matching column was not passed yet, because the tests above use >. So
        // currSoteStatus is still the value before the flip, for example 0 on day 9 of row 0.
        if (thisMSystem[2] == enDay || thisMSystem[3] == enDay || thisMSystem[4] == enDay) {
            // moon day
            String moonStatus;
            if (currSoteStatus == 0) {
                moonStatus = "\u101c\u1000\u103c\u101a\u1039\u1031\u1014\u1094";
            } else {
                moonStatus = "\u101c\u103b\u1015\u100a\u1039\u1037\u1031\u1014\u1094";
            }
            result = mmMonthNames[monthName] + moonStatus;
        } else {
            // normal day
            String theDay = mmDateConverter(mmDate);
            // mmDateConverter returns an empty string for numbers above 15.
            result = mmMonthNames[monthName] + sanSote + " " + theDay + "\u101b\u1000\u1039";
        }
        return result;
    }

    /*
     * sets the English month and resets the Burmese day counters for it
     */
    public void setMonth(int thisMonth) {
        month = thisMonth;
        thisMSystem = mmMonthSystem[month];
        // getMMDay resets these same counters at day 1 of every replay anyway.
        mmDayCounter = thisMSystem[1];
        mmSoteStatus = thisMSystem[0];
        mmMonthStatus = thisMSystem[5];
    }

    // called by customAdapter
    public String getMonthTitle() {
        int[] thisMSystem = mmMonthSystem[month];
        // The title pairs the Burmese month on the 1st with the one in column 6.
        return mmMonthNames[thisMSystem[5]] + " - " + mmMonthNames[thisMSystem[6]];
    }

    /*
     * called by customAdaptor repeatedly for every day cell
     */
    public String getMMDay() {
        int[] thisMSystem = mmMonthSystem[month];
        // count from the 1st of the month, so that the days may be asked in any order
        for (int day = 1; day <= enDay; day++) {
            // get Burmean month day status and sote for this english day
            if (day == 1) {
                // new english month has started
                mmDayCounter = thisMSystem[1];
                mmSoteStatus = thisMSystem[0];
                mmMonthStatus = thisMSystem[5];
            }
            // The day number is captured before the counter advances. With row 0, days 1 to 9 give
            // 6 to 14, and day 10 gives 1.
            mmDayState = mmDayCounter;
            mmDayCounter += 1;
            currentMonthStatus = mmMonthStatus;
            currentSoteStatus = mmSoteStatus;

            // On a moon day the month advances only when leaving sote status 0, and wraps from 12
            // to 0. The counter then restarts at 1 for the next day.
            if ((thisMSystem[2] == day) || (thisMSystem[3] == day) || (thisMSystem[4] == day)) {
                // moon day
                if (mmSoteStatus == 0) {
                    mmMonthStatus += 1;
                    if (mmMonthStatus == 12) {
                        mmMonthStatus = 0;
                    }
                }
                // Math.abs(s - 1) swaps 0 and 1.
                mmSoteStatus = Math.abs(mmSoteStatus - 1);
                mmDayCounter = 1;
            }
        }
        // The result is the state of the last day replayed, which is enDay; for enDay 0 the loop
        // does not run and the previous value is returned.
        return mmDateConverter(mmDayState);
    }

    /*
     * Convertor for number values return the Burmese string for the number
     */
    private String mmDateConverter(int number) {

        // Only 0 to 15 have an entry in the table, and larger numbers give an empty string.
        if (number > 15) {
            return "";
        }
        String[] mm_font = { "\u1040", "\u1041", "\u1042", "\u1043", "\u1044", "\u1045", "\u1046", "\u1047",
                "\u1048", "\u1049", "\u1041\u1040", "\u1041\u1041", "\u1041\u1042", "\u1041\u1043", "\u1041\u1044",
                "\u1041\u1045" };
        return mm_font[number];
    }

    /*
     * returns Burmese weekday given current day index
     */
    public String mmDayConverter(int currentWeekDayIndex) {
        // Only 1 to 7 pass this check, so the empty entry at index 0 is never returned.
        if (currentWeekDayIndex > 7 || currentWeekDayIndex < 1) {
            return "";
        }
        String[] mmWeekDays = { "", "\u1010\u1014\u1002\u1064\u1031\u108f\u103c\u1031\u1014\u1094",
                "\u1010\u1014\u101c\u1064\u102c\u1031\u1014\u1094", "\u1021\u1002\u1064\u102b\u1031\u1014\u1094",
                "\u1017\u102f\u1012\u1076\u101f\u1030\u1038\u1031\u1014\u1094",
                "\u107e\u1000\u102c\u101e\u102c\u1015 \u1031\u1010\u1038\u1031\u1014\u1094",
                "\u1031\u101e\u102c\u107e\u1000\u102c\u1031\u1014\u1094", "\u1005 \u1031\u1014 \u1031\u1014\u1094" };
        return mmWeekDays[currentWeekDayIndex];
    }

    /*
     * Return boolean if the day is lucky
     */
    public boolean isLuckyDay(int currentWeekDayIndex) {
        if (currentWeekDayIndex > 7 || currentWeekDayIndex < 1) {
            return false;
        }
        boolean result = false;

        // currentMonthStatus comes from the most recent getMMDay or ClickedMMDay call, so the
        // result is for that call's Burmese month.
        String[] monthlyLuckyDays = luckyDays[currentMonthStatus];
        for (int i = 0; i < monthlyLuckyDays.length; i++) {
            // The loop does not stop at a match, which still leaves the result true once one entry
            // has matched.
            if (Integer.toString(currentWeekDayIndex).equals(monthlyLuckyDays[i])) {
                result = true;
            }
        }
        return result;
    }

    /*
     * Return boolean if the day is unlucky
     */
    public boolean isUnLuckyDay(int currentWeekDayIndex) {
        if (currentWeekDayIndex > 7 || currentWeekDayIndex < 1) {
            return false;
        }
        boolean result = false;

        // Uses the same month index as isLuckyDay; an entry that is not a digit string never
        // equals a weekday's text.
        String[] monthlyUnLuckyDays = unLuckyDays[currentMonthStatus];
        for (int i = 0; i < monthlyUnLuckyDays.length; i++) {
            if (Integer.toString(currentWeekDayIndex).equals(monthlyUnLuckyDays[i])) {
                result = true;
            }
        }
        return result;
    }

    /*
     * Check if this english day is full moon or new moon
     */
    public boolean isMoonDay() {
        int[] thisMSystem = mmMonthSystem[month];
        // A 0 in column 4 cannot match any day from 1 up.
        if (enDay == thisMSystem[2] || enDay == thisMSystem[3] || enDay == thisMSystem[4]) {
            return true;
        }
        return false;
    }

    /*
     * Check if this english day is full moon day
     */
    public boolean isFullMoonDay() {
        if (isMoonDay()) {
            // currentSoteStatus holds the status before the moon day flips it. With row 0, day 24
            // has status 1 and counts as full moon, while day 9 has status 0.
            if (currentSoteStatus == 1) {
                return true;
            }
        }
        return false;
    }

    /*
     * Check if this english day is new moon day
     */
    public boolean isNoMoonDay() {
        if (isMoonDay()) {
            if (currentSoteStatus == 0) {
                return true;
            }
        }
        return false;
    }

    /*
     * Check if this english day is holiday. Returns true or false
     */
    public boolean isHoliday() {
        boolean holiday = false;
        // The holiday check uses the same English month lookup and text match as
        // getHolidayOfItemClicked, but returns only whether a match exists.
        String[][] thisMHolidays = holidays[month];
        if (thisMHolidays == null) {
            // no holiday in this month
            return holiday;
        }
        for (int i = 0; i < thisMHolidays.length; i++) {
            if (Integer.toString(enDay).equals(thisMHolidays[i][0])) {
                // found a holiday
                holiday = true;
                break;
            }
        }
        return holiday;
    }

}
