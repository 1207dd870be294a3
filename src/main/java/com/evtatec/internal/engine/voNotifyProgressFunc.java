package com.evtatec.internal.engine;

import com.evtatec.engine.IProgress;

/**
 * A native progress callback that forwards to an {@link IProgress}; it has an address between
 * {@link #initialize()} and {@link #destroy()}.
 */
public final class voNotifyProgressFunc
{
  private final IProgress progress;
  /**
   * 0 before initialize and after destroy.
   */
  private long address;

  public voNotifyProgressFunc(IProgress progress)
  {
    this.progress = progress;
  }

  public void initialize()
  {
    address = Library.createCallback(progress::notifyProgress);
  }

  public long getAddress()
  {
    return address;
  }

  public void destroy()
  {
    Library.destroyCallback(address);
    // Zeroed so getAddress reports no callback once it is destroyed.
    address = 0L;
  }
}
