import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.music.MusicBar;
import com.evtatec.music.MusicBarRepeatDirection;
import com.evtatec.music.MusicBarStyle;
import com.evtatec.music.MusicClef;
import com.evtatec.music.MusicClefSymbol;
import com.evtatec.music.MusicDocument;
import com.evtatec.music.MusicElement;
import com.evtatec.music.MusicHeadType;
import com.evtatec.music.MusicNote;
import com.evtatec.music.MusicPart;
import com.evtatec.music.MusicRecognizer;
import com.evtatec.music.MusicRest;
import com.evtatec.music.MusicRestType;
import com.evtatec.music.MusicScore;
import com.evtatec.music.MusicStemType;

/**
 * Recognizes a short bar of music, typeset and handwritten, and prints what the score holds.
 * Run from the project's root after the build: java -cp target/classes example/ReadScore.java
 */
public class ReadScore
{
  /**
   * Builds one staff with a clef, typeset notes, handwritten strokes, a rest and a bar, then
   * prints each part's elements.
   */
  public static void main(String[] args)
  {
    Engine engine = Engine.create();
    MusicRecognizer recognizer = MusicRecognizer.create(engine);
    // Both resources are attached before process; Engine's static initializer has already
    // registered the music types they load as.
    recognizer.attach(EngineObject.load(engine, "stubs/resources/music-alphabet-knowledge.res"));
    recognizer.attach(EngineObject.load(engine, "stubs/resources/music-grammar.res"));

    // a staff with its lines at y = 100 .. 140, a G clef on its second line from the bottom
    MusicDocument document = MusicDocument.create(engine);
    document.addStaff(5, 10, 100);
    document.addClef(MusicClefSymbol.G, 3, 10, 5, 90, 15, 60);
    // typeset: a quarter note on the top line, and a half note in the lowest space
    document.addHead(MusicHeadType.BLACK, 30, 96, 12, 8);
    document.addStem(MusicStemType.DOWN, 30, 100, 130, 1);
    document.addHead(MusicHeadType.WHITE, 55, 131, 12, 8);
    document.addStem(MusicStemType.UP, 66, 105, 135, 1);
    // handwritten: a scribbled head on the middle line with a stem rising from it
    float[] xs = new float[49], ys = new float[49];
    // Angles run over pi * i / 12 for i = 0 .. 48, that is 0 .. 4 pi, so the points trace an
    // ellipse 6 wide and 4 high about (86, 120) twice.
    for (int i = 0; i < xs.length; ++i)
    {
      xs[i] = (float)(86 + 6 * Math.cos(Math.PI * i / 12));
      ys[i] = (float)(120 + 4 * Math.sin(Math.PI * i / 12));
    }
    document.addStroke(xs, ys);
    // x = 92 is the head's right edge (86 + 6); the stroke rises from the middle line at y = 120
    // up to y = 85.
    document.addStroke(new float[] { 92, 92 }, new float[] { 120, 85 });
    document.addRest(MusicRestType.QUARTER, 105, 110, 8, 20);
    document.addBar(MusicBarStyle.REGULAR, MusicBarRepeatDirection.NONE, 125, 100, 140, 2);

    // The score is read only after process has run on the document.
    recognizer.process(document);
    MusicScore score = document.getScore();
    for (int p = 0; p < score.getPartCount(); ++p)
    {
      MusicPart part = score.getPartAt(p);
      System.out.println("part " + p + ": " + part.getElementCount() + " elements");
      for (int e = 0; e < part.getElementCount(); ++e)
      {
        System.out.println("  " + describe(part.getElementAt(e)));
      }
    }
    // Disposing of the engine releases every object it holds, so no object is disposed of by
    // itself.
    engine.dispose();
  }

  private static String describe(MusicElement element)
  {
    // Reports only the first input range of each element.
    String components = " (component " + element.getInputRangeAt(0).getComponent() + ")";
    if (element instanceof MusicClef)
    {
      MusicClef clef = (MusicClef)element;
      return "clef " + clef.getSymbol() + " on line " + clef.getLine() + components;
    }
    if (element instanceof MusicNote)
    {
      MusicNote note = (MusicNote)element;
      // Durations are asked in units of 4 to a quarter, so a quarter prints 4 and a half prints 8.
      return "note " + note.getType() + ", " + note.getPitch() + ", duration " + note.getDuration(4) + " of 4 a quarter" + components;
    }
    if (element instanceof MusicRest)
    {
      MusicRest rest = (MusicRest)element;
      return "rest " + rest.getType() + ", duration " + rest.getDuration(4) + " of 4 a quarter" + components;
    }
    if (element instanceof MusicBar)
    {
      return "bar " + ((MusicBar)element).getStyle() + components;
    }
    // Element types not matched above print their class name.
    return element.getClass().getSimpleName() + components;
  }
}
