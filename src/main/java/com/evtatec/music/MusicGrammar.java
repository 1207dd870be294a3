/*
 * Holds a grammar object of an engine through its native reference and adds no methods of its own.
 */
package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;

/**
 * Represents a music grammar.
 *
 * @see Music
 */
public final class MusicGrammar
    extends EngineObject
{
    MusicGrammar(Engine engine, long nativeRef)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeRef);
    }
}
