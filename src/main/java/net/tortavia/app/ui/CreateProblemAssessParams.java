/*
 * Builds the request map for rating a problem from the activity's user id, problem id and star
 * count, with the comment text put in as given.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class CreateProblemAssessParams extends HashMap
{
  CreateProblemAssessParams(CreateProblemAssessThread thread, String paramString)
  {
    put("action", "createProblemAssess");
    put("userid", thread.activity.appContext.getUserId());
    put("problem_id", Integer.valueOf(thread.activity.problemId));
    put("star", Integer.valueOf(thread.activity.starCount));
    put("text", paramString);
  }
}
