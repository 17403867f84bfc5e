/*
 * Renders a chat conversation in which each list entry is a Doc map. getView picks one of eight
 * layouts from the res table by what the entry holds, checked in order: picture URL, file URL, no
 * "isuser" key, or plain text. It then adds a 0/1 sender offset taken from mem_userid, so each
 * message kind has a pair of layouts and the offset selects the first or second of the pair.
 * Remote images load through one shared ImageLoader whose placeholder is the default logo. A new
 * row is inflated on every call and convertView is never reused.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;
import net.velsaro.app.api.Face;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class DoctorChatContentAdapter extends BaseAdapter
{

	private LayoutInflater listContainer;
	private List listItems;

	private ImageLoader bmpManager;

	Context mContext;
	private AppContext app;
	ImageView imageview;
	ImageView[] imageviews;
	TextView textView;
	LinearLayout linearlayout;
	Button button;
	private int[] res;
	private String nowtext = "";
	/**
	 * Passed to Face.toSpannable for problem_title; it matches "f0" followed by two digits (f000
	 * to f099) or f100 to f107.
	 */
	String pattern = "f0[0-9]{2}|f10[0-7]";
	private Handler handle = new VoiceHandler(this);

	public DoctorChatContentAdapter(Context context, List list)
	{
		this.mContext = context;
		this.listContainer = LayoutInflater.from(this.mContext);
		this.listItems = list;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_default1));

		// Indices 0/1 are text, 2/3 file and 4/5 picture pairs, each chosen as base + i; 6 is the
		// single evaluation layout and 7 is one image thumbnail added into ll_problem_image.
		this.res = new int[] { R.layout.appxiaoxi_chatting_item_msg_text_right,
				R.layout.appxiaoxi_chatting_item_msg_text_left, R.layout.appxiaoxi_chatting_item_msg_file_right,
				R.layout.appxiaoxi_chatting_item_msg_file_left, R.layout.appxiaoxi_chatting_item_msg_pic_right,
				R.layout.appxiaoxi_chatting_item_msg_pic_left, R.layout.appxiaoxi_chatting_item_msg_sm,
				R.layout.appxiaoxi_chatting_item_msg_image };
	}

	private void playAudia(String url)
	{
		if (url != null)
			if ("".equals(url));
	}

	public int getCount()
	{
		return this.listItems.size();
	}

	public Object getItem(int position)
	{
		// Returns the position counted from the end of the list, not the Doc: with 5 items,
		// position 0 gives 4 and position 4 gives 0.
		return Integer.valueOf(-1 + (-position + this.listItems.size()));
	}

	public long getItemId(int position)
	{
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;
		// 0:文字 1:文件 2:图片 3:评价
		int type;
		view = listContainer.inflate(res[0], null);
		Doc d = (Doc) listItems.get(position);
		System.out.println("getView>>>" + position);
		System.out.println("doc>>>" + d.toString());
		// Any positive mem_userid is clamped to 1 so i works as a pair offset; for example
		// mem_userid 37 with a picture gives i = 1 and res[5].
		int i = d.getI("mem_userid");
		if (i > 0)
			i = 1;
		// Branch order decides the type: an entry with both post_pic_url and file_url is shown as
		// a picture, and any entry without an "isuser" key becomes an evaluation row even if it
		// has text.
		if ((d.containsKey("post_pic_url")) && (!d.get("post_pic_url").equals("")))
		{
			view = listContainer.inflate(res[(i + 4)], null);
			type = 2;
		} else if ((d.containsKey("file_url")) && (!d.get("file_url").equals("")))
		{
			view = listContainer.inflate(res[(i + 2)], null);
			type = 1;
		} else if (!d.containsKey("isuser"))
		{
			view = listContainer.inflate(res[6], null);
			type = 3;
		} else
		{
			view = listContainer.inflate(this.res[(i + 0)], null);
			type = 0;
		}
		// Evaluation rows (type 3) skip the avatar and send-time handling.
		if (type != 3)
		{
			// 头像
			if (i == 0)
			{
				// The avatar is only filled when i is 0; an empty doctor_image falls back to the
				// doctor_def drawable.
				imageview = ((ImageView) view.findViewById(R.id.iv_userhead));
				String str2 = ApiUtil.asString(d.get("doctor_image"));
				if (!str2.equals(""))
				{
					bmpManager.display(str2, imageview);
				} else
				{
					if (i == 1)
						imageview.setImageResource(R.drawable.logo_default1);
					else
					{
						imageview.setImageResource(R.drawable.doctor_def);
					}
				}
			}

			// 聊天时间
			textView = (TextView) view.findViewById(R.id.tv_sendtime);
			// The send time is hidden unless time_str is present and non-empty.
			if (d.containsKey("time_str") && !d.get("time_str").equals(""))
			{
				textView.setVisibility(View.VISIBLE);
				textView.setText(d.get("time_str"));
			} else
			{
				textView.setVisibility(View.GONE);// 不显示
			}
		}

		// Type 1 (file) has no case here, so file rows get only the avatar and time set above.
		switch (type)
		{
		case 0:
			imageview = ((ImageView) view.findViewById(R.id.iv_answer_audio));
			textView = ((TextView) view.findViewById(R.id.tv_chatcontent));
			// An audio reply shows the audio icon and a fixed label, then breaks early so no
			// problem images are laid out for it.
			if ((d.containsKey("audio_url")) && (!d.get("audio_url").equals("")))
			{
				imageview.setVisibility(View.VISIBLE);
				textView.setText("语言回复");
				break;
			}
			imageview.setVisibility(View.GONE);
			if ((!d.containsKey("problem_title")) || (d.get("problem_title").equals("")))
			{
				textView.setVisibility(View.GONE);
			}else 
			{
				SpannableString str1 = Face.toSpannable(mContext, d.get("problem_title"), pattern);
				System.out.println("problem_title>>>"+str1);
				textView.setText(str1);
			}

			this.linearlayout = ((LinearLayout) view.findViewById(R.id.ll_problem_image));
			this.linearlayout.removeAllViews();

			// 显示本地图片
			if ((d.containsKey("uri_image")) && (!d.get("uri_image").equals("")))
			{

				// A local uri_image takes precedence over problem_image and yields at most one
				// thumbnail; the bitmap is decoded on the calling thread, and on a read failure
				// the trace is printed and the row has no image.
				Uri uri = Uri.parse(d.get("uri_image"));
				try
				{

					View imageItemView = this.listContainer.inflate(this.res[7], null);

					imageview = ((ImageView) imageItemView.findViewById(R.id.iv_images));
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
					imageview.setImageBitmap(bitmap);
					this.linearlayout.addView(imageItemView);
				} catch (FileNotFoundException e)
				{
					e.printStackTrace();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			} // 显示网络图片
			else if ((d.containsKey("problem_image")) && (!d.get("problem_image").equals("")))
			{
				// problem_image is a comma-separated URL list, and each URL gets its own thumbnail
				// and a click listener holding the whole array and its index; "a.jpg,b.jpg" gives
				// two thumbnails with indices 0 and 1, and split drops a trailing empty piece.
				String[] str = d.get("problem_image").split(",");
				imageviews = new ImageView[str.length];
				int i1 = 0;
				while (i1 < str.length)
				{
					View imageItemView = this.listContainer.inflate(this.res[7], null);
					this.imageviews[i1] = ((ImageView) imageItemView.findViewById(R.id.iv_images));
					this.bmpManager.display(str[i1], this.imageviews[i1]);
					imageviews[i1].setOnClickListener(new DoctorChatImageClickListener(this, str, i1));
					this.linearlayout.addView(imageItemView);
					i1++;
				}
			} else
			{
				imageview.setVisibility(View.GONE);
			}
			break;

		case 2:
			ImageView ivc_picmessage = (ImageView) view.findViewById(R.id.iv_chatcontent);
			// The picture is read from the "url" key, which is separate from the post_pic_url key
			// that selected this branch.
			bmpManager.display(d.get("url"), ivc_picmessage);
			break;

		case 3:
			textView = ((TextView) view.findViewById(R.id.tv_chatcontent));
			// Evaluation rows show a fixed prefix followed by problem_title.
			textView.setText("提问者评价：" + d.get("problem_title"));
			break;
		}
		return view;
	}

}
