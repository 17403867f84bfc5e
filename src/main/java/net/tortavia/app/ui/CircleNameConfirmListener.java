/*
 * Checks a circle name typed into the shared edit field. If it passes, the name is shown and
 * stored on the editing activity; otherwise a toast explains the allowed characters.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tellatra.util.AppUtils;

class CircleNameConfirmListener implements DialogInterface.OnClickListener {

  final EditFriendSter activity;

  CircleNameConfirmListener(EditFriendSter activity) {
    this.activity = activity;
  }
  public void onClick(DialogInterface dialog, int which) {
    String editResult = activity.editText.getText().toString();

    // Empty input is ignored without any message.
    if(editResult != null && editResult.length() > 0){
      // letters, digits, punctuation and CJK characters
      Pattern pattern = Pattern.compile("^[\\p{Alnum}\\p{Punct}\u4e00-\u9fa5]+$");
      // \p{Alnum} and \p{Punct} match ASCII only, and a space is not in the class, so "My Circle"
      // is rejected while "Circle1" passes.
      Matcher matcher = pattern.matcher(editResult);
      if(matcher.matches()){
        activity.nameText.setText(editResult);
        activity.name = editResult;
      }else{
        AppUtils.showShortToastMsg(activity, "圈子名称只支持中英文、数字、符号");
   }
    }
  }
}
