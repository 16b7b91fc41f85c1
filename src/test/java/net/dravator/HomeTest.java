/*
 * Checks the start screen and the side menu: the news list shows 15 rows, the headline counter
 * reads 1/3 with the first title, and the menu button sits below the action bar where it can be
 * tapped. Clicking the button must fire the menu's open listener, and menu positions 1, 2 and 3
 * must switch to a three-row news column, the opinion fragment and the reports fragment.
 */
package net.dravator;

import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.slidingmenu.SlidingMenu;

import net.dravator.dangzeng.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.fragment.MyBaoliaoFragment;
import net.dravator.temp.fragment.PublicOpinionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void startShowsNewsAndMenuSwitchesColumns() throws Exception {
		FragmentHomeActivity home = TestServer.home();
		assertEquals(15, TestServer.rows(home));
		assertEquals("1/3", TestServer.text(home, R.id.tvCurrNum));
		assertEquals("要闻1", TestServer.text(home, R.id.tvTitle));
		// 栏目按钮在操作栏下面，用户能点到
		int[] menuAt = new int[2];
		home.findViewById(R.id.btnMenu).getLocationInWindow(menuAt);
		// Window coordinates: the button's top must be at or below the action bar's height.
		assertTrue(menuAt[1] >= home.getActionBar().getHeight());

		final boolean[] opened = new boolean[1];
		// Reflection hands the listener to the activity's setMenuOpenListener method; the
		// one-element array lets the anonymous listener record the call.
		Reflection.callSetOpenListener("net.dravator.main.activity.FragmentHomeActivity",
				"setMenuOpenListener", home, new SlidingMenu.OnOpenListener() {
					@Override
					public void onOpen() {
						opened[0] = true;
					}
				});
		home.findViewById(R.id.btnMenu).performClick();
		assertTrue(opened[0]);
		ListView menu = (ListView) home.findViewById(R.id.lvMenu);
		// Each menu click is followed by settle, so the new column's rows have arrived before
		// counting.
		menu.performItemClick(null, 1, 1);
		TestServer.settle();
		assertEquals(3, TestServer.rows(home));
		menu.performItemClick(null, 2, 2);
		TestServer.settle();
		assertTrue(TestServer.content(home) instanceof PublicOpinionFragment);
		menu.performItemClick(null, 3, 3);
		TestServer.settle();
		assertTrue(TestServer.content(home) instanceof MyBaoliaoFragment);
	}
}
