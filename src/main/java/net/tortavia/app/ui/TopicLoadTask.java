/*
 * Loads one page of topic articles off the main thread and sends it to TopicSter's handler under
 * the code given to the constructor. Parameters come from a VelsaroParamsWithLdua built on
 * appContext plus the entries of TopicRequestParams; the result, or null on failure, goes in obj.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.io.UnsupportedEncodingException;

class TopicLoadTask
    implements Runnable
{

    final TopicSter activity;
    private final int messageWhat;
    private final boolean useCache;

    TopicLoadTask(TopicSter ster, int i, boolean flag)
    {
        activity = ster;
        messageWhat = i;
        useCache = flag;
    }

    @Override
    public void run()
    {
        Message message = activity.handler.obtainMessage(messageWhat);
        try
        {
            VelsaroParamsWithLdua parameters = new VelsaroParamsWithLdua(activity.appContext) {
            };
            parameters.putAll(new TopicRequestParams(this));
            // Cache key joins fs_id and page with an underscore, e.g. fs_id 12 and page 3 give
            // "getFriendSterArticle12_3".
            String s = "getFriendSterArticle" + activity.topicInfo.optInt("fs_id") + "_" + activity.currentPage;
            message.obj = activity.appContext.loadJson(s, "http://app.example/action/json_201411/guanai_quanzi.jsp", useCache, parameters);
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Sent whether or not loading threw, so the handler always gets its reply and can close
        // the refresh indicator.
        activity.handler.sendMessage(message);
    }

}
