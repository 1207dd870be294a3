package standin;

import java.util.function.BiPredicate;

final class Recognition
{
  static void process(Document document, float sensitivity, BiPredicate<Integer, Integer> progress)
  {
  }
}
