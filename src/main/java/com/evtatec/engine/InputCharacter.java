package com.evtatec.engine;

import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.VO_ENGINE_I;
import com.evtatec.internal.engine.VO_ENGINE_T;
import com.evtatec.internal.engine.voString;

/**
 * A character given as input, with its candidate labels and their probabilities.
 */
public final class InputCharacter extends EngineObject
{
  /**
   * Interface ID and, below, the function's index within that interface.
   */
  private static final int IFACE = VO_ENGINE_I.VO_IInputCharacter.getValue();
  private static final int ADD_ALTERNATE = 0;

  /**
   * Creates an input character with no alternate.
   *
   * @param engine the parent engine.
   * @return the new input character.
   * @throws NullPointerException if engine is null.
   */
  public static InputCharacter create(Engine engine) throws NullPointerException
  {
    if (engine == null)
    {
      throw new NullPointerException("invalid engine: null is not allowed");
    }
    return new InputCharacter(engine, Library.createObject(engine.getNativeReference(), VO_ENGINE_T.VO_InputCharacter.getValue()));
  }

  /**
   * Adds a candidate label.
   *
   * @param label the label.
   * @param probability its probability, in the 0 .. 1 range.
   * @throws NullPointerException if label is null.
   * @throws IllegalArgumentException if probability lies outside 0 .. 1.
   */
  public void addAlternate(String label, float probability) throws NullPointerException, IllegalArgumentException
  {
    if (label == null)
    {
      throw new NullPointerException("invalid label: null is not allowed");
    }
    // Written as a negated range test so that NaN, for which both comparisons are false, is
    // refused too.
    if (!(probability >= 0.0f && probability <= 1.0f))
    {
      throw new IllegalArgumentException("invalid probability: must lie in the 0.0f ... 1.0f range");
    }
    long engine = getEngine().getNativeReference();
    long object = getNativeReference();
    // Throws when the object has no such interface, since Library.getInterface raises the error on
    // 0.
    long iface = Library.getInterface(engine, object, IFACE);
    // Filled engine first, then target, then the call's own arguments, like every parameter list
    // here.
    AddAlternateParameters parameters = new AddAlternateParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);
    parameters.label.set(new voString(label));
    parameters.probability.set(probability);
    // A false result means the call failed; getError then always throws, so the method never
    // returns after a failure.
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, ADD_ALTERNATE, parameters))
    {
      Library.getError(engine);
    }
  }

  /**
   * Package-private; EngineObjectFactory reaches it by reflection.
   */
  InputCharacter(Engine engine, long nativeReference)
  {
    super(engine, nativeReference);
  }

  private static final class AddAlternateParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Pointer label = new Pointer(this);
    final Float32 probability = new Float32(this);
  }
}
