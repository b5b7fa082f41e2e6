/*
 * Builds a word-cloud image from the "tags" list in the launching intent, letting the user pick a
 * palette, add fonts, crop the canvas shape and save the result. A square bitmap in the static
 * field bitmap, which Cropping also reads and replaces, is the drawing target. Each DrawWord task
 * clears it to white, places words one by one through TagStatusProvider and TagPositionGenerator
 * on a background thread, then shows it in img_words. Saving writes img_words to a JPEG, after an
 * interstitial ad when one is loaded, and opens ShareActivity; an OK result from it finishes this
 * screen with RESULT_OK.
 */
package photoeditor.wordcloud.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import photoeditor.wordcloud.R;
import photoeditor.wordcloud.model.Color;
import photoeditor.wordcloud.model.Shape;
import photoeditor.wordcloud.model.Tag;
import photoeditor.wordcloud.random.RandomFonts;
import photoeditor.wordcloud.tag.TagPositionGenerator;
import photoeditor.wordcloud.tag.TagStatusProvider;
import photoeditor.wordcloud.view.DrawingView;

public class MainActivity extends AppCompatActivity {
    /**
     * Shared with Cropping via a static import: created and redrawn here, possibly replaced by a
     * cropped copy there, and shown in onResume.
     */
    public static Bitmap bitmap;
    private int fontSize[] = {20, 25, 23};
    /**
     * Recreated in DrawWord.onPreExecute so it always targets the current bitmap, including one
     * swapped in by Cropping.
     */
    public Canvas canvas;


    /**
     * Reused for every word; drawWord sets typeface, size and colour before each draw, so nothing
     * carries over between words.
     */
    public Paint paint = new Paint();
    private LinearLayout linear_color;
    private LinearLayout linear_fonts;
    private LinearLayout linear_shape;
    private boolean generate = true;
    private int maxAllowed = 3;
    private ImageView img_done;
    private ImageView img_refresh;
    private LinearLayout linear_words;

    /**
     * Index into colors of the palette for the next redraw.
     */
    public int colorPosition;
    public ImageView img_words;
    /**
     * Indices into customFonts in tap order, without duplicates.
     */
    public ArrayList<Integer> selectedFonts = new ArrayList<>();
    private FrameLayout word_container;
    private DrawingView drawView;
    private int tryCount = 0;
    private int i;
    private InterstitialAd mInterstitialAd;

    public String[] customFonts;
    public RandomFonts randomFonts;


