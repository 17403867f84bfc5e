/*
 * A centred dialog with no background dim that shows the loadingdialog layout and lets callers
 * change its text. The constructor applies the Dialog style and keeps the loading_text view. It
 * then writes gravity, dimAmount and alpha back to the window attributes, which only takes effect
 * through setAttributes. setMessage changes only that text view.
 */
package net.velsaro.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import yx.nianjia.com.cnn.R;

/**
 * 加载框
 */
public class LoadingDialog extends Dialog {

	// 定义上下文对象
	private Context context = null;
	// 定义LayoutInflater填充器
	private LayoutInflater inflater = null;
	// 定义显示内容
	private TextView messageView = null;
	// 定义Dialog窗口属性
	private WindowManager.LayoutParams layoutParams = null;

	// 重写父类构造器
	public LoadingDialog(Context paramContext) {
		// 使用自定义主题
		super(paramContext, R.style.Dialog);
		// 设置上下文对象
		this.context = paramContext;
		// 得到LayoutInflater对象
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 调用LayoutInflater对象的inflate方法加载布局文件生成View对象
		View dialogView = inflater.inflate(R.layout.loadingdialog, null);
		// 得到加载view的布局控件
		messageView = (TextView) dialogView.findViewById(R.id.loading_text);
		// 设置对话框布局
		setContentView(dialogView);
		// 得到Dialog参数对象
		layoutParams = this.getWindow().getAttributes();
		// 设置Dialog位置于中央
		layoutParams.gravity = Gravity.CENTER;
		// 设置屏幕背景透明程度
		layoutParams.dimAmount = 0.0F;
		// 设置对话框不透明
		layoutParams.alpha = 1;
		// 设置对话框参数
		this.getWindow().setAttributes(layoutParams);
	}

	/**
	 * 设置显示内容
	 * 
	 * @param msgString
	 */
	public void setMessage(String msgString) {
		// The text view exists from construction, so this works whether or not the dialog is
		// showing.
		messageView.setText(msgString);
	}

}
