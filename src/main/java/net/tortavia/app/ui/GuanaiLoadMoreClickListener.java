package net.tortavia.app.ui;

import android.view.View;

/**
 * Shares the care page to QQ on each click.
 */
class GuanaiLoadMoreClickListener implements View.OnClickListener
{
	final Guanai guanai;

	GuanaiLoadMoreClickListener(Guanai guanai)
	{
		this.guanai = guanai;
	}

	public void onClick(View v)
	{
		guanai.shareToQq();
	}
}
