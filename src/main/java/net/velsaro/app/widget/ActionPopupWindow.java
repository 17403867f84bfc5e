/*
 * Shows an inflated layout as a dropdown popup lined up with the right side of an anchor view. The
 * constructor inflates the layout, sizes the window from the screen width and attaches a
 * PopupTouchListener that can dismiss it. Callers then wire buttons with setClickListeners or
 * findView, and call showAnchored.
 */
package net.velsaro.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import yx.nianjia.com.cnn.R;

public class ActionPopupWindow extends PopupWindow {
	
	private int offsetX;
	private View anchorView;
	/**
	 * Root of the inflated layout; PopupTouchListener reads its top edge.
	 */
	View contentView; 
    
    public ActionPopupWindow(Activity context, int id, View anchorview){
    	super(context);
    	
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	contentView = inflater.inflate(id, null);
     
        // 获得屏幕的高和宽
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        
        setContentView(contentView);   
        // Half the screen width plus 50 px; e.g. a 1080 px wide display gives 590 px.
        setWidth((w/2)+50);
    	setHeight(LayoutParams.WRAP_CONTENT);   

    	setFocusable(true);    
    	setAnimationStyle(R.style.mystyle);  

        // A fully transparent background, so only the inflated layout is drawn.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    	
        contentView.setOnTouchListener(new PopupTouchListener(this));
        
        anchorView = anchorview;
        
    }
    
    public View findView(int id)
    {
    	return contentView.findViewById(id);
    }
    
    public void showAnchored()
    {
    	// getWidth returns the width set in the constructor. With a 590 px popup and a 100 px
    	// anchor, offsetX is 500, so the popup's right edge ends 10 px left of the anchor's right
    	// edge.
    	offsetX = this.getWidth() - anchorView.getWidth() + 10;    	
    	showAsDropDown(anchorView, -offsetX, 0);
    }
    
    public void setClickListeners(int[] idList,View.OnClickListener listener)
    {
    	// Each id must exist in the inflated layout, because findViewById returns null for an id
    	// it cannot find.
    	for(int i=0;i<idList.length;i++)
    		contentView.findViewById(idList[i]).setOnClickListener(listener);
    }
   
}
