/*
 * Validates the arguments of music document operations on the Java side, then forwards each one to
 * the native engine through Library. Each public method follows the same path: null and range
 * checks on its arguments, then it reads the engine and target native handles and resolves the
 * interface pointer with IFACE. It fills a fresh, method-specific ParameterList subclass and calls
 * the native function chosen by its method index. Results are interpreted by the kind of call:
 * boolean calls treat false as failure and hand it to Library.getError, the count getter treats -1
 * as failure, and the object getters wrap a returned native pointer with EngineObjectFactory. No
 * state is shared between calls apart from the static constants.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IFloatStroke;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.music.MusicAccidentalType;
import com.evtatec.music.MusicArpeggiateType;
import com.evtatec.music.MusicBarRepeatDirection;
import com.evtatec.music.MusicBarStyle;
import com.evtatec.music.MusicBeamSlope;
import com.evtatec.music.MusicClefSymbol;
import com.evtatec.music.MusicDecorationSymbol;
import com.evtatec.music.MusicHeadType;
import com.evtatec.music.MusicPlacement;
import com.evtatec.music.MusicRestType;
import com.evtatec.music.MusicScore;
import com.evtatec.music.MusicScratchOut;
import com.evtatec.music.MusicStemType;
import com.evtatec.music.MusicTimeSignatureType;
import com.evtatec.music.MusicTupletBracketType;

/**
 * Has no instance fields, only static constants, so every method depends solely on its arguments
 * and on the native engine it reaches through them. The target document is passed in explicitly on
 * each call rather than stored.
 */
@SuppressWarnings("javadoc")
public final class IMusicDocumentInvoker
{
  /**
   * Taken once from VO_MUSIC_I when the class initialises, and passed to Library.getInterface by
   * every method to resolve the interface pointer for its target. The method-index constants below
   * pick a function slot within that interface. Each index must match the slot the native side
   * uses for that operation, because a wrong number would call a different native function with a
   * parameter list built for another call.
   */
  private static final int IFACE = VO_MUSIC_I.VO_IMusicDocument.getValue();

  /* Method indexes */

  private static final int
      CLEAR                     =  0,
      ADD_STAFF                 =  1,
      ADD_STROKE                =  2,
      ADD_DECORATION            =  3,
      ADD_BAR                   =  4,
      ADD_CLEF                  =  5,
      ADD_ACCIDENTAL            =  6,
      ADD_TIME_SIGNATURE        =  7,
      ADD_HEAD                  =  8,
      ADD_STEM                  =  9,
      ADD_BEAM                  = 10,
      ADD_DOTS                  = 11,
      ADD_TIE_OR_SLUR           = 12,
      ADD_LEDGER_LINE           = 13,
      ADD_REST                  = 14,
      ADD_CHARACTER             = 15,
      DELETE_COMPONENT_AT       = 16,
      UNDELETE_COMPONENT_AT     = 17,
      GET_SCORE                 = 18,
      GET_SCRATCH_OUT_COUNT     = 19,
      GET_SCRATCH_OUT_AT        = 20,
      ADD_ARPEGGIATE            = 21,
      ADD_TUPLET_BRACKET        = 22;

  /* VO_IMusicDocument methods */

  public final void clear(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    // Check parameters

    if (target == null)
    {
      // Checked before anything is called on target, since the next step dereferences it through
      // getEngine. Throwing here explicitly gives a message that names the argument.
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    // Both handles come from Java wrappers: the engine handle from the target's own engine, and
    // the target's handle. The same engine handle goes into the interface lookup, the native call
    // and error retrieval, so all three act on the engine that owns the target.
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    // A new parameter list is created for each call and filled member by member. Clear needs only
    // the engine and target handles, the two members that every parameter list in this class
    // begins with.
    ClearParameters parameters = new ClearParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);

    // CLEAR selects the slot within the interface resolved just above. The boolean result is the
    // only success signal, and no value is returned to the caller.
    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, CLEAR, parameters);

    // Handle return code

