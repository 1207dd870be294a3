/*
 * STAND-IN. This file belongs to the stand-in for the native recognition engine, a host program
 * that cannot be had here. It keeps engines, objects, types, interfaces and errors in plain Java,
 * reads and writes the callers' parameter lists by position, and computes every answer from what
 * the caller put in. It is not the product's engine and recognizes by plain geometric rules only.
 */
package standin;

import com.evtatec.internal.engine.Float32;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.Structure;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.engine.UInt32;
import com.evtatec.internal.engine.VO_ENGINEOBJECT_TPROP;
import com.evtatec.internal.engine.VO_ENGINE_ERR;
import com.evtatec.internal.engine.VO_ENGINE_I;
import com.evtatec.internal.engine.VO_ENGINE_T;
import com.evtatec.internal.engine.voString;
import com.evtatec.internal.music.VO_MUSIC_ERR;
import com.evtatec.internal.music.VO_MUSIC_I;
import com.evtatec.internal.music.VO_MUSIC_RECOGNIZER_PROP;
import com.evtatec.internal.music.VO_MUSIC_T;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.function.Function;

/**
 * The stand-in engine's entry points: what the library's <code>Library</code> class would call in
 * the native library.
 */
public final class Host
{
  /** The native type of a content field, as <code>MusicRecognizer</code> checks it. */
  public static final int CONTENT_FIELD_TYPE = 3204;

  static final float DEFAULT_SENSITIVITY = 0.5f;

  private static final int CHARSET_NAME = VO_ENGINE_T.VO_Charset.getValue() << 16;
  private static final int SENSITIVITY = VO_MUSIC_RECOGNIZER_PROP.VO_MUSIC_RECOGNIZER_SCRATCH_OUT_DETECTION_SENSITIVITY.getValue();

  /** The interface of each music type that has one of its own, matched by name. */
  private static final Map<Integer, Integer> OWN_INTERFACES = new HashMap<>();

  /** The number of functions of each interface. */
  private static final Map<Integer, Integer> FUNCTION_COUNTS = new HashMap<>();

  static
  {
    try
    {
      for (Field field : VO_MUSIC_T.class.getFields())
      {
        try
        {
          Field iface = VO_MUSIC_I.class.getField("VO_I" + field.getName().substring(3));
          OWN_INTERFACES.put(((TypeSafeEnum)field.get(null)).getValue(), ((TypeSafeEnum)iface.get(null)).getValue());
        }
        catch (NoSuchFieldException e)
        {
          // this type has no interface of its own
        }
      }
    }
    catch (IllegalAccessException e)
    {
      throw new AssertionError(e);
    }
    Object[] counts = { VO_MUSIC_I.VO_IMusicDocument, 23, VO_MUSIC_I.VO_IMusicRecognizer, 1, VO_MUSIC_I.VO_IMusicScore, 2,
        VO_MUSIC_I.VO_IMusicPart, 2, VO_MUSIC_I.VO_IMusicElement, 2, VO_MUSIC_I.VO_IMusicDecoration, 2, VO_MUSIC_I.VO_IMusicBar, 4,
        VO_MUSIC_I.VO_IMusicClef, 3, VO_MUSIC_I.VO_IMusicAccidental, 1, VO_MUSIC_I.VO_IMusicKeySignature, 3,
        VO_MUSIC_I.VO_IMusicAnnotation, 1, VO_MUSIC_I.VO_IMusicTimeSignature, 3, VO_MUSIC_I.VO_IMusicNote, 25,
        VO_MUSIC_I.VO_IMusicHead, 1, VO_MUSIC_I.VO_IMusicStem, 1, VO_MUSIC_I.VO_IMusicBeam, 3, VO_MUSIC_I.VO_IMusicDots, 1,
        VO_MUSIC_I.VO_IMusicTie, 1, VO_MUSIC_I.VO_IMusicSlur, 1, VO_MUSIC_I.VO_IMusicRest, 12, VO_MUSIC_I.VO_IMusicChord, 19,
        VO_MUSIC_I.VO_IMusicScratchOut, 4, VO_MUSIC_I.VO_IMusicArpeggiate, 1, VO_MUSIC_I.VO_IMusicTuplet, 4,
        VO_MUSIC_I.VO_IMusicTupletBracket, 1, VO_ENGINE_I.VO_IAttachTarget, 4, VO_ENGINE_I.VO_IContentFieldProcessor, 1,
        VO_ENGINE_I.VO_IInputCharacter, 1 };
    for (int i = 0; i < counts.length; i += 2)
    {
      FUNCTION_COUNTS.put(((TypeSafeEnum)counts[i]).getValue(), (Integer)counts[i + 1]);
    }
  }

