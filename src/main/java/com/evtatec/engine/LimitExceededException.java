package com.evtatec.engine;

/**
 * Thrown when the engine refused to hand out one more object past a set limit.
 */
public class LimitExceededException extends RuntimeException
{
  /**
   * Constructs the exception with no message.
   */
  public LimitExceededException()
  {
    // ExceptionFactory builds this for VO_LIMIT_EXCEEDED through its public no-argument
    // constructor, which must stay.
    super();
  }

  /**
   * Constructs the exception with a message.
   *
   * @param message a description of the exceptional condition
   */
  public LimitExceededException(String message)
  {
    super(message);
  }

  private static final long serialVersionUID = 1L;
}
