/*
 * Base for Robolectric tests of the whole app. Before each test it starts the shop and storage
 * servers once, empties the storage folder and points ServiceConfig at them. Helpers then set up
 * data, drive the UI and read results: storeFiles and writeXls make files, waitFor pumps the main
 * looper for async work, next, clickRow and clickText move between screens, and cell and saveCell
 * edit and check workbook cells.
 */
package com.lorsalin.excelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.excelphone.util2.ServiceConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;
import standin.ShopServer;
import standin.StorageServer;

/** Runs the app with ServiceConfig pointed at the stand-in servers of stubs/, and drives its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static ShopServer shop;
    private static StorageServer storage;
    private static File storageRoot;

    @Before
    public void startServers() throws Exception {
        // The servers are static and started by the first test only; later tests reuse them, with
        // storage cleared.
        if (shop == null) {
            storageRoot = Files.createTempDirectory("storage").toFile();
            shop = new ShopServer(new File("stubs/shop.json"));
            storage = new StorageServer(storageRoot);
        }
        // Reverse path order puts each file before its folder, since File.delete removes only
        // empty folders.
        Files.walk(storageRoot.toPath()).sorted(Comparator.reverseOrder()).skip(1).forEach(path -> path.toFile().delete());
        // Set before every test, so a value one test changed does not carry over.
        ServiceConfig.shopUrl = shop.getUrl();
        ServiceConfig.ossEndpoint = storage.getUrl();
        ServiceConfig.ossAccessKeyId = "test";
        ServiceConfig.ossAccessKeySecret = "test";
    }

    /** Puts empty files in cloud storage under the given object keys. */
    protected static void storeFiles(String... keys) throws Exception {
        for (String key : keys) {
            File file = new File(storageRoot, key);
            // Example: the key video/a.mp4 makes the folder video under the storage root, then an
            // empty a.mp4 in it.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
    }

    /** Runs the main looper until condition holds, for work that other threads hand back to it. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds; each sleep lets background threads
        // finish, and idle then runs what they posted to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Starts the activity that activity started last, from the intent it used. */
    protected static <T extends Activity> T next(Activity activity, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // returned once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so initViews has run before the test sees the
        // activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row at an adapter position, scrolled into view. */
    protected static void clickRow(RecyclerView list, int position) {
        // The holder exists only once the row is laid out, hence the scroll and idle before the
        // lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text inside root, or the clickable view around it. */
    protected static void clickText(View root, String text) {
        // Matches the whole text with contentEquals, so styled text matches too; the text must be
        // shown inside root.
        View view = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static View find(View root, Predicate<View> match) {
        // Depth first, root before its children, returning the first match or null.
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static File writeXls(File file, String firstCell) throws Exception {
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        // Label takes the column, then the row, so firstCell goes to the top-left cell.
        workbook.createSheet("Sheet1", 0).addCell(new Label(0, 0, firstCell));
        workbook.write();
        workbook.close();
        return file;
    }

    protected static String cell(String path, int column, int row) throws Exception {
        return Workbook.getWorkbook(new File(path)).getSheet(0).getCell(column, row).getContents();
    }

    /** Types text into the editor's cell at row 1, column 0 and taps save. */
    protected static void saveCell(Activity editor, String text) {
        TableLayout grid = editor.findViewById(R.id.grid);
        ((EditText) ((TableRow) grid.getChildAt(1)).getChildAt(0)).setText(text);
        // The save button is found by its text, as it has a generated id.
        clickText(editor.getWindow().getDecorView(), "保存");
    }
}
