/*
 * Feeds handwritten strokes into the shared test document and checks what the recognizer makes of
 * them. A looped head with a stem becomes a note and a tall line a bar, through each of the four
 * addStroke overloads. An empty stroke is refused, and a zigzag over a rest scratches it out
 * depending on the scratch-out sensitivity. The static helpers build point arrays where row 0
 * holds the x values and row 1 the y values.
 */
package com.evtatec.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtatec.engine.IFloatStroke;
import org.junit.Test;

public class InkTest extends MusicTestBase
{
  /** A loop of the given number of turns round (30, 130), the second line from the bottom. */
  private static float[][] loop(int turns)
  {
    // 24 points per turn plus one that closes the loop: 3 turns give 73 points, indices 0 to 72,
    // which is why the head's input range ends at item 72.
    int count = 24 * turns + 1;
    float[][] points = new float[2][count];
    for (int i = 0; i < count; ++i)
    {
      double angle = 2 * Math.PI * i / 24;
      // With radii 6 and 4 the loop spans x 24 to 36 and y 126 to 134, so a line at x 36 meets its
      // right edge.
      points[0][i] = (float)(30 + 6 * Math.cos(angle));
      points[1][i] = (float)(130 + 4 * Math.sin(angle));
    }
    return points;
  }

  private static float[][] line(float x1, float y1, float x2, float y2)
  {
    // Three points: both ends and their midpoint.
    return new float[][] { { x1, (x1 + x2) / 2, x2 }, { y1, (y1 + y2) / 2, y2 } };
  }

  /** A stroke that goes back and forth across x = 35 .. 55, going down from y = 112. */
  private static float[][] zigzag(int reversals)
  {
    // The points alternate between x 35 and x 55, so each inner point turns the stroke back. y
    // rises evenly from 112 to 128; for example, 7 reversals give 9 points 2 apart.
    float[][] points = new float[2][reversals + 2];
    for (int i = 0; i < reversals + 2; ++i)
    {
      points[0][i] = i % 2 == 0 ? 35 : 55;
      points[1][i] = 112 + 16f * i / (reversals + 1);
    }
    return points;
  }

  /** Adds a stroke through one of the four addStroke overloads. */
  private void addStroke(int overload, float[][] points)
  {
    float[] xs = points[0], ys = points[1];
    int count = xs.length;
    if (overload == 0)
    {
      document.addStroke(xs, ys);
    }
    else if (overload == 1)
    {
      // Overload 1 takes a separate offset for each array. Padding x by 2 and y by 3 shows the two
      // offsets are applied independently.
      float[] paddedX = new float[count + 2], paddedY = new float[count + 3];
      System.arraycopy(xs, 0, paddedX, 2, count);
      System.arraycopy(ys, 0, paddedY, 3, count);
      document.addStroke(paddedX, 2, paddedY, 3, count);
    }
    else if (overload == 2)
    {
      // Overload 2 reads x from offset 0 and y from offset 1, both with stride 2, from one
      // interleaved array.
      float[] interleaved = new float[2 * count];
      for (int i = 0; i < count; ++i)
      {
        interleaved[2 * i] = xs[i];
        interleaved[2 * i + 1] = ys[i];
      }
      document.addStroke(interleaved, 0, 2, interleaved, 1, 2, count);
    }
    else
    {
      // Overload 3 pulls each point through the IFloatStroke interface.
      document.addStroke(new IFloatStroke()
      {
        public int getPointCount()
        {
          return count;
        }

        public float getX(int index)
        {
          return xs[index];
        }

        public float getY(int index)
        {
          return ys[index];
        }
      });
    }
  }

