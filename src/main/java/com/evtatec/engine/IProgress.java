package com.evtatec.engine;

/**
 * A progress tracker handed to a long job, told how far the job has come.
 */
public interface IProgress
{
  /**
   * Tells the tracker how much of the job is done.
   *
   * @param amountDone the amount of work done so far.
   * @param amountTodo the whole amount of work.
   * @return <code>false</code> to ask for the job to be canceled.
   */
  boolean notifyProgress(int amountDone, int amountTodo);
}
