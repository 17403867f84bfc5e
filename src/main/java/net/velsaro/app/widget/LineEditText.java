package net.velsaro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The chat screen's text input (appxiaoxi_list et_sendmessage): an EditText inflated from XML.
 */
public class LineEditText extends EditText {

	public LineEditText(Context context) {
		super(context);
	}

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
