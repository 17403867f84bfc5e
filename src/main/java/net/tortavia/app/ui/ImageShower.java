/*
 * Full-screen pager of images whose URLs come from the "images" intent extra, opening at the page
 * given by the "position" extra. As the pager's action listener, it saves a picture: onAction
 * looks up the locally cached file for picUrl and, if the file exists, stores a copy under a name
 * prefixed with "nj". Success or failure is reported with a toast.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.tortavia.app.AppConfig;
import net.velsaro.app.common.BitmapUtils;
import net.velsaro.app.common.FileUtils;
import net.velsaro.app.adapter.UrlPagerAdapter;
import net.velsaro.app.widget.GalleryViewPager;
import net.velsaro.app.widget.OnActionListener;

import yx.nianjia.com.cnn.R;

/**
 * 图片查看器
 * 
 */
public class ImageShower extends Activity implements OnActionListener {
	
	private GalleryViewPager viewPager ;
	private UrlPagerAdapter pagerAdapter;
	private Context context ;
	
	private String picUrl;
	
	/**
	 * Camera folder inside the DCIM directory on the device's external storage.
	 */
	private static final String CAMERA_DIR = Environment.getExternalStorageDirectory()
			+ File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
	
	 /**
	  * Returns the bitmap decoded from the local image cache, or null when no file exists for this
	  * URL; this method does not download anything.
	  */
	 public Bitmap loadBitmap(String picUrl)
	    {
	        String id = FileUtils.buildFileName(picUrl);
	        String imgPath = AppConfig.IMAGE_PATH + File.separator + id;

	        File imgFile = new File(imgPath);
	        if (imgFile.exists()) {
	            Bitmap bitmap = BitmapUtils.decodeFile(imgPath);
	            return bitmap;

	        }
	       
	        return null;
	    }

@Override
public void onAction() {
    
    // Only a picture already in the cache can be saved; otherwise the failure toast is shown.
    Bitmap bitmap = loadBitmap(picUrl);
    if(bitmap!=null)
    {
        String idOnserver = picUrl;

        idOnserver = "nj" + FileUtils.buildFileName(idOnserver);
        try {
            // The quality argument is 100. An IOException while saving shows the failure toast
            // instead of the success one.
            BitmapUtils.saveBitmap(context, idOnserver, bitmap, 100);
            Toast.makeText(context, getString(R.string.savepic_success), Toast.LENGTH_SHORT).show();
         
            
        } catch (IOException e) {
            Toast.makeText(context, getString(R.string.savepic_fale), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    else
    {
        Toast.makeText(context, getString(R.string.savepic_fale), Toast.LENGTH_SHORT).show();
    }
}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageshower);
		viewPager = (GalleryViewPager)findViewById(R.id.image_shower_viewpager);
		// Keeps two pages loaded on each side of the current one.
		viewPager.setOffscreenPageLimit(2);
		// The application context is kept for toasts and for saving.
		context = getApplicationContext();
		ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("images");
		picUrl = getIntent().getStringExtra("picurl");
		pagerAdapter = new UrlPagerAdapter(this, imageUrls,this);
		viewPager.setAdapter(pagerAdapter);
		// Opens at the "position" extra, defaulting to the first image.
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
		pagerAdapter.setPageChangeListener(new ImageShowerCallback(this));
		viewPager.setOnClickListener(new ImageShowerCloseListener(this));
	}
	
	
	
}
