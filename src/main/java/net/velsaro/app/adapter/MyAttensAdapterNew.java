/*
 * Shows users parsed from a JSON array string, with nickname, sex, age and avatar on each row.
 * When the list belongs to the logged-in user, each row also offers a 取消 action. Users are keyed
 * by mem_userid, or by id when that field is absent. addData merges a new JSON array by replacing
 * entries with a matching key and appending the rest, and removeItem drops an entry by key. The
 * array field is the single store that getCount, getItem and getView read.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class MyAttensAdapterNew extends BaseAdapter {

    private ImageLoader bmpManager;
    Context context;
    private JSONArray array;
    AppContext app;

    /**
     * Owner of this list; it is compared with app.getUserId() to decide whether rows get the
     * cancel action.
     */
    private int userid = 0;

    public MyAttensAdapterNew(Context context, String data,
                              int userid) {
        this.context = context;
        this.app = (AppContext) context.getApplicationContext();

        this.bmpManager = new ImageLoader(
                BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_default1));

        this.userid = userid;

        // If data is not valid JSON, array stays null and a later getCount throws
        // NullPointerException.
        try {
            array = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies only the entries that are JSON objects and skips the rest, so list indices shift when
     * the source holds other values.
     */
    public static List asList(JSONArray jsonArray) {
        int len = jsonArray.length();
        List list = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            if (obj != null)
                list.add(obj);
        }
        return list;
    }

    /**
     * Rebuilds the array without the object at index, counted among object entries. An index
     * outside the list makes List.remove throw IndexOutOfBoundsException.
     */
    public static JSONArray remove(int index, JSONArray jsonArray) {
        List mylist = asList(jsonArray);
        mylist.remove(index);
        JSONArray jsonArray1 = new JSONArray();
        for (int i = 0; i < mylist.size(); i++) {
            jsonArray1.put(mylist.get(i));
        }
        return jsonArray1;

    }

    public void addData(String data) {

        try {
            JSONArray array2 = new JSONArray(data);
            for (int i = 0; i < array2.length(); i++) {
                JSONObject obj = array2.optJSONObject(i);
                // The key is mem_userid, else id, else 0. For example, {"id":7} gets key 7, and an
                // object with neither field gets key 0.
                int contact = obj.optInt("mem_userid", obj.optInt("id"));
                // Duplicates within one batch collapse as well: the first is appended, and a later
                // one with the same key replaces it.
                int pos = containsUser(contact);
                if (pos != -1)
                    array.put(pos, obj);
                else
                    array.put(obj);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear search using the same key as getItemId; returns -1 when no entry matches.
     */
    public int containsUser(long contactid) {
        for (int i = 0; i < array.length(); i++)
            if (getItemId(i) == contactid)
                return i;
        return -1;

    }

    public int getCount() {
        return array.length();
    }

    public JSONObject getItem(int position) {
        return array.optJSONObject(position);

    }

    public long getItemId(int position) {
        // Uses the same key rule as addData, so containsUser, addData and removeItem agree on
        // identity.
        return getItem(position).optInt("mem_userid", getItem(position).optInt("id"));
    }

    // 得到item的View视图
    public View getView(int positioni, View convertView, ViewGroup parent) {
        // Every call inflates a new row; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.invite_friend_list_item, null);
        JSONObject obj = getItem(positioni);
        ((TextView) view.findViewById(R.id.invite_listitem_txt_nick)).setText(obj
                .optString("mem_name", "游客"));
        TextView tv_sex = (TextView) view.findViewById(R.id.invite_listitem_txt_sex);
        String text = obj.optString("mem_sex");
        // optString returns an empty string for a missing key, so a missing mem_sex shows 保密.
        if (text == null || text.equals(""))
            text = "保密";
        tv_sex.setText(text);
        ((TextView) view.findViewById(R.id.invite_listitem_txt_age)).setText(obj.optInt(
                "mem_age", 0) + "岁");
        ImageView iconView = (ImageView) view.findViewById(R.id.invite_listitem_img_icon);
        String url = obj.optString("mem_headpic");

        if (url == null || url.equals("") || !url.startsWith("http://"))
            iconView.setImageResource(R.drawable.logo_default1);
        else
            bmpManager.display(url, iconView);

        TextView tv_invite = (TextView) view.findViewById(R.id.invite_listitem_txt_invite);
        // The cancel action appears only on the owner's own list, and its listener gets the
        // adapter and row position.
        if (userid == app.getUserId()) {
            tv_invite.setText("取消");
            tv_invite.setOnClickListener(new AttentionClickListener(this, positioni));
        } else
            tv_invite.setVisibility(View.GONE);

        // The row's tag holds the JSON text of its user object.
        view.setTag(obj.toString());
        return view;
    }

    /**
     * Takes a user key, not a position; if no entry has that key, nothing changes.
     */
    public void removeItem(int uid) {
        int pos = containsUser(uid);
        if (pos != -1)
            array = remove(pos, array);
    }
}