  /**
   * A failed call: the error code it leaves as the engine's last error.
   */
  static final class Fail extends RuntimeException
  {
    final int code;

    Fail(TypeSafeEnum code)
    {
      super(code.toString(), null, false, false);
      this.code = code.getValue();
    }

    private static final long serialVersionUID = 1L;
  }

  /**
   * An engine: its objects, its last error and its music element user count and limit.
   */
  static final class EngineState
  {
    final Map<Long, Obj> objects = new HashMap<>();
    int error;
    long elementLimit;
    long elementRefs;
  }

  /**
   * An object: its type, and how many holds the caller has on it. An owned object belongs to
   * another one, such as an element to its score, and lives as long as its owner.
   */
  static class Obj
  {
    final int type;
    long handle;
    EngineState engine;
    int refs;
    boolean owned;

    Obj(int type)
    {
      this.type = type;
    }
  }

  /** A loaded resource: alphabet knowledge or grammar. */
  static final class Resource extends Obj
  {
    Resource(int type)
    {
      super(type);
    }
  }

  /** A charset: the encoding it names. */
  static final class CharsetObject extends Obj
  {
    Charset charset = StandardCharsets.UTF_8;

    CharsetObject()
    {
      super(VO_ENGINE_T.VO_Charset.getValue());
    }
  }

  /** An input character: its alternates, the most probable first. */
  static final class InputCharacter extends Obj
  {
    String best;
    float bestProbability = -1.0f;

    InputCharacter()
    {
      super(VO_ENGINE_T.VO_InputCharacter.getValue());
    }
  }

  /** A content field over the content of a music document. */
  static final class ContentField extends Obj
  {
    final Document document;

    ContentField(Document document)
    {
      super(CONTENT_FIELD_TYPE);
      this.document = document;
    }
  }

  /** A recognizer: its attached resources and its scratch-out detection sensitivity. */
  static final class Recognizer extends Obj
  {
    final List<Obj> attached = new ArrayList<>();
    float sensitivity = DEFAULT_SENSITIVITY;

    Recognizer()
    {
      super(VO_MUSIC_T.VO_MusicRecognizer.getValue());
    }

    Object call(int iface, int index, ParameterList parameters)
    {
      if (iface == VO_ENGINE_I.VO_IAttachTarget.getValue())
      {
        if (index == 2)
        {
          return attached.size();
        }
        if (index == 3)
        {
          return at(attached, parameters.getLong(2));
        }
        Obj source = object(engine, parameters.getLong(2));
        if (!(source instanceof Resource))
        {
          throw new Fail(VO_ENGINE_ERR.VO_INVALID_OBJECT);
        }
        if (index == 0 && !attached.contains(source))
        {
          attached.add(source);
        }
        else if (index == 1 && !attached.remove(source))
        {
          throw new Fail(VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
        }
        return true;
      }
      Obj target = object(engine, parameters.getLong(2));
      if (iface == VO_ENGINE_I.VO_IContentFieldProcessor.getValue() && target instanceof ContentField)
      {
        target = ((ContentField)target).document;
      }
      if (!(target instanceof Document))
      {
        throw new Fail(VO_ENGINE_ERR.VO_INVALID_OBJECT);
      }
      if (!has(VO_MUSIC_T.VO_MusicAlphabetKnowledge))
      {
        throw new Fail(VO_MUSIC_ERR.VO_MISSING_MUSIC_ALPHABET_KNOWLEDGE);
      }
      if (!has(VO_MUSIC_T.VO_MusicGrammar))
      {
        throw new Fail(VO_MUSIC_ERR.VO_MISSING_MUSIC_GRAMMAR);
      }
      long progress = parameters.getLong(3);
      Recognition.process((Document)target, sensitivity, (done, todo) -> progress(progress, done, todo));
      return true;
    }

    private boolean has(VO_MUSIC_T type)
    {
      return attached.stream().anyMatch(o -> o.type == type.getValue());
    }
  }

