/*
 * Stand-in for the ECG vendor's native library (com.bltech.mobile.utils.EcgNative, JNI), which
 * no registry serves. Written in Java: it takes raw samples one by one (250 a second), removes
 * the baseline and the mains hum, and when a block of 500 filtered samples is ready hands it
 * back with the heart rate found from the R peaks (255 when none can be found).
 */
package com.bltech.mobile.utils;

public class EcgNative {

	private static final int RATE = 250;
	private static final int BLOCK = 500;
	private static final int NO_RATE = 255;

	private static short[] block = new short[BLOCK];
	private static int count;
	private static int[] hum = new int[RATE / 50];
	private static long humSum;
	private static double baseline = Double.NaN;
	private static long sampleIndex;
	private static long lastPeak = -1;

	/** Resets the processor; mainsHz is the mains frequency whose hum is averaged away. */
	public static synchronized void EcgIni(int mainsHz) {
		block = new short[BLOCK];
		hum = new int[Math.max(1, RATE / Math.max(1, mainsHz))];
		humSum = 0;
		count = 0;
		baseline = Double.NaN;
		sampleIndex = 0;
		lastPeak = -1;
	}

	public static synchronized void EcgInserData(short sample) {
		if (count == BLOCK)
			return;
		// a moving average over one mains period removes the hum
		int slot = (int) (sampleIndex % hum.length);
		humSum += sample - hum[slot];
		hum[slot] = sample;
		double smooth = (double) humSum / Math.min(sampleIndex + 1, hum.length);
		// a slow average follows the baseline wander, which is taken away
		baseline = Double.isNaN(baseline) ? smooth : baseline + (smooth - baseline) / RATE;
		block[count++] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, smooth - baseline));
		sampleIndex++;
	}

	/**
	 * Returns 1 and fills out (500 samples) and hr[0] (beats a minute) when a block is ready;
	 * 0 otherwise.
	 */
	public static synchronized int EcgProcessData(short[] out, short[] hr) {
		if (count < BLOCK)
			return 0;
		System.arraycopy(block, 0, out, 0, BLOCK);
		hr[0] = (short) heartRate(block, sampleIndex - BLOCK);
		count = 0;
		return 1;
	}

	/** Finds the R peaks (over 60% of the block's highest, at least 0.25 s apart). */
	private static int heartRate(short[] data, long firstIndex) {
		int max = 0;
		for (short v : data)
			max = Math.max(max, v);
		double rrSum = 0;
		int rrCount = 0;
		int threshold = max * 6 / 10;
		for (int i = 1; max > 0 && i < data.length - 1; i++) {
			long index = firstIndex + i;
			if (data[i] > threshold && data[i] >= data[i - 1] && data[i] > data[i + 1]
					&& (lastPeak < 0 || index - lastPeak >= RATE / 4)) {
				if (lastPeak >= 0 && index - lastPeak <= 2 * RATE) {
					rrSum += index - lastPeak;
					rrCount++;
				}
				lastPeak = index;
			}
		}
		return rrCount == 0 ? NO_RATE : (int) Math.round(60.0 * RATE * rrCount / rrSum);
	}
}
