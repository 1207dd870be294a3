package com.evtatec.engine;

/**
 * Thrown when an object argument is disposed, or of the wrong type for the call.
 */
public class InvalidObjectException extends RuntimeException
{
  /**
   * Constructs the exception with no message.
   */
  public InvalidObjectException()
  {
    // ExceptionFactory builds this for VO_INVALID_OBJECT through its public no-argument
    // constructor, which must stay.
    super();
  }

  /**
   * Constructs the exception with a message.
   *
   * @param message a description of the exceptional condition
   */
  public InvalidObjectException(String message)
  {
    super(message);
  }

  private static final long serialVersionUID = 1L;
}
