package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json/chunyu.jsp: asking a doctor. Each question (table "problems": problem_id, userid,
 * doctor_id, problem_title, problem_image, sex, age, time_str, yi_pinglun, problem_star) goes to a
 * doctor of the catalogue; its conversation is table "problem_messages" (problem_id, mem_userid,
 * problem_title, problem_image, time_str). Lists are pages of 10, with pagesize the page count.
 * Asking is a paid service: the index tells a user who has paid (table "chunyu_paid": userid) with
 * "yimai"; no call of the app pays, so nobody has paid unless a test says so.
 */
public class ChunyuJsp extends Jsp {
	public ChunyuJsp() {
		on("getIndex", ChunyuJsp::index);
		on("questionHistory", p -> page(p, newestFirst(Store.findAll("problems", "userid", p.get("userid"))),
				row -> listRow(row, p.get("userid")).put("title", row.optString("problem_title"))
						.put("problem_status", row.optInt("yi_pinglun") == 1 ? "已评价" : "进行中")));
		on("doctorList", p -> page(p, Store.rows("doctors"), ChunyuJsp::doctorRow));
		on("doctorDetail", p -> page(p, newestFirst(Store.findAll("problems", "doctor_id", p.get("doctor_id"))),
				row -> listRow(row, p.get("userid")).put("title", row.optString("problem_title")).put("answer_audio_url", "")));
		on("createProblem", ChunyuJsp::create);
		on("createProblemAdd", ChunyuJsp::add);
		on("getProblemDetail", ChunyuJsp::detail);
		on("createProblemAssess", ChunyuJsp::assess);
	}

	/** The questions of all users, newest first; "yimai" once the user has paid. */
	static JSONObject index(Params p) throws Exception {
		JSONObject answer = page(p, newestFirst(Store.rows("problems")), row -> listRow(row, p.get("userid")));
		return Store.find("chunyu_paid", "userid", p.get("userid")) == null ? answer : answer.put("yimai", 1);
	}

	interface Row {
		JSONObject of(JSONObject row) throws Exception;
	}

