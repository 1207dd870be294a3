package com.evtatec.internal.engine;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of the constant classes that mirror native enumerations. Each class numbers its
 * constants with its own counter, from 0: a constant built with a value sets the counter to that
 * value, the next one built without takes the value after it.
 */
public abstract class TypeSafeEnum implements Serializable
{
  /**
   * Keyed by the runtime class, so each subclass has its own counter. It is locked because classes
   * may initialize on different threads.
   */
  private static final Map<Class<?>, Integer> counters = new HashMap<>();

  private final int value;

  /**
   * Takes the next value of this class's counter.
   */
  protected TypeSafeEnum()
  {
    synchronized (counters)
    {
      // getClass() is the concrete subclass even while the base constructor runs.
      value = counters.getOrDefault(getClass(), 0);
      counters.put(getClass(), value + 1);
    }
  }

  /**
   * Takes the given value and restarts this class's counter after it.
   *
   * @param value the native value.
   */
  protected TypeSafeEnum(int value)
  {
    synchronized (counters)
    {
      this.value = value;
      counters.put(getClass(), value + 1);
    }
  }

  /**
   * Takes the value of another constant.
   *
   * @param other the constant whose value is copied.
   */
  protected TypeSafeEnum(TypeSafeEnum other)
  {
    // Leaves the counter untouched, so the next constant without a value numbers as if this one
    // did not exist.
    this.value = other.value;
  }

  /**
   * @return the native value of this constant.
   */
  public final int getValue()
  {
    return value;
  }

  /**
   * Returns the constants of a class that have the given value, in declaration order.
   *
   * @param type the constant class; it is initialized first if it was not yet.
   * @param value the native value.
   * @return the matching constants, empty if none matches.
   */
  public static TypeSafeEnum[] valueOf(Class<?> type, int value)
  {
    List<TypeSafeEnum> found = new ArrayList<>();
    for (Field field : constants(type))
    {
      TypeSafeEnum constant = constant(field);
      // Several constants can share a value, through an explicit value or a copy, so all of them
      // are collected.
      if (constant.value == value)
      {
        found.add(constant);
      }
    }
    return found.toArray(new TypeSafeEnum[0]);
  }

  /**
   * @return the name of the field that holds this constant.
   */
  @Override
  public String toString()
  {
    for (Field field : constants(getClass()))
    {
      if (constant(field) == this)
      {
        return field.getName();
      }
    }
    // Falls back to the number when no public static field of the class holds this instance.
    return String.valueOf(value);
  }

  private static List<Field> constants(Class<?> type)
  {
    try
    {
      // Runs the static initializer, so the constants are built and numbered before their fields
      // are read.
      Class.forName(type.getName(), true, type.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
    List<Field> fields = new ArrayList<>();
    for (Field field : type.getDeclaredFields())
    {
      int modifiers = field.getModifiers();
      // Only public static fields whose type is the class or a subtype count as constants.
      if (Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers) && type.isAssignableFrom(field.getType()))
      {
        fields.add(field);
      }
    }
    return fields;
  }

  private static TypeSafeEnum constant(Field field)
  {
    try
    {
      return (TypeSafeEnum)field.get(null);
    }
    catch (IllegalAccessException e)
    {
      throw new AssertionError(e);
    }
  }

  private static final long serialVersionUID = 1L;
}
