/*
 * Turns each Doc in DoctorIntro's list into a question row. A row holds the title prefixed with
 * "Q：", the time, the answer as either an audio marker or face-coded text, an optional problem
 * image, a 1–5 star rating and a click listener that receives the Doc. getView inflates a fresh
 * row on every call and ignores convertView, so no view state carries over between positions.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class DoctorIntroAdapter extends BaseAdapter {
	private ImageLoader bmpManager;
	private LayoutInflater listContainer;
	private int itemViewResource;
	private Context mContext;
	private List listItems;
	private ImageView[] iv_xings;
	TextView textView;
	ImageView imageview;
	private String nowtext = ""; 
	private AppContext app;
	/**
	 * Matches codes f000 to f107. Face.toSpannable uses it to turn those codes in answer text into spans.
	 */
	String pattern = "f0[0-9]{2}|f10[0-7]";
	final DoctorIntro intro;
	public DoctorIntroAdapter(DoctorIntro paramChatListActivity, Context paramContext, List paramList, int paramInt)
	{
		super();
		this.intro = paramChatListActivity;
		this.mContext = paramContext;
		this.listContainer = LayoutInflater.from(paramContext);
		this.itemViewResource = paramInt;
		this.listItems = paramList;
		this.bmpManager = new ImageLoader(BitmapFactory.decodeResource(paramChatListActivity.context.getResources(), R.drawable.pic1));
	}

	public int getCount()
	{
		return this.listItems.size();
	}

	/**
	 * Returns the position boxed, not the Doc; rows get their Doc straight from listItems.
	 */
	public Object getItem(int paramInt)
	{
		return Integer.valueOf(paramInt);
	}

	public long getItemId(int paramInt)
	{
		return 0L;
	}

	public View getView(int paramInt, View convertView, ViewGroup paramViewGroup) {
		Doc doc = (Doc)this.listItems.get(paramInt);
		View localView = LayoutInflater.from(this.intro.context).inflate(R.layout.doctor_intro_item,null);
		textView = (TextView)localView.findViewById(R.id.tv_title);
		textView.setText("Q："+ApiUtil.asString(doc.get("title")));
		textView = (TextView)localView.findViewById(R.id.tv_time_str);
		textView.setText(ApiUtil.asString(doc.get("time_str")));
		imageview = (ImageView)localView.findViewById(R.id.iv_answer_audio);
		textView = (TextView)localView.findViewById(R.id.tv_chatcontent);
		
		// A non-empty audio URL wins: the row shows a fixed label and skips both the text and the
		// problem-image handling, so the image view keeps the visibility the layout gives it.
		if(doc.containsKey("answer_audio_url") && !doc.get("answer_audio_url").equals("")){
			imageview.setVisibility(View.VISIBLE); 
			textView.setText("语言回复");
		}else{
			imageview.setVisibility(View.GONE);  
			// A missing or empty text answer hides the text view.
			if(doc.containsKey("answer_content") && !doc.get("answer_content").equals("")){
				textView.setText(net.velsaro.app.api.Face.toSpannable(mContext, doc.get("answer_content"), pattern));
				System.out.println("answer_content>>>>");
				System.out.println(doc.get("answer_content"));
				System.out.println(textView.getText().toString());
			}else{
				textView.setVisibility(View.GONE);
			}
			imageview = (ImageView)localView.findViewById(R.id.iv_problem_image); 
			if(doc.containsKey("problem_image") && !doc.get("problem_image").equals("")){
				imageview.setVisibility(View.VISIBLE); 
				this.bmpManager.display(doc.get("problem_image"),imageview);
			}else{
				imageview.setVisibility(View.GONE);  
			}
		}  
		iv_xings = new ImageView[]{(ImageView)localView.findViewById(R.id.iv_xing1),(ImageView)localView.findViewById(R.id.iv_xing2),(ImageView)localView.findViewById(R.id.iv_xing3),(ImageView)localView.findViewById(R.id.iv_xing4),(ImageView)localView.findViewById(R.id.iv_xing5)};
		// ApiUtil.toInt gets 3 as its fallback, and values outside 1–5 are forced to 3. So 7
		// becomes 3, while 4 lights the first four stars and the rest keep the layout's image.
		int problem_star = ApiUtil.toInt(doc.get("problem_star"),3);
		if(problem_star<=0 || problem_star>iv_xings.length){
			problem_star = 3;
		}
		for(int i=0; i < problem_star; i++){ 
			iv_xings[i].setImageResource(R.drawable.dc_xing1);
		}  
		// The listener gets both the activity and this row's Doc.
		localView.setOnClickListener(new DoctorChatClickListener(intro,doc));
		return localView;
	}
}
