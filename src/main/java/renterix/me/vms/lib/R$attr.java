/*
 * Integer resource ids for four custom view attributes; the arrays in R$styleable list these same
 * values.
 */
package renterix.me.vms.lib;

public final class R$attr {
	public static final int shadowImageRes=0x7f010007;
	public static final int trimColumn=0x7f010005;
	public static final int trimLength=0x7f010004;
	public static final int upImageRes=0x7f010006;
}
