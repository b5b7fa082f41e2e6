/*
 * Picks a text size uniformly from eight fixed values. Size 100 comes up about once in eight
 * draws, and the rest range from 10 to 21.
 */
package photoeditor.wordcloud.random;

import java.util.Random;

public class RandomSizeGenerator {

    private int textSize[] = {100, 21, 12, 13, 14, 15, 10, 16};

    public int getRandomSize() {
        Random random = new Random();
        return textSize[random.nextInt(textSize.length)];
    }

    /**
     * Returns the array itself, so changes made to it alter later picks.
     */
    public int[] getTextSize() {
        return textSize;
    }
}
