/*
 * Shows task messages held as Doc objects, each with a JSON content field holding a title, a
 * summary and a picture path. Each row gets a go button listener carrying its position and a flag
 * of 1. An outside callback can be stored through setOnBtnClickListener.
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

import net.velsaro.app.api.Doc;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class TaskAdapter extends BaseAdapter {
	private Context context;
	private List listItems;
	private LayoutInflater listContainer;
	private ImageLoader bmpManager;
	private int itemViewResource;
	/**
	 * listItems must contain Doc objects, since getView casts each item to Doc. itemViewResource
	 * is the row layout to inflate.
	 */
	public TaskAdapter(Context context, List listItems, int itemViewResource) {
		this.context = context;
		this.listItems = listItems;
		this.bmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.defaultimg));	
		this.listContainer = LayoutInflater.from(context);
		this.itemViewResource = itemViewResource;
	}
	
	Boolean xianshi = false;
	RelativeLayout rl_family_list_head;
	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0, so the ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated each time; convertView is not reused.
		View view = LayoutInflater.from(this.context).inflate(itemViewResource, null);
		Doc doc =(Doc) listItems.get(position);
        // A null entry still returns the inflated row, just left unfilled.
        if (doc != null) {
    		int type = doc.getI("ms_type");
    		int taskid = 	doc.getI("ms_num");
    		doc.getL("create_time_stamp");
			view.findViewById(R.id.tvGo).setOnClickListener(new TaskButtonClickListener(this, position, 1));
			
    		try {
                // getString throws when a key is missing, so the steps after it are skipped. For
                // example, with no summary the title is set, but the summary and icon are left as
                // inflated.
                JSONObject result = new JSONObject(doc.get("content"));
                ((TextView)view.findViewById(R.id.tvTitle)).setText(result.getString("title")+"|");
        		((TextView)view.findViewById(R.id.tvSummary)).setText(result.getString("summary")+"|");
        		ImageView iv = (ImageView)view.findViewById(R.id.icon);
        		String url =  result.getString("pic_file");
        		if(StringUtils.isBlank(url)){
        			iv.setVisibility(View.GONE);
        		}else{
	        		if(url.startsWith("http://")){
	        			bmpManager.display(url, iv);
	        		}else{
	        			bmpManager.display("http://api.example"+url, iv);
	        		}
        		}
        		
        	} catch (JSONException e) {
                // Ignore any parsing errors
    			e.printStackTrace();
            }
    		
        }
		return view;
	} 

	/**
	 * Null until setOnBtnClickListener is called.
	 */
	TaskClickCallback btnClickListener=null;
	
	public void setOnBtnClickListener(TaskClickCallback btnClickListener){
		this.btnClickListener=btnClickListener;
	}  
}
