/*
 * On a long press on a member view, the view's JSONObject tag becomes the family's selected
 * member. Unless that entry is the logged-in user, a two-item dialog offers editing or removal,
 * handled by FamilyMemberActionListener. The method returns false, so the long click is not marked
 * as consumed.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.view.View;

import org.json.JSONObject;

class FamilyLongClickListener
  implements View.OnLongClickListener
{
  final MyFamily family;

  FamilyLongClickListener(MyFamily paramMyFamily)
  {
    this.family = paramMyFamily;
  }

  public boolean onLongClick(View paramView)
  {
    // member is set before the check, so it changes even when no dialog opens. An entry without
    // "mem_userid" counts as the user's own.
    this.family.member = ((JSONObject)paramView.getTag());
    // the logged-in user's own entry offers no actions
    if (this.family.member.optInt("mem_userid", this.family.appContext.getUserId()) != this.family.appContext.getUserId())
    {
      String[] arrayOfString = new String[2];
      arrayOfString[0] = "编辑家人资料";
      arrayOfString[1] = "删除家人";
      new AlertDialog.Builder(this.family).setItems(arrayOfString, new FamilyMemberActionListener(this)).show();
    }
    return false;
  }
}
