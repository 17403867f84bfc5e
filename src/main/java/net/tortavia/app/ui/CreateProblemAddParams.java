/*
 * Builds the request map for posting a message to a problem: action, problem id, UTF-8 URL-encoded
 * text and user id, plus a file count only when at least one image is attached.
 */
package net.tortavia.app.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

class CreateProblemAddParams extends HashMap
{
  CreateProblemAddParams(ChatSyncThread thread, String paramString)
    throws UnsupportedEncodingException
  {
    put("action", "createProblemAdd");
    put("problem_id", Integer.valueOf(thread.content.problemId));
    put("text", URLEncoder.encode(paramString, "UTF-8"));
    put("userid", Integer.valueOf(thread.content.currentUser.getUid()));
    if ((thread.content.attachedImages != null) && (thread.content.attachedImages.size() > 0))
      put("filenum", Integer.valueOf(thread.content.attachedImages.size()));
  }
}
