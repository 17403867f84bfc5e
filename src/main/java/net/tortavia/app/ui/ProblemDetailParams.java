/*
 * Builds the getProblemDetail request map from the loader's current user id and problem id.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class ProblemDetailParams extends HashMap
{
  ProblemDetailParams(ChatHistoryLoader loader)
  {
    put("action", "getProblemDetail");
    put("userid", Integer.valueOf(loader.content.currentUser.getUid()));
    put("problem_id", Integer.valueOf(loader.content.problemId));
  }
}
