/*
 * Places typeset music symbols on the shared staff and checks the notes, chords and attachments
 * the recognizer derives from them. It covers pitch, type and duration from head, stem and clef;
 * chords from heads on one stem; beams; ties versus slurs; dots, ledger lines and decorations;
 * tuplets; and a key signature. Staff positions count half gaps from the bottom line, so position
 * 2 is the second line at y 130, which is G4 under the G clef.
 */
package com.evtatec.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class NotesTest extends MusicTestBase
{
  private void addGClef()
  {
    document.addClef(MusicClefSymbol.G, 3, GAP, 2, 90, 12, 60);
  }

  /** A stem rising from the right side of a head at a staff position. */
  private void addUpStem(MusicStemType type, float x, int position)
  {
    // The stem's x is the head's x plus 11, just inside the 12-wide head. It runs from y 90, above
    // the staff, down to the head's staff position, for example 130 for position 2.
    document.addStem(type, x + 11, TOP - 10, TOP + 4 * GAP - position * GAP / 2, 1);
  }

  private static MusicPitchData pitch(MusicPitchStep step, int octave, int alteration)
  {
    return new MusicPitchData(step, octave, alteration);
  }

  @Test
  public void pitchTypeAndDurationFollowHeadStemAndClef()
  {
    addGClef();
    addHead(MusicHeadType.BLACK, 20, 2);
    addUpStem(MusicStemType.UP, 20, 2);
    // The sharp at x 45 sits just before the head at 55, so it binds to that note and raises it to
    // alteration 1. The first note gets no accidental.
    document.addAccidental(MusicAccidentalType.SHARP, 45, 120, 6, 20);
    addHead(MusicHeadType.BLACK, 55, 2);
    addUpStem(MusicStemType.UP_FLAG1, 55, 2);
    addHead(MusicHeadType.WHITE, 90, 2);
    MusicPart part = recognize();
    // Element 0 is the clef, followed by the quarter, the eighth and the whole note.
    assertEquals(4, part.getElementCount());

    MusicNote quarter = (MusicNote)part.getElementAt(1);
    assertEquals(MusicNoteType.QUARTER, quarter.getType());
    assertEquals(pitch(MusicPitchStep.G, 4, 0), quarter.getPitch());
    assertEquals(2, quarter.getLine());
    // getDuration takes the number of divisions per quarter: with 4, a quarter lasts 4, an eighth
    // 2 and a whole note 16.
    assertEquals(4, quarter.getDuration(4));
    assertNull(quarter.getAccidental());
    MusicNote eighth = (MusicNote)part.getElementAt(2);
    assertEquals(MusicNoteType.EIGHTH, eighth.getType());
    assertEquals(pitch(MusicPitchStep.G, 4, 1), eighth.getPitch());
    assertEquals(MusicAccidentalType.SHARP, eighth.getAccidental().getType());
    assertEquals(MusicStemType.UP_FLAG1, eighth.getStem().getType());
    assertEquals(MusicHeadType.BLACK, eighth.getHead().getType());
    assertEquals(2, eighth.getDuration(4));
    // The eighth holds one input range for each of its three symbols: accidental, head and stem.
    assertEquals(3, eighth.getInputRangeCount());
    MusicNote whole = (MusicNote)part.getElementAt(3);
    assertEquals(MusicNoteType.WHOLE, whole.getType());
    assertNull(whole.getStem());
    assertEquals(16, whole.getDuration(4));

    // Rebuilt without a clef, the head's step is UNKNOWN. Adding an F clef afterwards makes the
    // same position B2, and the note is then element 1.
    document.clear();
    document.addStaff(5, GAP, TOP);
    addHead(MusicHeadType.BLACK, 60, 2);
    assertEquals(MusicPitchStep.UNKNOWN, ((MusicNote)recognize().getElementAt(0)).getPitch().getStep());
    document.addClef(MusicClefSymbol.F, 1, GAP, 2, 100, 12, 30);
    assertEquals(pitch(MusicPitchStep.B, 2, 0), ((MusicNote)recognize().getElementAt(1)).getPitch());
  }

  @Test
  public void headsOnOneStemMakeAChordWithItsArpeggiate()
  {
    addGClef();
    // Heads at positions 2 and 4 on one stem at x 40 form a single chord, listed low to high as G4
    // then B4. The arpeggiate just left of them joins the chord.
    document.addArpeggiate(MusicArpeggiateType.UP, 30, 115, 4, 25);
    addHead(MusicHeadType.BLACK, 40, 2);
    addHead(MusicHeadType.BLACK, 40, 4);
    addUpStem(MusicStemType.UP, 40, 2);
    MusicPart part = recognize();
    assertEquals(2, part.getElementCount());
    MusicChord chord = (MusicChord)part.getElementAt(1);
    assertEquals(2, chord.getNoteCount());
    assertEquals(pitch(MusicPitchStep.G, 4, 0), chord.getNoteAt(0).getPitch());
    assertEquals(pitch(MusicPitchStep.B, 4, 0), chord.getNoteAt(1).getPitch());
    assertEquals(MusicStemType.UP, chord.getStem().getType());
    // With 8 divisions per quarter, the quarter chord lasts 8.
    assertEquals(8, chord.getDuration(8));
    assertEquals(MusicArpeggiateType.UP, chord.getArpeggiate().getType());
  }

  @Test
  public void beamsJoinNotesFromBeginToEnd()
  {
    addGClef();
    // The heads sit at x 20, 50 and 80, so the stems are at 31, 61 and 91, all under the beam that
    // spans x 31 to 92 at the staff's top.
    for (int x = 20; x <= 80; x += 30)
    {
      addHead(MusicHeadType.BLACK, x, 2);
      addUpStem(MusicStemType.UP, x, 2);
    }
    document.addBeam(MusicPlacement.ABOVE, 2, 2, MusicBeamSlope.HORIZONTAL, 3, 31, TOP - 10, 92, TOP - 7);
    MusicPart part = recognize();
    MusicBeamType[] expected = { MusicBeamType.BEGIN, MusicBeamType.CONTINUE, MusicBeamType.END };
    for (int i = 0; i < 3; ++i)
    {
      MusicNote note = (MusicNote)part.getElementAt(i + 1);
      // The beam makes each note a sixteenth with two beam levels. Level 1 reads BEGIN, CONTINUE
      // and END along the group.
      assertEquals(MusicNoteType.SIXTEENTH, note.getType());
      assertEquals(2, note.getBeamTypeCount());
      assertEquals(expected[i], note.getBeamTypeAt(1));
    }
    MusicBeam beam = ((MusicNote)part.getElementAt(1)).getStartBeam();
    // The beam starts on the first note and stops on the last, with two beams on each side.
    assertEquals(2, beam.getLeftCount());
    assertEquals(MusicPlacement.ABOVE, beam.getPlacement());
    assertNull(((MusicNote)part.getElementAt(1)).getStopBeam());
    assertEquals(2, ((MusicNote)part.getElementAt(3)).getStopBeam().getRightCount());
  }

  @Test
  public void arcsAreTiesBetweenEqualPitchesAndSlursOtherwise()
  {
    addGClef();
    // The arc below, from x 32 to 60, joins two G4 heads and becomes a tie. The arc above, from 72
    // to 100, joins G4 to B4, a change of pitch, so it becomes a slur.
    addHead(MusicHeadType.BLACK, 20, 2);
    addHead(MusicHeadType.BLACK, 60, 2);
    addHead(MusicHeadType.BLACK, 100, 4);
    document.addTieOrSlur(MusicPlacement.BELOW, 32, 134, 60, 138);
    document.addTieOrSlur(MusicPlacement.ABOVE, 72, 118, 100, 122);
    MusicPart part = recognize();
    MusicNote first = (MusicNote)part.getElementAt(1);
    MusicNote second = (MusicNote)part.getElementAt(2);
    MusicNote third = (MusicNote)part.getElementAt(3);
    // A tie is stored on both notes, as the start on the first and the stop on the second. Slurs
    // are kept as counted lists.
    assertEquals(MusicPlacement.BELOW, first.getStartTie().getPlacement());
    assertEquals(MusicPlacement.BELOW, second.getStopTie().getPlacement());
    assertNull(first.getStopTie());
    assertEquals(0, first.getStartSlurCount());
    assertEquals(1, second.getStartSlurCount());
    assertEquals(MusicPlacement.ABOVE, second.getStartSlurAt(0).getPlacement());
    assertEquals(1, third.getStopSlurCount());
    assertEquals(MusicPlacement.ABOVE, third.getStopSlurAt(0).getPlacement());
  }

  @Test
  public void dotsLedgerLinesAndDecorationsBelongToTheirNote()
  {
    addGClef();
    addHead(MusicHeadType.BLACK, 20, 2);
    // One dot right of the first head makes it a dotted quarter: 4 + 2 = 6 with 4 divisions.
    document.addDots(1, 35, 128, 3, 3);
    // Position -2 is the first ledger line below the staff, at y 150, which is C4 under the G
    // clef. The ledger line at y 149 to 151 and the staccato above the head both bind to this
    // note.
    addHead(MusicHeadType.BLACK, 60, -2);
    document.addLedgerLine(57, 149, 151, 18);
    document.addDecoration(MusicDecorationSymbol.STACCATO, MusicPlacement.ABOVE, 64, 134, 4, 4);
    MusicPart part = recognize();
    assertEquals(3, part.getElementCount());
    MusicNote dotted = (MusicNote)part.getElementAt(1);
    assertEquals(1, dotted.getDots().getCount());
    assertEquals(6, dotted.getDuration(4));
    MusicNote low = (MusicNote)part.getElementAt(2);
    assertEquals(pitch(MusicPitchStep.C, 4, 0), low.getPitch());
    assertEquals(-2, low.getLine());
    assertEquals(1, low.getLedgerLineCount());
    // The ledger line is component 4, after the clef, the first head, the dots and the second
    // head.
    assertEquals(4, low.getLedgerLineAt(0).getInputRangeAt(0).getComponent());
    assertEquals(1, low.getDecorationCount());
    assertEquals(MusicDecorationSymbol.STACCATO, low.getDecorationAt(0).getSymbol());
  }

  @Test
  public void bracketsWithADigitMakeATuplet()
  {
    addGClef();
    // Start and stop brackets above the staff, with a 3 between them, group the three flagged
    // eighths at x 20, 40 and 60.
    document.addTupletBracket(MusicTupletBracketType.START_ABOVE, 15, 75, 20, 5);
    addCharacter("3", 45, 72);
    document.addTupletBracket(MusicTupletBracketType.STOP_ABOVE, 60, 75, 20, 5);
    for (int x = 20; x <= 60; x += 20)
    {
      addHead(MusicHeadType.BLACK, x, 2);
      addUpStem(MusicStemType.UP_FLAG1, x, 2);
    }
    MusicPart part = recognize();
    assertEquals(4, part.getElementCount());
    MusicNote first = (MusicNote)part.getElementAt(1);
    MusicTuplet tuplet = first.getStartTuplet();
    assertEquals(MusicPlacement.ABOVE, tuplet.getPlacement());
    assertEquals(2, tuplet.getBracketCount());
    assertEquals(MusicTupletBracketType.STOP_ABOVE, tuplet.getBracketAt(1).getType());
    assertEquals("3", tuplet.getNumber().getLabel());
    // Three eighths play in the time of two: with 12 divisions a plain eighth lasts 6, and scaling
    // by 2/3 gives 4.
    for (int i = 1; i <= 3; ++i)
    {
      MusicNote note = (MusicNote)part.getElementAt(i);
      MusicTimeModificationData modification = note.getTimeModification();
      assertEquals(MusicTimeModificationType.EIGHTH, modification.getType());
      assertEquals(3, modification.getActual());
      assertEquals(2, modification.getNormal());
      assertEquals(4, note.getDuration(12));
    }
    // The tuplet starts on the first note and stops on the third.
    assertSame(null, first.getStopTuplet());
    assertEquals(MusicPlacement.ABOVE, ((MusicNote)part.getElementAt(3)).getStopTuplet().getPlacement());
  }

  @Test
  public void keySignatureAltersTheStepsItNames()
  {
    addGClef();
    // A flat right after the clef and before any head is read as a key signature of one flat. It
    // lowers the B at position 4 and leaves the G at position 2 unaltered.
    document.addAccidental(MusicAccidentalType.FLAT, 20, 110, 6, 14);
    addHead(MusicHeadType.BLACK, 60, 4);
    addHead(MusicHeadType.BLACK, 80, 2);
    MusicPart part = recognize();
    assertEquals(-1, ((MusicKeySignature)part.getElementAt(1)).getSignature().getFifths());
    assertEquals(pitch(MusicPitchStep.B, 4, -1), ((MusicNote)part.getElementAt(2)).getPitch());
    assertEquals(pitch(MusicPitchStep.G, 4, 0), ((MusicNote)part.getElementAt(3)).getPitch());
  }
}
