/*
 * Base for data loaders. execute moves the page counter, tells the listener a load started and
 * runs doInbackground on a new thread. The subclass fetches there and hands its result to update,
 * which posts to the main looper, stores the result and calls onPostExecute. getData gives the new
 * result only from onPostExecute onward.
 */
package net.dravator.temp.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Action基类：在后台线程取数据，在主线程通知界面
 */
public abstract class BaseAction {

	/**
	 * Static and bound to the main looper, so update can be called from any background thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

	protected Context context;

	private TaskListener taskListener;

	private Object data;

	protected int pageIndex = 1; // 当前页

	protected int pageSize = 15; // 每页条数

	public interface TaskListener {
		void onPreExecute();

		void onPostExecute();
	}

	public BaseAction(Context context) {
		this.context = context;
	}

	public void setTaskListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	public Object getData() {
		return data;
	}

	/**
	 * 执行请求
	 * 
	 * @param isRefresh true请求第一页，false请求下一页
	 */
	public void execute(boolean isRefresh) {
		// Example: after two loads pageIndex is 2; a false call makes it 3, and a true call resets
		// it to 1.
		pageIndex = isRefresh ? 1 : pageIndex + 1;
		if (taskListener != null) {
			taskListener.onPreExecute();
		}
		new Thread() {
			@Override
			public void run() {
				doInbackground();
			}
		}.start();
	}

	public abstract void doInbackground();

	/**
	 * 保存数据并在主线程通知界面
	 */
	protected void update(final Object data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Assigned on the main thread just before the callback, so getData read inside
				// onPostExecute returns this result.
				BaseAction.this.data = data;
				if (taskListener != null) {
					taskListener.onPostExecute();
				}
			}
		});
	}

	/**
	 * 返回满页时还有下一页
	 */
	public boolean hasNextPage(int size) {
		// With the default pageSize of 15, a page of 15 items reports more pages, while 14 or
		// fewer ends paging.
		return size >= pageSize;
	}
}
