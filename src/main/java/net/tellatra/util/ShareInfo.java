/*
 * Fragment that shows its own tag, the string given when it was added, as the only content of a
 * plain TextView.
 */
package net.tellatra.util;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 分享信息
 *
 */
public class ShareInfo extends Fragment{

    private String tagText;
	
	 @Override
     public void onAttach(Activity activity) {
         super.onAttach(activity);
         // The tag is read on attach, which happens before onCreateView; a fragment added without
         // a tag shows empty text.
         tagText = getTag();
     }

      @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
           TextView text=new TextView(getActivity());
           text.setText(tagText);
           return text;
      }

}