    private boolean rotate;
    /**
     * Five palettes of four colours each; all four colours go to TagStatusProvider on every draw.
     */
    public ArrayList<Color> colors = new ArrayList<>();
    public LinearLayout linear_tag_options;
    public ArrayList<String> words = new ArrayList<>();
    private String fonts[];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        selectedFonts.clear();
        try {
            // list returns bare names, so each gets the folder prefix to form a path
            // Typeface.createFromAsset accepts.
            customFonts = getAssets().list("customfonts");
            for (int i = 0; i < customFonts.length; i++) {
                customFonts[i] = "customfonts/" + customFonts[i];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        randomFonts = new RandomFonts(getApplicationContext());

        linear_color = (LinearLayout) findViewById(R.id.linear_color);
        linear_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_tag_options.removeAllViews();
                showColors();


            }
        });
        linear_tag_options = (LinearLayout) findViewById(R.id.linear_tag_options);
        linear_fonts = (LinearLayout) findViewById(R.id.linear_fonts);
        linear_fonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_tag_options.removeAllViews();
                showFonts();            }
        });
        linear_shape = (LinearLayout) findViewById(R.id.linear_shape);
        linear_shape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cropping edits the shared bitmap directly, so no result is needed; onResume
                // shows the change on return.
                startActivity(new Intent(MainActivity.this, Cropping.class));
            }
        });
        linear_words = (LinearLayout) findViewById(R.id.linear_words);
        linear_words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        colors.add(new Color(android.graphics.Color.parseColor("#90AFC5"), android.graphics.Color.parseColor("#336B87"), android.graphics.Color.parseColor("#2A3132"), android.graphics.Color.parseColor("#763626")));
        colors.add(new Color(android.graphics.Color.parseColor("#46211A"), android.graphics.Color.parseColor("#693D3D"), android.graphics.Color.parseColor("#BA5536"), android.graphics.Color.parseColor("#A43820")));
        colors.add(new Color(android.graphics.Color.parseColor("#505160"), android.graphics.Color.parseColor("#68829E"), android.graphics.Color.parseColor("#AEBD38"), android.graphics.Color.parseColor("#598234")));
        colors.add(new Color(android.graphics.Color.parseColor("#003B46"), android.graphics.Color.parseColor("#07575B"), android.graphics.Color.parseColor("#66A5AD"), android.graphics.Color.parseColor("#C4DFE6")));
        colors.add(new Color(android.graphics.Color.parseColor("#2E4600"), android.graphics.Color.parseColor("#486B00"), android.graphics.Color.parseColor("#A2C523"), android.graphics.Color.parseColor("#7D4427")));

        words = getIntent().getStringArrayListExtra("tags");


        img_words = (ImageView) findViewById(R.id.img_words);
        img_words.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after onCreate returns, so it reads the view's width then; the bitmap is
                // square, e.g. a view 1080 pixels wide gives 1080×1080 regardless of its height.
                bitmap = Bitmap.createBitmap(img_words.getWidth(), img_words.getWidth(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                // onCreate set colorPosition to the last palette (index 4 of the five), so the
                // first cloud uses that palette.
                new DrawWord(colors.get(colorPosition)).execute();

            }
        }, 0);
        word_container = (FrameLayout) findViewById(R.id.word_container);
        colorPosition = colors.size() - 1;
        // Fills the options strip with the palettes as the initial choice.
        showColors();
        img_refresh = (ImageView) findViewById(R.id.img_refresh);
        // Dims the refresh button while pressed; returning true consumes every touch, so the click
        // comes only from performClick on release.
        img_refresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.setAlpha(1f);
                        view.performClick();
                        break;
                }
                return true;
            }
        });


        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous cloud is erased in onPreExecute before the new one is drawn with
                // the current palette.
                new DrawWord(colors.get(colorPosition)).execute();
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh ad for the next save, then saves only once the user has closed
                // this one.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                saveImage(getBitmapFromView(img_words));
            }
        });
        img_done = (ImageView) findViewById(R.id.img_done);

        img_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded ad the image is saved at once; with one, saving is left to
                // onAdClosed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    saveImage(getBitmapFromView(img_words));
                }
            }
        });

    }


    /**
     * Rebuilds the options strip with one four-swatch item per palette; tapping one makes it
     * current and redraws at once. Items are 90 dp wide with a 10 dp left margin, scaled by
     * display density, e.g. 180 px and 20 px at density 2.0.
     */
    public void showColors() {
        linear_tag_options.removeAllViews();
        for (int i = 0; i < colors.size(); i++) {

            View linear_color = LayoutInflater.from(MainActivity.this).inflate(R.layout.list_color, null);
            View view_color1 = linear_color.findViewById(R.id.view_color1);
            View view_color2 = linear_color.findViewById(R.id.view_color2);
            View view_color3 = linear_color.findViewById(R.id.view_color3);
            View view_color4 = linear_color.findViewById(R.id.view_color4);
            view_color1.setBackgroundColor(colors.get(i).getColor1());
            view_color2.setBackgroundColor(colors.get(i).getColor2());
            view_color3.setBackgroundColor(colors.get(i).getColor3());
            view_color4.setBackgroundColor(colors.get(i).getColor4());
            final int position = i;

            linear_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorPosition = position;
                    new DrawWord(colors.get(colorPosition)).execute();

                }
            });

            LinearLayout.LayoutParams par = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT);
            par.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            linear_color.setLayoutParams(par);
            linear_tag_options.addView(linear_color);
        }
    }

    /**
     * Rebuilds the strip with one sample per custom font, tagged with its customFonts index.
     * Tapping an unselected font adds it, greys its label, gives RandomFonts a Typeface array of
     * all selected fonts in tap order and redraws; tapping a selected one does nothing. E.g.
     * tapping fonts 2 then 0 gives selectedFonts [2, 0] and a two-element array.
     */
    public void showFonts() {
        linear_tag_options.removeAllViews();

        for (int i = 0; i < customFonts.length; i++) {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.list_fonts, null);
            TextView txt_font = (TextView) view.findViewById(R.id.txt_font);
            txt_font.setTypeface(Typeface.createFromAsset(getAssets(), customFonts[i]));
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selectedFonts.contains((Integer) v.getTag())) {
                        selectedFonts.add((Integer) v.getTag());
                        txt_font.setTextColor(android.graphics.Color.parseColor("#cacaca"));
                        Typeface[] typeFaces = new Typeface[selectedFonts.size()];
                        for (int i = 0; i < selectedFonts.size(); i++) {
                            typeFaces[i] = Typeface.createFromAsset(getAssets(), customFonts[selectedFonts.get(i)]);
                        }
                        randomFonts.setRandomFonts(typeFaces);

                        new DrawWord(colors.get(colorPosition)).execute();

                    }
                }
            });

            // Keeps earlier selections grey when the strip is rebuilt.
            if (selectedFonts != null && selectedFonts.contains(i)) {
                txt_font.setTextColor(android.graphics.Color.parseColor("#cacaca"));

            } else {
                txt_font.setTextColor(android.graphics.Color.BLACK);

            }
            LinearLayout.LayoutParams par = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT);
            par.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            view.setLayoutParams(par);
            linear_tag_options.addView(view);

        }

    }

    /**
     * Renders the view at its current size onto a new bitmap, painting its background first or
     * white when it has none; a zero width or height makes createBitmap throw, so the view must be
     * laid out.
     */
    public Bitmap getBitmapFromView(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(android.graphics.Color.WHITE);
        }
        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes a quality-100 JPEG into the app-named folder that CreationActivity lists, then opens
     * ShareActivity with the path under request 1000. Any failure shows an error toast and skips
     * the share step.
     */
    private void saveImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getResources().getString(R.string.app_name));
        myDir.mkdirs();
        // Names have one-second resolution, so two saves in the same second share a name and the
        // earlier file is deleted.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fname = "WordCloud" + timeStamp + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress signals failure by returning false, so it is turned into an exception to
            // reach the error toast.
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("JPEG not written: " + file);
            }
            out.flush();
            out.close();
            Log.e("qqqq", "fname" + file.getAbsolutePath());

            Toast.makeText(this, "Image saved", Toast.LENGTH_SHORT).show();
            Intent it = new Intent(MainActivity.this, ShareActivity.class);
            it.putExtra("path", file.getAbsolutePath());
            startActivityForResult(it, 1000);

        } catch (Exception e) {
            Toast.makeText(this, "Error, try again!", Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        } finally {
            // Covers the failure paths; closing again after the close above has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Shows the shared bitmap on every resume, which is how a crop made in Cropping appears.
        // On first launch this can run before the posted runnable creates a new bitmap, showing
        // whatever the static field still holds.
        img_words.setImageBitmap(bitmap);
    }


    /**
     * Draws one full cloud with the given palette: setup and display run on the UI thread, word
     * placement in the background.
     */
    class DrawWord extends AsyncTask {
        Color color;
        ProgressDialog progressDialog;

        public DrawWord(Color color) {
            this.color = color;
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Wipes the previous cloud in place so every draw starts blank on the same bitmap.
            bitmap.eraseColor(android.graphics.Color.WHITE);
            canvas = new Canvas(bitmap);


            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Generating Tags");
            progressDialog.setTitle(getResources().getString(R.string.app_name));
            // Not cancelable, so no other draw can start on the shared bitmap until this one ends.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {

            try {
                // A fresh canvas clips to the whole bitmap, e.g. 0,0 to 1080,1080, the area words
                // are placed in.
                Rect frameSize = canvas.getClipBounds();
                TagPositionGenerator tagPositionGenerator = new TagPositionGenerator(true);
                TagStatusProvider wordStatusProvider = new TagStatusProvider();
                wordStatusProvider.setWords(words);
                Shape shape = new Shape();
                shape.setSize(canvas.getWidth(), canvas.getHeight());
                wordStatusProvider.setColors(color.getColor1(), color.getColor2(),
                        color.getColor3(), color.getColor4());

                // Asks for words until the provider returns null, telling it for each whether it
                // was placed.
                while (true) {
                    Tag word = wordStatusProvider.getNextWord(true);
                    if (word == null) {
                        break;
                    }
                    boolean wasPlaced = drawWord(word, paint, tagPositionGenerator, frameSize, shape, canvas, randomFonts);
                    wordStatusProvider.setWasPlaced(word, wasPlaced);

                }


            } catch (Exception e) {
                // An exception ends placement early but keeps the words already drawn, which
                // onPostExecute still shows.
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {
                img_words.setImageBitmap(bitmap);


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Styles the shared paint from the tag and a random font, asks the generator for a free
     * position, and draws there; returns false without drawing when getNextPlace gives null. A
     * nonzero angle rotates the canvas about its origin by that many degrees and back afterwards,
     * e.g. 90 then -90, so later words are unrotated; the position is used in the rotated
     * coordinates.
     */
    public boolean drawWord(Tag word, Paint paint, TagPositionGenerator tagPositionGenerator, Rect frameSize, Shape shape, Canvas canvas, RandomFonts randomFonts) {
        paint.setTypeface(randomFonts.getRandomFont());
        paint.setTextSize(word.getSize());
        paint.setColor(word.getColor());

        boolean rotate = word.getOrientationAngle() != 0;
        TagPositionGenerator.TagPosition position = tagPositionGenerator.getNextPlace(paint, word, frameSize, shape, rotate);
        if (position == null)
            return false;
        if (rotate) {
            canvas.rotate(word.getOrientationAngle());
        }

        canvas.drawText(word.getWord(), position.point.x, position.point.y, paint);

        if (rotate) {
            canvas.rotate(-word.getOrientationAngle());
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the share request reports OK upward and closes this screen;
        // anything else leaves it open.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
}
