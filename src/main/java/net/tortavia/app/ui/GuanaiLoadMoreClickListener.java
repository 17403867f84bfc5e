package net.tortavia.app.ui;

import android.view.View;

/**
 * Loads the next page on each click.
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
		guanai.loadMore();
	}
}
