/*
 * Applies paged load results to PostFragment on the handler's thread. msg.what carries the
 * response's pagesize, or a negative code on failure. msg.arg1 carries the mode: 1 initial, 2
 * refresh, 3 load more. After the list changes it finishes both pull animations and sets whether
 * more data exists. It then swaps rootView between the list and an empty-state view.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

class PostFragmentHandler extends Handler
{
	final PostFragment fragment;
	
	PostFragmentHandler(PostFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// A non-negative what means a response was parsed; PostFragmentLoadTask sets -1 for
		// AppException and -2 for JSON errors.
		if (msg.what >= 0)
		{
			@SuppressWarnings("unchecked")
			List<Doc> data = (List<Doc>) msg.obj;
			// pageIndex stores the pagesize; the code compares it with initialPage to decide
			// whether later pages exist.
			fragment.pageIndex = msg.what;
			switch (msg.arg1)
			{
				// 初始化、刷新
				case 1:
				case 2:
					// Null data (type not "true" or no artArr) leaves the current list as it was
					// instead of clearing it.
					if (data != null)
					{
						fragment.list.clear();
						fragment.list.addAll(data);
					}
					break;
				// 加载更多，跳过已有的帖子
				case 3:
					if (data != null)
					{
						if (fragment.list.size() > 0)
						{
							// Duplicates are found by fs_art_id with a nested scan; e.g. list ids
							// {5,6} and incoming {6,7} append only 7.
							for (Doc doc : data)
							{
								boolean isExist = false;
								for (Doc doc1 : fragment.list)
								{
									if (doc.getI("fs_art_id") == doc1.getI("fs_art_id"))
									{
										isExist = true;
										break;
									}
								}
								if (!isExist)
									fragment.list.add(doc);
							}
						}
						else
						{
							fragment.list.addAll(data);
						}
					}
					break;
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.refreshList.onPullDownRefreshComplete();
			fragment.refreshList.onPullUpRefreshComplete();
			// E.g. initialPage 1 with pageIndex 3 allows pull-up loading; once initialPage reaches
			// 3 it is turned off.
			fragment.refreshList.setHasMoreData(fragment.initialPage < fragment.pageIndex);
			fragment.updateLabel();
			// Mode 1 shows what the first load returned, then chains a forced mode 2 reload of the
			// first page through the same handler if the network is up.
			if (msg.arg1 == 1)
			{
				if (fragment.appContext.isNetworkAvailable())
				{
					fragment.loadData(fragment.initialPage, fragment.handler, 2);
				}
			}
		}
		else
		{
			// On failure, only the spinners stop and the list is kept; only -1 carries an
			// AppException to toast, and -2 has no object.
			fragment.refreshList.onPullDownRefreshComplete();
			fragment.refreshList.onPullUpRefreshComplete();
			if (msg.what == -1)
			{
				((AppException) msg.obj).makeToast(fragment.getActivity());
			}
		}
		// A pageIndex of 0 shows an empty view whose tip depends on lookType 0, 1 or 2 (no posted,
		// replied or favourited topics); any other lookType keeps the layout's own text.
		if (fragment.pageIndex == 0)
		{
			View v = fragment.inflater.inflate(R.layout.miao_empty, null);
			
			if (fragment.lookType == 0)
			{
				((TextView) v.findViewById(R.id.tvTips)).setText("您还未发布任何话题哦~");
			}
			else if (fragment.lookType == 1)
			{
				((TextView) v.findViewById(R.id.tvTips)).setText("您还未回复任何话题哦~");
			}
			else if (fragment.lookType == 2)
			{
				((TextView) v.findViewById(R.id.tvTips)).setText("您还未收藏任何话题哦~");
			}
			fragment.rootView.removeAllViews();
			fragment.rootView.addView(v);
		}
		else
		{
			fragment.rootView.removeAllViews();
			fragment.rootView.addView(fragment.refreshList);
		}
	}
}
