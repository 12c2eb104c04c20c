/*
 * Builds MainActivity under Robolectric and checks several things: that it loads the bundled page,
 * that the asset exists, that progress 40 shows the bar and 100 hides it, and that the generated
 * resource ids map back to their names.
 */
package com.pritavo.books20144;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnBookPage() throws Exception {
        var activity = Robolectric.setupActivity(MainActivity.class);
        WebView webview = activity.findViewById(R.id.webview);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        var shadow = shadowOf(webview);
        assertEquals("file:///android_asset/index.html", shadow.getLastLoadedUrl());
        // Throws, and so fails the test, if index.html is not packaged in the assets.
        activity.getAssets().open("index.html");
        // Calls the registered client directly, as the WebView would during a load.
        shadow.getWebChromeClient().onProgressChanged(webview, 40);
        assertEquals(40, progressBar.getProgress());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webview, 100);
        assertEquals(View.GONE, progressBar.getVisibility());
        // Each nested R class holds static int ids. Each id is resolved back to its entry name,
        // and that name must match the field name once dots are turned into underscores, as R
        // names them.
        for (var type : R.class.getDeclaredClasses()) {
            for (var field : type.getFields()) {
                String name = activity.getResources().getResourceEntryName(field.getInt(null));
                assertEquals(field.getName(), name.replace('.', '_'));
            }
        }
    }
}
