/*
 * Plain holder for one care entry's level, study content, refresh time, value and message.
 */
package net.tortavia.app.ui;

public class GuanaiItem
{
	public String memberLevel;
	public String studyContent;
	public String refreshTime;
	public int guanaiValue;
	public String msg;
	final Guanai guanai;

	public GuanaiItem(Guanai guanai)
	{
		this.guanai = guanai;
	}
}
