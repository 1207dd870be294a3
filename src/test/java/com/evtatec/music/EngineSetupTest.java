/*
 * Tests engine setup without the shared base class. It covers attaching and detaching resources on
 * a recognizer, loading files that are not resources, the set, get and reset round trip of the
 * scratch-out sensitivity and of the per-type user limit, and calls refused after dispose. Each
 * test gets its own engine, which is disposed after it.
 */
package com.evtatec.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import org.junit.After;
import org.junit.Test;

public class EngineSetupTest
{
  /**
   * Relative paths, resolved against the working directory; MusicTestBase loads the same two
   * files.
   */
  static final String ALPHABET = "stubs/resources/music-alphabet-knowledge.res";
  static final String GRAMMAR = "stubs/resources/music-grammar.res";

  /**
   * JUnit 4 builds a new instance for each test method, so disposeEngine frees only this test's
   * engine.
   */
  private final Engine engine = Engine.create();

  @After
  public void disposeEngine()
  {
    engine.dispose();
  }

  @Test
  public void recognizerHoldsTheAttachedResources()
  {
    MusicRecognizer recognizer = MusicRecognizer.create(engine);
    EngineObject alphabet = EngineObject.load(engine, ALPHABET);
    EngineObject grammar = EngineObject.load(engine, GRAMMAR);
    // Attached objects come back as their resource type and in attach order. Detaching the
    // alphabet moves the grammar to index 0.
    recognizer.attach(alphabet);
    recognizer.attach(grammar);
    assertEquals(2, recognizer.getAttachedCount());
    assertTrue(recognizer.getAttachedAt(0) instanceof MusicAlphabetKnowledge);
    assertTrue(recognizer.getAttachedAt(1) instanceof MusicGrammar);
    recognizer.detach(alphabet);
    assertEquals(1, recognizer.getAttachedCount());
    assertTrue(recognizer.getAttachedAt(0) instanceof MusicGrammar);
    // A document is not an object the recognizer accepts. After the detach, index 1 no longer
    // exists.
    assertThrows(InvalidObjectException.class, () -> recognizer.attach(MusicDocument.create(engine)));
    assertThrows(IndexOutOfBoundsException.class, () -> recognizer.getAttachedAt(1));
  }

  @Test
  public void loadingAFileThatIsNoResourceFails()
  {
    // Both an existing file that is not a resource and a missing path throw
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> EngineObject.load(engine, "pom.xml"));
    assertThrows(IllegalArgumentException.class, () -> EngineObject.load(engine, "no/such/file.res"));
  }

  @Test
  public void scratchOutSensitivityRoundTrips()
  {
    MusicRecognizer recognizer = MusicRecognizer.create(engine);
    // Reset restores the value read before any set, not a fixed number. 0.8 is accepted and 1.5 is
    // refused.
    float initial = recognizer.getScratchOutDetectionSensitivity();
    recognizer.setScratchOutDetectionSensitivity(0.8f);
    assertEquals(0.8f, recognizer.getScratchOutDetectionSensitivity(), 0.0f);
    recognizer.resetScratchOutDetectionSensitivity();
    assertEquals(initial, recognizer.getScratchOutDetectionSensitivity(), 0.0f);
    assertThrows(IllegalArgumentException.class, () -> recognizer.setScratchOutDetectionSensitivity(1.5f));
  }

  @Test
  public void userLimitRoundTripsThroughTheEngine()
  {
    // The limit starts at 0 in a fresh engine and reset brings it back to 0. A negative limit
    // throws IllegalArgumentException.
    assertEquals(0, MusicElement.getUserLimit(engine));
    MusicElement.setUserLimit(engine, 7);
    assertEquals(7, MusicElement.getUserLimit(engine));
    MusicElement.resetUserLimit(engine);
    assertEquals(0, MusicElement.getUserLimit(engine));
    assertEquals(0, MusicElement.getUserCount(engine));
    assertThrows(IllegalArgumentException.class, () -> MusicElement.setUserLimit(engine, -1));
  }

  @Test
  public void disposedObjectsAndEnginesRefuseCalls()
  {
    MusicDocument document = MusicDocument.create(engine);
    MusicRecognizer recognizer = MusicRecognizer.create(engine);
    // A disposed object refuses calls. Once the engine is disposed, its remaining objects and any
    // new creation also throw IllegalStateException.
    document.dispose();
    assertThrows(IllegalStateException.class, () -> document.clear());
    engine.dispose();
    assertThrows(IllegalStateException.class, () -> recognizer.getAttachedCount());
    assertThrows(IllegalStateException.class, () -> MusicDocument.create(engine));
  }
}
