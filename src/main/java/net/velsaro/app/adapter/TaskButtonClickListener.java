/*
 * Forwards a tap on a button inside a TaskAdapter row to the adapter's btnClickListener, together
 * with the row and column fixed at construction. If no listener is set, the tap is ignored.
 */
package net.velsaro.app.adapter;

import android.view.View;

/**
 * adapter内按钮点击监听器<br/>
 * 主要是监听position和column
 * 
 */
public class TaskButtonClickListener implements View.OnClickListener {
	final TaskAdapter adapter;
	private int row;
	private int column;

	TaskButtonClickListener(final TaskAdapter adapter, int row, int column) {
		this.adapter = adapter;
		this.row = row;
		this.column = column;
	}

	/**
	 * 点击adapter内的button触发事件
	 */
	@Override
	public void onClick(View v) {
		if (adapter.btnClickListener != null) {
			adapter.btnClickListener.onClick(row, column);
		}
	}
}
