package com.evtatec.music;

/**
 * A class containing the data describing a music layout element list item as
 * a pitched note.
 * 
 * <br>A music notation contains three branches:
 * <ul>
 * 	<li>a symbol branch, containing symbol elements,</li>
 * 	<li>a layout branch, containing layout elements, and</li>
 * 	<li>a presentation branch.</li>
 * </ul>
 * <p>
 * Each layout element in the list of items describes in a chord element both an origin and end point in the staff model, on the one hand, and the references to the underlying static music symbols on the other hand.
 * <p>
 * <i>Example</i>
 * <p><i>In the music notation branches below each element, an arrow indicates which child elements bring the data required to set the properties of the considered element (note that, for clarity sake, graphemes in the symbol branch are not represented), e.g.:</i>
 * <br><i>&bull; in a staff element, the description element supplies the number of lines,</i>
 * <br><i>&bull; in a neume element, the symbol elements supply the list of component values.</i>
 * <div align="center"><img src="doc-files/pitch-datas.png"</div>
 * <p>
 */
public final class MusicPitchData
{
		/**
		 * Every field is written once in the constructor and never reassigned, so an instance is
		 * immutable and can serve as a hash key.
		 */
		private MusicPitchStep step;
		private int octave;
		private int alteration;
	
		/**
		 * Returns the step part.
		 *
		 * @return the step part
		 */
		public final MusicPitchStep getStep()
		{
			return this.step;
		}
		
		/**
		 * Returns the octave part.
		 *
		 * @return the octave part
		 */
		public final int getOctave()
		{
			return this.octave;
		}
		
		/**
		 * Returns the alteration part.
		 *
		 * @return the alteration part
		 */
		public final int getAlteration()
		{
			return this.alteration;
		}

		/**
		 * Indicates whether some other object is "equal to" this one.
		 *
		 * @param object the reference object with which to compare.
		 * @return true if the objects are the same, false otherwise.
		 */
		public final boolean equals(Object object)
		{
			// Identity check first, so comparing an instance with itself returns at once.
			if (object == this)
			{
				return true;
			}
			// The exact class is compared rather than instanceof; the class is final, so the two
			// tests agree.
			if ((object == null) || (object.getClass() != this.getClass()))
			{
				return false;
			}
			MusicPitchData other = (MusicPitchData)object;
			// Steps are compared by reference, which holds only while each step constant is a
			// single shared instance.
			return ((this.step == other.step) && (this.octave == other.octave) && (this.alteration == other.alteration));
		}

		/**
		 * Returns a hash code value for the object.
		 *
		 * @return a hash code value for this object.
		 */
		public final int hashCode()
		{
			// The step is left out of the hash, so pitches that differ only by step collide; this
			// stays consistent with equals but spreads keys less. For example, octave 4 and
			// alteration 0 give 37 * (37 * 17 + 4) + 0 = 23421 for every step.
			int result = 17;
			result = 37 * result + this.octave;
			result = 37 * result + this.alteration;
			return result;
		}

		/**
		 * Returns a string representation of the object.
		 *
		 * @return a string representation of the object.
		 */
		public final String toString()
		{
			// The result has the form "step: <step>, octave: <n>, alteration: <n>".
			StringBuffer buffer = new StringBuffer();
			
			buffer.append("step: ");
			buffer.append(this.step);
			buffer.append(", octave: ");
			buffer.append(this.octave);
			buffer.append(", alteration: ");
			buffer.append(this.alteration);
			
			return buffer.toString();
		}

		/**
		 * Creates a pitch data.
		 *
		 * @param step the step part
		 * @param octave the octave part
		 * @param alteration the alteration part
		 * @throws NullPointerException if the step is null
		 */
		MusicPitchData(MusicPitchStep step, int octave, int alteration) throws NullPointerException
		{
			super();
			// A null step is rejected here, so equals and toString never see a null step. The
			// octave and alteration are not range checked.
			if (step == null)
			{
				throw new NullPointerException("invalid step: null is not allowed");
			}
			this.step = step;
			this.octave = octave;
			this.alteration = alteration;
		}
}
