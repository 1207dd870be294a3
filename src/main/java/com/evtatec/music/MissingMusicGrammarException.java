package com.evtatec.music;

/**
 * Indicates that an attempt to access a non-existent {@linkplain MusicGrammar music grammar} has been made.
 */
public final class MissingMusicGrammarException extends RuntimeException
{
  /**
   * Constructs a new {@linkplain MissingMusicGrammarException missing music grammar exception}.
   */
  public MissingMusicGrammarException()
  {
    // Neither message nor cause is set, so both getters return null.
    super();
  }

  /**
   * Constructs a new {@linkplain MissingMusicGrammarException missing music grammar exception} from a message.
   * 
   * @param message - a description of the exceptional condition
   */
  public MissingMusicGrammarException(String message)
  {
    // The message is stored as given, even when null.
    super(message);
  }

  /**
   * Constructs a new {@linkplain MissingMusicGrammarException missing music grammar exception} from a cause.
   * 
   * @param cause - an exception that caused this exception to be thrown
   */
  public MissingMusicGrammarException(Throwable cause)
  {
    // Per the standard RuntimeException rule, the message becomes the cause's toString, or null
    // when the cause is null.
    super(cause);
  }

  /**
   * Constructs a new {@linkplain MissingMusicGrammarException missing music grammar exception} from a message and a cause.
   * 
   * @param message - a description of the exceptional condition
   * @param cause - an exception that caused this exception to be thrown
   */
  public MissingMusicGrammarException(String message, Throwable cause)
  {
    // The message is kept as given and is not derived from the cause.
    super(message, cause);
  }

  /**
   * Kept at 1 so serialized exceptions stay readable while the class shape is unchanged.
   */
  private static final long serialVersionUID = 1L;
}
