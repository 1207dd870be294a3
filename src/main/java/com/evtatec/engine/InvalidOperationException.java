package com.evtatec.engine;

/**
 * Thrown when an operation is not allowed on an object in its current state, or the object lacks the interface asked for.
 */
public class InvalidOperationException extends RuntimeException
{
  /**
   * Constructs the exception with no message.
   */
  public InvalidOperationException()
  {
    // ExceptionFactory builds this for VO_INVALID_OPERATION through its public no-argument
    // constructor, which must stay in place.
    super();
  }

  /**
   * Constructs the exception with a message.
   *
   * @param message a description of the exceptional condition
   */
  public InvalidOperationException(String message)
  {
    super(message);
  }

  private static final long serialVersionUID = 1L;
}
