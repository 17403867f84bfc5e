/*
 * Handles taps on SterFragment rows using the JSONObject stored as each row's view tag. A positive
 * id opens PostDetails; otherwise the row's urladdress is opened in an external viewer.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.PostDetails;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

class SterItemClickListener implements AdapterView.OnItemClickListener
{
	final SterFragment fragment;
	
	SterItemClickListener(SterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Rows without a tag are ignored; a tag of any other type would fail the cast.
		if (view.getTag() != null)
		{
			JSONObject o = (JSONObject) view.getTag();
			// The row id is used as fsArtId, narrowed to int, while fs_type comes from the tag.
			if (id > 0)
			{
				Intent intent = new Intent(fragment.context, PostDetails.class);
				intent.putExtra("fsArtId", (int) id);
				intent.putExtra("fsType", o.optInt("fs_type", 0));
				fragment.startActivity(intent);
			}
			else
			{
				// 没有帖子 id 时打开外部链接
				String link = o.optString("urladdress");
				if (!StringUtils.isEmpty(link))
				{
					// Only http and https links are opened; other schemes and an empty urladdress
					// do nothing.
					if (link.startsWith("http://") || link.startsWith("https://"))
					{
						Uri uri = Uri.parse(link);
						Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
						fragment.startActivity(intent1);
					}
				}
			}
		}
	}
}
