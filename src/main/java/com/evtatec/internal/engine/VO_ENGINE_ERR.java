/*
 * Lists the engine's error codes as TypeSafeEnum constants. VO_NO_ERROR is fixed at 0, and each
 * later constant takes the next value of this class's counter, so the ten codes run from 0 to 9 in
 * declaration order.
 */
package com.evtatec.internal.engine;

/**
 * The engine's error codes; each is mapped to its exception by {@link ExceptionFactory}.
 */
public final class VO_ENGINE_ERR extends TypeSafeEnum
{
  /**
   * Only this constant pins a value, so inserting or moving a line below it renumbers every
   * constant after it.
   */
  public static final VO_ENGINE_ERR VO_NO_ERROR                   = new VO_ENGINE_ERR(0);
  public static final VO_ENGINE_ERR VO_INVALID_ARGUMENT           = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_INDEX_OUT_OF_BOUNDS        = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_INVALID_STATE              = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_INVALID_OBJECT             = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_INVALID_OPERATION          = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_LIMIT_EXCEEDED             = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_OUT_OF_MEMORY              = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_CANCELED                   = new VO_ENGINE_ERR();
  public static final VO_ENGINE_ERR VO_MODIFICATION_ACCESS_DENIED = new VO_ENGINE_ERR();

  private VO_ENGINE_ERR()
  {
    super();
  }

  private VO_ENGINE_ERR(int value)
  {
    super(value);
  }

  private static final long serialVersionUID = 1L;
}
