/*
 * Robolectric tests that fill Activity6's fields, press its buttons and compare the layout text
 * written to kk_s with fixed strings for each variant and input. The static helpers open,
 * calculate and answer are also used by FilesTest for its saving flow. Dialog buttons deliver
 * their clicks later, so answer idles the main looper before any result is checked.
 */
package ru.jalvania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Activity6: the three layout variants, the input checks, leaving, and the public layout calls. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    static Activity6 open(String variant) {
        // The variant travels as the fVKR string extra, the same way Activity2z_1 sends it.
        return Robolectric.buildActivity(Activity6.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity6.class).putExtra("fVKR", variant))
                .setup().get();
    }

    /** Fills the form as a user types it and taps btn_raschet; returns kk_s. */
    static String calculate(Activity6 form, String name, String p1, String p2, String r1, String r2) {
        form.edt_nazvanie.setText(name);
        form.p1.setText(p1);
        form.p2.setText(p2);
        form.r1.setText(r1);
        form.r2.setText(r2);
        form.btn_raschet.performClick();
        return form.kk_s.getText().toString();
    }

    /** Taps a button of the latest dialog and lets its handler run; returns the dialog. */
    static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getButton returns a button only once the dialog is shown, so the screen must already
        // have shown it.
        dialog.getButton(button).performClick();
        // AlertDialog buttons pass their clicks through a Handler message, so without idling, the
        // listener would not yet have run when the assertions follow.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void eachVariantCalculatesItsLayout() {
        Activity6 form = open("1");
        // Variant 1 shows its name in inflate1 and never inflates the second block, which stays
        // null.
        assertEquals(form.getString(R.string.variant_1), ((TextView) form.inflate1).getText().toString());
        assertNull(form.inflate2);
        // Worked case: p1 1, p2 4, r1 10, r2 13 gives two runs at 10 and two at 12, and pp and rr
        // both read 4.
        assertEquals("10(2), 12(2)", calculate(form, "scarf", "1", "4", "10", "13"));
        assertEquals("4", form.pp.getText().toString());
        assertEquals("4", form.rr.getText().toString());
        // Variants 2 and 3, from p1 0 and p2 3 over the same 10 to 13, split the four runs as 3
        // and 1 and as 1 and 3.
        assertEquals("10(3), 12(1)", calculate(open("2"), "scarf", "0", "3", "10", "13"));
        assertEquals("10(1), 12(3)", calculate(open("3"), "scarf", "0", "3", "10", "13"));
    }

    @Test
    public void lastRunClosesWhenItsValueIsZero() {
        // With r1 0 and r2 1 the output is a single run at 0: three for variant 2 with p1 1 and p2
        // 3, and two for variant 1 with p1 1 and p2 2.
        assertEquals("0(3)", calculate(open("2"), "scarf", "1", "3", "0", "1"));
        assertEquals("0(2)", calculate(open("1"), "scarf", "1", "2", "0", "1"));
    }

    @Test
    public void inputChecksStopTheCalculation() {
        Activity6 form = open("1");
        // A refused input leaves kk_s empty, so each of these calls returns "". An empty p1 gives
        // toast_9, and an empty name gives toast_4.
        assertEquals("", calculate(form, "scarf", "", "4", "10", "13"));
        assertEquals(form.getString(R.string.toast_9), ShadowToast.getTextOfLatestToast());

        assertEquals("", calculate(form, "", "1", "4", "10", "13"));
        assertEquals(form.getString(R.string.toast_4), ShadowToast.getTextOfLatestToast());

        int accent = ContextCompat.getColor(form, R.color.colorAccent);
        int blue = ContextCompat.getColor(form, R.color.colorBlue);
        // p1 above p2 (5 over 4) gives toast_10 and marks only those two fields with the accent
        // colour.
        assertEquals("", calculate(form, "scarf", "5", "4", "10", "13"));
        assertEquals(form.getString(R.string.toast_10), ShadowToast.getTextOfLatestToast());
        assertEquals(accent, form.p1.getCurrentTextColor());
        assertEquals(accent, form.p2.getCurrentTextColor());
        assertFalse(accent == form.r1.getCurrentTextColor());

        // A valid run turns all four number fields back to blue.
        assertEquals("10(2), 12(2)", calculate(form, "scarf", "1", "4", "10", "13"));
        for (EditText field : new EditText[] {form.p1, form.p2, form.r1, form.r2}) {
            assertEquals(blue, field.getCurrentTextColor());
        }

        // A p2 of 600 is refused with toast_5.
        calculate(form, "scarf", "1", "600", "0", "1");
        assertEquals(form.getString(R.string.toast_5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Activity6 form = open("1");
        // Back opens the dialog_3 question instead of leaving: the negative button keeps the
        // screen and the positive one finishes it.
        form.onBackPressed();
        AlertDialog dialog = answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(form.getString(R.string.dialog_3), shadowOf(dialog).getTitle().toString());
        assertFalse(form.isFinishing());

        form.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
    }

    @Test
    public void publicCallsWriteTheirLayout() {
        Activity6 form = open("1");
        // skos_2 and skos_3 are public and write kk_s directly, so they can be checked without the
        // form fields.
        form.skos_2(1, 10, 5, 9, 1);
        assertEquals("10(1), 12(1), 14(1), 16(1), 18(1)", form.kk_s.getText().toString());
        form.skos_2(1, 10, 4, 5, 0);
        assertEquals("10(1), 12(2), 14(1)", form.kk_s.getText().toString());
        // Below h2 = 11 the layout is written whole, with no tail to cut.
        form.skos_3(10, 5, 1);
        assertEquals("10(5)", form.kk_s.getText().toString());
        // This short output joins runs with a bare comma instead of comma and space, and the
        // assertion expects exactly that.
        form.skos_3(0, 14, 10);
        assertEquals("0(5),3(4),6(2),9(2),10(1)", form.kk_s.getText().toString());
        form.skos_3(10, 30, 16);
        assertEquals("10(10), 12(5), 14(5), 17(2), 19(3), 21(2), 23(1), 24(1), 24(1)", form.kk_s.getText().toString());
        form.skos_3_1(10, 30, 40);
        assertEquals("10(1), 14(1), 19(1), 23(1), 26(1), 27(1), 29(1), 30(1), 32(1), 33(1), 35(1), 36(1), 38(1), "
                + "39(1), 42(2), 44(2), 46(2), 46(3), 48(4), 50(3)", form.kk_s.getText().toString());
    }
}
