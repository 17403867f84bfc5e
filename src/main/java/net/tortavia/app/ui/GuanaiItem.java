package net.tortavia.app.ui;

/**
 * Plain data holder for one item; all fields public and unchecked.
 */
public class GuanaiItem
{
	public String name;
	public String summary;
	public String picture;
	public int count;
	public String status;
	final Guanai guanai;

	public GuanaiItem(Guanai guanai)
	{
		this.guanai = guanai;
	}
}
