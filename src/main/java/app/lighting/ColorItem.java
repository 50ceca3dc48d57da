/*
 * Holds one border color option: its preview image resource and its style value.
 */
package app.lighting;

public final class ColorItem {
	public final int imageRes;
	public final int colorValue;

	public ColorItem(int imageRes, int colorValue) {
		this.imageRes = imageRes;
		this.colorValue = colorValue;
	}
}
