/*
 * Follows a finished cloud through saving, sharing and closing, and checks the gallery of saved
 * images, all against external storage in Robolectric. The saved file's path travels as the "path"
 * extra to ShareActivity, and Home's RESULT_OK is fed back by hand to show that each screen
 * waiting for that result then finishes.
 */
package photoeditor.wordcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import photoeditor.wordcloud.activities.CreationActivity;
import photoeditor.wordcloud.activities.MainActivity;
import photoeditor.wordcloud.activities.ShareActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /** External storage is a new folder for each test. */
    private static File folder() {
        // The done button and the gallery are both expected to use this folder, so its name must
        // match theirs.
        return new File(Environment.getExternalStorageDirectory(), "Word Cloud");
    }

    @Test
    public void doneSavesJpegThenShareSendsItAndHomeClosesCloud() {
        MainActivity main = MainActivityTest.open().get();
        main.findViewById(R.id.img_done).performClick();
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        File saved = new File(started.getStringExtra("path"));
        assertEquals(folder(), saved.getParentFile());
        assertTrue(saved.getName().matches("WordCloud\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // Decoding the file again and matching its width shows that the whole view-sized bitmap
        // was written, and not just that a file exists.
        assertEquals(main.img_words.getWidth(), jpeg.getWidth());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        assertTrue(((ImageView) share.findViewById(R.id.img_share)).getDrawable().getIntrinsicWidth() > 0);
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.btn_home).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertTrue(share.isFinishing());
        // Activities built separately in Robolectric do not pass results to each other, so
        // RESULT_OK is handed to main by hand; main must then pass RESULT_OK on and finish.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertTrue(main.isFinishing());
    }

    @Test
    public void galleryShowsEverySavedFileAndOpensItInShare() throws Exception {
        File folder = folder();
        // mkdirs creates the folder that the gallery lists; with no folder the gallery is empty,
        // as the last test checks.
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (String name : new String[]{"WordCloud1.jpg", "WordCloud2.jpg"}) {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        }
        CreationActivity gallery = Robolectric.buildActivity(CreationActivity.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.grid_photos);
        assertEquals(2, grid.getAdapter().getCount());
        ImageView first = (ImageView) grid.getChildAt(0).findViewById(R.id.img_creation);
        // The thumbnail is loaded by the image loader on its own threads, so the loop polls up to
        // 200 times, 20 ms apart, and idles the main looper each time so the result can reach the
        // view.
        for (int i = 0; i < 200 && first.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(first.getDrawable().getIntrinsicWidth() > 0);

        // Clicking the item at position 1 must send that adapter item's path, and RESULT_OK from
        // sharing must close the gallery.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent started = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(grid.getAdapter().getItem(1), started.getStringExtra("path"));
        shadowOf(gallery).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryWithoutFolderIsEmpty() {
        CreationActivity gallery = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(0, ((GridView) gallery.findViewById(R.id.grid_photos)).getAdapter().getCount());
    }
}
