package com.evtatec.engine;

/**
 * Thrown when the engine ran out of memory.
 */
public class OutOfMemoryException extends RuntimeException
{
  /**
   * Constructs the exception with no message.
   */
  public OutOfMemoryException()
  {
    // ExceptionFactory builds this for VO_OUT_OF_MEMORY through its public no-argument
    // constructor, which must stay.
    super();
  }

  /**
   * Constructs the exception with a message.
   *
   * @param message a description of the exceptional condition
   */
  public OutOfMemoryException(String message)
  {
    super(message);
  }

  private static final long serialVersionUID = 1L;
}
