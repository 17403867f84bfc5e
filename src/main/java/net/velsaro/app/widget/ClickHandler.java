/*
 * Turns a message from the click timer into a single click on a TouchImageView. performClick runs
 * first, then the view's own mOnClickListener if one is set. The view is held only through a
 * WeakReference, so a pending message does not keep it in memory.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class ClickHandler extends Handler { 
    
	private final WeakReference viewRef;
	
	ClickHandler(TouchImageView zoomImageView)
	{
             super(); 
             viewRef = new WeakReference(zoomImageView);
   }
	
	@Override
         public  void  handleMessage(Message msg) 
   {         
                 ((TouchImageView)viewRef.get()).performClick();
                 if(((TouchImageView)viewRef.get()).mOnClickListener != null)
                {
                     ((TouchImageView)viewRef.get()).mOnClickListener.onClick((View)viewRef.get());
                }
       }

}
