/*
 * Holds today's blood pressure reading and its status as strings. BpDayDataRunnable fills it for
 * the HealthBloodPressure screen that owns it.
 */
package net.velsaro.app.widget;

public class BloodPressureData {
	final HealthBloodPressure pressure;
	public String message;
	/**血压的状态*/
	public String status;
	/**收缩压(高压)*/
	public String systolic;
	/** 舒张压(低压) */
	public String diastolic;
	/** 心跳频率 */
	public String pulse;
	/**创建时间*/
	public String createTime;
	/**数据加载时间*/
	public String refreshTime;

	public BloodPressureData(HealthBloodPressure pressure) {
		this.pressure = pressure;
	}
}
