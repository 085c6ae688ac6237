package com.norlelor.stonetablet_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StonetabletTest {

    @Before
    public void freshProcess() {
        stonetablet.gAdCount = 0;
    }

    static ViewGroup board(stonetablet activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static <T extends View> T find(stonetablet activity, Class<T> type) {
        ViewGroup board = board(activity);
        for (int i = 0; i < board.getChildCount(); i++) {
            if (type.isInstance(board.getChildAt(i))) return type.cast(board.getChildAt(i));
        }
        return null;
    }

    @Test
    public void startShowsBoardOfFlashedLetterCells() {
        stonetablet activity = Robolectric.buildActivity(stonetablet.class).setup().get();
        assertEquals(0xFF001133, ((ColorDrawable) board(activity).getBackground()).getColor());
        assertTrue(find(activity, MyBgView.class) != null);
        Typeface ancient = Typeface.createFromAsset(activity.getAssets(), "fonts/EasyCuneiform.ttf");
        for (int ix = 0; ix < 320 / 50; ix++) {
            for (int iy = 0; iy < 470 / 50; iy++) {
                MyTxtView cell = activity.findViewById((ix + 1) * 1000 + iy + 1);
                assertTrue(cell.getText().toString().matches("[A-Z]"));
                assertEquals(ancient, cell.getTypeface());
                assertEquals("start flash has faded out", 0, cell.getCurrentTextColor());
            }
        }
        assertNull(activity.findViewById(7001));
        assertNull(activity.findViewById(1010));
    }

    @Test
    public void everyIdOfRJavaNamesItsOwnPackagedResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        RuntimeEnvironment.getApplication().getResources().getResourceName(id).replaceFirst(".*:", ""));
            }
        }
    }
}
