package net.tellatra.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Http请求工具类
 * 
 *
 */
public class HttpUtil {

	/**
	 * 拉取远程html文本信息
	 * 
	 * @param uri
	 * @return html文本，失败返回null
	 */
	public static String fetchText(String uri) {
		String result = null;
		BufferedReader bufferReader = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet();
			request.setURI(new URI(uri));
			// The body is read whatever the status code, so an error page comes back as text.
			HttpResponse response = httpClient.execute(request);
			// Uses the default charset. readLine strips line breaks and lines are appended
			// directly, so the result has no newlines.
			bufferReader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));
			StringBuffer strBuffer = new StringBuffer("");
			String line = null;
			while ((line = bufferReader.readLine()) != null) {
				strBuffer.append(line);
			}
			result = strBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufferReader != null) {
				try {
					bufferReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
}
