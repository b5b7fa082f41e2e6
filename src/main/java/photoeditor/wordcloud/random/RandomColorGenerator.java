/*
 * Picks a colour uniformly at random from four default colours or from an array the caller
 * supplies.
 */
package photoeditor.wordcloud.random;

import android.graphics.Color;

import java.util.Random;

public class RandomColorGenerator {
    private int colors[] = {Color.parseColor("#90AFC5"),Color.parseColor("#336B87"),Color.parseColor("#2A3132"),Color.parseColor("#763626")};
    Random random = new Random();


    public int getRandomColor(){
        return colors[random.nextInt(colors.length)];
    }

    /**
     * An empty array makes getRandomColor throw from nextInt.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
