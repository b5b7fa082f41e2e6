package photoeditor.wordcloud.tag;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Random;

import photoeditor.wordcloud.model.Shape;
import photoeditor.wordcloud.model.Tag;

/**
 * Places words one by one without overlap. `drawnPlaces` only grows, so a fresh layout needs a new
 * instance.
 */
public class TagPositionGenerator {

  private Random random;
  private ArrayList<Rect> drawnPlaces;
  public int positionInside = 0;

  public TagPositionGenerator(boolean randomSeed) {
    // With `false`, the seed is fixed and the same inputs give the same layout.
    random = randomSeed ? new Random() : new Random(1);
    drawnPlaces = new ArrayList<>();
  }

  public TagPosition getNextPlace(
          Paint paint, Tag word, Rect bounds, Shape shape, boolean isVertical) {
    Rect thisBounds = new Rect();
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    paint.getTextBounds(word.getWord(), 0, word.getWord().length(), thisBounds);
    // Extends the box down to cover descenders.
    thisBounds.bottom += fontMetrics.descent;

    double startDistance = 1;



    // The padding scales with text height. At a height of 40, the unit is 2. A horizontal word
    // gets 4 on the left, 4 on the right and 1.6 below. Its top moves down by 5, because
    // `paddingTop` is negative.
    double paddingUnit = thisBounds.height() / 20.0;
    // Padding around the word: left, top, right and bottom
    double paddingLeft = isVertical ? 0 : paddingUnit * 2.0;
    double paddingTop = isVertical ? paddingUnit * 2.0 : -paddingUnit * 2.5;

    double paddingRight = isVertical ? paddingUnit : paddingUnit * 2.0;
    double paddingBottom = paddingUnit * (isVertical ? 2.0 : 0.8);

    // Vertical words swap width and height so the box matches the turned text.
    int wordWidth = !isVertical ? thisBounds.width() : thisBounds.height();
    int wordHeight = !isVertical ? thisBounds.height() : thisBounds.width();

    final int dW = bounds.width()+bounds.height();

    // Walk outwards on a spiral from the shape's centre until a free spot is found
    for (int tries = random.nextInt(60); tries < dW * 10; tries += random.nextInt(30)) {
      // The radius grows with the angle, e.g. tries 20 gives theta 1.0 and distance 2.0. Steps are
      // random from 0 to 29. The loop stops after `dW`·10, e.g. 20000 for a 1000 × 1000 canvas.
      final double theta = 0.05 * tries;
      final double distance = startDistance + theta;
      final int tryX = (int) (shape.centerX() + (distance * Math.cos(theta)) - (wordWidth / 2));
      final int tryY = (int) (shape.centerY()+ (distance * Math.sin(theta)) - (wordHeight / 2));
      final int tryLeft = (int) (tryX - paddingLeft);
      final int tryTop = (int) (tryY - paddingTop);
      final int tryRight = (int) (tryX + wordWidth + paddingRight);
      final int tryBottom = (int) (tryY + wordHeight + paddingBottom);

      if (checkTagPosition(tryLeft, tryTop, tryRight, tryBottom, bounds, shape)) {
        Rect word_text_rectangle = new Rect(tryLeft, tryTop, tryRight, tryBottom);
        drawnPlaces.add(word_text_rectangle);
        TagPosition tagPosition = new TagPosition();
        tagPosition.rect = word_text_rectangle;
        // Vertical words get the point in quarter-turned axes: x from −tryY − wordHeight, y from
        // tryX + wordWidth.
        tagPosition.point = new Point(!isVertical ? tryX : -tryY - wordHeight, isVertical ? tryX + wordWidth : tryY + wordHeight);
        return tagPosition;
      }
    }
    // Null means no free spot was found within the tries.
    return null;

  }


  private boolean checkTagPosition(int left, int top, int right, int bottom, Rect canvasRect, Shape shape) {



    if(!canvasRect.contains(left, top, right, bottom)){
      return false;
    }



    for (Rect everyWordRectangle : drawnPlaces) {
      if(everyWordRectangle.intersects(left, top, right, bottom)){
         return false;
      }
    }



    if(!shape.isWordWithin(left, top, right, bottom)){
      return false;
    }
    // Counts every accepted spot for this instance.
    positionInside++;
    return true;
  }



  public class TagPosition {
    public Rect rect;
    public Point point;
  }
}
