/*
 * Builds doctor_list_item rows from Doc entries, showing the name, a title/clinic line, the
 * hospital, the answer count and the doctor's picture. Pictures go through an ImageLoader
 * constructed with the logo_default1 bitmap, and rows are reused through an ItemHolder in the view
 * tag.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class DoctorListAdapter extends BaseAdapter {
    private Context mContext;
    private List listItems;// 数据集合  
    private ImageLoader bmpManager;
    
    public DoctorListAdapter(Context context, List listItems) {
    	this.mContext = context;
        this.listItems = listItems;
        this.bmpManager = new ImageLoader(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_default1));
    }

    @Override
    public int getCount() {    	
        return listItems.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Doc, and getItemId is always 0.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        ItemHolder holder;
        if (convertView == null) {
	        convertView = LayoutInflater.from(mContext).inflate(R.layout.doctor_list_item, null);
	        holder = new ItemHolder();
	        /* 创建项目中的各个组件*/
	        holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
	        holder.timeView = (TextView) convertView.findViewById(R.id.tv_title);
	        holder.valueView = (TextView) convertView.findViewById(R.id.tv_hospital);
	        holder.noteView = (TextView) convertView.findViewById(R.id.tv_answer_num);
	        holder.iconView = (ImageView) convertView.findViewById(R.id.iv_image);
	        convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        
        Doc doc = (Doc)listItems.get(position);
        // A null entry leaves the recycled row's previous contents unchanged.
        if (doc != null) {
        	holder.titleView.setText(ApiUtil.asString(doc.get("name")));
        	
        	String title = ApiUtil.asString(doc.get("title"));
        	String clinic = ApiUtil.asString(doc.get("clinic"));
        	// The slash appears only when both parts are non-empty: title A with clinic B gives
        	// A/B, title A alone gives A, and clinic B alone gives B.
        	if (!title.equals("") && !clinic.equals("")) title = title + "/";
        	holder.timeView.setText(title + clinic);
        	          
            // The hospital line always carries the 来自 prefix.
            holder.valueView.setText("来自" + ApiUtil.asString(doc.get("hospital")));
            holder.noteView.setText(ApiUtil.asString(doc.get("answer_num")));
            
            String imgUrl = ApiUtil.asString(doc.get("image"));
            
            if (StringUtils.isEmpty(imgUrl) || !imgUrl.startsWith("http://")) {
            	holder.iconView.setImageResource(R.drawable.logo_default1);
    		} else {
	            bmpManager.display(imgUrl, holder.iconView);
    		}
        }
        	 
        return convertView;
    }
}
