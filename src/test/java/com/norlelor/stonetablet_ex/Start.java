/*
 * Renders the activity once under Robolectric's native graphics mode and saves a snapshot. After
 * setup the decor view has a measured size, which sizes an ARGB bitmap that the view then draws
 * itself into.
 */
package com.norlelor.stonetablet_ex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: Robolectric hosts stonetablet as Android would and writes its window to target/stonetablet.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        View window = Robolectric.buildActivity(stonetablet.class).setup().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist, so the test fails
        // instead of silently skipping the snapshot.
        try (FileOutputStream out = new FileOutputStream("target/stonetablet.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
