package com.evtatec.engine;

/**
 * Thrown when a job was canceled by its progress tracker.
 */
public class CanceledException extends RuntimeException
{
  /**
   * Constructs the exception with no message.
   */
  public CanceledException()
  {
    // ExceptionFactory builds this for VO_CANCELED through its public no-argument constructor,
    // which must stay.
    super();
  }

  /**
   * Constructs the exception with a message.
   *
   * @param message a description of the exceptional condition
   */
  public CanceledException(String message)
  {
    super(message);
  }

  /**
   * Kept fixed while the serialized fields stay the same.
   */
  private static final long serialVersionUID = 1L;
}
