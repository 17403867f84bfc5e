/*
 * Request map for posting a question. Age comes from the activity, while sex and text are passed
 * in. filenum is the count of imageFiles at construction, so the files must be collected first.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class PostProblemParams extends HashMap {
    final PostProblemThread thread;

    PostProblemParams(PostProblemThread thread, String sex, String text) {
        super();
        this.thread = thread;
        put("action", "createProblem");
        put("age", thread.activity.age);
        put("sex", sex);
        put("text", text);
        put("userid", thread.activity.user.getUid());
        put("filenum", thread.activity.imageFiles.size());
    }
}
