/*
 * Fetches an annotation's label from the native annotation interface, either decoded as UTF-8 into
 * a String or as raw bytes in a caller-chosen Charset. Both overloads use the same two-call
 * protocol on function 0. The first call has a zero byte count and no buffer, and it reports the
 * needed size in byteCount. A buffer of that size is then attached and the call is repeated to
 * fill it.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.Charset;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voString;

import java.io.UnsupportedEncodingException;

/** Proxy class for VOIMusicAnnotation native interface */
public final class IMusicAnnotationInvoker
{
  private static final int IFACE = VO_MUSIC_I.VO_IMusicAnnotation.getValue();
  private static final int GET_LABEL = 0;

  public final String getLabel(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);
    GetLabelParameters args = new GetLabelParameters();
    args.engine.set(engine);
    args.target.set(object);
    voString string = new voString();
    // A zero byte count with no buffer turns the first call into a size query.
    string.byteCount.set(0L);
    args.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, args))
    {
      Library.getError(engine);
    }
    // After the sizing call, byteCount holds the label length: for a 5-byte label, count is 5 and
    // a 5-element Int8 array is allocated below.
    int count = (int)string.byteCount.get();
    if (count == 0)
    {
      return "";
    }
    Int8[] bytes = Int8.newArray(count);
    // Pointing the voString at the first element lets the second call write into the whole array.
    string.bytes.set(bytes[0]);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, args))
    {
      Library.getError(engine);
    }
    try
    {
      return new String(Int8.toByteArray(bytes), "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // Java guarantees UTF-8 support, so this branch is not expected to run.
      throw new AssertionError("unreachable code");
    }
  }

  public final byte[] getLabel(EngineObject target, Charset charset) throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (charset == null)
    {
      throw new NullPointerException("invalid charset: null is not allowed");
    }
    // Target and charset go to Library.checkEngine together before any native reference is read.
    Library.checkEngine(target, charset);
    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long charsetRef = charset.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);
    GetLabelParameters args = new GetLabelParameters();
    args.engine.set(engine);
    args.target.set(object);
    args.charset.set(charsetRef);
    voString string = new voString();
    string.byteCount.set(0L);
    args.string.set(string);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, args))
    {
      Library.getError(engine);
    }
    int count = (int)string.byteCount.get();
    if (count == 0)
    {
      // An empty label returns an empty array without making the second call.
      return new byte[0];
    }
    Int8[] bytes = Int8.newArray(count);
    string.bytes.set(bytes[0]);
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, args))
    {
      Library.getError(engine);
    }
    return Int8.toByteArray(bytes);
  }

  private static final class GetLabelParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    /**
     * Only the Charset overload sets this slot; the String overload leaves it untouched.
     */
    final OpaquePointer charset = new OpaquePointer(this);
    final Pointer string = new Pointer(this);
  }
}
