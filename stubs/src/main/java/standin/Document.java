/*
 * STAND-IN. Part of the stand-in for the native recognition engine (see Host): a music document,
 * its staffs and its components, filled through the music document interface.
 */
package standin;

import com.evtatec.internal.engine.Float32;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.VO_ENGINE_ERR;
import com.evtatec.internal.music.VO_MUSIC_T;
import java.util.ArrayList;
import java.util.List;

/**
 * A music document: staffs, components in the order added, and the results of its last
 * recognition.
 */
final class Document extends Host.Obj
{
  /** Component kinds: the index of the music document function that adds them. */
  static final int STROKE = 2, DECORATION = 3, BAR = 4, CLEF = 5, ACCIDENTAL = 6, TIME_SIGNATURE = 7, HEAD = 8, STEM = 9,
      BEAM = 10, DOTS = 11, TIE_OR_SLUR = 12, LEDGER_LINE = 13, REST = 14, CHARACTER = 15, ARPEGGIATE = 21, TUPLET_BRACKET = 22;

  /** A staff: the y of its top line and the gap between lines. */
  static final class Staff
  {
    final float top;
    final float gap;

    Staff(float top, float gap)
    {
      this.top = top;
      this.gap = gap;
    }
  }

  /**
   * A component: an ink stroke or a typeset symbol, with the integer and extra float arguments it
   * was added with and its box.
   */
  static final class Component
  {
    final int kind;
    final int index;
    final int[] values;
    final float[] extra;
    final float x, y, width, height;
    String label;
    float[] xs, ys;
    boolean deleted;

    Component(int kind, int index, int[] values, float[] extra, float x, float y, float width, float height)
    {
      this.kind = kind;
      this.index = index;
      this.values = values;
      this.extra = extra;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
    }

    int lastItem()
    {
      return xs == null ? 0 : xs.length - 1;
    }

    float right()
    {
      return x + width;
    }

    float bottom()
    {
      return y + height;
    }

    float centerX()
    {
      return x + width / 2;
    }

    float centerY()
    {
      return y + height / 2;
    }
  }

  final List<Staff> staffs = new ArrayList<>();
  final List<Component> components = new ArrayList<>();
  final List<Element> scratchOuts = new ArrayList<>();
  Element score;

  Document()
  {
    super(VO_MUSIC_T.VO_MusicDocument.getValue());
  }

  Object call(int index, ParameterList parameters)
  {
    switch (index)
    {
      case 0:
        staffs.clear();
        components.clear();
        scratchOuts.clear();
        score = null;
        return true;
      case 1:
        float gap = parameters.getFloat(4);
        if (parameters.getLong(2) != 5 || !(gap > 0))
        {
          throw new Host.Fail(VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
        }
        staffs.add(new Staff(parameters.getFloat(3), gap));
        return true;
      case STROKE:
        return addStroke(parameters);
      case 16:
      case 17:
        ((Component)Host.at(components, parameters.getLong(2))).deleted = index == 16;
        return true;
      case 18:
        return score;
      case 19:
        return scratchOuts.size();
      case 20:
        return Host.at(scratchOuts, parameters.getLong(2));
      default:
        return addSymbol(index, parameters);
    }
  }

  private boolean addStroke(ParameterList parameters)
  {
    Float32 x = (Float32)parameters.getPointer(2);
    Float32 y = (Float32)parameters.getPointer(4);
    int xStride = (int)parameters.getLong(3) / 4;
    int yStride = (int)parameters.getLong(5) / 4;
    int count = (int)parameters.getLong(6);
    if (x == null || y == null || count <= 0)
    {
      throw new Host.Fail(VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
    }
    float[] xs = new float[count];
    float[] ys = new float[count];
    float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
    for (int i = 0; i < count; ++i)
    {
      xs[i] = x.getAt(i * xStride);
      ys[i] = y.getAt(i * yStride);
      left = Math.min(left, xs[i]);
      right = Math.max(right, xs[i]);
      top = Math.min(top, ys[i]);
      bottom = Math.max(bottom, ys[i]);
    }
    Component stroke = new Component(STROKE, components.size(), new int[0], new float[0], left, top, right - left, bottom - top);
    stroke.xs = xs;
    stroke.ys = ys;
    components.add(stroke);
    return true;
  }

  /**
   * Adds a typeset symbol: its integer arguments come first, then its floats, the last four of
   * which are its box; a character comes with its input character.
   */
  private boolean addSymbol(int kind, ParameterList parameters)
  {
    int count = parameters.getMemberCount();
    int floats = 0;
    while (floats < count - 2 && parameters.getMember(count - 1 - floats) instanceof Float32)
    {
      floats++;
    }
    int[] values = new int[count - 2 - floats];
    for (int i = 0; i < values.length; ++i)
    {
      values[i] = (int)parameters.getLong(2 + i);
    }
    float[] extra = new float[floats - 4];
    for (int i = 0; i < extra.length; ++i)
    {
      extra[i] = parameters.getFloat(2 + values.length + i);
    }
    int box = count - 4;
    Component symbol = new Component(kind, components.size(), values, extra, parameters.getFloat(box), parameters.getFloat(box + 1),
        parameters.getFloat(box + 2), parameters.getFloat(box + 3));
    if (kind == CHARACTER)
    {
      Host.Obj character = Host.object(engine, parameters.getLong(2));
      if (!(character instanceof Host.InputCharacter) || ((Host.InputCharacter)character).best == null)
      {
        throw new Host.Fail(VO_ENGINE_ERR.VO_INVALID_OBJECT);
      }
      symbol.label = ((Host.InputCharacter)character).best;
    }
    components.add(symbol);
    return true;
  }
}
