/*
 * A VideoView with no behaviour of its own; all three constructors pass straight to the
 * superclass, so it can be created in code or inflated from a layout, with or without a default
 * style.
 */
package net.tellatra.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomerVideoView extends VideoView {

    @SuppressWarnings("unused")
	private static String TAG = "customer.videoplayer";

    public CustomerVideoView(Context context) {
        super(context);
    }

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerVideoView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
 
}
