/*
 * A TextView that sets its own typeface from a font asset: the constructors that receive layout
 * attributes read the customFont attribute and pass it to setCustomFont, which loads the font
 * through TypefaceCache and applies it.
 */
package net.ixroto.timeneye.customcomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import net.ixroto.timeneye.R;
import net.ixroto.timeneye.preferences.TypefaceCache;

public class TextViewPlus extends TextView {
	
	/**
	 * With no attribute set, the default typeface stays until code calls setCustomFont.
	 */
	public TextViewPlus(Context context) {
		super (context);
	}

	public TextViewPlus(Context context, AttributeSet attrs) {
		super (context, attrs);
		readAttributes(context, attrs);
	}

	public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
		String font = typedArray.getString(R.styleable.TextViewPlus_customFont);
		// When the layout sets no customFont, font is null, the Hashtable lookup in TypefaceCache
		// throws, and setCustomFont logs the error and returns false, keeping the default
		// typeface.
		setCustomFont(context, font);
		typedArray.recycle();
	}
	
	/**
	 * This will set the custom font specified in the layout xml to the text view.
	 * @return false if the typeface could not be loaded
	 */
	public boolean setCustomFont(Context context, String asset) {
		Typeface tf = null;
		try {
			tf = TypefaceCache.getTypeface(context, asset);
		} catch (Exception e) {
			Log.e("TextView", "Could not get typeface: " + e.getMessage());
			return false;
		}
		setTypeface(tf);
		return true;
    }
}
