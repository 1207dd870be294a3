/*
 * STAND-IN. Part of the stand-in for the native recognition engine (see Host). It does not
 * rebuild a handwriting recognizer: a few plain geometric rules, in staff gaps, computed from a
 * stroke's points, turn it into a symbol or leave it out.
 */
package standin;

import java.util.List;

/**
 * Ink rules: zigzags, heads, stems, bar lines, dots and ledger lines.
 */
final class Ink
{
  private static final int UP = 0, DOWN = 5, BLACK = 0, WHITE = 1;

  private Ink()
  {
  }

  /** The reversals of horizontal direction a zigzag needs: fewer as the sensitivity rises. */
  static int neededReversals(float sensitivity)
  {
    return 2 + Math.round((1.0f - sensitivity) * 6);
  }

  /** An open stroke that turns back horizontally often enough. */
  static boolean isZigzag(Document.Component stroke, float sensitivity)
  {
    int reversals = 0;
    float last = 0;
    for (int i = 1; i < stroke.xs.length; ++i)
    {
      float dx = stroke.xs[i] - stroke.xs[i - 1];
      if (dx != 0)
      {
        if (last != 0 && Math.signum(dx) != Math.signum(last))
        {
          reversals++;
        }
        last = dx;
      }
    }
    return !closed(stroke) && reversals >= neededReversals(sensitivity);
  }

  private static boolean closed(Document.Component stroke)
  {
    int last = stroke.xs.length - 1;
    return last >= 2 && Math.hypot(stroke.xs[last] - stroke.xs[0], stroke.ys[last] - stroke.ys[0]) < 0.3 * Math.max(stroke.width, stroke.height);
  }

  private static Document.Component symbol(Document.Component stroke, int kind, int... values)
  {
    Document.Component symbol = new Document.Component(kind, stroke.index, values, new float[0], stroke.x, stroke.y, stroke.width, stroke.height);
    symbol.xs = stroke.xs;
    symbol.ys = stroke.ys;
    return symbol;
  }

  /**
   * A small closed loop is a head: black when scribbled, its path going round more than once and a
   * half, white when an outline.
   */
  static Document.Component head(Document.Component stroke, Document.Staff staff)
  {
    float gap = staff.gap;
    if (!closed(stroke) || stroke.width < 0.4f * gap || stroke.height < 0.4f * gap || stroke.width > 2 * gap || stroke.height > 2 * gap)
    {
      return null;
    }
    double length = 0;
    for (int i = 1; i < stroke.xs.length; ++i)
    {
      length += Math.hypot(stroke.xs[i] - stroke.xs[i - 1], stroke.ys[i] - stroke.ys[i - 1]);
    }
    return symbol(stroke, Document.HEAD, length > 1.5 * Math.PI * (stroke.width + stroke.height) / 2 ? BLACK : WHITE);
  }

  /**
   * A tall thin line is a stem beside a head, else a bar line across the staff; a tiny stroke is a
   * dot; a short flat line outside the staff is a ledger line. Anything else is left out.
   */
  static Document.Component line(Document.Component stroke, Document.Staff staff, List<Document.Component> heads)
  {
    float gap = staff.gap;
    float bottom = staff.top + 4 * gap;
    if (stroke.height >= 2.5f * gap && stroke.width <= 0.5f * gap)
    {
      for (Document.Component head : heads)
      {
        if (stroke.right() >= head.x - 0.5f * gap && stroke.x <= head.right() + 0.5f * gap && stroke.y <= head.bottom() + 0.25f * gap
            && stroke.bottom() >= head.y - 0.25f * gap)
        {
          return symbol(stroke, Document.STEM, stroke.centerY() < head.centerY() ? UP : DOWN);
        }
      }
      return stroke.y <= staff.top + 0.5f * gap && stroke.bottom() >= bottom - 0.5f * gap ? symbol(stroke, Document.BAR, 0, 0) : null;
    }
    if (stroke.width <= 0.35f * gap && stroke.height <= 0.35f * gap)
    {
      return symbol(stroke, Document.DOTS, 1);
    }
    if (stroke.height <= 0.3f * gap && stroke.width >= 0.8f * gap && stroke.width <= 3 * gap
        && (stroke.centerY() < staff.top - 0.25f * gap || stroke.centerY() > bottom + 0.25f * gap))
    {
      return symbol(stroke, Document.LEDGER_LINE);
    }
    return null;
  }
}
