package net.velsaro.app.adapter;

/**
 * 点击回调接口
 * 
 */
public interface TaskClickCallback {
	/**
	 * 
	 * @param row
	 *            行标
	 * @param column
	 *            列标
	 */
	void onClick(int row, int column);
}
