package net.tortavia.app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * A post's parameters (AppContext.postForResult takes it as its map), with the call that may add
 * to the parameters of a post.
 */
abstract class TweeterHandlerCallback extends HashMap {

	public abstract Object onSendPost(String url, Map<String, String> map);
}
