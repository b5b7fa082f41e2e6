/*
 * Lets the user trace a shape over the shared MainActivity.bitmap and crop that bitmap to it. A
 * DrawingView over the image records the path. Preview shows the cropped result without changing
 * the shared bitmap, reset shows the original again, and done replaces MainActivity.bitmap with
 * the cropped copy and finishes, so MainActivity.onResume displays it. Each of the three actions
 * needs drawing.xs to hold more than one entry; otherwise it only shows a toast.
 */
package photoeditor.wordcloud.activities;

import static photoeditor.wordcloud.activities.MainActivity.bitmap;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import photoeditor.wordcloud.R;
import photoeditor.wordcloud.utils.BitmapUtils;
import photoeditor.wordcloud.view.DrawingView;

public class Cropping extends AppCompatActivity {
    public ImageView img_main;
    private ImageView img_back;
    public  DrawingView drawing;
    private ImageView img_done;
    private TextView txt_preview;
    private TextView txt_reset;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropping);
        setViews();

    }

    private void setViews() {
        img_main =(ImageView) findViewById(R.id.img_main);
        // Shows whatever the static bitmap holds, as last drawn or cropped by the other screens.
        img_main.setImageBitmap(bitmap);
        img_back =(ImageView) findViewById(R.id.img_back);
        drawing = (DrawingView) findViewById(R.id.drawing);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_done =(ImageView) findViewById(R.id.img_done);
        img_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawing.xs.size() > 1) {
                    // Overwrites the shared static bitmap, so later clouds in MainActivity are
                    // drawn onto the cropped bitmap.
                    bitmap = BitmapUtils.getCroppedBitmap(bitmap, drawing.getmPath());

                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "You Have Not Drawn Any Shape", Toast.LENGTH_SHORT).show();

                }

            }
        });
        txt_preview = (TextView) findViewById(R.id.txt_preview);
        txt_reset = (TextView) findViewById(R.id.txt_reset);
        txt_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawing.xs.size() > 1) {
                    // Only the displayed image changes; bitmap stays uncropped until done. A GONE
                    // drawing view gets no touches, so tracing stops while previewing.
                    img_main.setImageBitmap(BitmapUtils.getCroppedBitmap(bitmap,drawing.getmPath()));
                    drawing.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), "You Have Not Drawn Any Shape", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Posted so it runs after onCreate returns; it sizes the drawing view to the bitmap's
        // pixel dimensions, e.g. a 1080×1080 bitmap gives a 1080×1080 drawing area.
        drawing.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawing.getLayoutParams().height = bitmap.getHeight();
                drawing.getLayoutParams().width = bitmap.getWidth();
            }
        },0);
        txt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawing.xs.size() > 1) {
                    // Shows the unchanged original again and makes the drawing visible; the path
                    // held by the drawing view is not cleared here.
                    img_main.setImageBitmap( bitmap);
                    drawing.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "You Have Not Drawn Any Shape", Toast.LENGTH_SHORT).show();

                }


            }
        });

    }
}
