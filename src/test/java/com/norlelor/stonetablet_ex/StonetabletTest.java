/*
 * Drives the stonetablet activity under Robolectric and checks the behaviour the user sees. Each
 * test builds a fresh activity, then reaches into its view tree, options menu, shared preferences
 * and sound pool through the small static helpers. Touches are fed to the surface view as
 * synthetic motion events, and the main looper is idled to let flash animations run out. Menu
 * choices go through the shadowed options menu, and their effect is read back from the stored
 * preferences and the rebuilt board.
 */
package com.norlelor.stonetablet_ex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StonetabletTest {

    /**
     * The ad counter is static, so it outlives each activity; resetting it makes every test start
     * as if the process were new.
     */
    @Before
    public void freshProcess() {
        stonetablet.gAdCount = 0;
    }

    /**
     * The board is the first child of the content frame, so this works only after setContentView
     * has run.
     */
    static ViewGroup board(stonetablet activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Only direct children of the board are searched, and the first match wins; null means no
     * child of that type exists.
     */
    static <T extends View> T find(stonetablet activity, Class<T> type) {
        ViewGroup board = board(activity);
        for (int i = 0; i < board.getChildCount(); i++) {
            if (type.isInstance(board.getChildAt(i))) return type.cast(board.getChildAt(i));
        }
        return null;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(stonetablet.MY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    static stonetablet start() {
        return Robolectric.buildActivity(stonetablet.class).setup().get();
    }

    /**
     * downTime is 0 and eventTime is the given time, so the activity's throttling sees the
     * caller's clock rather than the real uptime.
     */
    static void drag(stonetablet activity, int action, long time, float x, float y) {
        find(activity, MySurfaceView.class).dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    /**
     * The pool lives in the private field mSp, so it is read by reflection and wrapped in its
     * shadow to count playbacks.
     */
    static ShadowSoundPool sounds(stonetablet activity) {
        return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "mSp"));
    }

    static void choose(stonetablet activity, int itemId) {
        shadowOf(activity).getOptionsMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void startShowsBoardOfFlashedLetterCells() {
        stonetablet activity = start();
        assertEquals(0xFF001133, ((ColorDrawable) board(activity).getBackground()).getColor());
        assertNotNull(find(activity, MyBgView.class));
        Typeface ancient = Typeface.createFromAsset(activity.getAssets(), "fonts/EasyCuneiform.ttf");
        // A 320 by 470 area with 50-pixel cells gives 6 columns and 9 rows.
        for (int ix = 0; ix < 320 / 50; ix++) {
            for (int iy = 0; iy < 470 / 50; iy++) {
                // Cell ids encode column and row from 1, so column 2, row 3 is 2003.
                MyTxtView cell = activity.findViewById((ix + 1) * 1000 + iy + 1);
                assertTrue(cell.getText().toString().matches("[A-Z]"));
                assertEquals(ancient, cell.getTypeface());
                assertEquals("start flash has faded out", 0, cell.getCurrentTextColor());
            }
        }
        // 7001 would be a seventh column and 1010 a tenth row; neither is built.
        assertNull(activity.findViewById(7001));
        assertNull(activity.findViewById(1010));
    }

    @Test
    public void everyIdOfRJavaNamesItsOwnPackagedResource() throws Exception {
        // Each field of each nested R class must resolve to its own type/name. For example,
        // R.raw.clear gives "package:raw/clear", and stripping through the colon leaves
        // "raw/clear".
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        RuntimeEnvironment.getApplication().getResources().getResourceName(id).replaceFirst(".*:", ""));
            }
        }
    }

    @Test
    public void dragFlashesCellInChosenColourAndPlaysChosenSound() {
        stonetablet activity = start();
        // At (75, 125) the integer division by 50 gives column 1 and row 2 from zero, which is
        // cell 2003.
        drag(activity, MotionEvent.ACTION_MOVE, 1000, 75, 125);
        MyTxtView cell = activity.findViewById(2003);
        assertEquals(stonetablet.TM_FNT_COL_GREEN, cell.getCurrentTextColor());
        assertEquals(1500, cell.getAnimation().getDuration());
        assertEquals(1, sounds(activity).getResourcePlaybacks(R.raw.clear).size());

        long before = SystemClock.uptimeMillis();
        shadowOf(getMainLooper()).idle();
        // Idling runs the pending animations, so the clock advances 1500 ms fade-in plus 3000 ms
        // fade-out, within 100 ms.
        assertEquals("1.5 s in, 3 s out", 4500, SystemClock.uptimeMillis() - before, 100);
        assertEquals("gone until the next flash", 0, cell.getCurrentTextColor());
        // Moving to another cell and back is required; a second touch on the same cell is not the
        // case tested.
        drag(activity, MotionEvent.ACTION_MOVE, 9000, 75, 75);
        drag(activity, MotionEvent.ACTION_UP, 9100, 75, 125);
        assertEquals("flashes again", 1500, cell.getAnimation().getDuration());
    }

    @Test
    public void dragPlaysAtMostOncePer200msNoneOutsideCellsAndNoneWhenMute() {
        stonetablet activity = start();
        drag(activity, MotionEvent.ACTION_MOVE, 1000, 25, 25);
        // 150 ms after the first touch, the new cell still flashes but no second sound plays.
        drag(activity, MotionEvent.ACTION_MOVE, 1150, 75, 25);
        assertEquals(1500, ((View) activity.findViewById(2001)).getAnimation().getDuration());
        assertEquals(1, sounds(activity).getResourcePlaybacks(R.raw.clear).size());

        // At (310, 460), column 7 and row 10 lie outside the grid, so nothing plays even though
        // more than 200 ms have passed.
        drag(activity, MotionEvent.ACTION_UP, 2000, 310, 460);
        assertEquals(1, sounds(activity).getResourcePlaybacks(R.raw.clear).size());

        // Mute still flashes the cell; it only stops any sound from playing.
        choose(activity, R.id.itemSndMute);
        drag(activity, MotionEvent.ACTION_MOVE, 3000, 25, 25);
        assertEquals(stonetablet.TM_FNT_COL_GREEN, ((MyTxtView) activity.findViewById(1001)).getCurrentTextColor());
        assertFalse(sounds(activity).wasResourcePlayed(R.raw.mute));
    }

    @Test
    public void menuHoldsThreeSingleChoiceSubmenusWithCurrentChoiceChecked() {
        Menu menu = shadowOf(start()).getOptionsMenu();
        int[][] groups = {
                {R.id.itemColors, R.id.itemColGreen, R.id.itemColRed, R.id.itemColBlue, R.id.itemColYellow},
                {R.id.itemFonts, R.id.itemFntAncient, R.id.itemFntFuture, R.id.itemFntOutspace},
                {R.id.itemSound, R.id.itemSndMute, R.id.itemSndWhisper, R.id.itemSndClear, R.id.itemSndHarmony}};
        int[] checked = {R.id.itemColGreen, R.id.itemFntAncient, R.id.itemSndClear};
        for (int g = 0; g < groups.length; g++) {
            SubMenu sub = menu.findItem(groups[g][0]).getSubMenu();
            assertEquals(groups[g].length - 1, sub.size());
            for (int i = 1; i < groups[g].length; i++) {
                assertEquals(groups[g][i], sub.getItem(i - 1).getItemId());
                assertEquals(groups[g][i] == checked[g], sub.getItem(i - 1).isChecked());
            }
            // Index 1 is never the default, so checking it must clear the default if the group is
            // single-choice.
            sub.getItem(1).setChecked(true);
            assertFalse("single choice", menu.findItem(checked[g]).isChecked());
        }
        assertFalse(menu.findItem(R.id.itemSettings).isVisible());
    }

    @Test
    public void choiceStoredBeforeIsCheckedAndUsedOnNextStart() {
        // commit writes synchronously, so the values are there when onCreate reads them.
        prefs().edit().putInt("tmFontColor", stonetablet.TM_FNT_COL_YELLOW).putString("tmFontFace", stonetablet.TM_FNT_NAME_OUTSPACE)
                .putInt("tmSoundListId", stonetablet.TM_SND_LIST_ID_HARMONY).commit();
        stonetablet activity = start();
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertTrue(menu.findItem(R.id.itemColYellow).isChecked());
        assertTrue(menu.findItem(R.id.itemFntOutspace).isChecked());
        assertTrue(menu.findItem(R.id.itemSndHarmony).isChecked());
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/Namek_b.ttf"), ((MyTxtView) activity.findViewById(1001)).getTypeface());
    }

    @Test
    public void choosingColourFontAndSoundStoresThemAndRebuildsBoard() {
        stonetablet activity = start();
        View before = activity.findViewById(1001);
        choose(activity, R.id.itemColRed);
        choose(activity, R.id.itemFntFuture);
        choose(activity, R.id.itemSndWhisper);
        assertEquals(stonetablet.TM_FNT_COL_RED, prefs().getInt("tmFontColor", 0));
        assertEquals(stonetablet.TM_FNT_NAME_FUTURE, prefs().getString("tmFontFace", null));
        assertEquals(stonetablet.TM_SND_LIST_ID_WHISPER, prefs().getInt("tmSoundListId", 0));
        MyTxtView cell = activity.findViewById(1001);
        // A new instance shows that the board was rebuilt from the new choices rather than
        // restyled in place.
        assertNotSame(before, cell);
        assertEquals(stonetablet.TM_FNT_COL_RED, cell.getCurrentTextColor());
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/12TOM___.TTF"), cell.getTypeface());
        drag(activity, MotionEvent.ACTION_MOVE, 1000, 25, 25);
        assertTrue(sounds(activity).wasResourcePlayed(R.raw.whisper));
    }

    @Test
    public void itemThatIsNoChoiceStoresNothingAndKeepsBoard() {
        stonetablet activity = start();
        View before = activity.findViewById(1001);
        // itemColors only opens its submenu; choosing it must neither write preferences nor
        // rebuild the board.
        choose(activity, R.id.itemColors);
        assertTrue(prefs().getAll().isEmpty());
        assertSame(before, activity.findViewById(1001));
    }

    @Test
    public void adBannerOnFirstBoardsNoneAfterRestartUntilMenuOpened() {
        ActivityController<stonetablet> controller = Robolectric.buildActivity(stonetablet.class).setup();
        WebView ad = find(controller.get(), WebView.class);
        assertEquals(stonetablet.TM_AD_URL, shadowOf(ad).getLastLoadedUrl());
        assertTrue(ad.getSettings().getJavaScriptEnabled());
        assertEquals(100, ad.getLayoutParams().height);

        // A restart cycle keeps the same activity, and its board now has no WebView, since the ad
        // showed on the first board only.
        controller.pause().stop().restart().start().resume();
        assertNull(find(controller.get(), WebView.class));

        // Opening the menu and making a choice rebuilds the board, and the banner comes back with
        // the same URL.
        controller.get().openOptionsMenu();
        choose(controller.get(), R.id.itemColBlue);
        assertEquals(stonetablet.TM_AD_URL, shadowOf(find(controller.get(), WebView.class)).getLastLoadedUrl());
    }
}