    if (!ret)
    {
      // Failure handling is delegated to Library.getError with the engine handle. If that call
      // returns without throwing, clear returns normally and does nothing more.
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a staff with a count, a top coordinate and a line gap to the ADD_STAFF slot. count must
   * be exactly 5, so 4 or 6 are refused before any native work. gap must be finite and strictly
   * positive, for example 2.5. Only count and gap are validated here; top is forwarded as given.
   */
  public final void addStaff(EngineObject target, int count, float top, float gap) throws NullPointerException, IllegalStateException,
      InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (count != 5)
    {
      throw new IllegalArgumentException("invalid count: must be == 5");
    }

    // NaN is tested first because it fails every comparison. The gap <= 0 test below is false for
    // NaN, so without this check a NaN gap would get through.
    if (Float.isNaN(gap))
    {
      throw new IllegalArgumentException("invalid gap: NaN is not allowed");
    }

    // Positive infinity would pass the "> 0" rule below, so it needs its own rejection. Negative
    // infinity would also be caught by that rule, but this check reports it with a clearer
    // message.
    if (Float.isInfinite(gap))
    {
      throw new IllegalArgumentException("invalid gap: infinitely large magnitude is not allowed");
    }

    if (gap <= 0)
    {
      throw new IllegalArgumentException("invalid gap: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddStaffParameters parameters = new AddStaffParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    // count goes into a UInt32 field. The equality check above guarantees it is 5, so no negative
    // value reaches the unsigned slot.
    parameters.count.set(count);
    parameters.top.set(top);
    parameters.gap.set(gap);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_STAFF, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Copies the points of an IFloatStroke into one native float buffer with x and y interleaved,
   * then calls ADD_STROKE. It passes a pointer to the first x, a pointer to the first y, an 8-byte
   * stride for each, and the point count. The three array-based overloads below build the same
   * buffer layout from Java arrays, so all four overloads reach the engine in the same form.
   */
  public final void addStroke(EngineObject target, IFloatStroke pStroke) throws IllegalStateException, InvalidOperationException,
      NullPointerException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (pStroke == null)
    {
      throw new NullPointerException("invalid stroke: null is not allowed");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    // The parameter list is created, and the interface already resolved, before the stroke's point
    // count is read. A stroke with no points therefore throws IllegalArgumentException after the
    // lookup but before any native function is invoked.
    AddStrokeParameters parameters = new AddStrokeParameters();

    // The count is queried once and then bounds the loop below, so getX and getY are called only
    // with indexes 0 to pointCount - 1.
    int pointCount = pStroke.getPointCount();

    if (pointCount <= 0)
    {
      throw new IllegalArgumentException("invalid stroke: must hold at least one point");
    }

    // Two floats per point: a three-point stroke gets a six-element buffer, laid out as x0 y0 x1
    // y1 x2 y2.
    com.evtatec.internal.engine.Float32[] coordinates = com.evtatec.internal.engine.Float32.newArray(2 * pointCount);

    int j = 0;

    // j advances by two for each point and ends at 2 * pointCount, exactly filling the buffer.
    // Points (10, 20) and (30, 40) yield the buffer [10, 20, 30, 40].
    for (int i = 0; i < pointCount; ++i)
    {
      coordinates[j++].set(pStroke.getX(i));
      coordinates[j++].set(pStroke.getY(i));
    }

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    // x points at element 0 and y at element 1. With an 8-byte stride and 4-byte floats packed
    // back to back, consecutive x values are read at byte offsets 0, 8, 16 and y values at 4, 12,
    // 20, which matches the interleaved order.
    parameters.x.set(coordinates[0]);
    parameters.xByteStride.set(8L);
    parameters.y.set(coordinates[1]);
    parameters.yByteStride.set(8L);
    // Tells the native side how many stride steps to take from each pointer. It always equals half
    // the buffer length.
    parameters.pointCount.set(pointCount);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_STROKE, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Takes the stroke as parallel arrays, where point i is (pX[i], pY[i]). Both arrays must be
   * non-null, of equal length and non-empty: lengths 3 and 4 are refused, as are two empty arrays.
   * The arrays are repacked into the same interleaved buffer as the IFloatStroke overload.
   */
  public final void addStroke(EngineObject target, float[] pX, float[] pY) throws IllegalStateException, InvalidOperationException,
      NullPointerException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (pX == null)
    {
      throw new NullPointerException("invalid x coordinate array: null is not allowed");
    }

    if (pY == null)
    {
      throw new NullPointerException("invalid y coordinate array: null is not allowed");
    }

    // The length comparison comes before the emptiness test, so one empty and one non-empty array
    // are reported as mismatched lengths rather than as empty.
    if (pX.length != pY.length)
    {
      throw new IllegalArgumentException("invalid x and y coordinate arrays: must have the same length");
    }

    if (pX.length == 0)
    {
      throw new IllegalArgumentException("invalid x and y coordinate arrays: must not be empty");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddStrokeParameters parameters = new AddStrokeParameters();

    // The point count comes from the array length, which the checks above keep above zero.
    int pointCount = pX.length;
    com.evtatec.internal.engine.Float32[] coordinates = com.evtatec.internal.engine.Float32.newArray(2 * pointCount);

    int j = 0;

    // Same interleaving as the IFloatStroke overload, reading directly from the two arrays: pX =
    // {1, 2} and pY = {5, 6} give [1, 5, 2, 6].
    for (int i = 0; i < pointCount; ++i)
    {
      coordinates[j++].set(pX[i]);
      coordinates[j++].set(pY[i]);
    }

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    // Same pointer and 8-byte stride setup as the other overloads. The stride describes the
    // repacked buffer, not the caller's arrays.
    parameters.x.set(coordinates[0]);
    parameters.xByteStride.set(8L);
    parameters.y.set(coordinates[1]);
    parameters.yByteStride.set(8L);
    parameters.pointCount.set(pointCount);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_STROKE, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Reads count points from each array, starting at that array's own offset, so point i is
   * (pX[xOffset + i], pY[yOffset + i]). For example, xOffset 2, yOffset 0 and count 2 pair pX[2]
   * with pY[0] and pX[3] with pY[1].
   */
  public final void addStroke(EngineObject target, float[] pX, int xOffset, float[] pY, int yOffset, int count) throws IllegalStateException,
      InvalidOperationException, NullPointerException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (pX == null)
    {
      throw new NullPointerException("invalid x coordinate array: null is not allowed");
    }

    if (pY == null)
    {
      throw new NullPointerException("invalid y coordinate array: null is not allowed");
    }

    // Zero or negative counts are refused, so count is at least 1 for all the range tests that
    // follow.
    if (count <= 0)
    {
      throw new IllegalArgumentException("invalid count: must be >= 0");
    }

    // These length checks are also implied by the combined end-bound test below. They fail earlier
    // with a message that names the short array.
    if (pX.length < count)
    {
      throw new IllegalArgumentException("invalid x: not enough elements");
    }

    if (pY.length < count)
    {
      throw new IllegalArgumentException("invalid y: not enough elements");
    }

    // The offset must index an existing element. Together with count >= 1, this keeps the first
    // element read inside the array.
    if (xOffset < 0 || xOffset >= pX.length)
    {
      throw new IllegalArgumentException("invalid xOffset: out of range");
    }

    if (yOffset < 0 || yOffset >= pY.length)
    {
      throw new IllegalArgumentException("invalid yOffset: out of range");
    }

    // End bound: with xOffset 2 and count 3 the loop reads pX[2], pX[3] and pX[4], so 2 + 3 = 5
    // must not exceed pX.length. A length of 5 passes and a length of 4 fails. The y side is
    // tested the same way in the same condition.
    if (xOffset + count > pX.length || yOffset + count > pY.length)
    {
      throw new IllegalArgumentException("invalid count: out of range");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddStrokeParameters parameters = new AddStrokeParameters();

    com.evtatec.internal.engine.Float32[] coordinates = com.evtatec.internal.engine.Float32.newArray(2 * count);

    int j = 0;

    // Each array uses its own offset, so x and y values may start at different positions even when
    // both come from the same array.
    for (int i = 0; i < count; ++i)
    {
      coordinates[j++].set(pX[i + xOffset]);
      coordinates[j++].set(pY[i + yOffset]);
    }

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.x.set(coordinates[0]);
    parameters.xByteStride.set(8L);
    parameters.y.set(coordinates[1]);
    parameters.yByteStride.set(8L);
    parameters.pointCount.set(count);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_STROKE, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Reads point i as (pX[xOffset + i * xStride], pY[yOffset + i * yStride]), with strides counted
   * in elements. One interleaved array can serve as both inputs: pass it twice, with offsets 0 and
   * 1 and strides of 2. Whatever the caller's strides, the values are repacked, so the native call
   * sees the same dense interleaved buffer as the other overloads.
   */
  public final void addStroke(EngineObject target, float[] pX, int xOffset, int xStride, float[] pY, int yOffset, int yStride, int count)
      throws IllegalStateException, InvalidOperationException, NullPointerException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
      {
        throw new NullPointerException("invalid target: null is not allowed");
      }

      if (pX == null)
      {
        throw new NullPointerException("invalid x coordinate array: null is not allowed");
      }

      if (pY == null)
      {
        throw new NullPointerException("invalid y coordinate array: null is not allowed");
      }

      if (count <= 0)
      {
        throw new IllegalArgumentException("invalid count: must be >= 0");
      }

      // count is already at least 1 here, so these tests require at least count elements in each
      // array. With a stride above 1, the stride-aware test below is the stricter one.
      if (pX.length < count)
      {
        throw new IllegalArgumentException("invalid x: not enough elements");
      }

      if (pY.length < count)
      {
        throw new IllegalArgumentException("invalid y: not enough elements");
      }

      if (xOffset < 0 || xOffset >= pX.length)
      {
        throw new IllegalArgumentException("invalid xOffset: out of range");
      }

      // A stride of at least 1 makes each successive point read further along the array. Zero or
      // negative strides are refused.
      if (xStride < 1)
      {
          throw new IllegalArgumentException("invalid xStride: out of range");
      }

      // The last index read is xOffset + (count - 1) * xStride. With xOffset 1, xStride 3 and
      // count 3 that index is 7, so pX needs at least 8 elements. The >= comparison holds because
      // 7 itself must be a valid index.
      if (xOffset + (count - 1) * xStride >= pX.length)
      {
          throw new IllegalArgumentException("invalid xOffset, xStride and count combination: out of range");
      }

      if (yOffset < 0 || yOffset >= pY.length)
      {
        throw new IllegalArgumentException("invalid yOffset: out of range");
      }

      if (yStride < 1)
      {
          throw new IllegalArgumentException("invalid yStride: out of range");
      }

      // Same last-index rule for y. With yOffset 1, yStride 2 and count 4 the last index is 7, so
      // pY.length must be at least 8.
      if (yOffset + (count - 1) * yStride >= pY.length)
      {
          throw new IllegalArgumentException("invalid yOffset, yStride and count combination: out of range");
      }

      // Extract parameters

      long pEngine = target.getEngine().getNativeReference();
      long pTarget = target.getNativeReference();

      // Invoke method

      long pIface = Library.getInterface(pEngine, pTarget, IFACE);
      AddStrokeParameters parameters = new AddStrokeParameters();

      com.evtatec.internal.engine.Float32[] coordinates = com.evtatec.internal.engine.Float32.newArray(2 * count);

      int j = 0;
      // Running indexes start at the offsets and grow by their stride after each point, giving
      // offset, offset + stride, offset + 2 * stride and so on. The increment after the final
      // point is never used for a read.
      int offsetX = xOffset;
      int offsetY = yOffset;

      for (int i = 0; i < count; ++i)
      {
        coordinates[j++].set(pX[offsetX]);
        coordinates[j++].set(pY[offsetY]);
        offsetX += xStride;
        offsetY += yStride;
      }

      parameters.engine.set(pEngine);
      parameters.target.set(pTarget);
      // The native strides stay at 8 bytes even though the caller gave element strides, because
      // the loop above has already packed the points contiguously.
      parameters.x.set(coordinates[0]);
      parameters.xByteStride.set(8L);
      parameters.y.set(coordinates[1]);
      parameters.yByteStride.set(8L);
      parameters.pointCount.set(count);

      boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_STROKE, parameters);

      // Handle return code

      if (!ret)
      {
        Library.getError(pEngine);
      }
  }

  /**
   * Sends a decoration symbol with a placement and a bounding box to the ADD_DECORATION slot.
   * Symbol and placement must be non-null. x and y must be finite. width and height must be finite
   * and strictly positive, so a box of width 0 is refused while x = -3 is accepted.
   */
  public final void addDecoration(EngineObject target, MusicDecorationSymbol symbol, MusicPlacement placement, float x, float y, float width,
      float height) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (symbol == null)
    {
      throw new NullPointerException("invalid symbol: null is not allowed");
    }

    if (placement == null)
    {
      throw new NullPointerException("invalid placement: null is not allowed");
    }

    // Position values may be zero or negative; only NaN and infinity are refused. Width and height
    // also get a positivity test after their NaN and infinity checks.
    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    // This test comes after the NaN and infinity checks, so only finite positive widths remain. A
    // width of 0 or -1 is refused here.
    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddDecorationParameters parameters = new AddDecorationParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    // Only each enum's getValue integer crosses into the Int32 fields; the native side never sees
    // the Java enum objects themselves.
    parameters.symbol.set(symbol.getValue());
    parameters.placement.set(placement.getValue());
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_DECORATION, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a bar line with a style, a repeat direction and a bounding box to the ADD_BAR slot. Both
   * enums must be non-null. The box follows the same rules as the other add methods: finite x and
   * y, and finite, strictly positive width and height.
   */
  public final void addBar(EngineObject target, MusicBarStyle style, MusicBarRepeatDirection repeatDirection, float x, float y, float width,
      float height) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (style == null)
    {
      throw new NullPointerException("invalid style: null is not allowed");
    }

    if (repeatDirection == null)
    {
      throw new NullPointerException("invalid repeatDirection: null is not allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddBarParameters parameters = new AddBarParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    // Style and repeat direction are passed as their getValue integers, in the same order as the
    // AddBarParameters fields.
    parameters.style.set(style.getValue());
    parameters.repeatDirection.set(repeatDirection.getValue());
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_BAR, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a clef symbol with an octave, a vertical anchor and a bounding box to the ADD_CLEF slot.
   * symbol must be non-null. yAnchor, x and y must be finite. width and height must be finite and
   * positive. octave is forwarded without any range check, so negative values reach the engine as
   * given.
   */
  public final void addClef(EngineObject target, MusicClefSymbol symbol, int octave, float yAnchor, float x, float y, float width, float height)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (symbol == null)
    {
      throw new NullPointerException("invalid symbol: null is not allowed");
    }

    // yAnchor is checked only for NaN and infinity; it has no sign or range rule, unlike width and
    // height below.
    if (Float.isNaN(yAnchor))
    {
      throw new IllegalArgumentException("invalid yAnchor: NaN is not allowed");
    }

    if (Float.isInfinite(yAnchor))
    {
      throw new IllegalArgumentException("invalid yAnchor: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddClefParameters parameters = new AddClefParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.symbol.set(symbol.getValue());
    // octave lands in an Int32 field immediately after the symbol value, matching the field order
    // in AddClefParameters.
    parameters.octave.set(octave);
    parameters.yAnchor.set(yAnchor);
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_CLEF, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends an accidental of the given type with a bounding box to the ADD_ACCIDENTAL slot. type
   * must be non-null, and the box follows the shared rules: finite position, and finite positive
   * size.
   */
  public final void addAccidental(EngineObject target, MusicAccidentalType type, float x, float y, float width, float height)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (type == null)
    {
      throw new NullPointerException("invalid type: null is not allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddAccidentalParameters parameters = new AddAccidentalParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    // The type crosses as its getValue integer into the Int32 field.
    parameters.type.set(type.getValue());
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_ACCIDENTAL, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a time signature symbol with a bounding box to the ADD_TIME_SIGNATURE slot. Of all
   * MusicTimeSignatureType constants, only COMMON and ALLA_BREVE are accepted here; any other
   * constant is refused before native work begins. The box follows the same finite-position and
   * positive-size rules as the other add methods.
   */
  public final void addTimeSignature(EngineObject target, MusicTimeSignatureType type, float x, float y, float width, float height)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (type == null)
    {
      throw new NullPointerException("invalid type: null is not allowed");
    }

    // The null test above runs first, so a null type gets a NullPointerException rather than this
    // IllegalArgumentException, even though a null would also fail both comparisons.
    if (type != MusicTimeSignatureType.COMMON && type != MusicTimeSignatureType.ALLA_BREVE)
    {
      throw new IllegalArgumentException("invalid type: only COMMON or ALLA_BREVE are allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddTimeSignatureParameters parameters = new AddTimeSignatureParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.type.set(type.getValue());
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_TIME_SIGNATURE, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a note head of the given type with a bounding box to the ADD_HEAD slot. type must be
   * non-null, x and y finite, and width and height finite and strictly positive.
   */
  public final void addHead(EngineObject target, MusicHeadType type, float x, float y, float width, float height)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (type == null)
    {
      throw new NullPointerException("invalid type: null is not allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddHeadParameters parameters = new AddHeadParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    // The head type crosses as its getValue integer; the four box values follow in the order
    // AddHeadParameters declares them.
    parameters.type.set(type.getValue());
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_HEAD, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a stem of the given type with a bounding box to the ADD_STEM slot, using the same
   * validation as addHead. A thin stem with width 0.5 and height 20 passes; a width of 0 is
   * refused.
   */
  public final void addStem(EngineObject target, MusicStemType type, float x, float y, float width, float height)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (type == null)
    {
      throw new NullPointerException("invalid type: null is not allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddStemParameters parameters = new AddStemParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.type.set(type.getValue());
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_STEM, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a beam to the ADD_BEAM slot. It carries a placement, left and right counts, a slope, a
   * gap and a bounding box. Checks run in parameter order: placement, then the counts, then slope.
   * A call with a null slope and a leftCount of 0 is therefore reported as a bad leftCount.
   */
  public final void addBeam(EngineObject target, MusicPlacement placement, int leftCount, int rightCount, MusicBeamSlope slope, float gap, float x,
      float y, float width, float height) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (placement == null)
    {
      throw new NullPointerException("invalid placement: null is not allowed");
    }

    // Both counts must lie between 1 and 4 inclusive: 1 and 4 pass, while 0 and 5 are refused. The
    // positive range also keeps the values valid for the UInt32 fields they go into.
    if (leftCount <= 0 || leftCount > 4)
    {
      throw new IllegalArgumentException("invalid leftCount: must lie in the 1 .. 4 range");
    }

    if (rightCount <= 0 || rightCount > 4)
    {
      throw new IllegalArgumentException("invalid rightCount: must lie in the 1 .. 4 range");
    }

    if (slope == null)
    {
      throw new NullPointerException("invalid slope: null is not allowed");
    }

    // gap is checked only for NaN and infinity; zero and negative gaps are passed through. Unlike
    // width and height, there is no positivity rule for gap.
    if (Float.isNaN(gap))
    {
      throw new IllegalArgumentException("invalid angle: NaN is not allowed");
    }

    if (Float.isInfinite(gap))
    {
      throw new IllegalArgumentException("invalid angle: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddBeamParameters parameters = new AddBeamParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    // Fields are filled in the same order as AddBeamParameters declares them, with the enums
    // converted to their getValue integers.
    parameters.placement.set(placement.getValue());
    parameters.leftCount.set(leftCount);
    parameters.rightCount.set(rightCount);
    parameters.slope.set(slope.getValue());
    parameters.gap.set(gap);
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_BEAM, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a group of augmentation dots with a bounding box to the ADD_DOTS slot. count must be 1
   * or 2, and the box follows the shared finite-position and positive-size rules.
   */
  public final void addDots(EngineObject target, int count, float x, float y, float width, float height)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // 1 and 2 pass; 0 and 3 are refused. The value goes into an Int32 field here, whereas the
    // staff and beam counts use UInt32 fields.
    if (count <= 0 || count > 2)
    {
      throw new IllegalArgumentException("invalid count: must lie in the 1 .. 2 range");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddDotsParameters parameters = new AddDotsParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.count.set(count);
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_DOTS, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a tie or slur with a placement and a bounding box to the ADD_TIE_OR_SLUR slot. placement
   * must be non-null; the box follows the shared rules.
   */
  public final void addTieOrSlur(EngineObject target, MusicPlacement placement, float x, float y, float width, float height)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (placement == null)
    {
      throw new NullPointerException("invalid placement: null is not allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddTieOrSlurParameters parameters = new AddTieOrSlurParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    // Only the placement's getValue integer crosses into the native list.
    parameters.placement.set(placement.getValue());
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_TIE_OR_SLUR, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a ledger line, described only by its bounding box, to the ADD_LEDGER_LINE slot. There is
   * no enum argument, so after the target check only the four float rules apply.
   */
  public final void addLedgerLine(EngineObject target, float x, float y, float width, float height)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddLedgerLineParameters parameters = new AddLedgerLineParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_LEDGER_LINE, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Sends a rest of the given type with a bounding box to the ADD_REST slot. type must be
   * non-null; x and y must be finite; width and height must be finite and positive.
   */
  public final void addRest(EngineObject target, MusicRestType type, float x, float y, float width, float height)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (type == null)
    {
      throw new NullPointerException("invalid type: null is not allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddRestParameters parameters = new AddRestParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.type.set(type.getValue());
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_REST, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Adds another engine object, passed as character, at the given box through the ADD_CHARACTER
   * slot. The character is passed by its native handle rather than by value. Both objects must be
   * non-null, and the box follows the shared rules.
   */
  public final void addCharacter(EngineObject target, EngineObject character, float x, float y, float width, float height)
      throws NullPointerException, InvalidObjectException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (character == null)
    {
      throw new NullPointerException("invalid character: null is not allowed");
    }

    if (Float.isNaN(x))
    {
      throw new IllegalArgumentException("invalid x: NaN is not allowed");
    }

    if (Float.isInfinite(x))
    {
      throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(y))
    {
      throw new IllegalArgumentException("invalid y: NaN is not allowed");
    }

    if (Float.isInfinite(y))
    {
      throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
    }

    if (Float.isNaN(width))
    {
      throw new IllegalArgumentException("invalid width: NaN is not allowed");
    }

    if (Float.isInfinite(width))
    {
      throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
    }

    if (width <= 0)
    {
      throw new IllegalArgumentException("invalid width: must be > 0");
    }

    if (Float.isNaN(height))
    {
      throw new IllegalArgumentException("invalid height: NaN is not allowed");
    }

    if (Float.isInfinite(height))
    {
      throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
    }

    if (height <= 0)
    {
      throw new IllegalArgumentException("invalid height: must be > 0");
    }

    // Runs after all value checks and before either native handle is read. The target and
    // character handles are therefore taken only once this call has returned without throwing.
    Library.checkEngine(target, character);

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();
    // The character's own handle goes into the third OpaquePointer field. It is the only add
    // method here that passes a second engine object.
    long pCharacter = character.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    AddCharacterParameters parameters = new AddCharacterParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.character.set(pCharacter);
    parameters.x.set(x);
    parameters.y.set(y);
    parameters.width.set(width);
    parameters.height.set(height);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_CHARACTER, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Asks the engine to delete the component at index through the DELETE_COMPONENT_AT slot. Only
   * negative indexes are refused here; any upper bound is left to the native call, whose false
   * result goes to Library.getError.
   */
  public final void deleteComponentAt(EngineObject target, int index)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // Refusing negatives keeps the value valid for the UInt32 index field. For example, -1 throws
    // IndexOutOfBoundsException before the interface is looked up.
    if (index < 0)
    {
      throw new IndexOutOfBoundsException("invalid index: must be >= 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    // The same parameter list type is used by undeleteComponentAt; only the method index passed to
    // the invoke call differs.
    DeleteUnDeleteComponentAtParameters parameters = new DeleteUnDeleteComponentAtParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.index.set(index);

    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, DELETE_COMPONENT_AT, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Mirrors deleteComponentAt, with the same checks and the same parameter list, but calls the
   * UNDELETE_COMPONENT_AT slot for the component at index.
   */
  public final void undeleteComponentAt(EngineObject target, int index)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    if (index < 0)
    {
      throw new IndexOutOfBoundsException("invalid index: must be >= 0");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    DeleteUnDeleteComponentAtParameters parameters = new DeleteUnDeleteComponentAtParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.index.set(index);

    // The only difference from the delete path is this method index.
    boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, UNDELETE_COMPONENT_AT, parameters);

    // Handle return code

    if (!ret)
    {
      Library.getError(pEngine);
    }
  }

  /**
   * Returns the document's score as a Java wrapper built from the native pointer the engine
   * returns, or null when that pointer is zero. Unlike the add methods, it uses a
   * pointer-returning invoke and a two-argument getError call.
   */
  public final MusicScore getScore(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException,
      LimitExceededException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // Extract parameters

    Engine engine = target.getEngine();
    // The Engine object is kept, not just its handle, because EngineObjectFactory.create takes the
    // Engine while the Library calls take the raw handle.
    long pEngine = engine.getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    GetScoreParameters parameters = new GetScoreParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);

    // A zero result stands for "no score", which becomes null below. A non-zero result is a native
    // object handle.
    long ret = Library.invokePointerInterfaceFunction(pEngine, pIface, GET_SCORE, parameters);

    // Handle return code

    Library.getError(pEngine, false);

    // The two-argument getError is called before the result is examined, for zero and non-zero
    // pointers alike. Only after it returns does a zero pointer map to a null return value.
    if (ret == 0)
    {
      return null;
    }

    // The returned object's native type id tells the factory which Java wrapper to build. The cast
    // then throws ClassCastException if that wrapper is not a MusicScore.
    final int type = Library.getType(pEngine, ret);

    return (MusicScore)EngineObjectFactory.create(engine, type, ret);
  }

  /**
   * Returns the number of scratch-outs reported by the GET_SCRATCH_OUT_COUNT slot. The native call
   * returns an int, and -1 signals failure.
   */
  public final int getScratchOutCount(EngineObject target) throws NullPointerException, IllegalStateException,
      InvalidOperationException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // Extract parameters

    long pEngine = target.getEngine().getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    GetScratchOutCountParameters parameters = new GetScratchOutCountParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);

    int count = Library.invokeIntInterfaceFunction(pEngine, pIface, GET_SCRATCH_OUT_COUNT, parameters);

    // Handle return code

    if (count == -1)
    {
      // On -1, failure handling goes to getError. If that returns without throwing, the -1 is
      // returned to the caller unchanged. Any other value, such as 0 or 3, is passed straight
      // through as the count.
      Library.getError(pEngine);
    }

    return count;
  }

  /**
   * Returns a Java wrapper for the scratch-out at index, built from the native pointer that
   * GET_SCRATCH_OUT_AT returns. It uses the same wrapping steps as getScore.
   */
  public final MusicScratchOut getScratchOutAt(EngineObject target, int index) throws NullPointerException, IllegalStateException,
      InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
  {
    // Check parameters

    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // Extract parameters

    Engine engine = target.getEngine();
    long pEngine = engine.getNativeReference();
    long pTarget = target.getNativeReference();

    // Invoke method

    long pIface = Library.getInterface(pEngine, pTarget, IFACE);
    GetScratchOutAtParameters parameters = new GetScratchOutAtParameters();

    parameters.engine.set(pEngine);
    parameters.target.set(pTarget);
    parameters.index.set(index);

    // A zero pointer marks failure for this call. Here getError runs only in that case, unlike
    // getScore, which calls it unconditionally.
    long ret = Library.invokePointerInterfaceFunction(pEngine, pIface, GET_SCRATCH_OUT_AT, parameters);

    // Handle return code

    if (ret == 0)
    {
      Library.getError(pEngine);
    }

    // As in getScore, the native type id chooses the wrapper class. The cast to MusicScratchOut
    // throws ClassCastException if the factory builds something else.
    final int type = Library.getType(pEngine, ret);

    return (MusicScratchOut)EngineObjectFactory.create(engine, type, ret);
  }

  /**
   * Sends an arpeggio mark of the given type with a bounding box to the ADD_ARPEGGIATE slot. type
   * must be non-null, x and y finite, and width and height finite and strictly positive.
   */
  public final void addArpeggiate(EngineObject target, MusicArpeggiateType type, float x, float y, float width, float height) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
      // Check parameters

      if (target == null)
      {
          throw new NullPointerException("invalid target: null is not allowed");
      }

      if (type == null)
      {
          throw new NullPointerException("invalid type: null is not allowed");
      }

      if (Float.isNaN(x))
      {
          throw new IllegalArgumentException("invalid x: NaN is not allowed");
      }

      if (Float.isInfinite(x))
      {
          throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
      }

      if (Float.isNaN(y))
      {
          throw new IllegalArgumentException("invalid y: NaN is not allowed");
      }

      if (Float.isInfinite(y))
      {
          throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
      }

      if (Float.isNaN(width))
      {
          throw new IllegalArgumentException("invalid width: NaN is not allowed");
      }

      if (Float.isInfinite(width))
      {
          throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
      }

      if (width <= 0)
      {
          throw new IllegalArgumentException("invalid width: must be > 0");
      }

      if (Float.isNaN(height))
      {
          throw new IllegalArgumentException("invalid height: NaN is not allowed");
      }

      if (Float.isInfinite(height))
      {
          throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
      }

      if (height <= 0)
      {
          throw new IllegalArgumentException("invalid height: must be > 0");
      }

      // Extract parameters

      long pEngine = target.getEngine().getNativeReference();
      long pTarget = target.getNativeReference();

      // Invoke method

      long pIface = Library.getInterface(pEngine, pTarget, IFACE);
      AddArpeggiateParameters parameters = new AddArpeggiateParameters();

      parameters.engine.set(pEngine);
      parameters.target.set(pTarget);
      parameters.type.set(type.getValue());
      parameters.x.set(x);
      parameters.y.set(y);
      parameters.width.set(width);
      parameters.height.set(height);

      boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_ARPEGGIATE, parameters);

      // Handle return code

      if (!ret)
      {
          Library.getError(pEngine);
      }
  }

  /**
   * Sends a tuplet bracket of the given type with a bounding box to the ADD_TUPLET_BRACKET slot.
   * It uses the same validation and parameter shape as addArpeggiate, differing only in the enum
   * type and the method index.
   */
  public final void addTupletBracket(EngineObject target, MusicTupletBracketType type, float x, float y, float width, float height) throws NullPointerException, IllegalStateException, InvalidOperationException, IllegalArgumentException
  {
      // Check parameters

      if (target == null)
      {
          throw new NullPointerException("invalid target: null is not allowed");
      }

      if (type == null)
      {
          throw new NullPointerException("invalid type: null is not allowed");
      }

      if (Float.isNaN(x))
      {
          throw new IllegalArgumentException("invalid x: NaN is not allowed");
      }

      if (Float.isInfinite(x))
      {
          throw new IllegalArgumentException("invalid x: infinitely large magnitude is not allowed");
      }

      if (Float.isNaN(y))
      {
          throw new IllegalArgumentException("invalid y: NaN is not allowed");
      }

      if (Float.isInfinite(y))
      {
          throw new IllegalArgumentException("invalid y: infinitely large magnitude is not allowed");
      }

      if (Float.isNaN(width))
      {
          throw new IllegalArgumentException("invalid width: NaN is not allowed");
      }

      if (Float.isInfinite(width))
      {
          throw new IllegalArgumentException("invalid width: infinitely large magnitude is not allowed");
      }

      if (width <= 0)
      {
          throw new IllegalArgumentException("invalid width: must be > 0");
      }

      if (Float.isNaN(height))
      {
          throw new IllegalArgumentException("invalid height: NaN is not allowed");
      }

      if (Float.isInfinite(height))
      {
          throw new IllegalArgumentException("invalid height: infinitely large magnitude is not allowed");
      }

      if (height <= 0)
      {
          throw new IllegalArgumentException("invalid height: must be > 0");
      }

      // Extract parameters

      long pEngine = target.getEngine().getNativeReference();
      long pTarget = target.getNativeReference();

      // Invoke method

      long pIface = Library.getInterface(pEngine, pTarget, IFACE);
      AddTupletBracketParameters parameters = new AddTupletBracketParameters();

      parameters.engine.set(pEngine);
      parameters.target.set(pTarget);
      parameters.type.set(type.getValue());
      parameters.x.set(x);
      parameters.y.set(y);
      parameters.width.set(width);
      parameters.height.set(height);

      boolean ret = Library.invokeBooleanInterfaceFunction(pEngine, pIface, ADD_TUPLET_BRACKET, parameters);

      // Handle return code

      if (!ret)
      {
          Library.getError(pEngine);
      }
  }

  /* Parameters */

  private static final class ClearParameters extends ParameterList
  {
    /**
     * Every parameter list in this class begins with the engine handle followed by the target
     * handle. Each member is constructed with this list as its owner, and Java runs field
     * initialisers in declaration order, so reordering the fields changes the order in which they
     * are created against the list.
     */
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }

  private static final class AddStaffParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    /**
     * count is unsigned here; addStaff only ever stores 5 in it. top and gap follow as 32-bit
     * floats.
     */
    final UInt32        count  = new UInt32(this);
    final Float32       top    = new Float32(this);
    final Float32       gap    = new Float32(this);
  }

  private static final class AddStrokeParameters extends ParameterList
  {
    final OpaquePointer engine      = new OpaquePointer(this);
    final OpaquePointer target      = new OpaquePointer(this);
    /**
     * x and y are Pointer fields that take a Float32 element of the repacked buffer. The byte
     * strides sit in OpaquePointer fields that carry a plain number, set to 8 by every stroke
     * overload.
     */
    final Pointer       x           = new Pointer(this);
    final OpaquePointer xByteStride = new OpaquePointer(this);
    final Pointer       y           = new Pointer(this);
    final OpaquePointer yByteStride = new OpaquePointer(this);
    /**
     * All four stroke overloads guarantee a value of at least 1 before this field is set.
     */
    final UInt32        pointCount  = new UInt32(this);
  }

  private static final class AddDecorationParameters extends ParameterList
  {
    final OpaquePointer engine    = new OpaquePointer(this);
    final OpaquePointer target    = new OpaquePointer(this);
    /**
     * The two Int32 enum values come before the four Float32 box values, the same order
     * addDecoration uses when it fills them.
     */
    final Int32         symbol    = new Int32(this);
    final Int32         placement = new Int32(this);
    final Float32       x         = new Float32(this);
    final Float32       y         = new Float32(this);
    final Float32       width     = new Float32(this);
    final Float32       height    = new Float32(this);
  }

  private static final class AddBarParameters extends ParameterList
  {
    final OpaquePointer engine          = new OpaquePointer(this);
    final OpaquePointer target          = new OpaquePointer(this);
    /**
     * Same shape as AddDecorationParameters, with style and repeatDirection in place of symbol and
     * placement.
     */
    final Int32         style           = new Int32(this);
    final Int32         repeatDirection = new Int32(this);
    final Float32       x               = new Float32(this);
    final Float32       y               = new Float32(this);
    final Float32       width           = new Float32(this);
    final Float32       height          = new Float32(this);
  }

  private static final class AddClefParameters extends ParameterList
  {
    final OpaquePointer engine  = new OpaquePointer(this);
    final OpaquePointer target  = new OpaquePointer(this);
    /**
     * symbol and octave are both Int32, followed by yAnchor and then the box, so yAnchor comes
     * before x.
     */
    final Int32         symbol  = new Int32(this);
    final Int32         octave  = new Int32(this);
    final Float32       yAnchor = new Float32(this);
    final Float32       x       = new Float32(this);
    final Float32       y       = new Float32(this);
    final Float32       width   = new Float32(this);
    final Float32       height  = new Float32(this);
  }

  private static final class AddAccidentalParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    /**
     * One Int32 enum value followed by the four box floats. The time signature, head, stem, rest,
     * arpeggio and tuplet bracket lists share this shape.
     */
    final Int32         type   = new Int32(this);
    final Float32       x      = new Float32(this);
    final Float32       y      = new Float32(this);
    final Float32       width  = new Float32(this);
    final Float32       height = new Float32(this);
  }

  private static final class AddTimeSignatureParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Int32         type   = new Int32(this);
    final Float32       x      = new Float32(this);
    final Float32       y      = new Float32(this);
    final Float32       width  = new Float32(this);
    final Float32       height = new Float32(this);
  }

  private static final class AddHeadParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Int32         type   = new Int32(this);
    final Float32       x      = new Float32(this);
    final Float32       y      = new Float32(this);
    final Float32       width  = new Float32(this);
    final Float32       height = new Float32(this);
  }

  private static final class AddStemParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Int32         type   = new Int32(this);
    final Float32       x      = new Float32(this);
    final Float32       y      = new Float32(this);
    final Float32       width  = new Float32(this);
    final Float32       height = new Float32(this);
  }

  private static final class AddBeamParameters extends ParameterList
  {
    final OpaquePointer engine     = new OpaquePointer(this);
    final OpaquePointer target     = new OpaquePointer(this);
    /**
     * placement, then the two unsigned counts, then slope and gap, before the box. addBeam sets
     * them in this same order.
     */
    final Int32         placement  = new Int32(this);
    final UInt32        leftCount  = new UInt32(this);
    final UInt32        rightCount = new UInt32(this);
    final Int32         slope      = new Int32(this);
    final Float32       gap        = new Float32(this);
    final Float32       x          = new Float32(this);
    final Float32       y          = new Float32(this);
    final Float32       width      = new Float32(this);
    final Float32       height     = new Float32(this);
  }

  private static final class AddDotsParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    /**
     * A signed Int32 holds the dot count, which addDots limits to 1 or 2.
     */
    final Int32         count  = new Int32(this);
    final Float32       x      = new Float32(this);
    final Float32       y      = new Float32(this);
    final Float32       width  = new Float32(this);
    final Float32       height = new Float32(this);
  }

  private static final class AddTieOrSlurParameters extends ParameterList
  {
    final OpaquePointer engine    = new OpaquePointer(this);
    final OpaquePointer target    = new OpaquePointer(this);
    /**
     * Just the placement value ahead of the box.
     */
    final Int32         placement = new Int32(this);
    final Float32       x         = new Float32(this);
    final Float32       y         = new Float32(this);
    final Float32       width     = new Float32(this);
    final Float32       height    = new Float32(this);
  }

  private static final class AddLedgerLineParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    /**
     * No enum value: the four box floats follow the two handles directly.
     */
    final Float32       x      = new Float32(this);
    final Float32       y      = new Float32(this);
    final Float32       width  = new Float32(this);
    final Float32       height = new Float32(this);
  }

  private static final class AddRestParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Int32         type   = new Int32(this);
    final Float32       x      = new Float32(this);
    final Float32       y      = new Float32(this);
    final Float32       width  = new Float32(this);
    final Float32       height = new Float32(this);
  }

  private static final class AddCharacterParameters extends ParameterList
  {
    final OpaquePointer engine    = new OpaquePointer(this);
    final OpaquePointer target    = new OpaquePointer(this);
    /**
     * The character's native handle is carried as a third OpaquePointer, ahead of the box.
     */
    final OpaquePointer character = new OpaquePointer(this);
    final Float32       x         = new Float32(this);
    final Float32       y         = new Float32(this);
    final Float32       width     = new Float32(this);
    final Float32       height    = new Float32(this);
  }

  private static final class DeleteUnDeleteComponentAtParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    /**
     * Shared by the delete and undelete calls. The index is unsigned, which the non-negative check
     * in both methods respects.
     */
    final UInt32        index  = new UInt32(this);
  }

  private static final class GetScoreParameters extends ParameterList
  {
    /**
     * Same two-handle shape as ClearParameters, used only by getScore.
     */
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }

  private static final class GetScratchOutCountParameters extends ParameterList
  {
    /**
     * Same two-handle shape again, used only by getScratchOutCount.
     */
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }

  private static final class GetScratchOutAtParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    /**
     * The index is unsigned here, filled directly from the int argument of getScratchOutAt.
     */
    final UInt32        index  = new UInt32(this);
  }

  private static final class AddArpeggiateParameters extends ParameterList
  {
      /**
       * One Int32 type value and four box floats, the same shape as the other single-enum add
       * lists.
       */
      final OpaquePointer engine = new OpaquePointer(this);
      final OpaquePointer target = new OpaquePointer(this);
      final Int32 type = new Int32(this);
      final Float32 x = new Float32(this);
      final Float32 y = new Float32(this);
      final Float32 width = new Float32(this);
      final Float32 height = new Float32(this);
  }

  private static final class AddTupletBracketParameters extends ParameterList
  {
      /**
       * Identical in shape to AddArpeggiateParameters; only the method that fills it differs.
       */
      final OpaquePointer engine = new OpaquePointer(this);
      final OpaquePointer target = new OpaquePointer(this);
      final Int32 type = new Int32(this);
      final Float32 x = new Float32(this);
      final Float32 y = new Float32(this);
      final Float32 width = new Float32(this);
      final Float32 height = new Float32(this);
  }
}
