/*
 * getView delegates unchanged to SimpleAdapter's key-to-view-id binding. setHandler stores a
 * Handler in mHandler, which stays null until it is set.
 */
package net.tortavia.app;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

public class MySimpleAdapter extends SimpleAdapter {
	Handler mHandler = null;

	public MySimpleAdapter(Context paramContext, List paramList,
			int paramInt, String[] paramArrayOfString,
			int[] paramArrayOfInt) {
		super(paramContext, paramList, paramInt, paramArrayOfString, paramArrayOfInt);
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		return super.getView(paramInt, paramView, paramViewGroup);
	}

	public void setHandler(Handler paramHandler) {
		this.mHandler = paramHandler;
	}
}
