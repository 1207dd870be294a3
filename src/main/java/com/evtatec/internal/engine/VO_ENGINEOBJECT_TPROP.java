package com.evtatec.internal.engine;

/**
 * Type properties shared by every engine object type: how many objects of a type the client may
 * hold, and how many it holds.
 */
public final class VO_ENGINEOBJECT_TPROP extends TypeSafeEnum
{
  /**
   * The explicit 1 starts the counter, so VO_USER_OBJ_COUNT is 2. Reordering these changes both
   * values.
   */
  public static final VO_ENGINEOBJECT_TPROP VO_USER_OBJ_LIMIT = new VO_ENGINEOBJECT_TPROP(1);
  public static final VO_ENGINEOBJECT_TPROP VO_USER_OBJ_COUNT = new VO_ENGINEOBJECT_TPROP();

  private VO_ENGINEOBJECT_TPROP()
  {
    super();
  }

  private VO_ENGINEOBJECT_TPROP(int value)
  {
    super(value);
  }

  private static final long serialVersionUID = 1L;
}
