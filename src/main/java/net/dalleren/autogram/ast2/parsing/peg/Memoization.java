package net.dalleren.autogram.ast2.parsing.peg;

/**
 * The result of a rule tried at a given offset: the production (or the
 * {@link net.dalleren.autogram.ast2.parsing.ParseException ParseException} of a
 * failure) and the offset reached, so that a later call of the same rule at the
 * same offset can be answered without parsing again.
 *
 */
public class Memoization {
	
	/**
	 * The key of a memoized step: the start offset and the rule qualified name.
	 */
	public static class MemoizationKey {
		
		private int offset;
		
		private String qName;
		
		public MemoizationKey(int offset, String qName) {
			this.offset = offset;
			this.qName = qName;
		}
		
		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof MemoizationKey)) {
				return false;
			}
			MemoizationKey other = (MemoizationKey) obj;
			// qName must not be null, since both equals and hashCode dereference it.
			return offset == other.offset && qName.equals(other.qName);
		}
		
		@Override
		public int hashCode() {
			// Two offsets give two keys for the same rule, e.g. offsets 3 and 4 of one qName.
			return 31 * offset + qName.hashCode();
		}
	}
	
	/** The rule result, or the parse exception of its failure. */
	private Object production;
	
	/** The offset reached at the end of the rule. */
	private int endOffset;
	
	public Memoization(Object production, int endOffset) {
		this.production = production;
		this.endOffset = endOffset;
	}
	
	public Object getProduction() {
		// This may be the ParseException of a failed attempt, so a failure is answered from the
		// memo as well.
		return production;
	}
	
	/**
	 * @return the offset to jump to when reusing the production.
	 */
	public int jump() {
		// The caller moves to this offset instead of parsing again.
		return endOffset;
	}
}
