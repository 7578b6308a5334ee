package com.lorsalin.excelphone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.excelphone.util2.ServiceConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.ShopServer;
import standin.StorageServer;

/** Runs the app with ServiceConfig pointed at the stand-in servers of stubs/, and drives its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static ShopServer shop;
    private static StorageServer storage;
    protected static File storageRoot;

    @Before
    public void startServers() throws IOException {
        if (shop == null) {
            storageRoot = Files.createTempDirectory("storage").toFile();
            shop = new ShopServer(new File("stubs/shop.json"));
            storage = new StorageServer(storageRoot);
        }
        ServiceConfig.shopUrl = shop.getUrl();
        ServiceConfig.ossEndpoint = storage.getUrl();
        ServiceConfig.ossAccessKeyId = "test";
        ServiceConfig.ossAccessKeySecret = "test";
    }

    /** Puts empty files under the storage root, at the given object keys. */
    protected static void storeFiles(String... keys) throws IOException {
        for (String key : keys) {
            File file = new File(storageRoot, key);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
    }

    /** Runs the main looper until condition holds, for work that other threads hand back to it. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Starts the activity that activity started last, from the intent it used. */
    protected static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row at an adapter position, scrolled into view. */
    protected static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text inside root, or the clickable view around it. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
