/*
 * Shows one category's articles as a vertical list of inflated rows inside a pull-to-refresh
 * scroll view and pages through them. onCreateView builds the view and attaches a
 * GuanziRefreshListener. When autoRefresh is set, it also starts a pull-down refresh at once.
 * loadArticles runs UserDataLoader on a new thread. showArticles adds rows from a reply JSON and
 * updates page and the pull-up state.
 */
package net.lorlarel.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class GuanziFragment extends Fragment {
	int categoryId;
	/**
	 * page starts at 1 and grows by one after each reply that still leaves fewer rows than
	 * artCount; showArticles clears the list only while it is 1.
	 */
	int page = 1;
	/**
	 * Total article count from the last reply's artCounts, compared with the number of rows shown
	 * to decide whether more pages exist.
	 */
	private int artCount = 0;
	private ScrollView scrollView;
	private PullToRefreshScrollView refreshScrollView;
	private LinearLayout contentLayout;
	private LayoutInflater inflater;
	boolean autoRefresh = true;
	AppContext appContext;
	private ImageLoader imageLoader;
	Handler handler = new GuanziFragmentHandler(this);

	// The framework makes the fragment again with this constructor after a rotation or a
	// restore; categoryId then comes back from the arguments in onCreateView.
	public GuanziFragment() {
	}

	public GuanziFragment(int categoryId) {
		this.categoryId = categoryId;
		Bundle args = new Bundle();
		args.putInt("categoryId", categoryId);
		setArguments(args);
	}

	private void loadArticles(final int type) {
		new Thread(new UserDataLoader(this, type)).start();
	}

	// Lets the helper classes of this package reach the private method
	static void showArticles(GuanziFragment fragment, JSONObject json) {
		fragment.showArticles(json);
	}

	private void showArticles(JSONObject json) {
		artCount = json.optInt("artCounts", 0);
		JSONArray articles = json.optJSONArray("artArr");
		if (articles != null && articles.length() > 0) {
			// On page 1 the old rows are removed first, so a refresh replaces the list; on later
			// pages rows are appended. An empty or missing artArr keeps the old rows.
			if (page == 1 && contentLayout.getChildCount() > 0) {
				contentLayout.removeAllViews();
			}
			for (int i = 0; i < articles.length(); i++) {
				// Each row is added and given its click listener before its content is checked, so
				// a null entry still yields a blank clickable row.
				LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.fragment_guanai_item, null);
				contentLayout.addView(itemLayout);
				JSONObject item = articles.optJSONObject(i);
				itemLayout.setOnClickListener(new GuanziItemClickListener(this, item));
				if (item != null) {
					JSONArray picArr = item.optJSONArray("picArr");
					ImageView pic1 = (ImageView) itemLayout.findViewById(R.id.iv_img1);
					ImageView pic2 = (ImageView) itemLayout.findViewById(R.id.iv_img2);
					ImageView pic3 = (ImageView) itemLayout.findViewById(R.id.iv_img3);
					DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
					if (picArr != null) {
						if (picArr.length() == 0) {
							pic1.setVisibility(View.GONE);
							pic2.setVisibility(View.GONE);
							pic3.setVisibility(View.GONE);
						} else if (picArr.length() < 3) {
							// One or two pictures show only the first, at full width less 24 dp
							// and a height of 0.618 times that width; on a 1080 px screen at
							// density 3 the width is 1080 - 72 = 1008 px and the height 622 px.
							JSONObject data = picArr.optJSONObject(0);
							float width = dm.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
							pic1.getLayoutParams().height = (int) (width * 0.618F);
							pic1.getLayoutParams().width = (int) (width);
							imageLoader.display(data.optString("file_path", ""), pic1);
							pic2.setVisibility(View.GONE);
							pic3.setVisibility(View.GONE);
						} else {
							// Three or more pictures show the first three as squares sharing the
							// width less 40 dp; at 1080 px and density 3 each side is (1080 - 120)
							// / 3 = 320 px.
							float width = (dm.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm)) / 3f;
							pic1.getLayoutParams().height = (int) width;
							pic1.getLayoutParams().width = (int) width;
							pic2.getLayoutParams().height = (int) width;
							pic2.getLayoutParams().width = (int) width;
							pic3.getLayoutParams().height = (int) width;
							pic3.getLayoutParams().width = (int) width;
							imageLoader.display(picArr.optJSONObject(0).optString("file_path", ""), pic1);
							imageLoader.display(picArr.optJSONObject(1).optString("file_path", ""), pic2);
							imageLoader.display(picArr.optJSONObject(2).optString("file_path", ""), pic3);
						}
					}
					TextView tvFlag = (TextView) itemLayout.findViewById(R.id.tv_flag);
					// Only one flag is shown, checked in this order: is_new, is_hot, is_jing,
					// is_top; with none set the flag view is hidden.
					if (item.optInt("is_new", 0) == 1) {
						tvFlag.setBackgroundResource(R.color.base_green);
						tvFlag.setText("新");
					} else if (item.optInt("is_hot", 0) == 1) {
						tvFlag.setBackgroundResource(R.color.base_red);
						tvFlag.setText("热");
					} else if (item.optInt("is_jing", 0) == 1) {
						tvFlag.setBackgroundResource(R.color.base_blue);
						tvFlag.setText("精");
					} else if (item.optInt("is_top", 0) == 1) {
						tvFlag.setBackgroundResource(R.color.base_orange);
						tvFlag.setText("顶");
					} else {
						tvFlag.setVisibility(View.GONE);
					}
					((TextView) itemLayout.findViewById(R.id.tv_title)).setText(item.optString("title", ""));
					((TextView) itemLayout.findViewById(R.id.tv_name)).setText(item.optString("mem_name", ""));
					((TextView) itemLayout.findViewById(R.id.tv_love)).setText(item.optString("love_num", "0"));
					((TextView) itemLayout.findViewById(R.id.tv_comment)).setText(item.optString("comment_num", "0"));
					((TextView) itemLayout.findViewById(R.id.tv_collect)).setText(item.optString("favorites_num", "0"));
					((TextView) itemLayout.findViewById(R.id.tv_share)).setText(item.optString("share_num", "0"));
					((TextView) itemLayout.findViewById(R.id.tv_time)).setText(item.optString("time_str", ""));

				}

			}
		}
		// Example: with artCount 45 and pages of 20 rows, page goes to 2 and then 3, and once 45
		// rows are shown pull-up loading is turned off.
		if (contentLayout.getChildCount() < artCount) {
			page++;
		} else {
			refreshScrollView.setPullLoadEnabled(false);
		}
		// Both indicators are ended whatever the reply held, so the pull that started the load
		// always stops.
		refreshScrollView.onPullDownRefreshComplete();
		refreshScrollView.onPullUpRefreshComplete();
	}

	// Lets the helper classes of this package reach the private method
	static void loadArticles(GuanziFragment fragment, int type) {
		fragment.loadArticles(type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// The value comes from the arguments rather than the field, so it survives recreation; the
		// arguments must be set before this runs.
		categoryId = getArguments().getInt("categoryId");
		View view = inflater.inflate(R.layout.fragment_guanai, null);
		// appContext and imageLoader are kept when the view is rebuilt, so the placeholder bitmap
		// is decoded only once per fragment.
		if (appContext == null)
			appContext = (AppContext) getActivity().getApplicationContext();
		if (imageLoader == null)
			imageLoader = new ImageLoader(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.pic1));
		refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.refreshScrollView);
		refreshScrollView.setOnRefreshListener(new GuanziRefreshListener(this));
		scrollView = refreshScrollView.getRefreshableView();
		refreshScrollView.setPullLoadEnabled(true);
		refreshScrollView.setPullRefreshEnabled(true);
		contentLayout = new LinearLayout(getActivity());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		scrollView.addView(contentLayout);
		if (autoRefresh) {
			// Starts a pull-down refresh as soon as the view is built, so the first page loads
			// without a gesture.
			refreshScrollView.doPullRefreshing(true, 0);
		}
		return view;
	}
}
