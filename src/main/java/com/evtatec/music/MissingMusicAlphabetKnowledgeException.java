package com.evtatec.music;

/**
 * Indicates that an attempt to access a non-existent {@linkplain MusicAlphabetKnowledge music alphabet knowledge} has been made.
 */
public final class MissingMusicAlphabetKnowledgeException extends RuntimeException
{
  /**
   * Constructs a new {@linkplain MissingMusicAlphabetKnowledgeException missing music alphabet knowledge exception}.
   */
  public MissingMusicAlphabetKnowledgeException()
  {
    // Neither message nor cause is set, so both getters return null.
    super();
  }

  /**
   * Constructs a new {@linkplain MissingMusicAlphabetKnowledgeException missing music alphabet knowledge exception} from a message.
   * 
   * @param message - a description of the exceptional condition
   */
  public MissingMusicAlphabetKnowledgeException(String message)
  {
    // The message is stored as given, even when null.
    super(message);
  }

  /**
   * Constructs a new {@linkplain MissingMusicAlphabetKnowledgeException missing music alphabet knowledge exception} from a cause.
   * 
   * @param cause - an exception that caused this exception to be thrown
   */
  public MissingMusicAlphabetKnowledgeException(Throwable cause)
  {
    // Per the standard RuntimeException rule, the message becomes the cause's toString, or null
    // when the cause is null.
    super(cause);
  }

  /**
   * Constructs a new {@linkplain MissingMusicAlphabetKnowledgeException missing music alphabet knowledge exception} from a message and a cause.
   * 
   * @param message - a description of the exceptional condition
   * @param cause - an exception that caused this exception to be thrown
   */
  public MissingMusicAlphabetKnowledgeException(String message, Throwable cause)
  {
    // The message is kept as given and is not derived from the cause.
    super(message, cause);
  }

  /**
   * Kept at 1 so serialized exceptions stay readable while the class shape is unchanged.
   */
  private static final long serialVersionUID = 1L;
}
