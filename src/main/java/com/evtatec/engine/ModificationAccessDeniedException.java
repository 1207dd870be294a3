package com.evtatec.engine;

/**
 * Thrown when an object that cannot be modified was asked to change.
 */
public class ModificationAccessDeniedException extends RuntimeException
{
  /**
   * Constructs the exception with no message.
   */
  public ModificationAccessDeniedException()
  {
    // ExceptionFactory builds this for VO_MODIFICATION_ACCESS_DENIED through its public
    // no-argument constructor, which must stay in place.
    super();
  }

  /**
   * Constructs the exception with a message.
   *
   * @param message a description of the exceptional condition
   */
  public ModificationAccessDeniedException(String message)
  {
    super(message);
  }

  private static final long serialVersionUID = 1L;
}
