/*
 * A tab click switches to and shows the member only if it differs from currentMember. Either way,
 * it requests data for the selection and returns the sliding menu to its content. JSONObject does
 * not override equals, so the comparison is by reference.
 */
package net.tortavia.app.ui;

import android.view.View;

import org.json.JSONObject;

class FamilyTabClickListener
  implements View.OnClickListener
{
  final MyFamily family;

  FamilyTabClickListener(MyFamily paramMyFamily)
  {
    this.family = paramMyFamily;
  }

  public void onClick(View paramView)
  {
    if (!MyFamily.currentMember.equals(paramView.getTag()))
    {
      MyFamily.currentMember = (JSONObject)paramView.getTag();
      this.family.showMember(MyFamily.currentMember);
    }
    this.family.requestData("", this.family.dataHandler, 2, 1);
    this.family.slidingMenu.showContent();
  }
}
