/*
 * Renders consultation list rows from Doc entries: question title, doctor name, doctor title,
 * hospital and time, the doctor's picture, and an answer preview. The preview shows a fixed
 * voice-reply label when audio exists; otherwise it shows the text answer passed through
 * Face.toSpannable with the face-code pattern, plus the problem image when one is present. Images
 * come from an ImageLoader built with the logo_default1 bitmap, and rows are reused through a
 * DetailHolder kept in the view tag.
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
import net.velsaro.app.api.Face;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class DoctorChatListAdapter extends BaseAdapter {
	/**
	 * Matches face codes f000 to f099 (100 codes) and f100 to f107 (8 codes), 108 in all, for
	 * Face.toSpannable.
	 */
	private String pattern = "f0[0-9]{2}|f10[0-7]";
    private List listItems;// 数据集合  
    private LayoutInflater listContainer;// 视图容器  
    private int itemViewResource;// 自定义项视图源  
    private ImageLoader bmpManager;
    private Context mContext;

    public DoctorChatListAdapter(Context context, List listItems, int itemViewResource) {
    	mContext = context;
    	this.listContainer = LayoutInflater.from(context);
        this.itemViewResource = itemViewResource;
        this.listItems = listItems;
        // The default bitmap is decoded once per adapter and shared by every row through the
        // ImageLoader.
        bmpManager = new ImageLoader(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_default1));
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Doc; getItemId always returns 0.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /** 
     * ListView Item设置 
     */  
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        DetailHolder holder;
        if (convertView == null) {
        	convertView = LayoutInflater.from(mContext).inflate(R.layout.doctorchat_list_item, null);
        	holder = new DetailHolder();
        	holder.titleView = (TextView) convertView.findViewById(R.id.tv_problem_title);
        	holder.addressView = (TextView) convertView.findViewById(R.id.tv_doctor_name);
        	holder.timeView = (TextView) convertView.findViewById(R.id.tv_doctor_title);
        	holder.durationView = (TextView) convertView.findViewById(R.id.tv_time_str);
        	holder.distanceView = (TextView) convertView.findViewById(R.id.tv_doctor_hospital);
        	holder.statusView = (TextView) convertView.findViewById(R.id.tv_doctor_title);
        	holder.firstIconView = (ImageView) convertView.findViewById(R.id.iv_doctor_image);
        	holder.secondIconView = (ImageView) convertView.findViewById(R.id.iv_answer_audio);
        	holder.noteView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
        	holder.thirdIconView = (ImageView) convertView.findViewById(R.id.iv_problem_image);
        	convertView.setTag(holder);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }
        
        // Each entry must be a non-null Doc, because its fields are read here without a null
        // check.
        Doc doc = (Doc) listItems.get(position);
        holder.titleView.setText("Q："+ApiUtil.asString(doc.get("problem_title")));
        holder.addressView.setText(ApiUtil.asString(doc.get("doctor_name")));
        holder.timeView.setText(ApiUtil.asString(doc.get("doctor_title")));
        holder.durationView.setText(ApiUtil.asString(doc.get("time_str")));
        // The hospital text always carries the 来自 prefix.
        holder.distanceView.setText("来自" + ApiUtil.asString(doc.get("doctor_hospital")));
        holder.statusView.setText(ApiUtil.asString(doc.get("doctor_title")));
        
        String imageUrl = ApiUtil.asString(doc.get("doctor_image"));
        // Only an exact empty string falls back to the local doctor_def picture; any other value
        // goes to the ImageLoader.
        if (imageUrl.equals("")) {
        	holder.firstIconView.setImageResource(R.drawable.doctor_def);
        } else {
        	bmpManager.display(imageUrl, holder.firstIconView);
        }
        
        // containsKey is checked before get(...).equals, so an absent key is never compared. A
        // non-empty answer_audio takes priority: the row shows the voice icon and a fixed label
        // and hides the problem image; the text answer and problem image are shown only when
        // there is no audio.
        if (doc.containsKey("answer_audio") && !doc.get("answer_audio").equals("")) {
        	holder.secondIconView.setVisibility(View.VISIBLE);
        	holder.thirdIconView.setVisibility(View.GONE);
        	holder.noteView.setVisibility(View.VISIBLE);
        	holder.noteView.setText("语言回复");
        } else {
        	// The visibility of all three views is set on every path, because a recycled row may
        	// still show the audio icon, answer text or image from the entry it held before.
        	holder.secondIconView.setVisibility(View.GONE);
        	
        	if (doc.containsKey("answer_content") && !doc.get("answer_content").equals("")) {
        		 holder.noteView.setVisibility(View.VISIBLE);
        		 // Face.toSpannable receives the pattern; for example, f042 and f105 match it,
        		 // while f108 does not.
        		 holder.noteView.setText(Face.toSpannable(mContext, doc.get("answer_content"), pattern));
        	} else {
        		holder.noteView.setVisibility(View.GONE);
        	}
        	
        	if (doc.containsKey("problem_image") && !doc.get("problem_image").equals("")) {
        		holder.thirdIconView.setVisibility(View.VISIBLE);
        		bmpManager.display(doc.get("problem_image"), holder.thirdIconView);

            } else {
            	 holder.thirdIconView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }    
}
