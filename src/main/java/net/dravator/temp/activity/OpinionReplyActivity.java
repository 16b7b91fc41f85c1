/*
 * Shows one public opinion question with its reply. An anonymous BaseAction fetches the detail for
 * the numeric id in the intent on a background thread. Its listener writes the title, content and
 * reply into one text view, or a network error.
 */
package net.dravator.temp.activity;

import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.bean.OpinionModel;
import net.dravator.temp.data.HttpRequestHelper;

/**
 * 舆论监督问题及回复
 */
public class OpinionReplyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opinion_reply_layout);
		initView();
		showLeftButton("问题回复", R.xml.white_back_click);
		final TextView tvReply = (TextView) findViewById(R.id.tvReply);
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "opinion/detail");
		// A missing id falls back to 0, which is still sent to the server.
		params.put("id", getIntent().getIntExtra("id", 0));
		final BaseAction action = new BaseAction(this) {
			@Override
			public void doInbackground() {
				update(HttpRequestHelper.getObject(params, OpinionModel.class));
			}
		};
		action.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				OpinionModel model = (OpinionModel) action.getData();
				// The text has three lines: title, content, then the reply after a label. A null
				// model, from a failed request or a reply without a data object, shows the network
				// error instead.
				tvReply.setText(model == null ? getString(R.string.network_error)
						: model.getTitle() + "\n" + model.getContent() + "\n回复："
								+ model.getReply());
			}
		});
		action.execute(true);
	}
}
