package backend;

/**
 * /action/json/xueya.jsp: blood pressure history by month, from BloodpressureJsp's readings.
 */
public class XueyaJsp extends Jsp {
	public XueyaJsp() {
		on("xueyalist", p -> BloodpressureJsp.READINGS.months(BloodpressureJsp.member(p), p.get("month")));
		on("getbloodpressurelist", p -> BloodpressureJsp.READINGS.months(BloodpressureJsp.member(p), p.get("startday")));
	}
}