  private static final Map<Long, EngineState> engines = new HashMap<>();
  private static final Map<Long, BiPredicate<Integer, Integer>> callbacks = new HashMap<>();
  private static long nextHandle = 1L;

  private Host()
  {
  }

  /**
   * Runs a call on an engine: clears its last error, and on failure keeps the error and answers
   * the failure value.
   */
  private static synchronized <T> T call(long engine, T failure, Function<EngineState, T> body)
  {
    EngineState state = engines.get(engine);
    if (state == null)
    {
      return failure;
    }
    state.error = VO_ENGINE_ERR.VO_NO_ERROR.getValue();
    try
    {
      return body.apply(state);
    }
    catch (Fail fail)
    {
      state.error = fail.code;
      return failure;
    }
  }

  static Obj object(EngineState engine, long handle)
  {
    Obj object = engine.objects.get(handle);
    if (object == null)
    {
      throw new Fail(VO_ENGINE_ERR.VO_INVALID_OBJECT);
    }
    return object;
  }

  /** Adds an object to an engine, with no hold on it yet. */
  static synchronized <T extends Obj> T add(EngineState engine, T object)
  {
    object.handle = nextHandle++;
    object.engine = engine;
    engine.objects.put(object.handle, object);
    return object;
  }

  static Object at(List<?> list, long index)
  {
    if (index >= list.size())
    {
      throw new Fail(VO_ENGINE_ERR.VO_INDEX_OUT_OF_BOUNDS);
    }
    return list.get((int)index);
  }

  static boolean isElementType(int type)
  {
    return type >= VO_MUSIC_T.VO_MusicDecoration.getValue() && type <= VO_MUSIC_T.VO_MusicTupletBracket.getValue()
        && type != VO_MUSIC_T.VO_MusicScratchOut.getValue();
  }

  /** Hands an object to the caller, counting music elements against their user limit. */
  private static long handOut(EngineState engine, Obj object)
  {
    if (isElementType(object.type))
    {
      if (engine.elementLimit != 0 && engine.elementRefs >= engine.elementLimit)
      {
        throw new Fail(VO_ENGINE_ERR.VO_LIMIT_EXCEEDED);
      }
      engine.elementRefs++;
    }
    object.refs++;
    return object.handle;
  }

  /** Calls a progress callback; called inside a call, under the same lock as the callbacks. */
  static boolean progress(long address, int done, int todo)
  {
    BiPredicate<Integer, Integer> callback = callbacks.get(address);
    return callback == null || callback.test(done, todo);
  }

  public static synchronized long createEngine()
  {
    long handle = nextHandle++;
    engines.put(handle, new EngineState());
    return handle;
  }

  public static synchronized void destroyEngine(long engine)
  {
    engines.remove(engine);
  }

  public static synchronized int getLastError(long engine)
  {
    EngineState state = engines.get(engine);
    return state == null ? VO_ENGINE_ERR.VO_INVALID_STATE.getValue() : state.error;
  }

