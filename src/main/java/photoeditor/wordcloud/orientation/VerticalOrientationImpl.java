/*
 * Decides whether a word is drawn horizontally (0) or turned a quarter (−90).
 */
package photoeditor.wordcloud.orientation;

import java.util.Random;

public class VerticalOrientationImpl  {
    /**
     * With the fixed seed 1, every instance makes the same sequence of choices for the same
     * sequence of words.
     */
    Random random = new Random(1);
    private int horizontalVertical;

    public VerticalOrientationImpl(int horizontalVertical) {
        this.horizontalVertical = horizontalVertical;
    }

    public int getOrientation(String word) {
        // Words over 10 or up to 2 characters always stay horizontal. Others turn with odds of 1
        // in horizontalVertical, so 6 gives about one in six, and 0 or less never turns.
        if(word.length()>10 || word.length()<=2){
            return 0;
        }
        boolean verticalPermissible = horizontalVertical > 0 && random.nextInt(horizontalVertical) == 0;
        return verticalPermissible ? -90 : 0;
    }



}
