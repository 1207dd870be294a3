package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IFloatStroke;
import com.evtatec.engine.InputCharacter;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.music.IMusicDocumentInvoker;
import com.evtatec.internal.music.ServiceInitializer;
import com.evtatec.internal.music.VO_MUSIC_T;

/**
 * Represents a music document.
 *
 * @see Music
 */
public final class MusicDocument
    extends EngineObject
{
    /**
     * One invoker is shared by every MusicDocument. Each call passes the document as its first
     * argument, so this single instance serves all documents.
     */
    private static final IMusicDocumentInvoker iMusicDocumentInvoker =
        new IMusicDocumentInvoker();

    /**
     * Static initializers run in textual order, so the invoker above is already constructed when
     * this block runs. Both run once, when the class is first initialized.
     */
    static
    {
        // This runs before create or any instance method can execute, so the music service has
        // been initialized before any native music document is requested.
        ServiceInitializer.initialize();
    }

    /**
     * Create a <tt>MusicDocument</tt> instance.
     * <p>
     * This method returns a <tt>MusicDocument</tt> instance which shall be bound to this engine.
     * Binding a <tt>MusicDocument</tt> does not mean that the given engine can only be used to recognize
     * the attached <tt>MusicDocument</tt> but rather that engine resources used for the recognition of this
     * <tt>MusicDocument</tt> will be deleted prior to the <tt>MusicDocument</tt> when the engine is
     * {@link Engine#reset() reset}, {@link Engine#dispose() disposed} or garbage collected.
     * <p>
     * Be sure to call the {@link #dispose()} method on the returned <tt>MusicDocument</tt> in order to
     * release its associated internal resources as soon as possible when it is no longer in use.
     *
     * @param engine the <tt>Engine</tt> instance to be bound to the returned <tt>MusicDocument</tt>.
     * @return The <tt>MusicDocument</tt> instance.
     *
     * @throws NullPointerException if the given <tt>engine</tt> argument is <tt>null</tt>.
     * @throws IllegalStateException if the given <tt>engine</tt> is <tt>disposed</tt>.
     * @throws LimitExceededException if the limit number of <tt>MusicDocument</tt> instances has been reached.
     * @throws OutOfMemoryException if memory is insufficient.
     */
    public static final MusicDocument create(Engine engine)
        throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException
    {
        // Checked before engine.getNativeReference() so a null engine produces this message rather
        // than a bare NullPointerException from the dereference.
        if (engine == null)
        {
            throw new NullPointerException("invalid parent engine: null is not allowed");
        }
        // The native object is created first. If Library.createObject throws, for example on the
        // instance limit or on memory, no wrapper is constructed. The VO_MusicDocument type value
        // selects which kind of native object the engine builds.
        return new MusicDocument(engine,
                                 Library.createObject(engine.getNativeReference(),
                                                      VO_MUSIC_T.VO_MusicDocument.getValue()));
    }

    /**
     * Clear the current document.
     *
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     */
    public final void clear()
        throws IllegalStateException
    {
        // No state check is made here. The IllegalStateException documented above can only come
        // from the invoker call.
        iMusicDocumentInvoker.clear(this);
    }

    /**
     * Add a staff to the current document.
     *
     * @param lineCount The number of lines of the staff to add.
     * @param lineGap The gap between two staff lines.
     * @param originY the Y coordinate of the first line of the staff.
     * @throws IllegalArgumentException if <tt>lineCount</tt> &lt; 0 or <tt>lineGap</tt> &lt;= 0.
     * @throws IllegalStateException if this document is <tt>disposed</tt>.
     * 
     */
    public final void addStaff(int lineCount,
                               float lineGap,
                               float originY)
        throws IllegalStateException, IllegalArgumentException
    {
        // lineCount and lineGap are not checked in this method. The documented
        // IllegalArgumentException for lineCount < 0 or lineGap <= 0 can only come from the
        // invoker call. originY has no documented range; it is the staff's top, which addClef
        // anchors on.
        lastStaffTop = originY;
        iMusicDocumentInvoker.addStaff(this, lineCount, originY, lineGap);
    }

    /**
     * Add a stroke to the current document.
     *
     * @param values The stroke.
     *
     * @throws NullPointerException
     * if <tt>values</tt> is <tt>null</tt>.
     *
     * @throws IllegalArgumentException
     * if <tt>values</tt> holds no point.
     *
     * @throws IllegalStateException
     * if this document is <tt>disposed</tt>.
     */
    public final void addStroke(IFloatStroke values)
        throws IllegalStateException, NullPointerException, IllegalArgumentException
    {
        // values is passed through unchanged, so a null stroke reaches the invoker, which is where
        // the documented NullPointerException comes from.
        iMusicDocumentInvoker.addStroke(this, values);
    }

    /**
     * Add a stroke to the current document.
     *
     * @param xs The stroke Xs.
     * @param ys The stroke Ys.
     *
     * @throws NullPointerException
     * if <tt>xs</tt> or <tt>ys</tt> is <tt>null</tt>.
     *
     * @throws IllegalArgumentException
     * if the <tt>xs</tt> and <tt>ys</tt> arrays do not have the same length or are empty.
     *
     * @throws IllegalStateException
     * if this document is <tt>disposed</tt>.
     */
    public final void addStroke(float[] xs,
                                float[] ys)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // xs and ys are paired by index: point i is (xs[i], ys[i]). A 10-point stroke therefore
        // needs two arrays of length 10.
        iMusicDocumentInvoker.addStroke(this, xs, ys);
    }

    /**
     * Add a stroke to the current document.
     *
     * @param xs The stroke Xs.
     * @param xsStartPointIndex The stroke Xs array index of the first stroke point.
     * @param ys The stroke Ys.
     * @param ysStartPointIndex The stroke Ys array index of the first stroke point.
     * @param pointCount The stroke total point count.
     *
     * @throws NullPointerException
     * if <tt>xs</tt> or <tt>ys</tt> is <tt>null</tt>.
     *
     * @throws IllegalArgumentException
     * if the given indexes or <tt>pointCount</tt> are invalid.
     *
     * @throws IllegalStateException
     * if this document is <tt>disposed</tt>.
     */
    public final void addStroke(float[] xs,
                                int xsStartPointIndex,
                                float[] ys,
                                int ysStartPointIndex,
                                int pointCount)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // Points are read from each array starting at its own start index. For example,
        // xsStartPointIndex 2 with pointCount 5 uses xs[2] through xs[6], so xs needs a length of
        // at least 7. The same rule applies to ys with ysStartPointIndex.
        iMusicDocumentInvoker.addStroke(this, xs, xsStartPointIndex, ys, ysStartPointIndex, pointCount);
    }

    /**
     * Add a stroke to the current document.
     *
     * @param xs The stroke Xs.
     * @param xsStartPointIndex The stroke Xs array index of the first stroke point.
     * @param xsPointStride The stroke Xs array stride between two stroke points.
     * @param ys The stroke Ys.
     * @param ysStartPointIndex The stroke Ys array index of the first stroke point.
     * @param ysPointStride The stroke Ys array stride between two stroke points.
     * @param pointCount The stroke total point count.
     *
     * @throws NullPointerException
     * if <tt>xs</tt> or <tt>ys</tt> is <tt>null</tt>.
     *
     * @throws IllegalArgumentException
     * if the given indexes, strides or <tt>pointCount</tt> are invalid.
     *
     * @throws IllegalStateException
     * if this document is <tt>disposed</tt>.
     */
    public final void addStroke(float[] xs,
                                int xsStartPointIndex,
                                int xsPointStride,
                                float[] ys,
                                int ysStartPointIndex,
                                int ysPointStride,
                                int pointCount)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // Successive points are a stride apart. Point i of xs is at xsStartPointIndex + i *
        // xsPointStride. For example, an interleaved array {x0, y0, x1, y1, ...} can be passed as
        // both xs and ys with start indexes 0 and 1 and strides 2. For 4 points the last y is then
        // at 1 + 3 * 2 = 7, so the array needs a length of at least 8.
        iMusicDocumentInvoker.addStroke(this, xs, xsStartPointIndex, xsPointStride, ys, ysStartPointIndex, ysPointStride, pointCount);
    }

    /**
     * Add a generic decoration symbol to the current document.
     *
     * @param symbol the decoration symbol to add.
     * @param placement the musical placement.
     * @param x The symbol x coordinate.
     * @param y The symbol y coordinate.
     * @param width The symbol width.
     * @param height The symbol height.
     *
     * @throws IllegalArgumentException
     * if <tt>width</tt> &lt;= 0 or <tt>height</tt> &lt;= 0.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * @throws NullPointerException if the given <tt>symbol</tt> argument is <tt>null</tt>.
     */
    public final void addDecoration(MusicDecorationSymbol symbol,
                                    MusicPlacement placement,
                                    float x,
                                    float y,
                                    float width,
                                    float height)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // Only symbol is documented as rejected when null. placement, the position and the size
        // are forwarded as given, and width and height must be > 0.
        iMusicDocumentInvoker.addDecoration(this, symbol, placement, x, y, width, height);
    }

    /**
     * Add a bar to the current document.
     *
     * @param style the bar line style.
     * @param repeat the repeat direction.
     * @param x the bar line x coordinate.
     * @param y1 the bar line first Y coordinate.
     * @param y2 the bar line second Y coordinate.
     * @param width the bar line width.
     * @throws IllegalArgumentException if <tt>x</tt> &lt; 0 or <tt>y1</tt> &lt; 0 or <tt>x</tt> &gt; <tt>y2</tt> or <tt>width</tt> &lt;= 0.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * @throws NullPointerException if <tt>style</tt> or <tt>repeat</tt> is <tt>null</tt>.
     * 
     */
    public final void addBar(MusicBarStyle style,
                             MusicBarRepeatDirection repeat,
                             float x,
                             float y1,
                             float y2,
                             float width)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // style and repeat are both required. The bar is passed as its box: x and y1, width, and
        // the span from y1 to y2 as its height.
        iMusicDocumentInvoker.addBar(this, style, repeat, x, y1, width, y2 - y1);
    }

    /**
     * Add a clef to the current document.
     *
     * @param sign the clef symbol.
     * @param line the clef line (0 is top).
     * @param lineGap the gap between two staff lines.
     * @param x the clef x coordinate.
     * @param y the clef y coordinate.
     * @param width the clef width.
     * @param height the clef height.
     * @throws IllegalArgumentException if <tt>x</tt> &lt; 0 or <tt>y</tt> &lt; 0 or <tt>width</tt> &lt;= 0 or <tt>height</tt> &lt;= 0 or <tt>line</tt> &lt; 0 or <tt>lineGap</tt> &lt;= 0 or <tt>line</tt> &gt;= <tt>page.getLineCount()</tt>
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * @throws NullPointerException if <tt>sign</tt> is <tt>null</tt>.
     * 
     */
    public final void addClef(MusicClefSymbol sign,
                              int line,
                              float lineGap,
                              float x,
                              float y,
                              float width,
                              float height)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // line counts staff lines from 0 at the top. The clef is anchored on that line, line gaps
        // below the top of the last staff added; its octave is 0.
        iMusicDocumentInvoker.addClef(this, sign, 0, lastStaffTop + line * lineGap, x, y, width, height);
    }

    /**
     * Add an accidental to the current document.
     *
     * @param accidental the accidental.
     * @param x the accidental x coordinate.
     * @param y the accidental y coordinate.
     * @param width the accidental width.
     * @param height the accidental height.
     * @throws IllegalArgumentException if <tt>x</tt> &lt; 0 or <tt>y</tt> &lt; 0 or <tt>width</tt> &lt;= 0 or <tt>height</tt> &lt;= 0.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * @throws NullPointerException if <tt>accidental</tt> is <tt>null</tt>.
     */
    public final void addAccidental(MusicAccidentalType accidental,
                                    float x,
                                    float y,
                                    float width,
                                    float height)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // accidental is required. The position must be non-negative and the size strictly
        // positive.
        iMusicDocumentInvoker.addAccidental(this, accidental, x, y, width, height);
    }

    /**
     * Add a time signature to the current document.
     *
     * @param time the time signature.
     * @param x the time signature x coordinate.
     * @param y the time signature y coordinate.
     * @param width the time signature width.
     * @param height the time signature height.
     * @throws IllegalArgumentException if <tt>time</tt> is neither <tt>COMMON</tt> nor <tt>ALLA_BREVE</tt>, or <tt>x</tt> &lt; 0 or <tt>y</tt> &lt; 0 or <tt>width</tt> &lt;= 0 or <tt>height</tt> &lt;= 0.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * @throws NullPointerException if <tt>time</tt> is <tt>null</tt>.
     * 
     */
    public final void addTimeSignature(MusicTimeSignatureType time,
                                       float x,
                                       float y,
                                       float width,
                                       float height)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // time is required. Same rule as the other symbols: x and y >= 0, width and height > 0.
        iMusicDocumentInvoker.addTimeSignature(this, time, x, y, width, height);
    }

    /**
     * Add a note head to the current document.
     *
     * @param head the note head.
     * @param x the head x coordinate.
     * @param y the head y coordinate.
     * @param width the head width.
     * @param height the head height.
     * @throws IllegalArgumentException if <tt>x</tt> &lt; 0 or <tt>y</tt> &lt; 0 or <tt>width</tt> &lt;= 0 or <tt>height</tt> &lt;= 0.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * @throws NullPointerException if <tt>head</tt> is <tt>null</tt>.
     * 
     */
    public final void addHead(MusicHeadType head,
                              float x,
                              float y,
                              float width,
                              float height)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // head is required. A zero width or height is rejected, not treated as empty.
        iMusicDocumentInvoker.addHead(this, head, x, y, width, height);
    }

    /**
     * Add a note stem to the current document.
     *
     * @param stem the note stem.
     * @param x the stem x coordinate.
     * @param y1 the stem first y coordinate.
     * @param y2 the stem second y coordinate.
     * @param width the stem width.
     * @throws IllegalArgumentException if <tt>x</tt> &lt; 0 or <tt>y1</tt> &lt; 0 or <tt>x</tt> &gt; <tt>y2</tt> or <tt>width</tt> &lt;= 0.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * @throws NullPointerException if <tt>stem</tt> is <tt>null</tt>.
     * 
     */
    public final void addStem(MusicStemType stem,
                              float x,
                              float y1,
                              float y2,
                              float width)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // The stem is given as a vertical span at x from y1 to y2 with a positive width, and is
        // passed as that box.
        iMusicDocumentInvoker.addStem(this, stem, x, y1, width, y2 - y1);
    }

    /**
     * Add a note beam to the current document.
     *
     * @param placement musical placement.
     * @param type1 the number of beam lines at the left end (1 to 4).
     * @param type2 the number of beam lines at the right end (1 to 4).
     * @param slope the beam slope.
     * @param x1 the beam first x coordinate.
     * @param y1 the beam first y coordinate.
     * @param x2 the beam second x coordinate.
     * @param y2 the beam second y coordinate.
     * @param width the beam width.
     * @throws IllegalArgumentException if <tt>x</tt> &lt; 0 or <tt>y</tt> &lt; 0 or <tt>width</tt> &lt;= 0 or <tt>x</tt> &gt;= <tt>x2</tt>.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * @throws NullPointerException if <tt>placement</tt> is <tt>null</tt> or <tt>slope</tt> is <tt>null</tt>.
     * 
     */
    public final void addBeam(MusicPlacement placement,
                              int type1,
                              int type2,
                              MusicBeamSlope slope,
                              float x1,
                              float y1,
                              float x2,
                              float y2,
                              float width)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // type1 and type2 are plain ints, the left and right beam line counts, and are not matched
        // against any enum in this class. placement and slope must not be null. The beam is passed
        // as its width and the box from its first to its second corner.
        iMusicDocumentInvoker.addBeam(this, placement, type1, type2, slope, width, x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * Add a note dots to the current document.
     *
     * @param count the number of dots.
     * @param x the dots x coordinate.
     * @param y the dots y coordinate.
     * @param width the dots width.
     * @param height the dots height.
     * @throws IllegalArgumentException if <tt>x</tt> &lt; 0 or <tt>y</tt> &lt; 0 or <tt>width</tt> &lt;= 0 or <tt>height</tt> &lt;= 0 or <tt>count</tt> &lt;= 0.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * 
     */
    public final void addDots(int count,
                              float x,
                              float y,
                              float width,
                              float height)
        throws IllegalArgumentException, IllegalStateException
    {
        // This method takes no object argument, so it declares no NullPointerException. count must
        // be at least 1.
        iMusicDocumentInvoker.addDots(this, count, x, y, width, height);
    }

    /**
     * Add a tie or a slur to the current document.
     *
     * @param placement musical placement.
     * @param x1 the tie/slur first x coordinate.
     * @param y1 the tie/slur first y coordinate.
     * @param x2 the tie/slur second x coordinate.
     * @param y2 the tie/slur second y coordinate.
     * @throws IllegalArgumentException if <tt>x</tt> &lt; 0 or <tt>y</tt> &lt; 0 or <tt>x</tt> &gt;= <tt>x2</tt>.
     * @throws NullPointerException if <tt>placement</tt> is <tt>null</tt>.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * 
     */
    public final void addTieOrSlur(MusicPlacement placement,
                                   float x1,
                                   float y1,
                                   float x2,
                                   float y2)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // A single call covers both ties and slurs. The caller gives only the placement and the
        // two end points, passed as the box between them.
        iMusicDocumentInvoker.addTieOrSlur(this, placement, x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * Add a ledger line to the current document.
     *
     * @param x the ledger line x coordinate.
     * @param y1 the ledger line first y coordinate.
     * @param y2 the ledger line second y coordinate.
     * @param width the ledger line width.
     * @throws IllegalArgumentException if <tt>x</tt> &lt; 0 or <tt>y1</tt> &lt; 0 or <tt>x</tt> &gt; <tt>y2</tt> or <tt>width</tt> &lt;= 0.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * 
     */
    public final void addLedgerLine(float x,
                                    float y1,
                                    float y2,
                                    float width)
        throws IllegalArgumentException, IllegalStateException
    {
        // The ledger line is positional only: there is no type argument and no documented null
        // case. It is passed as its box: x and y1, width, and the span from y1 to y2.
        iMusicDocumentInvoker.addLedgerLine(this, x, y1, width, y2 - y1);
    }

    /**
     * Add a rest to the current document.
     *
     * @param duration the rest duration.
     * @param x the rest x coordinate.
     * @param y the rest y coordinate.
     * @param width the rest width.
     * @param height the rest height.
     * @throws IllegalArgumentException if <tt>x</tt> &lt; 0 or <tt>y</tt> &lt; 0 or <tt>width</tt> &lt;= 0 or <tt>height</tt> &lt;= 0.
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt>.
     * @throws NullPointerException if <tt>duration</tt> is <tt>null</tt>.
     * 
     */
    public final void addRest(MusicRestType duration,
                              float x,
                              float y,
                              float width,
                              float height)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // duration is a rest type and is required. The position and size follow the same rules as
        // the other symbols.
        iMusicDocumentInvoker.addRest(this, duration, x, y, width, height);
    }

    /**
     * Add the given musical character to the current document.
     *
     * @param character the musical character to add.
     * @param x the character x coordinate.
     * @param y the character y coordinate.
     * @param width the character width.
     * @param height the character height.
     *
     * @throws NullPointerException
     * if <tt>character</tt> is <tt>null</tt>.
     *
     * @throws InvalidObjectException
     * if <tt>character</tt> does not represent a musical character.
     *
     * @throws IllegalArgumentException
     * if <tt>x</tt> &lt; 0 or <tt>y</tt> &lt; 0 or <tt>width</tt> &lt;= 0 or <tt>height</tt> &lt;= 0.
     *
     * @throws IllegalStateException
     * if this <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * this <tt>MusicDocument</tt> <tt>parent</tt> engine instance has already been
     * <tt>disposed</tt> or <tt>reset</tt>.
     * 
     */
    public final void addCharacter(InputCharacter character,
                                   float x,
                                   float y,
                                   float width,
                                   float height)
        throws NullPointerException, InvalidObjectException, IllegalArgumentException, IllegalStateException
    {
        // The character must represent a musical character, otherwise InvalidObjectException is
        // thrown. Besides disposal of this document, a disposed or reset parent engine also gives
        // IllegalStateException.
        iMusicDocumentInvoker.addCharacter(this, character, x, y, width, height);
    }

    /**
     * Delete the element at the given <tt>index</tt> in the document.
     *
     * @param index the element index in the document.
     *
     * @throws IllegalStateException if this <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * this <tt>MusicDocument</tt> <tt>parent</tt> engine instance has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws IndexOutOfBoundsException if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the element count of the document.
     *
     * @see Music#recognize()
     */
    public final void deleteComponentAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException
    {
        // index must be in [0, element count). undeleteComponentAt takes an index in the same
        // range.
        iMusicDocumentInvoker.deleteComponentAt(this, index);
    }

    /**
     * Undelete the element at the given <tt>index</tt> in the document.
     *
     * @param index the element index.
     *
     * @throws IllegalStateException if this <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * this <tt>MusicDocument</tt> <tt>parent</tt> engine instance has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws IndexOutOfBoundsException if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the element count of the document.
     *
     * @see Music#recognize()
     */
    public final void undeleteComponentAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException
    {
        // This takes the same index range as deleteComponentAt. The valid bound is the document
        // element count.
        iMusicDocumentInvoker.undeleteComponentAt(this, index);
    }

    /**
     * Retrieve the recognized music document.
     *
     * @return the recognized music document.
     *
     * @throws IllegalStateException if this <tt>MusicDocument</tt> is <tt>disposed</tt> or its parent engine is <tt>disposed</tt> or <tt>reset</tt>.
     * 
     */
    public final MusicScore getScore()
        throws IllegalStateException, LimitExceededException
    {
        // Each call goes to the invoker. LimitExceededException may also propagate from it.
        return iMusicDocumentInvoker.getScore(this);
    }

    /**
     * Get the scratch out instances count.
     * 
     * @return The scratch out instances count.
     * 
     * @throws IllegalStateException
     * if this <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * this <tt>MusicDocument</tt> <tt>parent</tt> engine instance has already been
     * <tt>disposed</tt> or <tt>reset</tt>.
     */
    public final int getScratchOutCount()
        throws IllegalStateException
    {
        // This is the upper bound for getScratchOutAt: valid indexes run from 0 to this count
        // minus 1.
        return iMusicDocumentInvoker.getScratchOutCount(this);
    }

    /**
     * Get a detected scratch out instance at the given <tt>index</tt>.
     *
     * @param index The scratch out instance index.
     * 
     * @return The scratch out instance at the given <tt>index</tt>.
     * 
     * @throws IndexOutOfBoundsException
     * if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the scratch out instances count.
     * 
     * @throws IllegalStateException
     * if this <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * this <tt>MusicDocument</tt> <tt>parent</tt> engine instance has already been
     * <tt>disposed</tt> or <tt>reset</tt>.
     */
    public final MusicScratchOut getScratchOutAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
    {
        // index must be in [0, getScratchOutCount()). A LimitExceededException may propagate from
        // the invoker.
        return iMusicDocumentInvoker.getScratchOutAt(this, index);
    }

    /**
     * Add a "arpeggiate" musical notation
     * into the current document.
     *
     * @param notation the input arpeggiate type.
     * @param x the input character left X coordinate.
     * @param y the input character top Y coordinate.
     * @param width the input character width.
     * @param height the input character height.
     *
     * @throws NullPointerException
     * if <tt>notation</tt> is <tt>null</tt>.
     *
     * @throws IllegalArgumentException
     * if <tt>x</tt> or <tt>y</tt> is
     * not <tt>positive</tt> or <tt>null</tt>.
     *
     * @throws IllegalStateException
     * if this <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * this <tt>MusicDocument</tt> <tt>parent</tt> engine instance has already been
     * <tt>disposed</tt> or <tt>reset</tt>.
     */
    public final void addArpeggiate(
        MusicArpeggiateType notation,
        float x,
        float y,
        float width,
        float height)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // notation is required. The position and size are forwarded unchanged.
        iMusicDocumentInvoker.addArpeggiate(this, notation, x, y, width, height);
    }

    /**
     * Add a "tuplet" musical notation
     * into the current document.
     *
     * @param notation the input tuplet bracket type.
     * @param x the input character left X coordinate.
     * @param y the input character top Y coordinate.
     * @param width the input character width.
     * @param height the input character height.
     *
     * @throws NullPointerException
     * if <tt>notation</tt> is <tt>null</tt>.
     *
     * @throws IllegalArgumentException
     * if <tt>x</tt> or <tt>y</tt> is
     * not <tt>positive</tt> or <tt>null</tt>, or if <tt>width</tt> is
     * not <tt>positive</tt> or if <tt>height</tt> is <tt>negative</tt>.
     *
     * @throws IllegalStateException
     * if this <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * this <tt>MusicDocument</tt> <tt>parent</tt> engine instance has already been
     * <tt>disposed</tt> or <tt>reset</tt>.
     */
    public final void addTupletBracket(
        MusicTupletBracketType notation,
        float x,
        float y,
        float width,
        float height)
        throws NullPointerException, IllegalArgumentException, IllegalStateException
    {
        // Unlike most symbols, height is only documented as rejected when negative, while width
        // must be positive.
        iMusicDocumentInvoker.addTupletBracket(this, notation, x, y, width, height);
    }

    /**
     * This constructor is package-private, so outside code obtains instances through create. super
     * binds nativeRef to engine through EngineObject.
     */
    MusicDocument(Engine engine, long nativeRef)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeRef);
    }

    /**
     * The top of the last staff added, on which addClef anchors the clef line.
     */
    private float lastStaffTop;
}
