/*
 * Shows a ranking list of Doc entries. Each row is filled from mem_name, guanaizhi and mingci,
 * loads mem_headpic, and gets a highlight background when mem_userid equals the app's current user
 * id. getItem always returns null and getItemId always returns 0, so callers cannot read entries
 * or ids back through this adapter.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.api.Doc;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class RankAdapter extends BaseAdapter{
	private ImageLoader bmpManager;
	private AppContext appContext;
	private Context context;
	private List listItems;
	private LayoutInflater listContainer;
	private int itemViewResource;
	
	public RankAdapter(Context context, List list, int viewResource) {
		// The application context is cast to AppContext so that getView can compare each row's
		// user id with the current user's id.
		appContext = (AppContext) context.getApplicationContext();
		this.context = context;
		listItems=list;
		listContainer = LayoutInflater.from(context);
		itemViewResource = viewResource;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.logo_default1));
	}
	
	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new row is inflated on every call. A null list entry
		// returns that row with its fields left unfilled.
		View v = LayoutInflater.from(context).inflate(itemViewResource, null);

		Doc temp = (Doc) listItems.get(position);
		if (temp != null) {
			
			TextView bookname = ((TextView) v.findViewById(R.id.rank_list_tvName));
			bookname.setText(temp.get("mem_name"));

			TextView guanai = ((TextView) v.findViewById(R.id.rank_list_guanai));
			guanai.setText(temp.get("guanaizhi"));

			TextView mingci = ((TextView) v.findViewById(R.id.rank_list_mingci));
			mingci.setText(temp.get("mingci"));

			ImageView image = (ImageView) v
					.findViewById(R.id.family_item_iv_icon);
			String imageUrl = temp.get("mem_headpic");

			int userId = temp.getI("mem_userid");
			RelativeLayout rlMeShow = (RelativeLayout) v
					.findViewById(R.id.rl_me_show);
			// highlight the current user's own row
			if (userId == appContext.getUserId()) {
				rlMeShow.setBackgroundResource(R.drawable.guanai_paihang_me);
			} else {
				// The transparent background marks every row that is not the current user's.
				rlMeShow.setBackgroundResource(android.R.color.transparent);
			}

			try {
				bmpManager.display(imageUrl, image);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return v;
	}
}
