/*
 * Loads each font asset once and returns the same Typeface to later callers for that path, with
 * every lookup and insert locked on the shared table.
 */
package net.ixroto.timeneye.preferences;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {

	private static final Hashtable<String, Typeface> typefaces = new Hashtable<String, Typeface>();
	
	public static Typeface getTypeface(Context context, String asset) {
		synchronized (typefaces) {
			if (!typefaces.containsKey(asset)) {
				Typeface typeface = Typeface.createFromAsset(context.getAssets(), asset);
				typefaces.put(asset, typeface);
			}
			return typefaces.get(asset);
		}
	}
}
