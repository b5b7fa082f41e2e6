/*
 * Loads four typefaces from the app's assets once and hands out one at random on each request. The
 * set can be replaced with another array.
 */
package photoeditor.wordcloud.random;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Random;

public class RandomFonts {
    private Context context;
    private Typeface SpectralSCRegular, NotoSansRegular, OpenSansCondensedLight, OswaldRegular;
    private Typeface[] randomFonts;

    /**
     * All loading happens in the constructor, so each instance reads the four asset files. The
     * paths are relative to the assets folder.
     */
    public RandomFonts(Context context) {
        this.context = context;
        SpectralSCRegular = Typeface.createFromAsset(context.getAssets(),
                "fonts/SpectralSCRegular.ttf");
        NotoSansRegular = Typeface.createFromAsset(context.getAssets(),
                "fonts/NotoSansRegular.ttf");
        OpenSansCondensedLight = Typeface.createFromAsset(context.getAssets(),
                "fonts/OpenSansCondensedLight.ttf");
        OswaldRegular = Typeface.createFromAsset(context.getAssets(),
                "fonts/OswaldRegular.ttf");
        // Built after the fonts are loaded so the array holds them, not nulls
        randomFonts = new Typeface[]{SpectralSCRegular, NotoSansRegular, OpenSansCondensedLight, OswaldRegular};
    }

    public Typeface getRandomFont() {
        // A new Random is made on every call. The pick is uniform over the array, so with four
        // fonts each one has a one-in-four chance.
        Random random = new Random();
        int index = random.nextInt(randomFonts.length);
        if (index >= randomFonts.length)
            index = 0;

        return randomFonts[index];
    }

    /**
     * An empty array makes `getRandomFont` throw from `nextInt`.
     */
    public void setRandomFonts(Typeface[] randomFonts) {
        this.randomFonts = randomFonts;
    }
}
