/*
 * Opens MyProfile for a tapped row. The view's tag is a JSON string that is parsed again on every
 * click. The user id sent is "mem_userid", falling back to "id" when that field is absent. A tag
 * that is not valid JSON is logged and the click does nothing.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class AttensItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyAttens attens;

  AttensItemClickListener(MyAttens paramMyAttens)
  {
    this.attens = paramMyAttens;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (paramView.getTag() != null)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject((String)paramView.getTag());
        Intent localIntent = new Intent(this.attens, MyProfile.class);
        localIntent.putExtra("userid", localJSONObject.optInt("mem_userid", localJSONObject.optInt("id")));
        this.attens.startActivity(localIntent);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
  }
}
