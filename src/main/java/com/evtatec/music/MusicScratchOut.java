package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.internal.music.IMusicScratchOutInvoker;
import com.evtatec.internal.music.voMusicInputRange;

/**
 * A class representing a scratch out element in a music notation, used
 * by processors to erase symbols pertaining to erased items in the input
 * temporal branch.
 * 
 * <p>
 * A music notation contains three branches:
 * <ul>
 * 	<li>a presentation branch,</li>
 * 	<li>a symbol branch, containing symbol elements, and</li>
 * 	<li>a layout branch, containing layout elements.</li>
 * </ul>
 * <p>
 * In the presentation branch, symbol elements are independent from each other and are not connected.
 * <p>
 * <i>Example</i>
 * <p><i>In the music notations branches below each element, an arrow indicates which child elements bring the data required to set the properties of the considered element (note that, for clarity sake, graphemes in the symbol branch are not represented), e.g.:</i>
 * <br><i>&bull; in a staff element, the description element supplies the number of lines,</i>
 * <br><i>&bull; in a neume element, the symbol elements supply the list of component values.</i>
 * <div align="center"><img src="doc-files/scratch-outs.png"</div>
 * <p>
 * Layout elements are linked in the layout branch with the underlying static music symbols anchored on the staff lines. The music symbols can belong to the presentation branch or to the symbol temporal branch (not represented). Symbol elements describe static music symbols in a musical score. They are agnostic of their meaning, as they describe what the symbol actually is, not what it actually means in a composition.
 * <br>The symbol main attributes are: type, style, placement, meaning element shape, and ascending, horizontal, descending data components, and corresponding count.
 * <br>Each symbol element references other symbol element sub-units in their data component elements. In addition to these data components, event symbol elements have a meaning component element indicating how to interpret the symbol in the context of its composition.
 * <p>
 * Each layout element of the list of items describes both in a chord element the origin and end points in the staff model, on the one hand, and the references to the underlying static music symbols on the other hand.
 * <p><i>Example</i>
 * <p><i>In the music notations branches below each element, an arrow indicates which child elements bring the data required to set the properties of the considered element (note that, for clarity sake, graphemes in the symbol branch are not represented), e.g:</i>
 * <br><i>&bull; in a staff element, the description element supplies the number of lines,</i>
 * <br><i>&bull; in a neume element, the symbol elements supply the list of component values.</i>
 * <div align="center"><img src="doc-files/input-ranges-plain.png"</div>
 */
public class MusicScratchOut extends EngineObject
{
	/**
	 * Returns the input range count.
	 * 
	 * <br>
	 * 
	 * @return the input range count
	 * @throws IllegalStateException
	 *             if this object has already been disposed of.
	 */
	public final int getInputRangeCount() throws IllegalStateException
	{
		// Input ranges and erased input ranges are two separate lists, each with its own count and
		// index range.
		return iMusicScratchOutInvoker.getInputRangeCount(this);
	}

	/**
	 * Returns the input range at the given index.
	 * 
	 * <br>
	 * 
	 * @param index
	 *            the index
	 * @return the input range at the given index
	 * @throws IllegalStateException
	 *             if this object has already been disposed of.
	 * @throws IndexOutOfBoundsException
	 *             if index is out of the 0 ... (inputRangeCount - 1) range.
	 */
	public final MusicInputRange getInputRangeAt(int index) throws IllegalStateException, IndexOutOfBoundsException
	{
		// The native range is copied into a new value object, so the result does not track later
		// changes on the native side. The component, first item and last item are copied in that
		// order.
		voMusicInputRange source = iMusicScratchOutInvoker.getInputRangeAt(this, index);
		return new MusicInputRange(source.component.get(), source.firstItem.get(), source.lastItem.get());
	}

	/**
	 * Returns the erased input range count.
	 * 
	 * <br>
	 * 
	 * @return the erased input range count
	 * @throws IllegalStateException
	 *             if this object has already been disposed of.
	 */
	public final int getErasedInputRangeCount() throws IllegalStateException
	{
		// The count of the erased list is independent of getInputRangeCount; do not use one to
		// index the other.
		return iMusicScratchOutInvoker.getErasedInputRangeCount(this);
	}

	/**
	 * Returns the erased input range at the given index.
	 * 
	 * <br>
	 * 
	 * @param index
	 *            the index
	 * @return the erased input range at the given index
	 * @throws IllegalStateException
	 *             if this object has already been disposed of.
	 * @throws IndexOutOfBoundsException
	 *             if index is out of the 0 ... (erasedInputRangeCount - 1)
	 *             range.
	 */
	public final MusicInputRange getErasedInputRangeAt(int index) throws IllegalStateException, IndexOutOfBoundsException
	{
		// Valid indices run from 0 to getErasedInputRangeCount() - 1. The native structure is
		// copied in the same way as for getInputRangeAt.
		voMusicInputRange source = iMusicScratchOutInvoker.getErasedInputRangeAt(this, index);
		return new MusicInputRange(source.component.get(), source.firstItem.get(), source.lastItem.get());
	}

	/**
	 * The constructor is package-private; scratch-outs come from the engine wrapping native
	 * references.
	 */
	MusicScratchOut(Engine parentEngine, long heapReference) throws NullPointerException, IllegalArgumentException
	{
		super(parentEngine, heapReference);
	}

	/**
	 * One shared, stateless invoker serves every scratch-out instance.
	 */
	private static final IMusicScratchOutInvoker iMusicScratchOutInvoker = new IMusicScratchOutInvoker();
}
