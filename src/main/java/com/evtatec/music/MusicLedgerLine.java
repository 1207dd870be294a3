package com.evtatec.music;

import com.evtatec.engine.Engine;

/**
 * Represents a ledger line element.
 *
 * @see Music#recognize()
 */
public final class MusicLedgerLine
    extends MusicElement
{
    /**
     * This class adds no accessors. Only the input range methods inherited from MusicElement
     * apply.
     */
    MusicLedgerLine(Engine engine, long nativeRef)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeRef);
    }
}
