/*
 * Tests the two helpers the cloud layout relies on: the provider that hands out words and drops
 * one after repeated failed placements, and the generator that finds rectangles for words inside
 * both the canvas bounds and a shape.
 */
package photoeditor.wordcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photoeditor.wordcloud.model.Shape;
import photoeditor.wordcloud.model.Tag;
import photoeditor.wordcloud.tag.TagPositionGenerator;
import photoeditor.wordcloud.tag.TagStatusProvider;

@RunWith(RobolectricTestRunner.class)
public class TagRulesTest {
    @Test
    public void statusProviderDropsWordAfterThreeMissesInARow() {
        TagStatusProvider provider = new TagStatusProvider();
        provider.setWords(new ArrayList<>(Arrays.asList("SUN", "SEA")));
        Tag sun = provider.getNextWord(true);
        assertEquals("SUN", sun.getWord());
        // A success between misses resets the count, so two misses, a hit and two more misses
        // leave SUN with two misses in a row and still in play.
        provider.setWasPlaced(sun, false);
        provider.setWasPlaced(sun, false);
        provider.setWasPlaced(sun, true);
        provider.setWasPlaced(sun, false);
        provider.setWasPlaced(sun, false);
        // Words are handed out in turn: SEA after SUN, then SUN again.
        assertEquals("SEA", provider.getNextWord(true).getWord());
        assertEquals("SUN", provider.getNextWord(true).getWord());
        // This third miss in a row drops SUN, so only SEA is handed out after this.
        provider.setWasPlaced(sun, false);
        Tag sea = provider.getNextWord(true);
        assertEquals("SEA", sea.getWord());
        assertEquals("SEA", provider.getNextWord(true).getWord());
        for (int i = 0; i < 3; i++) {
            provider.setWasPlaced(sea, false);
        }
        // Once every word has been dropped, the provider returns null.
        assertNull(provider.getNextWord(true));
    }

    @Test
    public void positionsStayInsideBoundsAndShapeAndNeverOverlap() {
        Rect bounds = new Rect(0, 0, 300, 300);
        Shape shape = new Shape();
        shape.setSize(300, 300);
        TagPositionGenerator generator = new TagPositionGenerator(false);
        Paint paint = new Paint();
        List<Rect> placed = new ArrayList<>();
        int misses = 0;
        for (int i = 0; i < 60; i++) {
            // Sizes of 60 and 20, with every other word turned by -90 degrees, fill the 300 by 300
            // area until some words no longer fit.
            Tag word = new Tag("WORD" + i, i % 3 == 0 ? 60 : 20, 0, i % 2 == 0 ? -90 : 0);
            paint.setTextSize(word.getSize());
            TagPositionGenerator.TagPosition position = generator.getNextPlace(paint, word, bounds, shape, word.getOrientationAngle() != 0);
            if (position == null) {
                misses++;
                continue;
            }
            Rect r = position.rect;
            assertTrue(bounds.contains(r));
            assertTrue(shape.isWordWithin(r.left, r.top, r.right, r.bottom));
            for (Rect other : placed) {
                assertFalse(Rect.intersects(r, other));
            }
            placed.add(r);
        }
        assertTrue(placed.size() > 10);
        assertTrue(misses > 0);
    }
}
