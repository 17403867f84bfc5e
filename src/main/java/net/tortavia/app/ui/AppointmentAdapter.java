package net.tortavia.app.ui;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class AppointmentAdapter extends BaseAdapter
{
  final MyAppointment appointment;
  private ImageLoader imageLoader;
  private JSONArray items;

  public AppointmentAdapter(MyAppointment paramMyAppointment, String paramString)
  {
    this.appointment = paramMyAppointment;
    // The default logo bitmap is decoded once here and handed to the single image loader that
    // every row uses.
    this.imageLoader = new ImageLoader(BitmapFactory.decodeResource(paramMyAppointment.getResources(), R.drawable.logo_default4));
    try
    {
      this.items = new JSONArray(paramString);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public JSONObject getItemAt(int paramInt)
  {
    return this.items.optJSONObject(paramInt);
  }

  public int getCount()
  {
    return this.items.length();
  }

  public Object getItem(int paramInt)
  {
    return getItemAt(paramInt);
  }

  public long getItemId(int paramInt)
  {
    // The id is the row's "yuyue_id" read as an int, and optInt gives 0 when that field is missing
    // or not numeric.
    return getItemAt(paramInt).optInt("yuyue_id");
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    JSONObject localJSONObject = getItemAt(paramInt);
    // paramView is not reused, so each call inflates a new row view.
    View localView = LayoutInflater.from(this.appointment).inflate(R.layout.appointment_list_item, null);
    String str = localJSONObject.optString("tupian");
    if ((!StringUtils.isEmpty(str)) && (str.startsWith("http://")))
    {
      ImageView localImageView = (ImageView)localView.findViewById(R.id.iv_tijian_pic);
      this.imageLoader.display(str, localImageView);
    }
    ((TextView)localView.findViewById(R.id.tv_tijian_newstitle)).setText(localJSONObject.optString("taocan"));
    ((TextView)localView.findViewById(R.id.tv_tijian_xiangmu)).setText("体检项目：" + localJSONObject.optString("dizhi"));
    ((TextView)localView.findViewById(R.id.tv_tijian_zhuangtai)).setText(localJSONObject.optString("zhuangtai"));
    ((TextView)localView.findViewById(R.id.tv_tijian_time)).setText(localJSONObject.optString("tijian_shijian"));
    // AppointmentItemClickListener casts this tag back to JSONObject, so the tag type and that
    // cast must stay in step.
    localView.setTag(localJSONObject);
    return localView;
  }
}
