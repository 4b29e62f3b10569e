/*
 * Checks that the generated R class, the layouts, values, drawables, raw sound and manifest
 * entries all resolve at runtime under Robolectric. Each test reads through one shared Application
 * and its Resources. The first test walks every id in R by reflection. The others inflate layouts,
 * load values, drawables and a sound header, and read the manifest attributes through
 * ApplicationInfo.
 */
package com.miletro.treasuresealtwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads the package that aapt built from the manifest and src/main/res, as Android does. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * JUnit builds a new instance for each test, so every test reads through the application
     * Robolectric set up for that run.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdInRNamesItsResource() throws Exception {
        int count = 0;
        // getClasses yields the public nested classes such as R.layout and R.id, whose simple
        // names must equal Android's resource type names.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Fields are read statically with a null receiver, so any array-typed field would
                // throw here and fail the test.
                int id = field.getInt(null);
                // The field name is the failure message, so a mismatch reports which resource
                // broke.
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
                count++;
            }
        }
        // Total across all types, so adding or removing any resource must change this number.
        assertEquals(80, count);
    }

    @Test
    public void layoutsInflateWithTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(app);
        // Inflating with a null root skips the parent's layout params; only the view classes are
        // checked.
        View pic = inflater.inflate(R.layout.notification_message_pic, null);
        assertTrue(pic.findViewById(R.id.notification_img) instanceof ImageView);
        assertTrue(pic.findViewById(R.id.notification_content) instanceof TextView);
        assertTrue(pic.findViewById(R.id.title) instanceof TextView);
        View web = inflater.inflate(R.layout.webview, null);
        assertTrue(web.findViewById(R.id.main_Loading) instanceof LinearLayout);
        assertTrue(web.findViewById(R.id.main_info) instanceof TextView);
        assertTrue(web.findViewById(R.id.datawebview) instanceof WebView);
        // This layout's root view is itself the ProgressBar, so no findViewById is needed.
        assertTrue(inflater.inflate(R.layout.webviewloading, null) instanceof ProgressBar);
        View title = inflater.inflate(R.layout.webviewtitle, null);
        assertTrue(title.findViewById(R.id.current_action) instanceof ImageView);
        assertTrue(title.findViewById(R.id.titleTxt) instanceof TextView);
    }

    @Test
    public void valuesDrawablesAndSoundLoad() throws Exception {
        assertEquals("", res.getString(R.string.g_class_name));
        assertEquals("Game center is not available.", res.getString(R.string.gameCenterInValid));
        assertEquals(0xFF90EE90, res.getColor(R.color.gc_light_green, null));
        assertEquals(0xFF000000, ((ColorDrawable) res.getDrawable(R.drawable.bkcolor, null)).getColor());
        assertTrue(res.getDrawable(R.drawable.gc_window, null) instanceof BitmapDrawable);
        // A WAV file begins with RIFF in bytes 0–3, a size field in bytes 4–7 and WAVE in bytes
        // 8–11, so 12 bytes cover both tags.
        byte[] head = new byte[12];
        try (InputStream in = res.openRawResource(R.raw.opening_sound)) {
            // readNBytes keeps reading until 12 bytes or end of stream, so a shorter count means a
            // truncated file.
            assertEquals(12, in.readNBytes(head, 0, 12));
        }
        assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(head, 8, 4, "US-ASCII"));
    }

    @Test
    public void applicationTakesTheManifestsLabelIconAndTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.miletro.treasuresealtwo", app.getPackageName());
        assertEquals(R.string.app_name, info.labelRes);
        // loadLabel resolves labelRes through the package manager, checking the string value
        // rather than just the id.
        assertEquals("Game", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.icon, info.icon);
        assertEquals(R.style.Theme, info.theme);
    }
}
