/*
 * Tests the cloud screen by opening it with six fixed words, letting its background drawing run on
 * the main thread, and then inspecting the static MainActivity.bitmap pixel by pixel. Palette
 * checks compare the set of non-white pixel colours with each palette's four colours, and font
 * checks compare typefaces by measured text width. The other test classes also use open().
 */
package photoeditor.wordcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import photoeditor.wordcloud.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /** Opens the cloud screen as TagActivity does, drawing on the main thread. */
    static ActivityController<MainActivity> open() {
        // Makes AsyncTask work run inline on the thread that starts it, so the drawing is done by
        // the time the main looper is idled rather than on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putStringArrayListExtra("tags", new ArrayList<>(Arrays.asList("LOVE", "JOY", "SMILE", "HELLO", "KIND", "SOUL")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Work posted to the paused main looper, such as the drawn bitmap reaching the image view,
        // runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Set<Integer> colorsOf(Bitmap bitmap) {
        Set<Integer> colors = new HashSet<>();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                colors.add(bitmap.getPixel(x, y));
            }
        }
        // White is the background, so removing it leaves only the colours of drawn text, including
        // blends of text and white at the edges.
        colors.remove(Color.WHITE);
        return colors;
    }

    /** Text edges are blended with white, so the check is: its palette's colours show, no other's. */
    private void assertDrawnInPalette(int palette) {
        Set<Integer> drawn = colorsOf(MainActivity.bitmap);
        for (int i = 0; i < activity.colors.size(); i++) {
            photoeditor.wordcloud.model.Color c = activity.colors.get(i);
            Set<Integer> shown = new HashSet<>(Arrays.asList(c.getColor1(), c.getColor2(), c.getColor3(), c.getColor4()));
            shown.retainAll(drawn);
            // Fails if the expected palette shows none of its colours, or if any other palette has
            // a colour that appears in the picture.
            assertEquals("palette " + i, i == palette, !shown.isEmpty());
        }
    }

    @Before
    public void setUp() {
        activity = open().get();
    }

    @Test
    public void drawsWordsOnSquareWhiteBitmapAndRefreshRedraws() {
        Bitmap bitmap = MainActivity.bitmap;
        assertEquals(activity.img_words.getWidth(), bitmap.getWidth());
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        assertEquals(bitmap, ((BitmapDrawable) activity.img_words.getDrawable()).getBitmap());
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0));
        // With no swatch picked, a fresh screen draws in the palette at index 4.
        assertDrawnInPalette(4);

        // The copy keeps the old pixels, so the compare still works if refresh draws into the same
        // bitmap object.
        Bitmap before = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        activity.findViewById(R.id.img_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(before.sameAs(MainActivity.bitmap));
    }

    @Test
    public void swatchRedrawsInItsPalette() {
        // Five swatches; clicking the one at index 1 must redraw with palette 1, so swatch index
        // and palette index match.
        assertEquals(5, activity.linear_tag_options.getChildCount());
        activity.linear_tag_options.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertDrawnInPalette(1);

        // Reopening the colour strip keeps the picked palette for the next redraw.
        activity.findViewById(R.id.linear_color).performClick();
        activity.findViewById(R.id.img_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertDrawnInPalette(1);
    }

    @Test
    public void fontsTabListsCustomFontsAndPickedFontRedraws() {
        activity.findViewById(R.id.linear_fonts).performClick();
        // The fonts tab replaces the swatches with three font samples, and each must measure a
        // different width, so no two share a typeface.
        assertEquals(3, activity.linear_tag_options.getChildCount());
        Set<Float> widths = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            widths.add(width(((TextView) activity.linear_tag_options.getChildAt(i)).getTypeface()));
        }
        assertEquals(3, widths.size());

        TextView picked = (TextView) activity.linear_tag_options.getChildAt(2);
        Bitmap before = MainActivity.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        picked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked sample is marked by turning its text grey.
        assertEquals(Color.parseColor("#cacaca"), picked.getCurrentTextColor());
        assertFalse(before.sameAs(MainActivity.bitmap));
        // The last word of the redraw was styled with the picked font.
        assertEquals(width(picked.getTypeface()), width(activity.paint.getTypeface()), 0.01f);
        // Also guards against the picked font quietly falling back to the default typeface.
        assertNotEquals(width(Typeface.DEFAULT), width(activity.paint.getTypeface()), 0.01f);
    }

    /**
     * Typefaces are compared by the measured width of one fixed string at text size 40; wide and
     * narrow letters together make it unlikely that two fonts give the same width.
     */
    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setTypeface(typeface);
        return paint.measureText("Wide words mmm iii");
    }
}
