/*
 * Parameters for setReportAdd: the report type and reason with the article, comment and circle ids
 * of the details screen.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class ReportParams extends HashMap {
	final ReportTask task;

	ReportParams(ReportTask task) {
		super();
		this.task = task;
		put("action", "setReportAdd");
		put("userid", task.owner.details.app.getUserId());
		put("report_type", task.owner.details.reportType);
		// optInt gives 0 when the detail lacks fs_id.
		put("fs_id", task.owner.details.detail.optInt("fs_id"));
		put("fs_art_id", task.owner.details.articleId);
		put("fs_art_comm_id", task.owner.details.commentId);
		put("report_title", task.owner.reason);
	}
}
