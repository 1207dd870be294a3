/*
 * STAND-IN. Part of the stand-in for the native recognition engine (see Host): a recognized
 * object whose interface functions answer from values that the recognition stored.
 */
package standin;

import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.Structure;
import com.evtatec.internal.engine.TypeSafeEnum;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A score, part, scratch-out or music element. Each interface function answers from the value
 * stored under it: an Integer, an Element (null when there is none), a Double of quarters that a
 * duration scales by the divisions, a Number[] that fills the caller's structure, a String label,
 * or a List that a count function counts and the "at" function after it indexes.
 */
final class Element extends Host.Obj
{
  private final Map<Integer, Object> functions = new HashMap<>();

  Element(TypeSafeEnum type)
  {
    super(type.getValue());
    owned = true;
  }

  private static int key(int iface, int index)
  {
    return iface * 64 + index;
  }

  Element put(TypeSafeEnum iface, int index, Object value)
  {
    functions.put(key(iface.getValue(), index), value);
    return this;
  }

  Object get(TypeSafeEnum iface, int index)
  {
    return functions.get(key(iface.getValue(), index));
  }

  @SuppressWarnings("unchecked")
  <T> List<T> list(TypeSafeEnum iface, int countIndex)
  {
    List<Object> list = (List<Object>)functions.computeIfAbsent(key(iface.getValue(), countIndex), k -> new ArrayList<>());
    functions.put(key(iface.getValue(), countIndex + 1), list);
    return (List<T>)list;
  }

  Object call(int iface, int index, ParameterList parameters)
  {
    Object value = functions.get(key(iface, index));
    if (value instanceof List)
    {
      if (parameters.getMemberCount() < 3)
      {
        return ((List<?>)value).size();
      }
      value = Host.at((List<?>)value, parameters.getLong(2));
      if (value instanceof Number[])
      {
        return fill((Structure)parameters.getPointer(3), (Number[])value);
      }
      return value;
    }
    if (value instanceof Double)
    {
      return (int)Math.round(parameters.getLong(2) * (Double)value);
    }
    if (value instanceof Number[])
    {
      return fill((Structure)parameters.getPointer(2), (Number[])value);
    }
    if (value instanceof String)
    {
      return Host.writeString((Structure)parameters.getPointer(3), (String)value, Host.charset(engine, parameters.getLong(2)));
    }
    return value;
  }

  private static boolean fill(Structure structure, Number[] values)
  {
    for (int i = 0; i < values.length; ++i)
    {
      structure.setNumber(i, values[i]);
    }
    return true;
  }
}
