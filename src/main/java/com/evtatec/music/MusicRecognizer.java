package com.evtatec.music;

import com.evtatec.document.IContentFieldProcessor;
import com.evtatec.engine.CanceledException;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IAttachTarget;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.document.IContentFieldProcessorInvoker;
import com.evtatec.internal.engine.Float32;
import com.evtatec.internal.engine.IAttachTargetInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.music.IMusicRecognizerInvoker;
import com.evtatec.internal.music.ServiceInitializer;
import com.evtatec.internal.music.VO_MUSIC_RECOGNIZER_PROP;
import com.evtatec.internal.music.VO_MUSIC_T;

/**
 * An engine object specializing in the gathering and processing
 * of all the input strokes pertaining to a music notation.
 */
public final class MusicRecognizer extends EngineObject implements IAttachTarget, IContentFieldProcessor
{
	/**
	 * Creates a music recognizer in the context of the given parent engine.
	 *
	 * @param parentEngine a reference to the parent engine for this engine
	 * object.
	 * @return a reference to the created object.
	 * @throws NullPointerException if parentEngine is null.
	 * @throws IllegalStateException if the specified engine has been disposed.
	 * @throws LimitExceededException if the maximum number of engine objects per
	 * engine has already been reached.
	 * @throws OutOfMemoryException if there is no longer enough internal
	 * memory to perform this operation.
	 */
	public static final MusicRecognizer create(Engine parentEngine) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException
	{
		// The null check runs before getNativeReference, so a null engine fails with this message
		// instead of a bare dereference.
		if (parentEngine == null)
		{
			throw new NullPointerException("invalid parent engine: null is not allowed");
		}
		// The native object is created first; its heap reference is then bound to the new wrapper,
		// which is owned by parentEngine.
		return new MusicRecognizer(parentEngine, Library.createObject(parentEngine.getNativeReference(), VO_MUSIC_T.VO_MusicRecognizer.getValue()));
	}

	/**
	 * Attaches the target object.
	 * 
	 * <br>
	 *
	 * @param source the source object to be attached.
	 * @throws IllegalStateException if this object has already been disposed.
	 * @throws NullPointerException if source has already been disposed.
	 * @throws IllegalArgumentException if source does not inherit from abstract engine object.
	 * @throws InvalidObjectException if source has been disposed.
	 * @throws ModificationAccessDeniedException if this object is not mutable.
	 */
	public final void attach(EngineObject source) throws IllegalStateException, NullPointerException, IllegalArgumentException, InvalidObjectException, ModificationAccessDeniedException
	{
		// Attach and detach go through one shared invoker, which does the checks listed in the
		// method documentation.
		iAttachTargetInvoker.attach(this, source);
	}

	/**
	 * Detaches the target object.
	 * 
	 * <br>
	 *
	 * @param source the source object to be detached.
	 * @throws IllegalStateException if this object has already been disposed.
	 * @throws NullPointerException if source has already been disposed.
	 * @throws IllegalArgumentException if source does not inherit from abstract engine object.
	 * @throws InvalidObjectException if source has been disposed.
	 * @throws ModificationAccessDeniedException if this object is not mutable.
	 */
	public final void detach(EngineObject source) throws IllegalStateException, NullPointerException, IllegalArgumentException, InvalidObjectException, ModificationAccessDeniedException
	{
		iAttachTargetInvoker.detach(this, source);
	}

	/**
	 * Returns the number of objects attached to this IAttachTarget
	 * implementation.
	 *
	 * @return the number of objects attached to this IAttachTarget
	 * implementation.
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final int getAttachedCount() throws IllegalStateException
	{
		return iAttachTargetInvoker.getAttachedCount(this);
	}

	/**
	 * Returns the object attached at the given index.
	 *
	 * @param index index of the attached object to be returned
	 * @return a reference to the object attached at the given index.
	 * @throws IllegalStateException if this IAttachTarget implementation has
	 * already been disposed of.
	 * @throws IndexOutOfBoundsException If this IAttachTarget implementation
	 * contains fewer than (index + 1) objects.
	 */
	public final EngineObject getAttachedAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
	{
		return iAttachTargetInvoker.getAttachedAt(this, index);
	}

	/**
	 * Processes the specified document.
	 * 
     * <br>Access to this object's methods is disallowed during this
	 * method call.
	 * 
	 * <br>
	 *
	 * @param document the document to be processed
	 * @throws IllegalStateException if this object has already been disposed.
	 * @throws InvalidObjectException if the document has already been disposed.
	 * @throws MissingMusicAlphabetKnowledgeException if the alphabet knowledge required by the recognizer is missing.
	 * @throws MissingMusicGrammarException if the grammar required by the recognizer is missing.
	 * @throws MissingMusicStaffException if neither a staff set, nor a current staff is declared in the document.
	 */
	public final void process(MusicDocument document) throws IllegalStateException, InvalidObjectException, MissingMusicAlphabetKnowledgeException, MissingMusicGrammarException, MissingMusicStaffException
	{
		// Passing a null progress means no progress tracker is used, so no cancellation can be
		// requested.
		iMusicRecognizerInvoker.process(this, document, null);
	}

