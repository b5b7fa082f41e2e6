/*
 * Hands out words one at a time in round-robin order, each as a Tag with a random size, palette
 * colour and orientation, and tracks how placement went. Callers call setWords first, then
 * alternate getNextWord and setWasPlaced for the returned tag. A word that fails to be placed
 * three times in a row is dropped from wasDrawn and skipped from then on. Once every word is
 * dropped, getNextWord returns null.
 */
package photoeditor.wordcloud.tag;

import java.util.ArrayList;
import java.util.HashMap;

import photoeditor.wordcloud.model.Tag;
import photoeditor.wordcloud.orientation.VerticalOrientationImpl;
import photoeditor.wordcloud.random.RandomColorGenerator;
import photoeditor.wordcloud.random.RandomSizeGenerator;

public class TagStatusProvider {
    /**
     * For example, failures count 1, 2, 3 and the word is removed at 3. A success in between
     * resets the count to 0.
     */
    private static int MAX_TIMES_NOT_DRAWN = 3;
    private VerticalOrientationImpl verticalRotation;
    private RandomColorGenerator randomColorGenerator;

    protected int tagPosition = 0;
    protected boolean isVertical = false;
    /**
     * Holds the consecutive failed placements per word. A key is present only while its word is
     * still in play.
     */
    protected HashMap<String, Integer> wasDrawn;
    protected ArrayList<String> words;
    protected boolean filled = false;

    public TagStatusProvider() {
        this.words = new ArrayList<>();
        wasDrawn = new HashMap<>();
        this.verticalRotation = new VerticalOrientationImpl(6);
        randomColorGenerator = new RandomColorGenerator();
    }

    public void setColors(int color1, int color2, int color3, int color4) {
        randomColorGenerator.setColors(new int[]{color1, color2, color3, color4});
    }

    public void setWords(ArrayList<String> words) {
        this.words.clear();
        wasDrawn.clear();
        tagPosition = 0;
        filled = true;
        this.words.addAll(words);
        // Duplicate words share one counter, because the map holds each text once while the list
        // keeps every copy.
        for (String word : this.words) wasDrawn.put(word, 0);
    }

    public Tag getNextWord(boolean nextRectDefined) {
        // Also returns null, without moving the position, when the caller says no next place is
        // defined.
        if (wasDrawn.size() == 0 || !nextRectDefined) return null;
        String word = words.get(tagPosition);
        // Skips dropped words. The loop ends because the map is non-empty and all its keys come
        // from words.
        while (!wasDrawn.containsKey(word)) {
            incrementTagPosition();
            word = words.get(tagPosition);
        }

        if (word == null) return null;
        incrementTagPosition();
        isVertical = !isVertical;
        return new Tag(word, new RandomSizeGenerator().getRandomSize(), randomColorGenerator.getRandomColor(), verticalRotation.getOrientation(word));
    }

    private void incrementTagPosition() {
        tagPosition++;
        if (tagPosition >= words.size()) {
            tagPosition = 0;
            filled = true;
        }
    }

    public void setWasPlaced(Tag word, boolean wasPlaced) {
        // The word must still be in wasDrawn, as it is for the tag just returned. A dropped word
        // would make unboxing the null from get throw.
        int timesNotDrawn = wasDrawn.get(word.getWord());
        timesNotDrawn = wasPlaced ? 0 : timesNotDrawn + 1;
        wasDrawn.put(word.getWord(), timesNotDrawn);
        if (timesNotDrawn == MAX_TIMES_NOT_DRAWN) wasDrawn.remove(word.getWord());
    }

}
