/*
 * Attribute id arrays for two custom views, each paired with index constants that give a member's
 * position in its array.
 */
package renterix.me.vms.lib;

public final class R$styleable {
	public static final int[] ExtensibleTextView={0x7f010004, 0x7f010005};
	/**
	 * Index 1 of ExtensibleTextView holds 0x7f010005, the same id as R$attr.trimColumn; index 0
	 * matches trimLength.
	 */
	public static final int ExtensibleTextView_trimColumn=1;
	public static final int ExtensibleTextView_trimLength=0;
	public static final int[] MainUpView={0x7f010006, 0x7f010007};
	public static final int MainUpView_shadowImageRes=1;
	public static final int MainUpView_upImageRes=0;
}
