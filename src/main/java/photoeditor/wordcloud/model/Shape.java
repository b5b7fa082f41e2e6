package photoeditor.wordcloud.model;

public class Shape {
    protected int width;
    protected int height;
    protected int marginX, marginY;
    protected int centerX, centerY;

    /**
     * True only when all four edges fall strictly inside the margins.
     */
    public boolean isWordWithin(int left, int top, int right, int bottom) {
        return (isXWithin(left) && isXWithin(right) && isYWithin(top) && isYWithin(bottom));
    }

    public float centerX() {
        return centerX;
    }

    public float centerY() {
        return centerY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private boolean isXWithin(int x) {
        return x > marginX && x < width - marginX;
    }

    private boolean isYWithin(int y) {
        return y > marginY && y < height - marginY;
    }

    /**
     * Uses a square whose side is the smaller dimension. The margin comes from the original width.
     * For example, with 1000 × 800 the side is 800 and `marginX` is (1000 − 768) / 2 = 116.
     */
    public void setSize(int width, int height) {

        this.width = Math.min(width, height);
        this.height = this.width;
        this.marginX = (width - (int) (this.width * 0.96)) / 2;
        this.marginY = this.marginX;
        this.centerX = this.width / 2;
        this.centerY = this.width / 2;
    }
}
