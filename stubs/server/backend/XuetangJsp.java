package backend;

/**
 * /action/json/xuetang.jsp: blood glucose history by month, from BloodglucoseJsp's readings.
 */
public class XuetangJsp extends Jsp {
	public XuetangJsp() {
		on("xuetanglist", p -> BloodglucoseJsp.READINGS.months(BloodglucoseJsp.member(p), p.get("month")));
	}
}
