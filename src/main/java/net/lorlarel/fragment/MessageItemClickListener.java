/*
 * Opens a tapped message in MessageOfMy. Null items and types 100 and 103 are ignored. Unread
 * messages are marked read locally and reported through updateMessageStatus. Type 1000 opens a web
 * page for the message id through an app chooser, and other types open SysmsgDetailsActivity with
 * the message as an extra and request code 1.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.SysmsgDetailsActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageOfMy fragment;

    MessageItemClickListener(MessageOfMy fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The selection is shared on the fragment with the long-press and delete paths, so every
        // tap overwrites it.
        fragment.selectedMessage=fragment.adapter.getItem(arg2);
        if (fragment.selectedMessage==null
            || fragment.selectedMessage.getType() == 100
            || fragment.selectedMessage.getType() == 103){
            return;
        }
        //将消息设置为已读的状态
        if (fragment.selectedMessage.getRead() == 0) {
            fragment.selectedMessage.setRead(1);
            fragment.updateMessageStatus(fragment.selectedMessage.getId(), 1);
        }
        // Redraws so the new read state shows before another screen opens.
        fragment.adapter.notifyDataSetChanged();
        if(fragment.selectedMessage.getType() == 1000){
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://api.example/action/ajax/apppush.jsp?id="+fragment.selectedMessage.getId()));

            // The chooser has a null title and lets the user pick which app opens the page.
            Intent wrapperIntent=Intent.createChooser(intent,null);

            fragment.startActivity(wrapperIntent);
        }else{
            Intent intent=new Intent(fragment.context,SysmsgDetailsActivity.class);
            intent.putExtra("message", fragment.selectedMessage);
            fragment.startActivityForResult(intent,1);}
    }
}
