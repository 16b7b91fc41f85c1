/*
 * Hosts the home screen, where a sliding menu lists the sections named in the menu_columns string
 * array and the chosen section fills the content area. onCreate wires the menu button and the
 * list, then shows section 0. showColumn builds a new fragment for the tapped row, replaces the
 * content container with it and closes the menu. The static setMenuOpenListener lets a fragment
 * reach the shared SlidingMenu through its context.
 */
package net.dravator.main.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ab.view.slidingmenu.SlidingMenu;

import net.dravator.dangzeng.R;
import net.dravator.temp.fragment.MyBaoliaoFragment;
import net.dravator.temp.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.TxtNewsFragment;

/**
 * 首页：侧滑菜单列出栏目，选中的栏目显示在内容区
 */
public class FragmentHomeActivity extends Activity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slidingMenu.showMenu();
			}
		});
		ListView lvMenu = (ListView) findViewById(R.id.lvMenu);
		lvMenu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.menu_columns)));
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showColumn(position);
			}
		});
		// Shows the default section before any menu tap, so the content area is never blank at
		// start.
		showColumn(0);
	}

	/**
	 * 在内容区显示栏目
	 */
	private void showColumn(int position) {
		Fragment fragment;
		// Positions 1 to 3 map to fixed fragments. Position 0 and any other index, such as a fifth
		// array entry, fall to the default TxtNewsFragment.
		switch (position) {
		case 1:
			fragment = new TxtNewsFragment(false, "2", "News/getNewslist", "0");
			break;
		case 2:
			fragment = new PublicOpinionFragment();
			break;
		case 3:
			fragment = new MyBaoliaoFragment("3", "News/getMyNewslist", "0");
			break;
		default:
			fragment = new TxtNewsFragment(true, "1", "News/getNewslist", "0");
			break;
		}
		getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
		slidingMenu.showContent();
	}

	/**
	 * The context is cast, so this works only with a FragmentHomeActivity; any other Context
	 * throws ClassCastException.
	 */
	public static void setMenuOpenListener(Context context,
			SlidingMenu.OnOpenListener onOpenListener) {
		((FragmentHomeActivity) context).slidingMenu.setOnOpenListener(onOpenListener);
	}
}
