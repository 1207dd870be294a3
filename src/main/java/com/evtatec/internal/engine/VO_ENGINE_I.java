/*
 * Names three of the engine's interface IDs as TypeSafeEnum constants: VO_IAttachTarget is fixed
 * at 200, and the two after it take 201 and 202 from the class's counter.
 */
package com.evtatec.internal.engine;

/**
 * Native interface IDs of the engine's own interfaces.
 */
public final class VO_ENGINE_I extends TypeSafeEnum
{
  public static final VO_ENGINE_I VO_IAttachTarget          = new VO_ENGINE_I(200);
  public static final VO_ENGINE_I VO_IContentFieldProcessor = new VO_ENGINE_I();
  public static final VO_ENGINE_I VO_IInputCharacter        = new VO_ENGINE_I();

  private VO_ENGINE_I()
  {
    super();
  }

  private VO_ENGINE_I(int value)
  {
    super(value);
  }

  private static final long serialVersionUID = 1L;
}
