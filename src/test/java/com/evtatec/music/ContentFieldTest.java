/*
 * Tests that the recognizer processes a content field object built over the test document and
 * writes its result into that document. It also covers how process fails on a null object, on the
 * plain document, and when the progress callback returns false.
 */
package com.evtatec.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import org.junit.Test;
import standin.Host;

public class ContentFieldTest extends MusicTestBase
{
  @Test
  public void aContentFieldIsRecognizedLikeItsDocument()
  {
    document.addRest(MusicRestType.EIGHTH, 30, 115, 8, 12);
    // the content field class belongs to another module of the SDK: the stand-in makes one
    EngineObject field = new EngineObject(engine, Host.createContentField(engine.getNativeReference(), document.getNativeReference()))
    {
    };
    // Processing the field, not the document, still fills the document's score, which the next
    // line reads.
    recognizer.process(field);
    MusicRest rest = (MusicRest)document.getScore().getPartAt(0).getElementAt(0);
    assertEquals(MusicRestType.EIGHTH, rest.getType());
    assertThrows(NullPointerException.class, () -> recognizer.process((EngineObject)null));
    // The cast selects the EngineObject overload, which refuses the document as an invalid object,
    // while a callback returning false cancels the run.
    assertThrows(InvalidObjectException.class, () -> recognizer.process((EngineObject)document));
    assertThrows(CanceledException.class, () -> recognizer.process(field, (done, todo) -> false));
  }
}
