package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class BitmapResizer implements Runnable {
  final ImageLoadThread owner;

  BitmapResizer(ImageLoadThread owner) {
    this.owner = owner;
  }

  public void run() {
    if (owner.view.bitmap != null) {
      int orgWidth = owner.view.bitmap.getWidth();
      int orgHeight = owner.view.bitmap.getHeight();

      ViewGroup.LayoutParams params = owner.view.getLayoutParams();
      // Height keeps the aspect ratio at the item width; e.g. 400x300 at width 200 gives 150, with
      // integer division truncating.
      int height = orgHeight * owner.view.getItemWidth() / orgWidth;
      // Existing layout params are reused and take the item width and scaled height; new ones are
      // built only when none are set.
      if(params == null) {
        params = new ViewGroup.LayoutParams(owner.view.getItemWidth(), height);
      } else {
        params.width = owner.view.getItemWidth();
        params.height = height;
      }
      owner.view.setLayoutParams(params);
      owner.view.setImageBitmap(owner.view.bitmap);

      //通知回调函数
      Handler handler = owner.view.getViewHandler();
      // arg1 carries the original width and arg2 the scaled height.
      Message message = handler.obtainMessage(owner.view.HANDLER_WHAT); //原始宽度、缩放后高度
      message.arg1 = orgWidth;
      message.arg2 = height;
      message.obj = owner.view;
      handler.sendMessage(message);
    }
  }
}
