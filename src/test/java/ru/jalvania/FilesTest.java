/*
 * Robolectric tests that write Activity6's form to a PDF, then list, open and delete it through
 * Activity5, all in a real folder on disk. Before each test, external storage is pointed at
 * target/storage and the jalvania folder is emptied, because files stay on disk between tests. The
 * test-side PdfDocument shadow produces the PDF, and PDFBox reads it back to check the page size.
 */
package ru.jalvania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Saving Activity6's form as a PDF, and Activity5's list, open and delete of the saved files. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    // FileProvider keeps the roots it first saw, so every test uses this one storage folder.
    private static final File STORAGE = new File("target/storage").getAbsoluteFile();
    /**
     * Activity6 saves into this folder, and Activity5 lists it and shows its path.
     */
    private static final File FOLDER = new File(STORAGE, "Download/jalvania");

    @Before
    public void emptyStorage() {
        // The storage root and the public directories both lead to the same place, so either
        // lookup the screens use resolves under STORAGE.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        // mkdirs runs first so listFiles has a folder to read. Leftovers from earlier tests and
        // runs are then removed.
        FOLDER.mkdirs();
        for (File file : FOLDER.listFiles()) {
            file.delete();
        }
    }

    @Test
    public void saveWritesTheFormAsAPdfAndLeadsToTheFiles() throws Exception {
        Activity6 form = CalculatorTest.open("1");
        // Calculating first gives the form a name and content before the save.
        CalculatorTest.calculate(form, "scarf", "1", "4", "10", "13");
        form.btn_save.performClick();

        try (PDDocument pdf = Loader.loadPDF(new File(FOLDER, "scarf.pdf"))) {
            assertEquals(1, pdf.getNumberOfPages());
            PDRectangle page = pdf.getPage(0).getMediaBox();
            // The page is the scroll view's width by its height plus scrollY: for example, a
            // 600-pixel view scrolled by 200 gives an 800-unit page.
            assertEquals(form.scroll_6.getWidth(), (int) page.getWidth());
            assertEquals(form.scroll_6.getHeight() + form.scroll_6.getScrollY(), (int) page.getHeight());
        }
        // After saving, the positive button of the dialog_1 question leads to Activity5.
        AlertDialog saved = CalculatorTest.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(form.getString(R.string.dialog_1), shadowOf(saved).getTitle().toString());
        assertEquals(Activity5.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksForANameAndBeforeOverwriting() throws Exception {
        Activity6 form = CalculatorTest.open("2");
        form.btn_save.performClick();
        // With no name, the save stops at toast_1.
        assertEquals(form.getString(R.string.toast_1), ShadowToast.getTextOfLatestToast());

        File file = new File(FOLDER, "old.pdf");
        // An existing file with the same name makes the save ask dialog_save first. Confirming
        // replaces its bytes with a PDF, whose header starts with %PDF.
        Files.write(file.toPath(), "old".getBytes());
        form.edt_nazvanie.setText("old");
        form.btn_save.performClick();
        AlertDialog overwrite = CalculatorTest.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(form.getString(R.string.dialog_save), shadowOf(overwrite).getTitle().toString());
        assertEquals("%PDF", new String(Files.readAllBytes(file.toPath()), 0, 4));

        // The slashes point the path into folders that do not exist, so writing fails and toast_6
        // is shown.
        form.edt_nazvanie.setText("no/such/folder");
        form.btn_save.performClick();
        assertEquals(form.getString(R.string.toast_6), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filesAreListedAndTheSelectedOneOpens() throws Exception {
        new File(FOLDER, "a.pdf").createNewFile();
        new File(FOLDER, "b.pdf").createNewFile();
        Activity5 files = Robolectric.buildActivity(Activity5.class).setup().get();
        assertEquals(FOLDER.toString(), ((TextView) files.findViewById(R.id.ekr5_txt)).getText().toString());
        ListView list = files.findViewById(R.id.lvImages);
        // Directory listing order is not fixed, so the two names are sorted before comparing.
        String[] names = {(String) list.getItemAtPosition(0), (String) list.getItemAtPosition(1)};
        java.util.Arrays.sort(names);
        assertArrayEquals(new String[] {"a.pdf", "b.pdf"}, names);

        // The row for b.pdf is found by its content, because its position follows the listing
        // order.
        int b = "b.pdf".equals(list.getItemAtPosition(0)) ? 0 : 1;
        shadowOf(list).performItemClick(b);
        // ekr5_btn_ok hands the selected file to another app with ACTION_VIEW.
        files.findViewById(R.id.ekr5_btn_ok).performClick();
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The URI comes from the FileProvider with authority ru.jalvania.provider, so the file
        // path itself is never sent.
        assertEquals("content://ru.jalvania.provider/jalvania/b.pdf", view.getDataString());
        // The read grant lets the viewing app open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteRemovesTheSelectedFileAfterConfirming() throws Exception {
        File file = new File(FOLDER, "a.pdf");
        file.createNewFile();
        Activity5 files = Robolectric.buildActivity(Activity5.class).setup().get();
        files.findViewById(R.id.ekr5_btn).performClick();
        // With no row selected, the delete button shows no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ListView list = files.findViewById(R.id.lvImages);
        shadowOf(list).performItemClick(0);
        files.findViewById(R.id.ekr5_btn).performClick();
        AlertDialog dialog = CalculatorTest.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(files.getString(R.string.dialog_del), shadowOf(dialog).getTitle().toString());
        assertFalse(file.exists());
        // After confirming, the file is gone and the list is rebuilt empty.
        assertEquals(0, list.getAdapter().getCount());
    }
}
