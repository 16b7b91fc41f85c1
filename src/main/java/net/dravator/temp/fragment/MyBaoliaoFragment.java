/*
 * Shows the logged-in user's item list with pull-to-refresh and load-more, or a login prompt when
 * nobody is logged in. Every onResume checks login state. If a user is logged in, it hides the
 * placeholder, shows the upload button and starts a refresh. Each refresh or page load goes
 * through onLoadData, which sends action, mid, moduleType and a page size to NewsModelAction.
 * Results come back in the listener built in onActivityCreated, which fills the adapter and
 * decides whether load-more is offered. onCreateView binds the views and onActivityCreated builds
 * the adapter and action, both before onResume uses them.
 */
package net.dravator.temp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.activity.LoginActivity;
import net.dravator.temp.activity.ShootUploadActivity;
import net.dravator.temp.adapter.NewsModleAdapter;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.dialog.ToastView;
import net.dravator.temp.view.UIAlertView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 我的爆料
 *
 */
public class MyBaoliaoFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Placeholder container showing either the login prompt (rayLoginBaoliao) or the no-data text,
	 * as chosen by showDefaultBaoliao.
	 */
	private RelativeLayout rayDefaultBaoliao;
	private RelativeLayout rayLoginBaoliao;
	private TextView tvNodataBaoliao;
	private ImageButton btnLoginBaoliao;
	private ImageButton ibtnUpload;
	
	private NewsModleAdapter newsModleAdapter;
	private NewsModelAction newsModelAction;
	
	/**
	 * Request values sent with every load; set by the constructor or restored from arguments in
	 * onCreateView.
	 */
	private String action;
	private String mid;
	private String moduleType;
	
	public MyBaoliaoFragment(String mid,String action,String moduleType){
		this.mid=mid;
		this.action=action;
		this.moduleType=moduleType;
		// 系统重建时用默认构造方法，参数从arguments恢复
		Bundle arguments = new Bundle();
		// Array order is mid, action, moduleType, and onCreateView reads the same indices back.
		arguments.putStringArray("params", new String[] { mid, action, moduleType });
		setArguments(arguments);
	}
	/**
	 * When the system recreates the fragment it uses this constructor, so the fields come only
	 * from arguments.
	 */
	public MyBaoliaoFragment(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Null when built with the empty constructor and no arguments, in which case the three
		// request fields stay null.
		if (getArguments() != null) {
			String[] params = getArguments().getStringArray("params");
			mid = params[0];
			action = params[1];
			moduleType = params[2];
		}
		View view = inflater.inflate(R.layout.my_baoliao_layout, null);
		super.initXListView(view);
		initDefaultBaoliao(view);
		return view;
	}
	
	
	private void initDefaultBaoliao(View view){
		// alertView is an inherited field that onLoadData later uses for the network error.
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
		rayDefaultBaoliao=(RelativeLayout)view.findViewById(R.id.rayBaoliao);
		rayLoginBaoliao=(RelativeLayout)view.findViewById(R.id.rayLoginBaoliao);
		tvNodataBaoliao=(TextView)view.findViewById(R.id.tv_nodata_baoliao);
		btnLoginBaoliao = (ImageButton) view.findViewById(R.id.btnLogin);
		ibtnUpload=(ImageButton)view.findViewById(R.id.ibtnUpload);
		btnLoginBaoliao.setOnClickListener(this);
		ibtnUpload.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from LoginActivity re-evaluates login state and
		// reloads the list.
		initBaoliaoData();
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	}
	private void initBaoliaoData(){
		// Logged in: hide placeholder, show upload, enable pull-refresh and refresh. Logged out:
		// login placeholder, no upload, no pull-refresh.
		if(UIApplication.getInstance().getUserModel()!=null){
			showDefaultBaoliao(false,false);
			ibtnUpload.setVisibility(View.VISIBLE);
			listView.setPullRefreshEnable(true);
			this.startRefresh();
		}else{
			showDefaultBaoliao(true,true);
			ibtnUpload.setVisibility(View.GONE);
			listView.setPullRefreshEnable(false);
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The field names imgUrl and title are handed to the adapter along with the item layout's
		// view ids.
		newsModleAdapter = new NewsModleAdapter(getActivity(),
				R.layout.news_txt_item_layout, new int[] { R.id.ivNewsImg,R.id.tvNewsTxt,R.id.videoPlay},
				NewsModel.class, new String[] { "imgUrl", "title"});
		this.setAdater(newsModleAdapter);	
		
		newsModelAction=new NewsModelAction(getActivity());
		newsModelAction.setTaskListener(new BaseAction.TaskListener(){

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				Object object=newsModelAction.getData();
				// Clearing comes before the null check, so a refresh that returns null still
				// empties the list.
				if(isRefresh){
					newsModleAdapter.clear();
				}
				if(object!=null){
					ArrayList<NewsModel> alNews=(ArrayList<NewsModel>)object;
					if(alNews!=null && alNews.size()>0){
						newsModleAdapter.addAll(alNews, true);
					}
					showDefaultBaoliao(false,false);
					// Load-more is offered according to the action's hasNextPage for the count
					// just received.
					showLoadMore(newsModelAction.hasNextPage(alNews
							.size()));
					stopRefresh();		
				}else{
					stopRefresh();
					showLoadMore(false);
					if (isRefresh && hasData(newsModleAdapter)) {
						showDefaultBaoliao(true, false);
					}
				}
			}

			@Override
			public void onPreExecute() {
				
			}
			
		});
	}
	
	

	/**
	 * flag shows or hides the whole placeholder; isLogin only matters when flag is true and picks
	 * the login prompt over the no-data text.
	 */
	private void showDefaultBaoliao(boolean flag,boolean isLogin){
		if(flag){
			rayDefaultBaoliao.setVisibility(View.VISIBLE);
			if(isLogin){
				rayLoginBaoliao.setVisibility(View.VISIBLE);
				tvNodataBaoliao.setVisibility(View.GONE);
			}else{
				rayLoginBaoliao.setVisibility(View.GONE);
				tvNodataBaoliao.setVisibility(View.VISIBLE);
			}
		}else{
			rayDefaultBaoliao.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onLoadData() {
		super.onLoadData();
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", action);
		// Page size is fixed at 15. The request is sent even without network; the alert below is
		// only an extra notice.
		requestParams.put("pageSize", "15");
		requestParams.put("mid", mid);
		requestParams.put("moduleType", moduleType);
		newsModelAction.setRequestParams(requestParams);
		newsModelAction.execute(isRefresh);
		if (!UIApplication.application.isHasNetWork()) {
			alertView.show(R.drawable.network_error, R.string.network_error);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		try {
			// Positions are offset by one, so position 1 maps to adapter item 0. Any exception
			// here, including a failing reflective call, is swallowed.
			NewsModel newsModel=newsModleAdapter.getItem(position-1);
			Reflection.callSkipToDetail("net.dravator.main.common.TemplateLogic",
					"skipToDetail", v.getContext(), newsModel);
		} catch (Exception e) {
		}
	}
	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.btnLogin){
			LoginActivity.launcher(getActivity());
		}else if(view.getId()==R.id.ibtnUpload){
	        // Upload needs a logged-in user; otherwise a toast prompts and the login screen opens.
	        if (UIApplication.application.getUserModel() == null) {
	        	ToastView.showToast("请先登录!");
	        	LoginActivity.launcher(getActivity());
	        }else{
	        	Bundle eBundle = new Bundle();
	      		eBundle.putString("title", "上传");
	      		eBundle.putBoolean("isExposure", true);
	      		eBundle.putString("mid", mid);
	      		ShootUploadActivity.launcher(getActivity(),
	      				ShootUploadActivity.class, eBundle);	
	        }
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume.
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}

}
