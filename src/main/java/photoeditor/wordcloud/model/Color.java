/*
 * Four colour ints that together form one palette; each is read back through its own getter, and
 * none can change after construction.
 */
package photoeditor.wordcloud.model;

/**
 * One palette of four colour ints for the word cloud.
 */
public class Color {
    private int color1, color2, color3, color4;

    public Color(int color1, int color2, int color3, int color4) {
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getColor3() {
        return color3;
    }

    public int getColor4() {
        return color4;
    }
}
