/*
 * Shows a subscription source's profile: name, note, company, avatar and a follow or unfollow
 * button. onCreate either fetches the profile on a ShowJiGouRequest thread, when the "isload"
 * extra is true, using the "id" extra, or parses the "jsono" extra string and shows it directly.
 * Until showJiGouInfo runs, only the loading layout is visible; it then swaps in the three info
 * layouts.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SubscribeJiGouActivity extends BaseActivity implements View.OnClickListener {
  
  TextView nameView;
  TextView subtitleView;
  TextView tagView;
  TextView noteView;
  TextView statusView;
  TextView companyView;
  
  ImageView headImage;
  ImageLoader imageLoader;
  AppContext appContext;

  Button followButton;
  
  LinearLayout loadingLayout;
  LinearLayout infoLayout1;
  LinearLayout infoLayout2;
  LinearLayout infoLayout3;
  
  String subscribeId;
  
  Handler handler = new JiGouHandler(this);
  
  /**
   * Starts in the loading state: layot1 is visible and the three info layouts are gone.
   */
  private void initViews() {
    nameView = (TextView) findViewById(R.id.textView1);
    subtitleView = (TextView) findViewById(R.id.textView2);
    tagView = (TextView) findViewById(R.id.textView3);
    noteView = (TextView) findViewById(R.id.textView4);
    statusView = (TextView) findViewById(R.id.textView5);
    companyView = (TextView) findViewById(R.id.textView6);
    
    headImage = (ImageView) findViewById(R.id.imageView1);

    followButton = (Button) findViewById(R.id.button1);
    
    loadingLayout = (LinearLayout) findViewById(R.id.layot1);
    infoLayout1 = (LinearLayout) findViewById(R.id.layot2);
    infoLayout2 = (LinearLayout) findViewById(R.id.layot3);
    infoLayout3 = (LinearLayout) findViewById(R.id.layot4);
    loadingLayout.setVisibility(View.VISIBLE);
    infoLayout1.setVisibility(View.GONE);
    infoLayout2.setVisibility(View.GONE);
    infoLayout3.setVisibility(View.GONE);
    
  }
  
  /**
   * Runs JiGouServiceJbRequest on a new thread. Helper classes reach it through callLoadJiGou.
   */
  private void loadJiGou(String id) {
    JiGouServiceJbRequest runn = new JiGouServiceJbRequest(this, id);
    new Thread(runn).start();
  }

  // 供本包中的辅助类调用
  static void callLoadJiGou(SubscribeJiGouActivity activity, String id) {
    activity.loadJiGou(id);
  }

  static void callShowJiGouInfo(SubscribeJiGouActivity activity, JSONObject data) {
    activity.showJiGouInfo(data);
  }
  
  /**
   * Touches views, so it must run on the UI thread. An is_guanzhu of 0, or no value at all, shows
   * the follow label with SubscribeClickListener; any other value shows the unfollow label with
   * ToggleFollowClickListener. tagView and statusView are not written here, and subtitleView is
   * cleared.
   */
  private void showJiGouInfo(JSONObject data) {
    nameView.setText(data.optString("fs_name", ""));
    System.out.println(data.toString());
    subtitleView.setText("");
    noteView.setText(data.optString("fs_note", ""));
    companyView.setText(data.optString("company", ""));
    imageLoader.display(data.optString("fs_headpic", ""), headImage);
    if (data.optInt("is_guanzhu", 0) == 0) {
      followButton.setText("关注");
      followButton.setOnClickListener(new SubscribeClickListener(this, data));
    } else {
      followButton.setText("取消关注");
      followButton.setOnClickListener(new ToggleFollowClickListener(this, data));
    }
    showInfoLayout();
  }
  
  private void showInfoLayout() {
    loadingLayout.setVisibility(View.GONE);
    infoLayout1.setVisibility(View.VISIBLE);
    infoLayout2.setVisibility(View.VISIBLE);
    infoLayout3.setVisibility(View.VISIBLE);
  }
  
  /**
   * Runs JiGouServiceRequest for the given id on a new thread.
   */
  final void followJiGou(String id) {
    JiGouServiceRequest runn = new JiGouServiceRequest(this, id);
    new Thread(runn).start();
  }
  
  private void loadJiGouById(String id) {
    ShowJiGouRequest runn = new ShowJiGouRequest(this, id);
    new Thread(runn).start();
  }
  
  @Override
  public void onClick(View v) {
    // Only the title view is handled; it closes the screen.
    switch (v.getId()) {
    case R.id.tv_title:
      finish();
      break;
    default:
      break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.subscribe_jigou);
    appContext = (AppContext) this.getApplication();
    
    Intent intent = this.getIntent();
    
    imageLoader = new ImageLoader(
        BitmapFactory.decodeResource(this.getResources(),
            R.drawable.user));
    
    initViews();
    
    // If the "jsono" string fails to parse, the trace is printed and the loading layout stays on
    // screen.
    if (intent.getBooleanExtra("isload", false)) {
      subscribeId = intent.getStringExtra("id");
      loadJiGouById(subscribeId);
    } else {
      try {
        JSONObject data = new JSONObject(intent.getStringExtra("jsono"));
        showJiGouInfo(data);
      } catch (JSONException e1) {
        e1.printStackTrace();
      }
    }
  }

}
