package com.evtatec.music;

/**
 * A class containing the data describing a music layout element list item as
 * a time modification.
 * 
 * <p>
 * Each item describes both an origin and end points in the staff model, on the one hand, and the references to the underlying static music symbols on the other hand.
 * <p>
 * <i>Example</i>
 * <p><i>In the music notation branches below each element, an arrow indicates which child elements bring the data required to set the properties of the considered element (note that, for clarity sake, graphemes in the symbol branch are not represented), e.g.:</i>
 * <br><i>&bull; in a staff element, the description element supplies the number of lines,</i>
 * <br><i>&bull; in a neume element, the symbol elements supply the list of component values.</i>
 * <div align="center"><img src="doc-files/tuplet-time-modifications.png"</div>
 * <p>
 */
public final class MusicTimeModificationData
{
		/**
		 * The fields are set only in the constructor, so instances are immutable value objects.
		 */
		private MusicTimeModificationType type;
		private int actual;
		private int normal;
		private int dots;
	
		/**
		 * Returns the type part.
		 *
		 * @return the type part
		 */
		public final MusicTimeModificationType getType()
		{
			return this.type;
		}
		
		/**
		 * Returns the actual part.
		 *
		 * @return the actual part
		 */
		public final int getActual()
		{
			return this.actual;
		}
		
		/**
		 * Returns the normal part.
		 *
		 * @return the normal part
		 */
		public final int getNormal()
		{
			return this.normal;
		}
		
		/**
		 * Returns the dots part.
		 *
		 * @return the dots part
		 */
		public final int getDots()
		{
			return this.dots;
		}

		/**
		 * Indicates whether some other object is "equal to" this one.
		 *
		 * @param object the reference object with which to compare.
		 * @return true if the objects are the same, false otherwise.
		 */
		public final boolean equals(Object object)
		{
			if (object == this)
			{
				return true;
			}
			if ((object == null) || (object.getClass() != this.getClass()))
			{
				return false;
			}
			MusicTimeModificationData other = (MusicTimeModificationData)object;
			// Types are compared by reference, which relies on each type constant being a single
			// shared instance.
			return ((this.type == other.type) && (this.actual == other.actual) && (this.normal == other.normal) && (this.dots == other.dots));
		}

		/**
		 * Returns a hash code value for the object.
		 *
		 * @return a hash code value for this object.
		 */
		public final int hashCode()
		{
			int result = 17;
			// This step assumes type is non-null, which the constructor guarantees. It uses the
			// enum's integer value so that the hash stays consistent with the reference equality
			// on type.
			result = 37 * result + this.type.getValue();
			result = 37 * result + this.actual;
			result = 37 * result + this.normal;
			result = 37 * result + this.dots;
			return result;
		}

		/**
		 * Returns a string representation of the object.
		 *
		 * @return a string representation of the object.
		 */
		public final String toString()
		{
			// The result has the form "type: <type>, actual: <n>, normal: <n>, dots: <n>".
			StringBuffer buffer = new StringBuffer();
			
			buffer.append("type: ");
			buffer.append(this.type);
			buffer.append(", actual: ");
			buffer.append(this.actual);
			buffer.append(", normal: ");
			buffer.append(this.normal);
			buffer.append(", dots: ");
			buffer.append(this.dots);
			
			return buffer.toString();
		}

		/**
		 * Constructs a time modification data.
		 *
		 * @param type the type part.
		 * @param actual the actual part.
		 * @param normal the normal part.
		 * @param dots the dots part.
		 * @throws NullPointerException if the type is null
		 */
		MusicTimeModificationData(MusicTimeModificationType type, int actual, int normal, int dots) throws NullPointerException
		{
			super();
			// The type must be non-null because hashCode dereferences it. The numeric parts are
			// stored without range checks.
			if (type == null)
			{
				throw new NullPointerException("invalid step: null is not allowed");
			}
			this.type = type;
			this.actual = actual;
			this.normal = normal;
			this.dots = dots;
		}
}
