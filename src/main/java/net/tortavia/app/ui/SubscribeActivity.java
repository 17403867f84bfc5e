/*
 * Shows one subscription's message feed as a scrolling column of inflated cells, and lets the user
 * type a text message or pick or shoot a photo. onCreate reads the "id" extra into subscribeId and
 * builds the scroll container. initControls then loads the user, wires the buttons, starts
 * MenuLoadTask on a new thread and starts a refresh through the refresh view. Fetched JSON comes
 * back through the static call* bridges, which package helper classes use to reach showInfoList
 * for the menu tabs and addMessageList for the feed. Each feed entry adds a time cell and then its
 * content cells, either at index 0 (addFirst) or at the end of contentLayout.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.MediaTypeUtils;
import net.velsaro.app.common.FileUtils;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * The activity is its own click listener, so onClick dispatches by view id for the title, the
 * details button, the send button, the tool toggle and the photo button.
 */
public class SubscribeActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Pulling is turned off in initRefreshView, so refreshes start only from code, such as the
   * doPullRefreshing call in initControls.
   */
  PullToRefreshScrollView refreshLayout;
  ScrollView scrollView;
  /**
   * Holds every feed cell. With addFirst, each cell goes to index 0, so later inserts sit above
   * earlier ones: a time cell added first and its content cell added next end up as content above
   * time. Appending keeps time above content.
   */
  LinearLayout contentLayout;
  /**
   * toolLayout1 and toolLayout2 are shown one at a time: onClick on cutImageView swaps them, and
   * showInfoList forces toolLayout2 when there are no menu items.
   */
  LinearLayout toolLayout1;
  LinearLayout toolLayout2;

  /**
   * Filled from textView1 to textView3 in initTabs and hidden there. showInfoList makes slot i
   * visible for menu item i.
   */
  TextView[] infoViews = new TextView[3];
  ImageView cutImageView;
  Button submitButton;
  EditText inputEdit;
  
  View headerView;
  User user;
  
  /**
   * Taken from the "id" extra; sent as fs_id in both fetch requests and passed on as "id" to
   * SubscribeJiGouActivity.
   */
  String subscribeId;
  ImageLoader imageLoader;
  AppContext appContext;
  
  /**
   * cacheFile and cachePath point at the thumbnail that onActivityResult finds or creates under
   * velsaro/Camera on external storage.
   */
  File cacheFile;
  String cachePath;
  /**
   * Read as the capture target when requestCode is 1. It must be set before the camera result
   * arrives, because that branch calls getPath on it.
   */
  Uri imageUri;

  
  private String   picturePath;
  private String[] dialogItems;

  
  /**
   * onActivityResult posts a message here with what 101 and the decoded bitmap as obj.
   */
  Handler handler = new SubscribeHandler(this);
  /**
   * Builds a white vertical menu with one row of height h per list item, plus a 2 px grey divider
   * at the end. The popup is sized h times the item count plus 5, so 3 items at h 60 give 185 px.
   * A background drawable together with outside-touchable lets a tap outside the popup close it.
   */
  private PopupWindow createPopupWindow(int w, int h, final JSONArray list) {

    LinearLayout layout = new LinearLayout(this);
    layout.setBackgroundColor(Color.WHITE);
    layout.setOrientation(LinearLayout.VERTICAL);

    PopupWindow popup = new PopupWindow(layout, w, (h * list.length()) + 5);
    popup.setFocusable(true);
    popup.setOutsideTouchable(true);
    popup.setBackgroundDrawable(new BitmapDrawable());

    for (int i = 0; i < list.length(); i++) {
      TextView txt1 = new TextView(this);
      txt1.setTextColor(Color.BLACK);
      LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.FILL_PARENT, h);
      layoutParams1.weight = 1;
      txt1.setLayoutParams(layoutParams1);
      txt1.setGravity(Gravity.CENTER);
      txt1.setText(list.optJSONObject(i).optString("name", ""));
      txt1.setTextColor(Color.BLACK);
      txt1.setBackgroundResource(R.drawable.normal_press_white);
      // Each row gets its own listener carrying the popup, the whole list and its row index i.
      PopupMenuItemClickListener listener = new PopupMenuItemClickListener(this, popup, list, i);
      txt1.setOnClickListener(listener);
      layout.addView(txt1);
    }

    TextView txt = new TextView(this);
    txt.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT, 2));
    txt.setBackgroundColor(Color.parseColor("#EEEEEE"));
    layout.addView(txt);
    return popup;
  }

  // 供本包中的辅助类调用
  static PopupWindow callCreatePopupWindow(SubscribeActivity activity, int w, int h, JSONArray list) {
    return activity.createPopupWindow(w, h, list);
  }

  /**
   * Starts SubscribeDetailsActivity with the "url" extra. Helper classes reach it through
   * callOpenDetails.
   */
  private void openDetails(String url) {
    Intent intent = new Intent(this, SubscribeDetailsActivity.class);
    intent.putExtra("url", url);
    startActivity(intent);
  }

  /**
   * Shows the user's own message locally at the time it is sent. hasPic picks the picture cell
   * (cell5, showing bmp) or the text cell (cell2, showing mess). The time cell uses the device
   * clock at the moment of the call.
   */
  final void addMessage(String name, String mess, boolean hasPic, Bitmap bmp, boolean b) {
    LinearLayout layout;
    TextView textView;
    ImageView headView;
    ImageView imageView;
    String headPic;
    
    headPic = user.getFace();
    
    // Formats the current time as month-day hour:minute. The same pattern is used before every
    // feed entry.
    String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    addTextCell(time, b);

    if (hasPic) {
      layout = (LinearLayout) getLayoutInflater().inflate(R.layout.subscribe_cout_cell5, null);
      if (b) {
        contentLayout.addView(layout, 0);
      } else {
        contentLayout.addView(layout);
      }
      imageView = (ImageView) layout.findViewById(R.id.textView1);
      imageView.setImageBitmap(bmp);
      headView = (ImageView) layout.findViewById(R.id.imageView1);
      if (!StringUtils.isEmpty(headPic) && headPic.startsWith("http://")) {
        imageLoader.display(headPic, headView);
      }
    } else {
      layout = (LinearLayout) getLayoutInflater().inflate(R.layout.subscribe_cout_cell2, null);
      if (b) {
        contentLayout.addView(layout, 0);
      } else {
        contentLayout.addView(layout);
      }
      textView = (TextView) layout.findViewById(R.id.textView1);
      textView.setText(mess);
      headView = (ImageView) layout.findViewById(R.id.imageView1);
      if (!StringUtils.isEmpty(headPic) && headPic.startsWith("http://")) {
        imageLoader.display(headPic, headView);
      }
    }
  }

  /**
   * Inflates the small separator cell and writes text into its textView2. Every feed entry calls
   * this with the current time before adding its content, using the same addFirst placement.
   */
  private void addTextCell(String text, boolean addFirst) {
    LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.subscribe_cout_cell_cell1, null);
    if (addFirst) {
      contentLayout.addView(layout, 0);
    } else {
      contentLayout.addView(layout);
    }
    TextView tv = (TextView) layout.findViewById(R.id.textView2);
    tv.setText(text);
  }

  // 供本包中的辅助类调用
  static void callOpenDetails(SubscribeActivity activity, String url) {
    activity.openDetails(url);
  }

  static void callShowInfoList(SubscribeActivity activity, JSONArray data) {
    activity.showInfoList(data);
  }

  static void callAddMessageList(SubscribeActivity activity, JSONObject data, boolean addFirst) {
    activity.addMessageList(data, addFirst);
  }

  /**
   * A null array shows toolLayout2 and returns. An empty array does the same, but falls through a
   * loop that runs zero times. Otherwise item i sets the text and click listener of infoViews[i].
   * Slots beyond the item count stay hidden from initTabs, and toolLayout1 keeps whatever
   * visibility it had.
   */
  void showInfoList(JSONArray data) {
    if (data == null) {
      toolLayout1.setVisibility(View.GONE);
      toolLayout2.setVisibility(View.VISIBLE);
      return;
    }
    if (data.length() == 0) {
      toolLayout1.setVisibility(View.GONE);
      toolLayout2.setVisibility(View.VISIBLE);
    }
    for (int i = 0; i < data.length(); i++) {
      JSONObject jso = data.optJSONObject(i);
      infoViews[i].setVisibility(View.VISIBLE);
      infoViews[i].setText(jso.optString("name", ""));
      MenuButtonClickListener listener = new MenuButtonClickListener(this, jso, i);
      infoViews[i].setOnClickListener(listener);
    }
  }
  
  /**
   * One item gets the single-news layout, two or more get the multi-news layout, and an empty
   * array adds nothing, not even a time cell.
   */
  private void addMaterial(JSONArray sucaiList, boolean addFirst) {
    if (sucaiList.length() == 1) {
      JSONObject item = sucaiList.optJSONObject(0);
      addSingleNewsCell(item, addFirst);
    } else if (sucaiList.length() > 1) {
      addMultiNewsCell(sucaiList, addFirst);
    }
  }

  /**
   * Renders a message whose mem_userid is 0, using headPic from the batch's fs_headpic. A message
   * can add both a text cell (cell1) and a picture cell (cell6); the text comes first. With b
   * true, the final order from the top is picture, text, time.
   */
  private void addChatMessage(JSONObject message, String headPic, boolean b) {
    LinearLayout layout;
    TextView textView;
    ImageView headView;
    ImageView imageView;

    String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    addTextCell(time, b);

    // 内容
    if (message.optString("content", "").length() > 0) {

      layout = (LinearLayout) getLayoutInflater().inflate(
          R.layout.subscribe_cout_cell1, null);
      textView = (TextView) layout.findViewById(R.id.textView1);
      textView.setText(message.optString("content", ""));
      headView = (ImageView) layout.findViewById(R.id.imageView1);
      imageLoader.display(headPic, headView);

      if (b) {
        contentLayout.addView(layout, 0);
      } else {
        contentLayout.addView(layout);
      }

      // Only the text cell's avatar gets a click listener; the picture cell's avatar has none.
      headView.setOnClickListener(new OpenJiGouClickListener(this));
    }

    // 图片
    if (message.optString("pic_path", "").length() > 0) {
      layout = (LinearLayout) getLayoutInflater().inflate(
          R.layout.subscribe_cout_cell6, null);
      if (b) {
        contentLayout.addView(layout, 0);
      } else {
        contentLayout.addView(layout);
      }

      imageView = (ImageView) layout.findViewById(R.id.textView1);
      imageLoader.display(message.optString("pic_path", ""), imageView);
      headView = (ImageView) layout.findViewById(R.id.imageView1);
      imageLoader.display(headPic, headView);
    }
  }
  
  /**
   * Walks xiaoxiArr in order. xinxi_type 1 goes to addMaterial. xinxi_type 0 splits on mem_userid:
   * above 0 goes to addPeerMessage, which uses the logged-in user's avatar, and 0 goes to
   * addChatMessage. A missing or other type, or a negative mem_userid, is skipped. With addFirst
   * true, each message is inserted above the previous one, so messages A then B show with B's
   * cells on top.
   */
  void addMessageList(JSONObject data, boolean addFirst) {
    if (data == null) return;
    
    String headPic;
    JSONArray msgList = data.optJSONArray("xiaoxiArr");

    if (msgList != null && msgList.length() > 0) {

      // One avatar, taken from the batch object, is shared by every chat message in the batch.
      headPic = data.optString("fs_headpic", "");

      for (int i = 0; i < msgList.length(); i++) {
        JSONObject msg = msgList.optJSONObject(i);

        if (msg.optInt("xinxi_type", -1) == 1) {
          JSONArray sucaiList = msg.optJSONArray("sucaiArr");
          addMaterial(sucaiList, addFirst);
        } else if (msg.optInt("xinxi_type", -1) == 0) {
          if (msg.optInt("mem_userid", -1) > 0) {
            addPeerMessage(msg, addFirst);
          } else if (msg.optInt("mem_userid", -1) == 0) {
            System.out.println("对话内容");
            this.addChatMessage(msg, headPic, addFirst);
          }
        }
      }
    }
  }
  
  /**
   * Item 0 becomes the large header image (cell4), and items 1 onward become title and thumbnail
   * rows appended inside that same layout. The rows can be added after the layout is attached,
   * because LinearLayout accepts children at any time.
   */
  private void addMultiNewsCell(JSONArray items, boolean addFirst) {

    LinearLayout layout = null;
    LinearLayout itemLayout = null;
    TextView textView = null;
    ImageView imageView = null;
    
    String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    addTextCell(time, addFirst);

    JSONObject item;
    item = items.optJSONObject(0);
    layout = (LinearLayout) getLayoutInflater().inflate(
        R.layout.subscribe_cout_cell4, null);
    imageView = (ImageView) layout.findViewById(R.id.imageView1);
    // Asks for a larger image by rewriting the size suffix, so cover_100.jpg becomes
    // cover_550.jpg. Names without "_100." pass through unchanged.
    imageLoader.display(item.optString("title_pic", "").replace("_100.", "_550."), imageView);
    
    if (addFirst) {
      contentLayout.addView(layout, 0);
    } else {
      contentLayout.addView(layout);
    }
    // The header image's listener gets the whole list, while each row's listener also gets its
    // index.
    imageView.setOnClickListener(new FirstTitleUrlClickListener(this, items));
    // Starts at 1 because item 0 is already shown as the header.
    for (int i = 1; i < items.length(); i++) {
      itemLayout = (LinearLayout) getLayoutInflater().inflate(
          R.layout.subscribe_cout_cell_cell2, null);
      textView = (TextView) itemLayout.findViewById(R.id.textView1);
      imageView = (ImageView) itemLayout.findViewById(R.id.imageView1);
      textView.setText(items.optJSONObject(i).optString("title", ""));
      imageLoader.display(items.optJSONObject(i).optString("title_pic", ""), imageView);
      
      itemLayout.setOnClickListener(new IndexedTitleUrlClickListener(
          this, items, i));
      layout.addView(itemLayout);
    }
    
  }

  /**
   * One cell (cell3) shows title, title_content and the enlarged title_pic, with the same _100 to
   * _550 rewrite. The whole cell is clickable.
   */
  private void addSingleNewsCell(JSONObject item, boolean addFirst) {
    
    LinearLayout layout = null;
    TextView textView = null;
    TextView authView = null;
    ImageView imageView = null;

    String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    addTextCell(time, addFirst);

    layout = (LinearLayout) getLayoutInflater().inflate(R.layout.subscribe_cout_cell3, null);
    if (addFirst) {
      contentLayout.addView(layout, 0);
    } else {
      contentLayout.addView(layout);
    }
    textView = (TextView) layout.findViewById(R.id.textView1);
    authView = (TextView) layout.findViewById(R.id.textView3);
    imageView = (ImageView) layout.findViewById(R.id.imageView1);
    textView.setText(item.optString("title", ""));
    authView.setText(item.optString("title_content", ""));
    imageLoader.display(item.optString("title_pic", "").replace("_100.", "_550."), imageView);
    
    layout.setOnClickListener(new TitleUrlClickListener(this, item));
  }
  
  /**
   * Renders a message with mem_userid above 0 using the logged-in user's avatar. The picture cell
   * (cell5) is added before the text cell (cell2), the reverse of addChatMessage's order.
   */
  private void addPeerMessage(JSONObject message, boolean addFirst) {
    LinearLayout layout;
    TextView textView;
    ImageView headView;
    ImageView imageView;
    String headPic;
    
    headPic = user.getFace();
    if (!StringUtils.isEmpty(headPic)) {
      headPic.startsWith("http://");
    }
    
    String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    addTextCell(time, addFirst);
    
    // 图片
    if (message.optString("pic_path", "").length() > 0) {
      layout = (LinearLayout) getLayoutInflater().inflate(
          R.layout.subscribe_cout_cell5, null);
      if (addFirst) {
        contentLayout.addView(layout, 0);
      } else {
        contentLayout.addView(layout);
      }
      imageView = (ImageView) layout.findViewById(R.id.textView1);
      headView = (ImageView) layout.findViewById(R.id.imageView1);
      if (!StringUtils.isEmpty(headPic) && headPic.startsWith("http://")) {
        imageLoader.display(headPic, headView);
      }
      imageLoader.display(message.optString("pic_path", ""), imageView);
    }

    // 内容
    if (message.optString("content", "").length() > 0) {
      layout = (LinearLayout) getLayoutInflater().inflate(
          R.layout.subscribe_cout_cell2, null);
      if (addFirst) {
        contentLayout.addView(layout, 0);
      } else {
        contentLayout.addView(layout);
      }

      textView = (TextView) layout.findViewById(R.id.textView1);
      headView = (ImageView) layout.findViewById(R.id.imageView1);
      if (!StringUtils.isEmpty(headPic) && headPic.startsWith("http://")) {
        imageLoader.display(headPic, headView);
      }
      textView.setText(message.optString("content", ""));
    }
  }
  
  /**
   * Must run before initControls, which calls doPullRefreshing on refreshLayout and relies on
   * contentLayout for every add* call. contentLayout is inflated separately and becomes the scroll
   * view's only child.
   */
  private void initRefreshView() {
    refreshLayout = (PullToRefreshScrollView) findViewById(R.id.my_famil_PullToRefreshScrollView);
    refreshLayout.setPullRefreshEnabled(false);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT,
        RelativeLayout.LayoutParams.FILL_PARENT);
    scrollView = (ScrollView) refreshLayout.getRefreshableView();
    contentLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.subscribe_tool_popu, null);
    scrollView.addView(contentLayout);
    refreshLayout.setOnRefreshListener(new SubscribeRefreshListener(this));
  }
  
  /**
   * Hides all three tabs first, so only the slots that showInfoList fills later become visible.
   * MenuLoadTask runs on a new thread, off the UI thread.
   */
  private void initTabs() {
    infoViews[0] = (TextView) findViewById(R.id.textView1);
    infoViews[1] = (TextView) findViewById(R.id.textView2);
    infoViews[2] = (TextView) findViewById(R.id.textView3);
    infoViews[0].setVisibility(View.GONE);
    infoViews[1].setVisibility(View.GONE);
    infoViews[2].setVisibility(View.GONE);
    Runnable listener = new MenuLoadTask(this);
    new Thread(listener).start();
  }
  
  /**
   * Posts action showjigou with the user id and fs_id. The cache key is md5Hash16 of the endpoint,
   * the action, the user id and subscribeId, so it differs from fetchMessages' key only through
   * the action. IO, app and JSON failures are thrown to the caller.
   */
  final JSONObject fetchJiGouInfo() throws IOException, AppException, JSONException {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("action", "showjigou");
    params.put("userid", new StringBuilder(String.valueOf(appContext.getUserId())).toString());
    params.put("fs_id", subscribeId);
    String cacheKey = AppUtils.md5Hash16("http://service.example/action/json_201411/apppush.jsp"
        + params.get("action") + params.get("userid") + subscribeId);
    return appContext.loadJson(cacheKey, "http://service.example/action/json_201411/apppush.jsp", true, params);
  }
  
  /**
   * user is loaded first, because every avatar lookup in the add* methods calls user.getFace.
   */
  private void initControls() {
    user = appContext.loadUserInfo();

    headerView = getLayoutInflater().inflate(R.layout.subscribe_cout_cell_cell1, null);
    
    toolLayout1 = (LinearLayout) findViewById(R.id.subscribe_tool1);
    toolLayout2 = (LinearLayout) findViewById(R.id.subscribe_tool2);
    cutImageView = (ImageView) findViewById(R.id.cutImageView1);
    cutImageView.setOnClickListener(this);
    cutImageView.requestFocus();
    
    inputEdit = (EditText) findViewById(R.id.editText1);
    submitButton = (Button) findViewById(R.id.button1);
    submitButton.setOnClickListener(this);
    
    ((ImageButton) findViewById(R.id.ib_jigouxiangqing)).setOnClickListener(this);
    ((ImageButton) findViewById(R.id.ib_jigouxiangqing)).setVisibility(View.VISIBLE);
    ((ImageView) findViewById(R.id.imageButton1)).setOnClickListener(this);

    initTabs();
    
    // With pulling disabled, this call starts the first load.
    refreshLayout.doPullRefreshing(true, 3);

  }
  
  /**
   * Always asks for messages from last_xiaoxi_id 0. The cache key includes the action, the user id
   * and subscribeId, but not last_xiaoxi_id.
   */
  JSONObject fetchMessages() throws IOException, AppException, JSONException {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("action", "getDingyuXiaoxiList");
    params.put("userid", new StringBuilder(String.valueOf(appContext.getUserId())).toString());
    params.put("fs_id", subscribeId);
    params.put("last_xiaoxi_id", "0");
    String cacheKey = AppUtils.md5Hash16("http://service.example/action/json_201411/apppush.jsp"
        + params.get("action") + params.get("userid") + subscribeId);
    return appContext.loadJson(cacheKey, "http://service.example/action/json_201411/apppush.jsp", true, params);
  }
  
  /**
   * Offers two choices, media library and camera, and hands the chosen index to
   * ImageChooserDialogListener.
   */
  public void showPhotoDialog() {
    dialogItems = new String[] { getString(R.string.media_library), getString(R.string.camera) };
    new AlertDialog.Builder(this).setItems(dialogItems, new ImageChooserDialogListener(this)).show();
  }
  
  public boolean isSdCardMounted() {
      return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }
  
  /**
   * Request 0 handles a gallery pick and request 1 a camera shot. Any result other than RESULT_OK
   * leaves originalBmp null, so only super runs. A decoded bitmap triggers the thumbnail cache
   * step and a what-101 message to handler.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Bitmap originalBmp = null;
    if (resultCode == RESULT_OK) {
        switch (requestCode) {
            case 0:// 本地相册选取
                if (data != null) {
                    Uri imageUri = data.getData(); 
                    // The path is resolved in three steps: direct conversion, then a query if the
                    // result is empty, then resolvePathFromUri if it is still null.
                    String selectImagePath = ScreenshotUtils.getPathFromUri(imageUri);
                    if (StringUtils.isEmpty(selectImagePath)) {
                        selectImagePath = ScreenshotUtils.queryPathFromUri(this, imageUri); // 路径为空时根据URI查询
                    }
                    picturePath = selectImagePath;
                    if (picturePath == null) {
                        picturePath = ScreenshotUtils.resolvePathFromUri(this, imageUri);
                    }
                    if (picturePath == null) {
                        AppUtils.showShortToastText(this, "获取数据失败!");
                        // This early return, like the non-image return below, skips
                        // super.onActivityResult.
                        return;
                    }
                    String fileType = MediaTypeUtils.getMediaType(
                            FileUtils.getFileExtension(picturePath));
                    // 检查选择的文件是否为图片
                    if (!"photo".equals(fileType)) {
                        AppUtils.showShortToast(this, R.string.choose_image);
                        return;
                    }
                    // loadThumbnail is used only on ECLAIR_MR1 and later, and only with the file
                    // name. A null result falls back to decoding the file scaled to 100 by 100.
                    if (AppContext.isSdkAtLeast(Build.VERSION_CODES.ECLAIR_MR1)) {
                        // 根据图片路径获取图片资源文件
                        originalBmp = ScreenshotUtils.loadThumbnail(this,
                                FileUtils.getFileName(picturePath), 3);
                    }
                    // 如果图片资源为null 使用原方式显示
                    if (originalBmp == null && !StringUtils.isEmpty(picturePath)) {
                        // 压缩显示图片
                        originalBmp = ScreenshotUtils.decodeScaledBitmap(picturePath, 100, 100);
                    }
                }
                break;
            case 1:// 拍照获取图片
                Uri selectedImagePath = imageUri;
                picturePath = selectedImagePath.getPath();

                File file = new File(picturePath);
                if (originalBmp == null && !StringUtils.isEmpty(picturePath)) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // The first decode fills only outWidth and outHeight without allocating
                    // pixels; the second decode, with inSampleSize set, produces the bitmap.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(),
                            opts);
                    opts.inJustDecodeBounds = false;
                    int scaleWidth = opts.outWidth;
                    int scaleHeight = opts.outHeight;
                    int scale = 1;// 缩放比例
                    // Only the longer side is compared with 100. A 4000x3000 photo gives scale 40,
                    // which BitmapFactory rounds down to a power of two, so it decodes at 1/32
                    // (about 125x94). Square images are scaled by their height.
                    if (scaleWidth > scaleHeight && scaleWidth > 100f) {
                        scale = (int) (opts.outWidth / 100f);
                    } else if (scaleWidth <= scaleHeight && scaleHeight > 100f) {
                        scale = (int) (opts.outHeight / 100f);
                    } else {
                        scale = 1;
                    }
                    if (scale <= 0) {
                        scale = 1;
                    }
                    opts.inSampleSize = scale;
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    originalBmp = BitmapFactory.decodeFile(file.getAbsolutePath(),
                            opts);
                }
                break;
        }
    }

    // 如果拍照或选择图片成功，则显示
    if (originalBmp != null) {
      // The thumbnail directory under external storage is created on first use.
      String savePath = Environment.getExternalStorageDirectory()
          .getAbsolutePath() + "/velsaro/Camera/";
      File savedir = new File(savePath);
      if (!savedir.exists()) {
        savedir.mkdirs();
      }
      String fileName = FileUtils.getFileName(picturePath);
      String oriPath = savePath + fileName;
      File orifile = new File(oriPath);
      // Thumbnails are looked up by file name alone under velsaro/Camera. Picking /DCIM/a.jpg reuses
      // or creates .../velsaro/Camera/thumb_a.jpg, and picking that thumbnail itself reuses it as
      // is.
      if (fileName.startsWith("thumb_") && orifile.exists()) {
        cachePath = oriPath;
        cacheFile = new File(cachePath);
      } else {
        String thumbName = "thumb_" + fileName;
        cachePath = savePath + thumbName;
        File temp = new File(cachePath);
        if (temp.exists()) {
          cacheFile = new File(cachePath);
        } else {
          // If thumbnail creation throws, the trace is printed and cacheFile keeps its earlier
          // value, but the bitmap is still posted.
          try {
            ScreenshotUtils.createImageThumbnail(this, picturePath, cachePath,
                1024, 80);
            cacheFile = new File(cachePath);
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      
      // Hands the bitmap to handler rather than touching views directly here.
      Message msg = new Message();
      msg.what = 101;
      msg.obj = originalBmp;
      handler.sendMessage(msg);
    }
    
    super.onActivityResult(requestCode, resultCode, data);
  }
    
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.tv_title:
      finish();
      break;
    // isload true makes SubscribeJiGouActivity fetch the profile by id instead of parsing a
    // "jsono" extra.
    case R.id.ib_jigouxiangqing:
      Intent intent = new Intent(this, SubscribeJiGouActivity.class);
      intent.putExtra("id", subscribeId);
      intent.putExtra("isload", true);
      startActivity(intent);
      break;
    // Empty input gets a toast and nothing else. Otherwise the text is added at the bottom as the
    // user's own cell and the field is cleared. ScrollDownTask is posted to the scroll view so it
    // runs after the new cell has been added.
    case R.id.button1:
      if (inputEdit.getText().toString().length() == 0) {
        AppUtils.showShortToastText(this, "消息内容不能为空");
        return;
      }
      addMessage("", inputEdit.getText().toString(), false, null, false);
      inputEdit.setText("");
      scrollView.post(new ScrollDownTask(this));
      break;
    // Swaps the two tool layouts and moves focus to the input field or back to the toggle image.
    case R.id.cutImageView1:
      if (toolLayout1.getVisibility() == View.VISIBLE) {
        toolLayout1.setVisibility(View.GONE);
        toolLayout2.setVisibility(View.VISIBLE);
        inputEdit.requestFocus();
      } else {
        toolLayout1.setVisibility(View.VISIBLE);
        toolLayout2.setVisibility(View.GONE);
        cutImageView.requestFocus();
      }
      break;
    case R.id.imageButton1:
      this.showPhotoDialog();
      break;
    default:
      break;
    }
  }
  
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before initRefreshView and initControls look up their views.
    // imageLoader, appContext and subscribeId are likewise set before initControls starts loading.
    setContentView(R.layout.subscribe_cout);
    
    imageLoader = new ImageLoader(
        BitmapFactory.decodeResource(this.getResources(),
            R.drawable.loading_image_def));
    
    this.appContext = (AppContext) this.getApplication();
    subscribeId = this.getIntent().getStringExtra("id");

    initRefreshView();
    initControls();
  }
  
}
