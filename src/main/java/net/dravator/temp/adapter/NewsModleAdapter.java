/*
 * Binds NewsModel items into list rows through PowerAdapter. The image callback hides a row's
 * image when its URL is empty, and the view binder sets the play icon and the summary for each
 * row. For the summary view, the binder also registers a one-shot layout listener that cuts the
 * title down to two lines once the text has been measured.
 */
package net.dravator.temp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.adapter.PowerAdapter;
import com.chinainternetthings.utils.ImageLoaderUtil;

import net.dravator.dangzeng.R;
import net.dravator.temp.bean.NewsModel;

public class NewsModleAdapter extends PowerAdapter<NewsModel> {

	private Context context;

	public NewsModleAdapter(Context context, int resource, int[] ids,
			Class<?> c, String[] keys) {
		super(context, resource, ids, c, keys);
		this.context = context;
		setAdapterLoadNetWorkImgCallBack(adapterLoadNetWorkImgCallBack);
		setViewBinder(viewBinder);
	}

	PowerAdapter.IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack = new PowerAdapter.IAdapterLoadNetWorkImgCallBack() {

		@Override
		public void loadImgCallBack(String url, ImageView imageView,
				int position) {

			// A null or empty URL hides the view and any other URL shows it again, so a reused row
			// does not keep a GONE state left by an earlier item.
			if (TextUtils.isEmpty(url)) {
				imageView.setVisibility(View.GONE);
			} else {

				imageView.setVisibility(View.VISIBLE);

				ImageLoaderUtil.displayImage(imageView, url);

			}

		}
	};

	ViewBinder viewBinder = new ViewBinder() {

		@Override
		public void binderViewValue(View view, View rowView, int position) {
			if (rowView.getId() == R.id.videoPlay) {
				final NewsModel newsModel = getItem(position);
				ImageView videoPlay = (ImageView) rowView
						.findViewById(R.id.videoPlay);
				// The play icon shows only for this exact newsType value, and any other type hides
				// it.
				if (newsModel.getNewsType() == 100002) {
					videoPlay.setVisibility(View.VISIBLE);
				} else {
					videoPlay.setVisibility(View.GONE);
				}

			} else if (rowView.getId() == R.id.tvNewssummary) {

				final NewsModel newsModel = getItem(position);
				TextView tvNewssummary = (TextView) rowView
						.findViewById(R.id.tvNewssummary);

				final TextView tvNewsTxt = (TextView) view
						.findViewById(R.id.tvNewsTxt);

				final ImageView videoPlay = (ImageView) view
						.findViewById(R.id.videoPlay);

				ViewTreeObserver vto = tvNewsTxt.getViewTreeObserver();

				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// 只在绑定后的第一次布局时设置标题，行复用时不再叠加
						tvNewsTxt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						tvNewsTxt.setText(newsModel.getTitle());
						// Truncation needs the measured layout, which is why it runs in the layout
						// callback. If the second line ends at index 40, the first 37 characters
						// are kept and "..." is appended, giving 40 characters. The shortened
						// title is written back to the model, so later bindings start from it.
						if (tvNewsTxt.getLineCount() > 2) {
							int lineEndIndex = tvNewsTxt.getLayout()
									.getLineEnd(1);
							String text = tvNewsTxt.getText()
									.subSequence(0, lineEndIndex - 3)
									+ "...";
							tvNewsTxt.setText(text);
							newsModel.setTitle(text);
						}
					}
				});

				if (!TextUtils.isEmpty(newsModel.getDescription())) {
					tvNewssummary.setVisibility(View.VISIBLE);
					// When a summary is present the title is forced onto one line, so the two-line
					// truncation above applies only when there is no summary.
					tvNewsTxt.setSingleLine(true);
					tvNewssummary.setText(newsModel.getDescription());
				} else {
					tvNewssummary.setVisibility(View.GONE);
					tvNewsTxt.setSingleLine(false);
				}

				if (!TextUtils.isEmpty(newsModel.getVideoUrl())) {
					videoPlay.setVisibility(View.VISIBLE);
				} else {
					videoPlay.setVisibility(View.GONE);
				}

			}

		}
	};

}
