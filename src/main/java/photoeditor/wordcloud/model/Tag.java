/*
 * Immutable description of one word to draw: its text, text size, int colour and rotation angle,
 * such as the 0 or −90 that VerticalOrientationImpl produces. All values are set in the
 * constructor and only read afterwards.
 */
package photoeditor.wordcloud.model;

public class Tag {

  private String word;
  private int orientationAngle;
  private int textSize;
  private int color;

  public Tag(String word, int textSize, int color, int orientationAngle) {
    this.word = word;
    this.textSize = textSize;
    this.color = color;
    this.orientationAngle = orientationAngle;
  }

  public String getWord() {
    return word;
  }

  public int getSize() {
    return textSize;
  }

  public int getColor() {
    return color;
  }

  public int getOrientationAngle() {
    return orientationAngle;
  }

}
