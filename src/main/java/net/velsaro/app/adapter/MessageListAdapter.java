/*
 * Lists Message2 objects, building a fresh message_item row on every getView call with no view
 * reuse. Request messages of type 100 or 103 show either a status label or accept and reject
 * buttons, depending on their read state. Each button gets a MessageClickListener built from this
 * adapter, the row position and the state it stands for. A callback passed to setOnClickListener
 * is held in mListener, next to the adapter reference those listeners receive.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import net.velsaro.app.bean.Message2;

import yx.nianjia.com.cnn.R;

public class MessageListAdapter extends BaseAdapter {

    private Context context;
    private List listItems;// 数据集合

    /**
     * Stays null until setOnClickListener is called.
     */
    MessageClickCallback mListener = null;

    public MessageListAdapter(Context context, List listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Message2 getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position < 0 || position >= listItems.size()) {
            return null;
        } else {
            return (Message2) listItems.get(position);
        }
    }

    /**
     * Scans the list in order and returns the first Message2 with this id, or null. Any element
     * that is not a Message2 makes the cast throw ClassCastException.
     */
    public Message2 getItemFromID(int contactid) {

        for (Object msg : listItems)
            if (((Message2) msg).getId() == contactid)
                return (Message2) msg;
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the message id as the row id; for a position outside the list, getItem gives null
        // and this call throws NullPointerException.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final Message2 msg = (Message2) listItems.get(position);

        // A null entry in the list yields a null view.
        if (msg == null) {
            view = null;
        } else {
            // convertView is ignored, so every call inflates a new row. The parent is passed only
            // for layout parameters, with attachToRoot false.
            view = LayoutInflater.from(context).inflate(
                    R.layout.message_item, parent, false);

            // request messages (types 100 and 103) offer accept / reject buttons
            if (msg.getType() == 100 || msg.getType() == 103) {
                System.out.println(msg.getRead() + ">>msg.getRead()");
                // Read state 2 shows the accepted label and 3 the rejected label. Any other value,
                // such as 0, shows both buttons so the request can still be answered.
                if (msg.getRead() == 2) {
                    TextView tv_status = (TextView) view
                            .findViewById(R.id.message_tv_status);
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("[已同意]");
                } else if (msg.getRead() == 3) {
                    TextView tv_status = (TextView) view
                            .findViewById(R.id.message_tv_status);
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("[已拒绝]");
                } else {
                    Button bnt1 = (Button) view
                            .findViewById(R.id.message_btn_accept);
                    bnt1.setVisibility(View.VISIBLE);
                    // The last argument is the state this button stands for: 2 for accept and 3
                    // for reject, the same values tested above.
                    bnt1.setOnClickListener(new MessageClickListener(this,
                            position, 2));
                    Button bnt2 = (Button) view
                            .findViewById(R.id.message_btn_reject);
                    bnt2.setVisibility(View.VISIBLE);
                    bnt2.setOnClickListener(new MessageClickListener(this,
                            position, 3));

                }
            }

            TextView markView = (TextView) view
                    .findViewById(R.id.message_tv_mark);
            // Only read state 0 shows the unread mark. An answered request with state 2 or 3
            // therefore hides it.
            if (msg.getRead() == 0) {
                markView.setSelected(true);
            } else {
                markView.setVisibility(View.GONE);
                markView.setSelected(false);
            }

            TextView timeView = (TextView) view
                    .findViewById(R.id.message_tv_time);
            timeView.setText(msg.getFormatData());

            TextView contentView = (TextView) view
                    .findViewById(R.id.message_tv_content);
            contentView.setText(msg.getBody());
        }
        return view;
    }

    public void setOnClickListener(MessageClickCallback listener) {
        this.mListener = listener;
    }
}
