/*
 * Background job that shares the first picture of the current tweet through the WX SDK. It takes
 * the bitmap for the image URL from shareIconLoader's cache or downloads and decodes it. It then
 * scales the bitmap to fit 150 pixels and sends an image message with a PNG thumbnail through the
 * activity's wxApi.
 */
package net.tortavia.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;

import net.tellatra.util.AppUtils;

class TweetImageLoader implements Runnable
{
    final TweetMenuClickListener holder;

    TweetImageLoader(TweetMenuClickListener tweetmenuclicklistener)
    {
        holder = tweetmenuclicklistener;
    }

    public void run()
    {
        JSONArray pictures;
        if(holder.activity.tweet == null || !holder.activity.tweet.has("picArr"))
            pictures = holder.activity.tweet.optJSONArray("picArr");
        else
            pictures = holder.activity.tweet.optJSONArray("picArr");
        String imageUrl = pictures.optJSONObject(0).optString("file_path");
        if(imageUrl == null || imageUrl.equals("") || imageUrl.length() < 7 || !imageUrl.startsWith("http://"))
            imageUrl = "http://app.example";
        Bitmap bitmap = holder.activity.shareIconLoader.getCachedBitmap(imageUrl);
        if(bitmap == null)
        {
            try
            {
                // The download blocks, so run() must stay off the UI thread; the stream is closed
                // even if decoding throws.
                InputStream inputstream = (new URL(imageUrl)).openStream();
                try
                {
                    bitmap = BitmapFactory.decodeStream(inputstream);
                }
                finally
                {
                    inputstream.close();
                }
            }
            catch(MalformedURLException malformedurlexception)
            {
                malformedurlexception.printStackTrace();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            // If neither the cache nor the download yields a bitmap, nothing is shared.
            if(bitmap == null)
                return;
        }
        // shrink the thumbnail so that neither side exceeds 150 pixels
        if(bitmap.getHeight() > 150)
            bitmap = Bitmap.createScaledBitmap(bitmap, (int)((150D / (double)bitmap.getHeight()) * (double)bitmap.getWidth()), 150, true);
        // Height is fitted first and width second, keeping the aspect ratio. For example, 600 wide
        // by 300 high becomes 300 by 150, then 150 by 75, while 300 by 600 becomes 75 by 150 and
        // stops there.
        if(bitmap.getWidth() > 150)
            bitmap = Bitmap.createScaledBitmap(bitmap, 150, (int)((150D / (double)bitmap.getWidth()) * (double)bitmap.getHeight()), true);
        com.tencent.mm.sdk.openapi.WXImageObject imageObject = new com.tencent.mm.sdk.openapi.WXImageObject(bitmap);
        imageObject.imagePath = imageUrl;
        com.tencent.mm.sdk.openapi.WXMediaMessage mediaMessage = new com.tencent.mm.sdk.openapi.WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        mediaMessage.thumbData = AppUtils.bitmapToPngBytes(bitmap, true);
        com.tencent.mm.sdk.openapi.SendMessageToWX.Req request = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
        request.transaction = AppUtils.appendTimestamp("img");
        request.message = mediaMessage;
        request.scene = 1;
        holder.activity.wxApi.sendReq(request);
    }
}
