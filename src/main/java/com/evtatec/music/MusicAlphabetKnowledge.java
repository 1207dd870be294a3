package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;

/**
 * {@linkplain MusicAlphabetKnowledge Music alphabet knowledge} used to recognize handwritten music input.
 */
public final class MusicAlphabetKnowledge extends EngineObject
{
  /**
   * Package-private, so instances come from this package rather than from client code.
   */
  MusicAlphabetKnowledge(Engine engine, long handle) throws NullPointerException, IllegalArgumentException
  {
    super(engine, handle);
  }
}
