/*
 * Robolectric tests for the list path from Activity2z_1 through CustomListAdapter to Activity6,
 * and for how the adapter labels a row whose number is a combined code. The first test checks the
 * title, row text and image, then that a tap starts Activity6 with the row's number. The second
 * feeds Country rows to the adapter directly, without an activity.
 */
package ru.jalvania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Activity2z_1's rows through CustomListAdapter, and the adapter's combined codes. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheVariantsAndATapOpensOne() {
        Activity2z_1 activity = Robolectric.buildActivity(Activity2z_1.class,
                new Intent(app, Activity2z_1.class).putExtra("fname1", "4")).setup().get();
        // No language is stored in this test, so index 4 shows in English.
        assertEquals("Curves", activity.getTitle().toString());
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        // setup() lays the list out, so its first rows already exist as child views.
        View row = list.getChildAt(1);
        assertEquals("Variant 2", text(row, R.id.textView_countryName));
        // The second text line describes the variant instead of printing its number.
        assertEquals("Ellipse from the given value", text(row, R.id.textView_population));
        assertNotNull(((ImageView) row.findViewById(R.id.imageView_flag)).getDrawable());

        // Position 2 is the third row, and its number 3 arrives as fVKR "3".
        shadowOf(list).performItemClick(2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity6.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("fVKR"));
    }

    @Test
    public void combinedCodesShowTheirParts() {
        // codes and shown match by index: 1720 is labelled 17+18+19+20+21, 2430 is labelled 24+30,
        // and 25 stays 25.
        int[] codes = {17024, 1720, 1724, 2024, 2030, 1730, 2430, 20430, 25};
        String[] shown = {"17+18+19+20+21+24", "17+18+19+20+21", "17+18+19+24", "20+21+24", "20+21+30",
                "17+18+19+30", "24+30", "20+21+24+30", "25"};
        List<Country> rows = new ArrayList<Country>();
        for (int code : codes) {
            rows.add(new Country("name", "vkr_1", code));
        }
        CustomListAdapter adapter = new CustomListAdapter(app, rows);
        for (int i = 0; i < codes.length; i++) {
            // A null convertView makes the adapter inflate a new row each time, and a null parent
            // is accepted here.
            View row = adapter.getView(i, null, null);
            assertEquals("Variant " + shown[i], text(row, R.id.textView_countryName));
        }
    }
}
