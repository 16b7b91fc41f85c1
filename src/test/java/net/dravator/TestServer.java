/*
 * Test helpers for Robolectric tests of the app. use() points the app's first config entry at a
 * news server, starting NewsServer from source in a child JVM unless the server system property is
 * already set. home() and submit() drive activities through Robolectric and then call settle().
 * settle() runs the main looper repeatedly until no thread whose class name begins with
 * BaseAction's has been alive for five checks in a row. content, list, rows and text read views
 * from the launched activities.
 */
package net.dravator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.dravator.dangzeng.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.data.TempHttpParams;

import org.robolectric.Robolectric;

/**
 * 测试用：启动服务器替身（-Dserver=地址 时用已启动的服务器），等后台请求完成
 */
public class TestServer {

	public static String use() throws Exception {
		// The server property doubles as a cache: once the first call has started the child JVM,
		// later calls reuse its address.
		if (System.getProperty("server") == null) {
			final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"stubs/server/NewsServer.java", "0").redirectErrorStream(true).start();
			// readLine blocks until the child prints its first line; NewsServer prints the port
			// after the last space, and port argument 0 lets it bind any free port.
			String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
			System.setProperty("server", "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1) + "/");
			// The child keeps serving after its main returns, so this hook destroys it when the
			// test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					process.destroy();
				}
			});
		}
		// Every call, including reuses, writes the address into TempHttpParams.appConfing[0]
		// before returning it.
		return TempHttpParams.appConfing[0] = System.getProperty("server");
	}

	/**
	 * 启动首页并等新闻加载完
	 */
	public static FragmentHomeActivity home() throws Exception {
		use();
		// setup() takes the activity through create, start and resume; settle() then waits for the
		// requests started along the way.
		FragmentHomeActivity home = Robolectric.buildActivity(FragmentHomeActivity.class).setup().get();
		settle();
		return home;
	}

	public static Fragment content(Activity home) {
		return home.getFragmentManager().findFragmentById(R.id.content);
	}

	public static ListView list(Activity home) {
		return (ListView) content(home).getView().findViewById(R.id.listView);
	}

	/** 列表的数据行数 **/
	public static int rows(Activity home) {
		// The cast expects the list to wrap its adapter in a HeaderViewListAdapter, as ListView
		// does when it has headers or footers; unwrapping it counts only data rows.
		return ((HeaderViewListAdapter) list(home).getAdapter()).getWrappedAdapter().getCount();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * 点击按钮，打开它启动的表单，填写后提交
	 */
	@SuppressWarnings("unchecked")
	public static Activity submit(Activity opener, int button, String first, String second) throws Exception {
		opener.findViewById(button).performClick();
		// This pops the intent recorded by the click; it is null if the click started nothing.
		Intent intent = shadowOf(opener).getNextStartedActivity();
		// The form is built from the intent's component class with the same intent, so it sees the
		// same extras; its layout must contain etFirst, etSecond and btnSubmit.
		Activity form = Robolectric.buildActivity((Class<Activity>) Class.forName(
				intent.getComponent().getClassName()), intent).setup().get();
		((TextView) form.findViewById(R.id.etFirst)).setText(first);
		((TextView) form.findViewById(R.id.etSecond)).setText(second);
		form.findViewById(R.id.btnSubmit).performClick();
		settle();
		return form;
	}

	/**
	 * 等到一段时间内没有进行中的请求，主线程的消息都已处理
	 */
	public static void settle() throws Exception {
		// The loop ends after five consecutive passes with no busy worker (about 50 ms of quiet)
		// or after 1000 passes, which is at least ten seconds of sleeping.
		for (int quiet = 0, i = 0; quiet < 5 && i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = busy() ? 0 : quiet + 1;
			Thread.sleep(10);
		}
		// A final idle runs anything posted after the last idle inside the loop.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean busy() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// The match is by class-name prefix, so BaseAction and its nested or anonymous classes
			// (BaseAction$1, for example) count.
			if (thread.isAlive() && thread.getClass().getName().startsWith(BaseAction.class.getName())) {
				return true;
			}
		}
		return false;
	}
}