  public static long createObject(long engine, int type)
  {
    return call(engine, 0L, e -> {
      Obj object;
      if (type == VO_MUSIC_T.VO_MusicDocument.getValue())
      {
        object = new Document();
      }
      else if (type == VO_MUSIC_T.VO_MusicRecognizer.getValue())
      {
        object = new Recognizer();
      }
      else if (type == VO_ENGINE_T.VO_Charset.getValue())
      {
        object = new CharsetObject();
      }
      else if (type == VO_ENGINE_T.VO_InputCharacter.getValue())
      {
        object = new InputCharacter();
      }
      else
      {
        throw new Fail(VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
      }
      return handOut(e, add(e, object));
    });
  }

  /**
   * Creates a content field over the content of a music document. No class of this library
   * stands for such a field: it belongs to another module of the SDK.
   *
   * @param engine the engine.
   * @param document the native reference of a music document.
   * @return the native reference of the field, or 0 if <code>document</code> is no document.
   */
  public static long createContentField(long engine, long document)
  {
    return call(engine, 0L, e -> {
      Obj target = object(e, document);
      if (!(target instanceof Document))
      {
        throw new Fail(VO_ENGINE_ERR.VO_INVALID_OBJECT);
      }
      return handOut(e, add(e, new ContentField((Document)target)));
    });
  }

  /**
   * Loads a resource file: a text file with a line that names it as music alphabet knowledge or
   * as a music grammar.
   */
  public static long loadObject(long engine, String path)
  {
    return call(engine, 0L, e -> {
      List<String> lines;
      try
      {
        lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
      }
      catch (IOException | RuntimeException failure)
      {
        throw new Fail(VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
      }
      VO_MUSIC_T type = lines.contains("music alphabet knowledge") ? VO_MUSIC_T.VO_MusicAlphabetKnowledge
          : lines.contains("music grammar") ? VO_MUSIC_T.VO_MusicGrammar : null;
      if (type == null)
      {
        throw new Fail(VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
      }
      return handOut(e, add(e, new Resource(type.getValue())));
    });
  }

  public static synchronized void releaseObject(long engine, long handle)
  {
    EngineState state = engines.get(engine);
    Obj object = state == null ? null : state.objects.get(handle);
    if (object == null)
    {
      return;
    }
    object.refs--;
    if (isElementType(object.type))
    {
      state.elementRefs--;
    }
    if (!object.owned && object.refs <= 0)
    {
      state.objects.remove(handle);
    }
  }

  public static int getType(long engine, long handle)
  {
    return call(engine, -1, e -> object(e, handle).type);
  }

  public static boolean isCompatible(long engine, int type, int baseType)
  {
    return type == baseType || (baseType == VO_MUSIC_T.VO_MusicElement.getValue() && isElementType(type));
  }

  private static boolean implementsInterface(Obj object, int iface)
  {
    if (object instanceof Recognizer && (iface == VO_ENGINE_I.VO_IAttachTarget.getValue() || iface == VO_ENGINE_I.VO_IContentFieldProcessor.getValue()))
    {
      return true;
    }
    if (object instanceof InputCharacter)
    {
      return iface == VO_ENGINE_I.VO_IInputCharacter.getValue();
    }
    Integer own = OWN_INTERFACES.get(object.type);
    return (own != null && own == iface) || (iface == VO_MUSIC_I.VO_IMusicElement.getValue() && isElementType(object.type));
  }

  public static long getInterface(long engine, long handle, int iface)
  {
    return call(engine, 0L, e -> {
      if (!implementsInterface(object(e, handle), iface))
      {
        throw new Fail(VO_ENGINE_ERR.VO_INVALID_OPERATION);
      }
      return (handle << 16) | iface;
    });
  }

  private static Object dispatch(EngineState engine, long pointer, int index, ParameterList parameters)
  {
    Obj object = object(engine, pointer >>> 16);
    int iface = (int)(pointer & 0xFFFF);
    if (!implementsInterface(object, iface) || index < 0 || index >= FUNCTION_COUNTS.get(iface))
    {
      throw new Fail(VO_ENGINE_ERR.VO_INVALID_OPERATION);
    }
    if (object instanceof Recognizer)
    {
      return ((Recognizer)object).call(iface, index, parameters);
    }
    if (object instanceof Document)
    {
      return ((Document)object).call(index, parameters);
    }
    if (object instanceof InputCharacter)
    {
      InputCharacter character = (InputCharacter)object;
      float probability = parameters.getFloat(3);
      if (probability > character.bestProbability)
      {
        character.best = readString((voString)parameters.getPointer(2), StandardCharsets.UTF_8);
        character.bestProbability = probability;
      }
      return true;
    }
    return ((Element)object).call(iface, index, parameters);
  }

  public static boolean invokeBoolean(long engine, long iface, int index, ParameterList parameters)
  {
    return call(engine, false, e -> dispatch(e, iface, index, parameters) != Boolean.FALSE);
  }

  public static int invokeInt(long engine, long iface, int index, ParameterList parameters)
  {
    int clef = VO_MUSIC_I.VO_IMusicClef.getValue();
    int note = VO_MUSIC_I.VO_IMusicNote.getValue();
    int function = (int)(iface & 0xFFFF);
    // lines and octaves may be negative: these functions fail with Integer.MAX_VALUE
    boolean signed = (function == clef && index > 0) || (function == note && index == 3);
    return call(engine, signed ? Integer.MAX_VALUE : -1, e -> {
      Object result = dispatch(e, iface, index, parameters);
      if (!(result instanceof Integer))
      {
        throw new Fail(VO_ENGINE_ERR.VO_INVALID_OPERATION);
      }
      return (Integer)result;
    });
  }

  public static long invokePointer(long engine, long iface, int index, ParameterList parameters)
  {
    return call(engine, 0L, e -> {
      Object result = dispatch(e, iface, index, parameters);
      return result == null ? 0L : handOut(e, (Obj)result);
    });
  }

  /** Reads or writes an object property; a null pointer resets it to its default. */
  public static boolean property(long engine, long handle, int property, Pointer value, boolean set)
  {
    return call(engine, false, e -> {
      Obj object = object(e, handle);
      Object holder = value == null ? null : value.get();
      if (object instanceof Recognizer && property == SENSITIVITY)
      {
        Recognizer recognizer = (Recognizer)object;
        if (!set)
        {
          ((Float32)holder).set(recognizer.sensitivity);
          return true;
        }
        float sensitivity = holder == null ? DEFAULT_SENSITIVITY : ((Float32)holder).get();
        if (!(sensitivity >= 0.0f && sensitivity <= 1.0f))
        {
          throw new Fail(VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
        }
        recognizer.sensitivity = sensitivity;
        return true;
      }
      if (object instanceof CharsetObject && property == CHARSET_NAME && set && holder != null)
      {
        try
        {
          ((CharsetObject)object).charset = Charset.forName(readString((voString)holder, StandardCharsets.UTF_8));
          return true;
        }
        catch (IllegalArgumentException unknown)
        {
          throw new Fail(VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
        }
      }
      throw new Fail(VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
    });
  }

  /** Reads or writes a type property: the music element user limit, or reads their count. */
  public static boolean typeProperty(long engine, int type, int property, Pointer value, boolean set)
  {
    return call(engine, false, e -> {
      if (type != VO_MUSIC_T.VO_MusicElement.getValue())
      {
        throw new Fail(VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
      }
      Object holder = value == null ? null : value.get();
      if (property == VO_ENGINEOBJECT_TPROP.VO_USER_OBJ_LIMIT.getValue())
      {
        if (set)
        {
          e.elementLimit = holder == null ? 0L : ((UInt32)holder).get();
        }
        else
        {
          ((UInt32)holder).set(e.elementLimit);
        }
        return true;
      }
      if (property == VO_ENGINEOBJECT_TPROP.VO_USER_OBJ_COUNT.getValue() && !set)
      {
        ((UInt32)holder).set(e.elementRefs);
        return true;
      }
      throw new Fail(set ? VO_ENGINE_ERR.VO_INVALID_OPERATION : VO_ENGINE_ERR.VO_INVALID_ARGUMENT);
    });
  }

  public static synchronized long createCallback(BiPredicate<Integer, Integer> function)
  {
    long address = nextHandle++;
    callbacks.put(address, function);
    return address;
  }

  public static synchronized void destroyCallback(long address)
  {
    callbacks.remove(address);
  }

  static String readString(voString string, Charset charset)
  {
    Int8 first = (Int8)string.getPointer(0);
    byte[] bytes = new byte[(int)string.getLong(1)];
    for (int i = 0; i < bytes.length; ++i)
    {
      bytes[i] = first.getAt(i);
    }
    return new String(bytes, charset);
  }

  /** Writes a label into a caller's string: its length alone while no buffer is given. */
  static boolean writeString(Structure string, String text, Charset charset)
  {
    byte[] bytes = text.getBytes(charset);
    Int8 buffer = (Int8)string.getPointer(0);
    long room = string.getLong(1);
    for (int i = 0; buffer != null && i < Math.min(room, bytes.length); ++i)
    {
      buffer.setAt(i, bytes[i]);
    }
    string.setNumber(1, bytes.length);
    return true;
  }

  static Charset charset(EngineState engine, long handle)
  {
    if (handle == 0L)
    {
      return StandardCharsets.UTF_8;
    }
    Obj object = object(engine, handle);
    if (!(object instanceof CharsetObject))
    {
      throw new Fail(VO_ENGINE_ERR.VO_INVALID_OBJECT);
    }
    return ((CharsetObject)object).charset;
  }
}
