package net.velsaro.app.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.velsaro.app.api.Doc;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A post to publish in a circle: its text, the picture files to upload and, when it shares
 * another post, that post's id and pictures.
 */
@SuppressWarnings("serial")
public class Tweet extends Entity {

	// 图片压缩后的最长边
	private final static int MAX_SIDE = 1024;

	private int id;
	private int authorId;
	private int fsid;
	private String title = "";
	private String body = "";
	private int isPlaza;
	private int isShare;
	private int shareArtID;
	private double latitude;
	private double longitude;
	// 要上传的图片文件
	private List<File> filelist = new ArrayList<File>();
	// 被分享动态的图片，每项的smallpic为图片地址
	private List<Doc> images = new ArrayList<Doc>();

	/**
	 * Reads a post as the circle lists give it: art_id, mem_userid, fs_id, content and picArr.
	 */
	public static Tweet fromJSONObject(JSONObject json) {
		Tweet tweet = new Tweet();
		tweet.id = json.optInt("art_id");
		tweet.authorId = json.optInt("mem_userid");
		tweet.fsid = json.optInt("fs_id");
		tweet.body = json.optString("content");
		JSONArray pics = json.optJSONArray("picArr");
		for (int i = 0; pics != null && i < pics.length(); i++) {
			Doc pic = new Doc();
			pic.put("smallpic", pics.optJSONObject(i).optString("file_path"));
			tweet.images.add(pic);
		}
		return tweet;
	}

	public void addFile(File file) {
		filelist.add(file);
	}

	/**
	 * index counts the shared pictures first, then the added files, as the picture slots show
	 * them; an index outside the files does nothing.
	 */
	public void deleteFile(int index) {
		index -= images.size();
		if (index >= 0 && index < filelist.size())
			filelist.remove(index);
	}

	/**
	 * Replaces each picture file by a JPEG copy whose longer side is at most MAX_SIDE. A file that
	 * does not decode as a picture is uploaded as it is.
	 */
	public void compressFile() {
		for (int i = 0; i < filelist.size(); i++) {
			File file = filelist.get(i);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), opts);
			int side = Math.max(opts.outWidth, opts.outHeight);
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = 1;
			while (side / opts.inSampleSize > MAX_SIDE)
				opts.inSampleSize *= 2;
			Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), opts);
			if (bmp == null)
				continue;
			try {
				File out = File.createTempFile("upload", ".jpg");
				FileOutputStream fos = new FileOutputStream(out);
				bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.close();
				filelist.set(i, out);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				bmp.recycle();
			}
		}
	}

	public int getId() {
		return id;
	}

	public int getAuthorId() {
		return authorId;
	}

	public void setAuthorId(int authorId) {
		this.authorId = authorId;
	}

	public int getFsid() {
		return fsid;
	}

	public void setFsid(int fsid) {
		this.fsid = fsid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getIsPlaza() {
		return isPlaza;
	}

	public void setIsPlaza(int isPlaza) {
		this.isPlaza = isPlaza;
	}

	public int getIsShare() {
		return isShare;
	}

	public void setIsShare(int isShare) {
		this.isShare = isShare;
	}

	public int getShareArtID() {
		return shareArtID;
	}

	public void setShareArtID(int shareArtID) {
		this.shareArtID = shareArtID;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public List<File> getFilelist() {
		return filelist;
	}

	public List<Doc> getImages() {
		return images;
	}
}
