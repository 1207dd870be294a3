/*
 * Runs music recognition on a native engine target and writes the results into a MusicDocument.
 * process rejects a null target or document, runs Library.checkEngine on both, and resolves the
 * target's recognizer interface through Library.getInterface. It then fills a ProcessParameters
 * list with native references and invokes function PROCESS, reporting a false result through
 * Library.getError. When a progress listener is given, it is wrapped in a native callback that
 * exists only for the length of the call.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voNotifyProgressFunc;
import com.evtatec.music.MissingMusicStaffException;
import com.evtatec.music.MusicDocument;

public final class IMusicRecognizerInvoker
{
  // statics

  private static final int IFACE = VO_MUSIC_I.VO_IMusicRecognizer.getValue();
  private static final int PROCESS = 0;

  public IMusicRecognizerInvoker()
  {
    // no-op
  }

  public final void process(EngineObject t, MusicDocument d, IProgress p)
      throws NullPointerException, IllegalStateException, InvalidOperationException, InvalidObjectException,
      CanceledException, MissingMusicStaffException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (d == null)
    {
      throw new NullPointerException("invalid document: null is not allowed");
    }

    // Runs after both null checks because it receives the target and the document together, and
    // before any native reference is read.
    Library.checkEngine(t, d);

    long e = t.getEngine().getNativeReference();
    long nt = t.getNativeReference();
    long nd = d.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    ProcessParameters pl = new ProcessParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    pl.document.set(nd);

    // With a listener, the callback is initialized so its address can fill the progress slot. It
    // is destroyed right after the call and before the error check, so it is released whether the
    // call returned true or false.
    if (p != null)
    {
      voNotifyProgressFunc pf = new voNotifyProgressFunc(p);
      pf.initialize();
      pl.progress.set(pf.getAddress());
      pl.param.set(0L);
      boolean b = Library.invokeBooleanInterfaceFunction(e, iface, PROCESS, pl);
      pf.destroy();
      if (!b)
      {
        Library.getError(e);
      }
    }
    else if (!Library.invokeBooleanInterfaceFunction(e, iface, PROCESS, pl))
    {
      Library.getError(e);
    }
  }

  // nested classes

  private static final class ProcessParameters extends ParameterList
  {
    final OpaquePointer engine;
    final OpaquePointer target;
    final OpaquePointer document;
    final OpaquePointer progress;
    final OpaquePointer param;

    {
      engine = new OpaquePointer(this);
      target = new OpaquePointer(this);
      document = new OpaquePointer(this);
      progress = new OpaquePointer(this);
      param = new OpaquePointer(this);
    }
  }
}