	static String time() {
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date());
	}

	/** The questions, newest first. */
	static List<JSONObject> newestFirst(List<JSONObject> problems) {
		List<JSONObject> rows = new ArrayList<>(problems);
		Collections.reverse(rows);
		return rows;
	}

	/** A page (1-based "pages"; 0 is the first too) of the rows under dataArr, at least one page. */
	static JSONObject page(Params p, List<JSONObject> rows, Row row) throws Exception {
		JSONArray shown = slice(new JSONArray(rows), p.num("pages", "page_index")), array = new JSONArray();
		for (int i = 0; i < shown.length(); i++)
			array.put(row.of(shown.getJSONObject(i)));
		return obj("type", true, "msg", "", "pagesize", Math.max(1, pages(rows.size())), "refresh_time", seconds(),
				"datestr", GuanaiJsp.today(), "dataArr", array);
	}

	static JSONObject doctorRow(JSONObject doctor) throws Exception {
		return new JSONObject(doctor.toString()).put("image", TaskJsp.pic(doctor.optString("image"))).put("answer_num",
				Store.findAll("problems", "doctor_id", doctor.opt("doctor_id")).size());
	}

	/** A question as the lists show it, with its doctor and whether it is the user's own. */
	static JSONObject listRow(JSONObject row, String uid) throws Exception {
		JSONObject doctor = Store.find("doctors", "doctor_id", row.opt("doctor_id"));
		return obj("problem_id", row.optInt("problem_id"), "problem_title", row.optString("problem_title"), "problem_image",
				row.optString("problem_image"), "time_str", row.optString("time_str"), "doctor_name",
				doctor.optString("name"), "doctor_title", doctor.optString("title"), "doctor_hospital",
				doctor.optString("hospital"), "doctor_image", TaskJsp.pic(doctor.optString("image")), "answer_content", "",
				"answer_audio", "", "problem_star", row.optInt("problem_star", 3), "yi_pinglun", row.optInt("yi_pinglun"),
				"yi_huifu", Store.findAll("problem_messages", "problem_id", row.opt("problem_id")).size() > 1 ? 1 : 0, "is_my",
				row.optString("userid").equals(uid));
	}

	/** The uploaded pictures img0..imgN, as the comma-separated URLs they are served at. */
	static String pictures(Params p) {
		List<String> urls = new ArrayList<>();
		for (int i = 0; p.file("img" + i) != null; i++)
			urls.add(Store.putFile(p.file("img" + i), "jpg"));
		return String.join(",", urls);
	}

	static JSONObject message(Object problemId, Object uid, String text, String pictures) throws Exception {
		return Store.insert("problem_messages", "id", obj("problem_id", problemId, "mem_userid", uid, "isuser", 1,
				"problem_title", text, "problem_image", pictures, "time_str", time()));
	}

	/** A new question to the doctor with the fewest questions. */
	static JSONObject create(Params p) throws Exception {
		String text = p.get("text", "content").trim();
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		if (text.isEmpty())
			return fail("请描述您的问题");
		JSONObject doctor = null;
		for (JSONObject d : Store.rows("doctors"))
			if (doctor == null || Store.findAll("problems", "doctor_id", d.opt("doctor_id")).size() < Store
					.findAll("problems", "doctor_id", doctor.opt("doctor_id")).size())
				doctor = d;
		String pictures = pictures(p);
		JSONObject problem = Store.insert("problems", "problem_id", obj("userid", p.get("userid"), "doctor_id",
				doctor.opt("doctor_id"), "problem_title", text, "problem_image", pictures, "sex",
				URLDecoder.decode(p.get("sex"), StandardCharsets.UTF_8), "age", p.num("age"), "time_str", time(), "yi_pinglun",
				0));
		message(problem.opt("problem_id"), p.num("userid"), text, pictures);
		return ok("提问成功").put("problem_id", problem.optString("problem_id"));
	}

	static JSONObject own(Params p) {
		JSONObject problem = Store.find("problems", "problem_id", p.get("problem_id"));
		return problem != null && problem.optString("userid").equals(p.get("userid")) ? problem : null;
	}

	/** A follow-up message (text and at most a picture) on the user's own question. */
	static JSONObject add(Params p) throws Exception {
		JSONObject problem = own(p);
		if (problem == null)
			return fail("问题不存在");
		if (problem.optInt("yi_pinglun") == 1)
			return fail("问题已经结束");
		String pictures = pictures(p);
		if (p.get("text").trim().isEmpty() && pictures.isEmpty())
			return fail("提交内容不能为空");
		message(problem.opt("problem_id"), p.num("userid"), p.get("text"), pictures);
		return ok("发送成功");
	}

	/** The conversation of a question, ending with the asker's rating once there is one. */
	static JSONObject detail(Params p) throws Exception {
		JSONObject problem = Store.find("problems", "problem_id", p.get("problem_id"));
		if (problem == null)
			return fail("问题不存在");
		JSONObject doctor = Store.find("doctors", "doctor_id", problem.opt("doctor_id"));
		JSONArray rows = new JSONArray();
		for (JSONObject message : Store.findAll("problem_messages", "problem_id", p.get("problem_id")))
			rows.put(new JSONObject(message.toString()).put("doctor_image", TaskJsp.pic(doctor.optString("image")))
					.put("audio_url", ""));
		if (problem.optInt("yi_pinglun") == 1)
			rows.put(obj("problem_title", problem.optString("assess"), "time_str", ""));
		return obj("type", true, "msg", "", "refresh_time", seconds(), "datestr",
				problem.optString("time_str"), "dataArr", rows);
	}

	/** The asker rates the answer (1 to 5 stars), which ends the question. */
	static JSONObject assess(Params p) throws Exception {
		JSONObject problem = own(p);
		int star = p.num("star");
		if (problem == null)
			return fail("问题不存在");
		if (star < 1 || star > 5)
			return fail("请选择评价星级");
		if (problem.optInt("yi_pinglun") == 1)
			return fail("您已经评价过了");
		String text = p.get("text");
		problem.put("yi_pinglun", 1).put("problem_star", star).put("assess", star + "星 " + text);
		return ok("评价成功");
	}
}
