/*
 * Checks whether a screen coordinate lies inside a view's on-screen bounds, with false for a null
 * view.
 */
package net.dravator.temp.help;

import android.view.View;

public class ViewConstansPointUtil {

	/**
	 * 屏幕上的点是否在控件内
	 */
	public static boolean checkViewConstansPoint(View view, int x, int y) {
		if (view == null) {
			return false;
		}
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// The left and top edges count as inside, while the right and bottom edges do not: a view
		// 100 wide at x 20 covers 20 to 119.
		return x >= location[0] && x < location[0] + view.getWidth()
				&& y >= location[1] && y < location[1] + view.getHeight();
	}
}