	/**
	 * Processes the specified document.
	 * 
     * <br>Access to this object's methods is disallowed during this
	 * method call.
	 * 
	 * <br>
	 *
	 * @param document the document to be processed
	 * @param progress the progress tracker object
	 * @throws IllegalStateException if this object has already been disposed.
	 * @throws InvalidObjectException if the document has already been disposed.
	 * @throws MissingMusicAlphabetKnowledgeException if the alphabet knowledge required by the recognizer is missing.
	 * @throws MissingMusicGrammarException if the grammar required by the recognizer is missing.
	 * @throws MissingMusicStaffException if neither a staff set, nor a current staff is declared in the document.
	 * @throws CanceledException if the job was terminated by a progress tracker cancellation request.
	 */
	public final void process(MusicDocument document, IProgress progress) throws IllegalStateException, InvalidObjectException, MissingMusicAlphabetKnowledgeException, MissingMusicGrammarException, MissingMusicStaffException, CanceledException
	{
		iMusicRecognizerInvoker.process(this, document, progress);
	}

	/**
	 * Processes the specified content field.
	 * 
	 * <br>
	 *
	 * @param field the field to be processed
	 * @throws NullPointerException if the field is null.
	 * @throws InvalidObjectException if the field is not a music content field.
	 */
	public void process(EngineObject field)
	{
		// Delegates with a null tracker, so the field checks below apply here too.
		process(field, null);
	}

	/**
	 * Processes the specified content field.
	 * 
	 * <br>
	 *
	 * @param field the field to be processed
	 * @param progress the progress tracker object
	 * @throws NullPointerException if the field is null.
	 * @throws InvalidObjectException if the field is not a music content field.
	 */
	public void process(EngineObject field, IProgress progress)
	{
		// The field is checked on the Java side before its native reference is read; otherwise a
		// null field would throw without this message.
		if (field == null)
		{
			throw new NullPointerException("invalid field: null is not allowed");
		}
		// The field's native type is looked up through the engine this recognizer belongs to, not
		// through the field's own engine.
		long parentEngineId = this.getEngine().getNativeReference();
		long classReference = Library.getType(parentEngineId, field.getNativeReference());
		// 3204 is the native type identifier the field must be compatible with
		if (!Library.isCompatible(parentEngineId, classReference, 3204))
		{
			// A field whose native type is not compatible is rejected here, before the native
			// process call.
			throw new InvalidObjectException("invalid field: must have class com.evtatec.document.ContentField");
		}
		iContentFieldProcessorInvoker.process(this, field, progress);
	}

	/**
	 * Returns the property scratch out detection sensitivity.
	 *
	 * @return the property scratch out detection sensitivity
	 * @throws IllegalStateException if this object has already been disposed.
	 */
	public final float getScratchOutDetectionSensitivity() throws IllegalStateException
	{
		// The native call writes into the Float32 holder through the Pointer, and the value is
		// read back only after the call returns.
		Float32 propertyValue = new Float32();
		Library.getProperty(this.getEngine().getNativeReference(), this.getNativeReference(), VO_MUSIC_RECOGNIZER_PROP.VO_MUSIC_RECOGNIZER_SCRATCH_OUT_DETECTION_SENSITIVITY.getValue(), new Pointer(propertyValue));
		return propertyValue.get();
	}

	/**
	 * Sets the property scratch out detection sensitivity.
	 * 
	 * <br>
	 *
	 * @param sensitivity the new value for the property
	 * @throws IllegalStateException if this object has already been disposed.
	 * @throws IllegalArgumentException if the property is out of its definition range.
	 */
	public final void setScratchOutDetectionSensitivity(float sensitivity) throws IllegalStateException, IllegalArgumentException
	{
		// The range is checked on the Java side. Both ends are inclusive, so 0.0f and 1.0f are
		// accepted. NaN fails both comparisons and is therefore not rejected here.
		if ((sensitivity < 0.0f) || (sensitivity > 1.0f))
		{
			throw new IllegalArgumentException("invalid sensitivity: must lie in the 0.0f ... 1.0f range");
		}
		Float32 propertyValue = new Float32();
		propertyValue.set(sensitivity);
		Library.setProperty(this.getEngine().getNativeReference(), this.getNativeReference(), VO_MUSIC_RECOGNIZER_PROP.VO_MUSIC_RECOGNIZER_SCRATCH_OUT_DETECTION_SENSITIVITY.getValue(), new Pointer(propertyValue));
	}

	/**
	 * Resets the property scratch out detection sensitivity.
	 *
	 * @throws IllegalStateException if this object has already been disposed.
	 */
	public final void resetScratchOutDetectionSensitivity() throws IllegalStateException
	{
		// Passing Pointer.NULL asks the native side to restore the default value rather than to
		// store a new one.
		Library.setProperty(this.getEngine().getNativeReference(), this.getNativeReference(), VO_MUSIC_RECOGNIZER_PROP.VO_MUSIC_RECOGNIZER_SCRATCH_OUT_DETECTION_SENSITIVITY.getValue(), Pointer.NULL);
	}

	/**
	 * The constructor is package-private; instances are made through create or handed out by the
	 * engine wrappers.
	 */
	MusicRecognizer(Engine parentEngine, long heapReference) throws NullPointerException, IllegalArgumentException
	{
		super(parentEngine, heapReference);
	}
	
	/**
	 * The invokers are stateless shared singletons; every call passes the target object
	 * explicitly.
	 */
	private static final IAttachTargetInvoker iAttachTargetInvoker = new IAttachTargetInvoker();
	private static final IMusicRecognizerInvoker iMusicRecognizerInvoker = new IMusicRecognizerInvoker();
	private static final IContentFieldProcessorInvoker iContentFieldProcessorInvoker = new IContentFieldProcessorInvoker();

	/**
	 * Initializes the music service when the class loads, before any native call on a recognizer
	 * can run.
	 */
	static
	{
		ServiceInitializer.initialize();
	}
}
