package com.evtatec.document;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IProgress;

/**
 * An engine object that recognizes the content of a content field.
 */
public interface IContentFieldProcessor
{
  /**
   * Processes a content field.
   *
   * @param field the field to process.
   */
  void process(EngineObject field);

  /**
   * Processes a content field, reporting to a progress tracker.
   *
   * @param field the field to process.
   * @param progress the progress tracker, or <code>null</code>.
   */
  void process(EngineObject field, IProgress progress);
}
