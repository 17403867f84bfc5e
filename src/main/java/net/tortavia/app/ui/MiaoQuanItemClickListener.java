/*
 * Opens the matching screen for a tapped MessageOfMiaoQuan row. Rows whose ms_type is 10 or 11
 * open MessageOfMiaoQuanDetail with the message fields as extras under request code 1. Every other
 * row opens PostDetails for its art_id under request code 2, and also calls owner.fetchPage with
 * the row's message_id and mode 2. In both cases msgChanged is set to true.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

/**
 * 推文列表项选择回调
 */
class MiaoQuanItemClickListener implements AdapterView.OnItemClickListener {
    MessageOfMiaoQuan owner = null;

    MiaoQuanItemClickListener(MessageOfMiaoQuan c) {
        owner = c;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Doc com = (Doc) owner.adapter
                .getItem(position);
        owner.msgChanged = true;// 消息列表变化

        int msType = com.getI("ms_type");

        if (10 == msType || 11 == msType) {

            Intent intent = new Intent(owner, MessageOfMiaoQuanDetail.class);
            intent.putExtra("id", com.getI("message_id"));
            intent.putExtra("time", com.getL("create_time_stamp"));
            intent.putExtra("is_look", com.getI("is_look"));// 是否查看
            intent.putExtra("type", msType);
            intent.putExtra("content", com.get("content"));

            owner.startActivityForResult(intent, 1);

        } else {
            Intent intent = new Intent(owner, PostDetails.class);
            intent.putExtra("fsArtId", com.getI("art_id"));
            intent.putExtra("fsType", com.getI("fs_type"));
            owner.startActivityForResult(intent, 2);
            owner.fetchPage(owner.pageHandler,
                    com.getI("message_id"), 2);
        }

        // Hides this row's ivCount badge at once, without waiting for the list to reload.
        View v = view.findViewById(R.id.ivCount);
        v.setVisibility(View.GONE);
    }
}
