/*
 * Handles three message codes for MyFamily on the handler's thread. Code 131081 carries the family
 * list: it is stored in the static familyArray, the selection is resolved again, shown, and the
 * title and menu are rebuilt. Code 131082 carries a Result, and on success it spins and locks the
 * refresh icon and forces a reload. Code 131088 carries member info, which is kept in the static
 * memberInfo and reloaded through loadService when stale.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class FamilyHandler extends Handler
{
  final MyFamily family;

  FamilyHandler(MyFamily paramMyFamily)
  {
    this.family = paramMyFamily;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 131081:
      if (paramMessage.obj != null)
      {
        this.family.familyData = ((JSONObject)paramMessage.obj);
        if (this.family.familyData.optBoolean("type", false))
        {
          long l2 = new Date().getTime();
          // Example: refresh_time 10000 and now 60000 gives an age of 50000, which is above 43200,
          // so the data reloads when online.
          this.family.lastTime = this.family.familyData.optLong("refresh_time", l2 / 1000L);
          // cached data older than twelve hours is reloaded when online
          if (l2 / 1000L - this.family.lastTime > 43200L)
            if (this.family.appContext.isNetworkAvailable())
              this.family.loadFamily(true);
          MyFamily.familyArray = this.family.familyData.optJSONArray("memArray");
          // The previous selection goes into findCurrentMember, and its result becomes the member
          // that is shown.
          MyFamily.currentMember = this.family.findCurrentMember(MyFamily.currentMember);
          this.family.showMember(MyFamily.currentMember);
          this.family.refreshTitle();
          this.family.buildMenu();
        }
        else
        {
          AppUtils.showShortToastMsg(this.family, this.family.familyData.optString("msg", this.family.getString(R.string.unknow_error)));
        }
      }
      else
      {
        AppUtils.showShortToastRes(this.family, R.string.load_failed);
      }
      // Runs on success and failure alike, undoing the spin and lock that the 131082 path sets.
      if (this.family.rotateAnimation.hasStarted())
        this.family.rotateAnimation.cancel();
      this.family.refreshIcon.setClickable(true);
      break;
    case 131082:
      Result localResult = (Result)paramMessage.obj;
      AppUtils.showShortToastMsg(this.family, localResult.getMessage());
      if (localResult.OK())
      {
        // Within this handler, only the 131081 path makes the icon clickable again.
        this.family.refreshIcon.startAnimation(this.family.rotateAnimation);
        this.family.refreshIcon.setClickable(false);
        this.family.loadFamily(true);
      }
      break;
    case 131088:
      if (paramMessage.obj != null)
      {
        MyFamily.memberInfo = ((JSONObject)paramMessage.obj);
        if (MyFamily.memberInfo.optBoolean("type", false))
        {
          long l1 = new Date().getTime();
          // Member info writes the same lastTime field as the family list, so it overwrites the
          // family timestamp.
          this.family.lastTime = MyFamily.memberInfo.optLong("refresh_time", l1 / 1000L);
          if (l1 / 1000L - this.family.lastTime > 43200L)
            if (this.family.appContext.isNetworkAvailable())
              this.family.loadService(true);
        }
        else
        {
          AppUtils.showShortToastMsg(this.family, MyFamily.memberInfo.optString("msg", this.family.getString(R.string.unknow_error)));
        }
      }
      else
      {
        AppUtils.showShortToastRes(this.family, R.string.load_failed);
      }
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
