package net.ixroto.timeneye;

/**
 * Attribute arrays of the custom views, declared in res/values/attrs.xml.
 */
public final class Styleables {
	
	/** Index 0 is the font asset name (customFont). */
	public static final int[] TextViewPlus = R.styleable.TextViewPlus;
}
