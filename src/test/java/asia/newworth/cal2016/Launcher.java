package asia.newworth.cal2016;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/*
 * The app's start for a user, with Robolectric as its host (not a test: mvn test
 * leaves it out). Run: mvn -q test -Dtest=Launcher -Dtaps="next 9 prev"
 * Opens MainActivity and prints its screen, then for each word of taps presses
 * prev or next, or taps the cell of that day, and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so the first month's grid
        // is in place.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(screen(activity));
        // An empty or missing property splits to a single empty word, which the check below skips.
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("prev") || tap.equals("next")) {
                activity.findViewById(tap.equals("prev") ? R.id.prev : R.id.next).performClick();
            } else {
                // Any other word must be a whole number; parseInt throws on anything else and ends
                // the run.
                tapDay(activity, Integer.parseInt(tap));
            }
            System.out.println("== " + tap + "\n" + screen(activity));
        }
    }

    /* taps the grid cell of that day of the shown month */
    static void tapDay(MainActivity activity, int day) {
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // This inverts MainActivity's position rule. With startDay 6, day 1 is position 5, and day
        // 0 is position 4, the last blank.
        int position = day - 1 + (((customAdaptor) grid.getAdapter()).startDay - 1);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Runs posted work so the details text is set before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* the activity's views, a line each for the title, the buttons, each cell and the details */
    static String screen(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // The layout's root is the only child of the content frame.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String text = "";
        for (int i = 0; i < root.getChildCount(); i++) {
            text += screen(root.getChildAt(i)) + "\n";
        }
        return text;
    }

    /* a view in order: texts with the colour the app set, images and backgrounds by resource name */
    static String screen(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            // Blank cells are hidden, so they print as " -".
            return " -";
        }
        String text = name(view, view.getBackground());
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text += " '" + textView.getText() + "'";
            if (!textView.getTextColors().isStateful()) {
                // set by the app: the theme's colour is a selector
                text += String.format(" #%06X", textView.getCurrentTextColor() & 0xFFFFFF);
            }
        }
        if (view instanceof ImageView) {
            text += name(view, ((ImageView) view).getDrawable());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = screen(group.getChildAt(i));
                // Each grid cell starts its own line, so a cell can be found by line number.
                text += group instanceof GridView ? "\n" + child : child;
            }
        }
        return text;
    }

    private static String name(View view, Drawable drawable) {
        int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
        // A drawable not created from a resource has no id, so nothing is printed for it.
        return id <= 0 ? "" : " " + view.getResources().getResourceEntryName(id);
    }
}
