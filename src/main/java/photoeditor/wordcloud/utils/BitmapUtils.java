package photoeditor.wordcloud.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

public class BitmapUtils {

    /**
     * Returns a new bitmap of the same size that keeps the pixels inside the path and is
     * transparent outside. The source is not changed.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap, Path path) {
        Bitmap cropped = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return cropped;
    }
}