  @Test
  public void strokesBecomeNotesAndBarsThroughEveryOverload()
  {
    for (int overload = 0; overload < 4; ++overload)
    {
      // Each round clears the document and rebuilds the staff and clef, so every overload sees the
      // same strokes, with the loop and stem as components 1 and 2.
      document.clear();
      document.addStaff(5, GAP, TOP);
      document.addClef(MusicClefSymbol.G, 3, GAP, 2, 90, 12, 60);
      addStroke(overload, loop(3));
      addStroke(overload, line(36, 130, 36, 95));
      addStroke(overload, line(80, 97, 80, 143));
      // Element 0 is the clef. The three-turn loop reads as a filled head on the second line,
      // giving a quarter G4, and the line at x 80 spanning the staff becomes a bar.
      MusicPart part = recognize();
      assertEquals(3, part.getElementCount());
      MusicNote note = (MusicNote)part.getElementAt(1);
      assertEquals(MusicNoteType.QUARTER, note.getType());
      assertEquals(new MusicPitchData(MusicPitchStep.G, 4, 0), note.getPitch());
      assertEquals(2, note.getInputRangeCount());
      assertEquals(1, note.getInputRangeAt(0).getComponent());
      assertEquals(72, note.getInputRangeAt(0).getLastItem(), 0);
      assertEquals(2, note.getInputRangeAt(1).getComponent());
      assertTrue(part.getElementAt(2) instanceof MusicBar);
    }
    document.clear();
    document.addStaff(5, GAP, TOP);
    document.addClef(MusicClefSymbol.G, 3, GAP, 2, 90, 12, 60);
    // A single-turn loop reads as a white head, so the same stem now makes a half note.
    addStroke(0, loop(1));
    addStroke(0, line(36, 130, 36, 95));
    MusicNote half = (MusicNote)recognize().getElementAt(1);
    assertEquals(MusicNoteType.HALF, half.getType());
    assertEquals(MusicHeadType.WHITE, half.getHead().getType());
  }

  @Test
  public void anEmptyStrokeIsRefusedThroughEveryOverload()
  {
    for (int overload = 0; overload < 4; ++overload)
    {
      int chosen = overload;
      // A stroke with no points throws IllegalArgumentException, whichever overload carries it.
      assertThrows(IllegalArgumentException.class, () -> addStroke(chosen, new float[2][0]));
    }
  }

  @Test
  public void aZigzagOverARestScratchesItOut()
  {
    // The rest's box spans x 40 to 50 and y 115 to 125, inside the zigzag's x 35 to 55 and y 112
    // to 128.
    document.addClef(MusicClefSymbol.G, 3, GAP, 2, 90, 12, 60);
    document.addRest(MusicRestType.QUARTER, 40, 115, 10, 10);
    addStroke(0, zigzag(7));
    // Only the clef is left as an element: the zigzag (component 2) erases the rest (component 1)
    // and is kept as a scratch-out.
    assertEquals(1, recognize().getElementCount());
    assertEquals(1, document.getScratchOutCount());
    MusicScratchOut scratchOut = document.getScratchOutAt(0);
    assertEquals(2, scratchOut.getInputRangeAt(0).getComponent());
    assertEquals(1, scratchOut.getErasedInputRangeCount());
    assertEquals(1, scratchOut.getErasedInputRangeAt(0).getComponent());
    // With the rest and the zigzag deleted, the clef stays the only element and no scratch-out
    // remains.
    document.deleteComponentAt(1);
    document.deleteComponentAt(2);
    assertEquals(1, recognize().getElementCount());
    assertEquals(0, document.getScratchOutCount());
  }

  @Test
  public void sensitivityDecidesWhetherAGentleZigzagScratchesOut()
  {
    // There is no clef here. At sensitivity 1.0 the three-reversal zigzag erases the rest, leaving
    // no elements. At 0.0 the same stroke is not a scratch-out, so the rest comes back.
    document.addRest(MusicRestType.QUARTER, 40, 115, 10, 10);
    addStroke(0, zigzag(3));
    recognizer.setScratchOutDetectionSensitivity(1.0f);
    assertEquals(0, recognize().getElementCount());
    assertEquals(1, document.getScratchOutCount());
    recognizer.setScratchOutDetectionSensitivity(0.0f);
    assertTrue(recognize().getElementAt(0) instanceof MusicRest);
    assertEquals(0, document.getScratchOutCount());
  }
}
