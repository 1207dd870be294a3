/*
 * These tests add typeset symbols, characters, bars and rests to a music document, run the
 * recognizer over it, and check the score, parts and elements it reads back. They also check which
 * resources and staff processing needs, progress reporting and cancellation, component deletion,
 * the user limit on held elements, and the mapping of staffs to parts. The document, recognizer,
 * engine, staff geometry and the addCharacter and recognize helpers come from the shared base
 * class.
 */
package com.evtatec.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.Charset;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ScoreTest extends MusicTestBase
{
  @Test
  public void typesetSymbolsReadBackAsAPart()
  {
    // A document that has not been processed yet has no score.
    assertNull(document.getScore());
    document.addClef(MusicClefSymbol.G, 3, GAP, 10, 90, 25, 60);
    document.addAccidental(MusicAccidentalType.SHARP, 40, 95, 8, 20);
    document.addAccidental(MusicAccidentalType.SHARP, 50, 110, 8, 20);
    document.addTimeSignature(MusicTimeSignatureType.COMMON, 65, 110, 15, 20);
    // A NORMAL time signature cannot be added as a symbol; the next test builds a numeric one from
    // stacked digit characters instead.
    assertThrows(IllegalArgumentException.class, () -> document.addTimeSignature(MusicTimeSignatureType.NORMAL, 65, 110, 15, 20));
    document.addRest(MusicRestType.QUARTER, 90, 110, 10, 25);
    document.addDots(1, 103, 121, 3, 3);
    addCharacter("p", 108, 150);
    document.addBar(MusicBarStyle.REGULAR, MusicBarRepeatDirection.NONE, 120, TOP, TOP + 40, 2);
    document.addDecoration(MusicDecorationSymbol.NORMAL_FERMATA, MusicPlacement.ABOVE, 115, 85, 12, 8);
    MusicPart part = recognize();
    // Nine additions give six elements: the two sharps become one key signature, the dot attaches
    // to the rest and the fermata attaches to the bar.
    assertEquals(6, part.getElementCount());

    MusicClef clef = (MusicClef)part.getElementAt(0);
    assertEquals(MusicClefSymbol.G, clef.getSymbol());
    assertEquals(3, clef.getLine());
    assertEquals(0, clef.getOctave());
    MusicKeySignature key = (MusicKeySignature)part.getElementAt(1);
    // Two sharps and nothing cancelled give fifths of 2.
    assertEquals(2, key.getSignature().getFifths());
    assertEquals(0, key.getSignature().getCancel());
    assertEquals(2, key.getAccidentalCount());
    assertEquals(MusicAccidentalType.SHARP, key.getAccidentalAt(1).getType());
    MusicTimeSignature time = (MusicTimeSignature)part.getElementAt(2);
    assertEquals(MusicTimeSignatureType.COMMON, time.getType());
    assertNull(time.getTop());
    MusicRest rest = (MusicRest)part.getElementAt(3);
    assertEquals(MusicRestType.QUARTER, rest.getType());
    // With 4 divisions per quarter, a quarter rest with one dot lasts 1.5 quarters, and 1.5 × 4 =
    // 6.
    assertEquals(6, rest.getDuration(4));
    assertEquals(1, rest.getDots().getCount());
    assertEquals(0, rest.getDecorationCount());
    assertNull(rest.getTimeModification());
    assertEquals("p", ((MusicAnnotation)part.getElementAt(4)).getLabel());
    MusicBar bar = (MusicBar)part.getElementAt(5);
    assertEquals(MusicBarStyle.REGULAR, bar.getStyle());
    assertEquals(MusicBarRepeatDirection.NONE, bar.getRepeatDirection());
    assertEquals(1, bar.getDecorationCount());
    assertEquals(MusicDecorationSymbol.NORMAL_FERMATA, bar.getDecorationAt(0).getSymbol());
    assertEquals(MusicPlacement.ABOVE, bar.getDecorationAt(0).getPlacement());
    // The bar has only one decoration, so index 1 is out of range.
    assertThrows(IndexOutOfBoundsException.class, () -> bar.getDecorationAt(1));
  }

  @Test
  public void stackedDigitsMakeANumericTimeSignature()
  {
    addCharacter("3", 30, 100);
    addCharacter("4", 30, 120);
    MusicTimeSignature time = (MusicTimeSignature)recognize().getElementAt(0);
    assertEquals(MusicTimeSignatureType.NORMAL, time.getType());
    assertEquals("3", time.getTop().getLabel());
    assertEquals("4", time.getBottom().getLabel());
    // A label can also be read in a charset the caller chooses; the bytes must match Java's own
    // UTF-16BE encoding of the digit.
    assertArrayEquals("4".getBytes(StandardCharsets.UTF_16BE), time.getBottom().getLabel(Charset.create(engine, "UTF-16BE")));
    // An unknown charset name fails when the charset is created, not when a label is read.
    assertThrows(IllegalArgumentException.class, () -> Charset.create(engine, "no such charset"));
  }

  @Test
  public void processingNeedsResourcesAndAStaff()
  {
    MusicRecognizer bare = MusicRecognizer.create(engine);
    // Alphabet knowledge is checked before the grammar, so each attach moves the failure on by one
    // step.
    assertThrows(MissingMusicAlphabetKnowledgeException.class, () -> bare.process(document));
    bare.attach(EngineObject.load(engine, EngineSetupTest.ALPHABET));
    assertThrows(MissingMusicGrammarException.class, () -> bare.process(document));
    // Even the fully equipped recognizer fails on a fresh document that has no staff.
    assertThrows(MissingMusicStaffException.class, () -> recognizer.process(MusicDocument.create(engine)));
  }

  @Test
  public void progressIsReportedAndCanCancel()
  {
    document.addRest(MusicRestType.HALF, 20, 115, 10, 6);
    document.addRest(MusicRestType.WHOLE, 40, 110, 10, 6);
    List<Integer> done = new ArrayList<>();
    // done.add always returns true, so the callback asks to continue only while amountTodo is 2.
    // Two rests give the calls (1, 2) and then (2, 2).
    recognizer.process(document, (amountDone, amountTodo) -> done.add(amountDone) && amountTodo == 2);
    assertEquals(List.of(1, 2), done);
    // A callback that answers false stops processing, and the stop surfaces as CanceledException.
    assertThrows(CanceledException.class, () -> recognizer.process(document, (amountDone, amountTodo) -> false));
  }

  @Test
  public void deletedComponentsTakeNoPart()
  {
    document.addRest(MusicRestType.HALF, 20, 115, 10, 6);
    document.addBar(MusicBarStyle.LIGHT_HEAVY, MusicBarRepeatDirection.BACKWARD, 60, TOP, TOP + 40, 3);
    // Deleting does not renumber components, so the bar still reports its input as component 1.
    document.deleteComponentAt(0);
    MusicPart part = recognize();
    assertEquals(1, part.getElementCount());
    MusicBar bar = (MusicBar)part.getElementAt(0);
    assertEquals(MusicBarRepeatDirection.BACKWARD, bar.getRepeatDirection());
    assertEquals(1, bar.getInputRangeCount());
    assertEquals(1, bar.getInputRangeAt(0).getComponent());
    // Undeleting brings the rest back, and it is again the first element.
    document.undeleteComponentAt(0);
    assertTrue(recognize().getElementAt(0) instanceof MusicRest);
    // The document holds two components, so index 2 is out of range even though one of them was
    // deleted.
    assertThrows(IndexOutOfBoundsException.class, () -> document.deleteComponentAt(2));
    document.clear();
    // After clear, processing fails for lack of a staff, just as it does on a new document.
    assertThrows(MissingMusicStaffException.class, () -> recognizer.process(document));
  }

  @Test
  public void handedOutElementsCountAgainstTheUserLimit()
  {
    document.addRest(MusicRestType.HALF, 20, 115, 10, 6);
    document.addRest(MusicRestType.WHOLE, 40, 110, 10, 6);
    MusicPart part = recognize();
    // The limit counts elements the caller holds at the same time, not every element ever fetched.
    MusicElement.setUserLimit(engine, 1);
    MusicElement first = part.getElementAt(0);
    assertEquals(1, MusicElement.getUserCount(engine));
    assertThrows(LimitExceededException.class, () -> part.getElementAt(1));
    // Disposing the first element releases its hold, which makes room to fetch the second.
    first.dispose();
    assertEquals(0, MusicElement.getUserCount(engine));
    assertTrue(part.getElementAt(1) instanceof MusicRest);
  }

  @Test
  public void eachStaffIsAPart()
  {
    // The half rest at y 15 sits on this new staff, which has its top at 0; the whole rest lies
    // lower. The assertions below show that the whole rest's part comes first.
    document.addStaff(5, GAP, 0);
    document.addRest(MusicRestType.HALF, 60, 15, 10, 6);
    document.addRest(MusicRestType.WHOLE, 20, 110, 10, 6);
    recognizer.process(document);
    MusicScore score = document.getScore();
    assertEquals(2, score.getPartCount());
    assertEquals(MusicRestType.WHOLE, ((MusicRest)score.getPartAt(0).getElementAt(0)).getType());
    assertEquals(MusicRestType.HALF, ((MusicRest)score.getPartAt(1).getElementAt(0)).getType());
  }
}
