package com.evtatec.internal.engine;

/**
 * Native type IDs of the engine's own object types.
 */
public final class VO_ENGINE_T extends TypeSafeEnum
{
  /**
   * VO_InputCharacter follows as 101; inserting a constant between them shifts it.
   */
  public static final VO_ENGINE_T VO_Charset        = new VO_ENGINE_T(100);
  public static final VO_ENGINE_T VO_InputCharacter = new VO_ENGINE_T();

  private VO_ENGINE_T()
  {
    super();
  }

  private VO_ENGINE_T(int value)
  {
    super(value);
  }

  private static final long serialVersionUID = 1L;
}
