package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InputCharacter;
import org.junit.After;

/**
 * An engine with a recognizer that holds both resources, and a document with one staff: lines at
 * y = 100, 110, 120, 130 and 140.
 */
abstract class MusicTestBase
{
  /**
   * Staff lines lie at TOP + k * GAP for k = 0 to 4.
   */
  static final float TOP = 100, GAP = 10;

  final Engine engine = Engine.create();
  final MusicRecognizer recognizer = MusicRecognizer.create(engine);
  final MusicDocument document = MusicDocument.create(engine);

  MusicTestBase()
  {
    recognizer.attach(EngineObject.load(engine, EngineSetupTest.ALPHABET));
    recognizer.attach(EngineObject.load(engine, EngineSetupTest.GRAMMAR));
    document.addStaff(5, GAP, TOP);
  }

  @After
  public void disposeEngine()
  {
    engine.dispose();
  }

  void addCharacter(String label, float x, float y)
  {
    InputCharacter character = InputCharacter.create(engine);
    character.addAlternate(label, 0.9f);
    document.addCharacter(character, x, y, 8, 9);
  }

  /** Processes the document and returns the elements of its only part. */
  MusicPart recognize()
  {
    recognizer.process(document);
    MusicScore score = document.getScore();
    // Every test writes a single staff, so there must be exactly one part.
    org.junit.Assert.assertEquals(1, score.getPartCount());
    return score.getPartAt(0);
  }

  /** Adds a typeset head at a staff position (0 is the bottom line) and x. */
  void addHead(MusicHeadType type, float x, int position)
  {
    // Position counts half gaps up from the bottom line at y = 140. The 8-high box starts 4 above
    // its centre, so position 2 gives centre 130 and top 126.
    document.addHead(type, x, TOP + 4 * GAP - position * GAP / 2 - 4, 12, 8);
  }
}
