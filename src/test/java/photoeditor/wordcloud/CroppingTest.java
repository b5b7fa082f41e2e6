/*
 * Drives the shape-cropping screen in Robolectric from a freshly drawn cloud: it traces a square
 * with touch events and checks preview, reset and done, and the toast each control shows when
 * nothing was traced. The cloud is shared through the static MainActivity.bitmap, which the screen
 * reads and, on done, replaces.
 */
package photoeditor.wordcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import photoeditor.wordcloud.activities.Cropping;
import photoeditor.wordcloud.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CroppingTest {
    /**
     * Clicking the shape tab only records the started intent in Robolectric, so the cropping
     * screen is built by hand from that intent.
     */
    private static Cropping openFromShapeTab(MainActivity main) {
        main.findViewById(R.id.linear_shape).performClick();
        return Robolectric.buildActivity(Cropping.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static Bitmap shown(Cropping cropping) {
        return ((BitmapDrawable) cropping.img_main.getDrawable()).getBitmap();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are passed as zero.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void tracedShapeCropsOnPreviewResetsAndIsKeptOnDone() {
        ActivityController<MainActivity> main = MainActivityTest.open();
        Bitmap cloud = MainActivity.bitmap;
        Cropping cropping = openFromShapeTab(main.get());
        assertSame(cloud, shown(cropping));
        // The four points trace a square from (40,40) to (200,200), so (10,10) lies outside the
        // shape and (120,120) inside it.
        touch(cropping.drawing, MotionEvent.ACTION_DOWN, 40, 40);
        touch(cropping.drawing, MotionEvent.ACTION_MOVE, 200, 40);
        touch(cropping.drawing, MotionEvent.ACTION_MOVE, 200, 200);
        touch(cropping.drawing, MotionEvent.ACTION_UP, 40, 200);

        cropping.findViewById(R.id.txt_preview).performClick();
        Bitmap preview = shown(cropping);
        // Preview shows a new cropped bitmap, while MainActivity.bitmap is still the untouched
        // cloud, whose corner stays white.
        assertEquals(Color.TRANSPARENT, preview.getPixel(10, 10));
        assertEquals(cloud.getPixel(120, 120), preview.getPixel(120, 120));
        assertEquals(View.GONE, cropping.drawing.getVisibility());
        assertSame(cloud, MainActivity.bitmap);
        assertEquals(Color.WHITE, cloud.getPixel(10, 10));

        cropping.findViewById(R.id.txt_reset).performClick();
        assertSame(cloud, shown(cropping));
        assertEquals(View.VISIBLE, cropping.drawing.getVisibility());

        // Done replaces the shared bitmap with the crop, and resuming the cloud screen must then
        // show that same cropped object.
        cropping.findViewById(R.id.img_done).performClick();
        assertTrue(cropping.isFinishing());
        assertEquals(Color.TRANSPARENT, MainActivity.bitmap.getPixel(10, 10));
        assertEquals(cloud.getPixel(120, 120), MainActivity.bitmap.getPixel(120, 120));
        main.pause().resume();
        assertSame(MainActivity.bitmap, ((BitmapDrawable) main.get().img_words.getDrawable()).getBitmap());
    }

    @Test
    public void noTraceToastsOnEachControl() {
        Cropping cropping = openFromShapeTab(MainActivityTest.open().get());
        // The toast record is reset before each click so that each assertion sees only the toast
        // from its own click.
        for (int id : new int[]{R.id.img_done, R.id.txt_preview, R.id.txt_reset}) {
            ShadowToast.reset();
            cropping.findViewById(id).performClick();
            assertEquals("You Have Not Drawn Any Shape", ShadowToast.getTextOfLatestToast());
        }
        // No click, done included, may close the screen while nothing is traced.
        assertFalse(cropping.isFinishing());
    }
}
