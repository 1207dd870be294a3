/*
 * Tests TypeSafeEnum numbering and lookup on a nested class that valueOf loads itself: counter
 * values, a fixed value that restarts the counter, a copied value, and the field name that
 * toString returns.
 */
package com.evtatec.internal.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TypeSafeEnumTest
{
  /** Never touched before the test asks valueOf for its class literal. */
  public static final class Shade extends TypeSafeEnum
  {
    /**
     * LIGHT takes 0, DARK is set to 10, DARKER takes 11 after it, and DIM copies LIGHT's 0 without
     * touching the counter.
     */
    public static final Shade LIGHT = new Shade();
    public static final Shade DARK = new Shade(10);
    public static final Shade DARKER = new Shade();
    public static final Shade DIM = new Shade(LIGHT);

    private Shade()
    {
    }

    private Shade(int value)
    {
      super(value);
    }

    private Shade(TypeSafeEnum other)
    {
      super(other);
    }

    private static final long serialVersionUID = 1L;
  }

  @Test
  public void constantsAreNumberedPerClassAndFoundByValue()
  {
    // Finding DARKER by 11 shows that valueOf initialized the class and that DARK restarted the
    // counter.
    TypeSafeEnum[] darker = TypeSafeEnum.valueOf(Shade.class, 11);
    assertEquals(1, darker.length);
    assertSame(Shade.DARKER, darker[0]);
    assertEquals("DARKER", darker[0].toString());
    assertEquals(10, Shade.DARK.getValue());
    TypeSafeEnum[] light = TypeSafeEnum.valueOf(Shade.class, 0);
    // LIGHT and DIM both hold 0 and come back in declaration order, so DIM is second.
    assertEquals(2, light.length);
    assertSame(Shade.DIM, light[1]);
    // No constant holds 1, because DARK moved the counter from 1 to 10 before DARKER was built.
    assertEquals(0, TypeSafeEnum.valueOf(Shade.class, 1).length);
  }
}
