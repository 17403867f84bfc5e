/*
 * Lists stored ECG history records in a grid and replays a chosen one as a scrolling waveform with
 * heart-rate text. onCreateView starts a CardioDistoryHistoryLoader thread and then initViews.
 * read(position) clears any running replay, resets the buffers and posts message 1 to the handler.
 * readFile decodes the record file in chunks through EcgNative into the ring buffer ecgBuffer.
 * shiftWindow scrolls that into the 3000-sample displayWindow, and drawGraph maps the window to
 * graph coordinates and sets the rate labels; readerState holds the file position between calls.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.bltech.mobile.utils.EcgNative;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

import net.tortavia.app.AppContext;
import net.tortavia.app.adapter.CadioEcgGraphicView;
import net.tortavia.app.adapter.CardioHistoryAdapter;
import net.tortavia.app.ui.callback.ReadCallback;
import net.tortavia.app.ui.model.ECGRecord;
import net.tortavia.app.ui.util.EcgFileWriter;

import yx.nianjia.com.cnn.R;

public class CardioDistory extends Fragment implements ReadCallback {

	public static float yScale = 1.0F;

	public static float xScale = 1.0F;

	private final int pollInterval = 10;

	CadioEcgGraphicView graphView;

	private int lastRate;

	ArrayList history = new ArrayList();

	/**
	 * Samples on screen; computeWaveform, initViews and resetState use the literal 3000, which
	 * must stay equal.
	 */
	final int windowSize = 3000;

	private final int chunkSize = 250;

	/**
	 * Size of the ring buffer; writePos (filled by readFile) and bufferPos (drained by
	 * shiftWindow) both wrap to 0 at this size.
	 */
	final int bufferSize = 90000;

	/**
	 * When false, each sample is two bytes with the high byte first; when true, one unsigned byte.
	 */
	boolean singleByte = false;

	short[] ecgBuffer;

	short[] displayWindow;


	boolean flag = false;

	AppContext appContext;

	TextView heartRateText;
	TextView rhythmText;
	TextView rateStatusText;

	Button button;

	CardioDistoryPlaybackState readerState;

	boolean paused = false;

	int bufferPos = 0;

	int fileSamples = 0;

	private int writePos = 0;

	private final float ecgScale = 1024.0F;

	public String statusText = "";

	View rootView;

	Activity activity;
	
	ECGRecord ecgSeries;

	GridView gridView;

	int width;

	private final int outputSamples = 500;

	private String tooFastText = "平均心率过快";
	private String slightlyFastText = "平均心率偏快";
	private String slightlySlowText = "平均心率偏慢";
	private String normalRateText = "平均心率正常";
	private String tooSlowText = "平均心率过慢";
	private String irregularRhythmText = "节率异常";
	private String normalRhythmText = "节率正常";

	int heartRate;
	ArrayList recordList = new ArrayList();
	Handler handler = new CardioDistoryHandler(this);
	Runnable playbackTask = new CardioDistoryPlaybackTask(this);

	/**
	 * Posts a message with what set to msgType to the handler at once, with no delay.
	 */
	void sleep(int msgType) {
		Message msg = new Message();
		msg.what = msgType;
		handler.sendMessage(msg);
	}

	/**
	 * The loader runs on its own thread, and clearHistory is passed to it unchanged.
	 */
	private void startReading(boolean clearHistory) {
		Thread historyLoader = new Thread(new CardioDistoryHistoryLoader(this, clearHistory));
		historyLoader.start();
	}

	private void initViews() {

		gridView = (GridView) rootView.findViewById(R.id.cardiodistory_listview);
		graphView = (CadioEcgGraphicView) rootView.findViewById(R.id.cardiodistory_graph);
		heartRateText = (TextView) rootView.findViewById(R.id.cardiodistory_tv_heartrate);
		rhythmText = (TextView) rootView.findViewById(R.id.cardiodistory_tv_rhythm);
		rateStatusText = (TextView) rootView.findViewById(R.id.cardiodistory_tv_ratestatus);
		button = (Button) rootView.findViewById(R.id.cardiodistory_btn_play);

		// readFile and resetState use readerState, so they need initViews to have run.
		readerState = new CardioDistoryPlaybackState(this);

		this.displayWindow = new short[3000];
		this.ecgBuffer = new short[90000];

	}

	private void computeWaveform() {
		for (int i = 0; i < 3000; i++) {
			float f = this.displayWindow[i];
			this.yScale = (1.0F);
			this.xScale = (1.0F);
			// Scale 8192 to 1920 and flip about y = 192: sample 0 sits at 192, and 1024 maps to
			// 240, giving y = -48. x = i * 160 / 250, so sample 2999 lands near 1919.
			float scaled = f * 1920.0F * this.yScale / 8192.0F;
			this.graphView.y[i] = (192.0F - scaled);
			this.graphView.x[i] = (i * 32 * 5 * this.xScale
					/ this.chunkSize);
		}
	}

	/**
	 * Replays the history record at position from the file that the history load stored for it;
	 * a replay already running stops first.
	 */
	@Override
	public void read(int position) {
		// Drops the pending playback task and any queued message 1, so an earlier replay stops
		// before the new one starts.
		handler.removeCallbacks(playbackTask);
		handler.removeMessages(1);
		statusText = new EcgFileWriter().getRootPath() + "Himoli/" + position + ".ecg";
		resetState();
		flag = false;
		// Replay state is set before message 1 goes out.
		paused = true;
		sleep(1);
	}

	public void showHistory() {
		// The adapter gets this fragment as its ReadCallback, and each call builds a new adapter
		// over the current history list.
		CardioHistoryAdapter adapter = new CardioHistoryAdapter(this.history,
				this.activity, this);
		this.gridView.setAdapter(adapter);
	}

	/*
	 * 读取ECG文件，解析后将结果存放到ecgBuffer
	 */
	public boolean readFile(String filePath) {
		boolean r = false;
		// The offset counts samples, not bytes; seek multiplies it by the sample width.
		int offset = this.readerState.position;
		int bytes = 1;
		if (!singleByte) {
			bytes = 2;
		}
		try {
			RandomAccessFile f = new RandomAccessFile(filePath, "r");
			// In 2-byte mode a trailing odd byte is not counted.
			this.fileSamples = ((int) (f.length() / bytes));
			if (offset < this.fileSamples) {
				short heartRates[] = new short[2];
				short[] outBuffer = new short[outputSamples];
				byte[] inBuffer = new byte[bytes * chunkSize];
				int length = chunkSize * bytes;
				// The last chunk is clamped: with 1000 samples and an offset of 900, only 100
				// samples (200 bytes) are read.
				if (offset + this.chunkSize > this.fileSamples) {
					length = (this.fileSamples - offset) * bytes;
				}
				f.seek(offset * bytes);
				f.read(inBuffer, 0, length);
				int i = 0;
				while (i < length) {
					int highByte;
					if (!singleByte) {
						// High byte first: bytes 0x01 then 0x2C give 256 + 44 = 300.
						highByte = 256 * (inBuffer[i++] & 0xFF);
					} else {
						highByte = 0;
					}
					short sample = (short) (highByte + (inBuffer[i++] & 0xFF));
					EcgNative.EcgInserData(sample);
					// Samples go in one at a time until the native call returns 1 with a full
					// 500-sample block. That block is stored divided by 6, and the loop stops,
					// leaving the rest of the chunk for the next call.
					if (EcgNative.EcgProcessData(outBuffer, heartRates) == 1) {
						for (int j = 0; j < outputSamples; j++) {
							this.ecgBuffer[this.writePos++] = ((short) (outBuffer[j] / 6));
							if ((this.writePos >= bufferSize)) {
								this.writePos = 0;
							}
						}

						this.lastRate = heartRates[0];
						r = true;
						break;
					}
				}
				f.close();
				// i counts bytes used, including the sample that finished the block, so the next
				// call resumes right after it.
				this.readerState.position = offset + i / bytes;
				return r;
			} else {
				f.close();
				// At or past the end of the file, readerState.playing is set true and false is
				// returned.
				this.readerState.playing = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (EOFException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// On any I/O exception the trace is printed and r is returned, false unless a block was
		// already stored.
		return r;
	}

	/**
	 * Brings playback back to the start of a file: both ring positions and the file position
	 * return to 0, the buffers are new, and EcgNative is initialised again.
	 */
	public void resetState() {
		this.bufferPos = 0;
		this.writePos = 0;
		this.readerState.playing = false;
		this.readerState.position = 0;
		this.ecgBuffer = new short[bufferSize];
		this.displayWindow = new short[3000];
		Arrays.fill(displayWindow, (short) 0);
		EcgNative.EcgIni(50);
	}

	public void drawGraph() {
		computeWaveform();
		// A lastRate of 255 leaves heartRate at its previous value for the classification below.
		if (this.lastRate != 255) {
			this.heartRateText.setText(Integer.toString(this.lastRate));
			this.heartRate=Integer.valueOf(this.lastRate);
		}
		// Bands: 60–99 normal, over 120 too fast, 50–59 slightly slow, under 50 too slow, anything
		// else (100–120) slightly fast. Only the 60–99 band shows a normal rhythm; for example 110
		// shows slightly fast with an irregular rhythm.
		if ((heartRate >= 60) && (heartRate < 100)) {
			this.heartRateText.setText(Integer.toString(this.lastRate));
			this.rhythmText.setText(this.normalRhythmText);
			this.rateStatusText.setText(this.normalRateText);
		} else 	if (heartRate > 120) {
			this.heartRateText.setText(Integer.toString(this.lastRate));
			this.rhythmText.setText(this.irregularRhythmText);
			this.rateStatusText.setText(this.tooFastText);
		} else if ((heartRate >= 50) && (heartRate <= 59)) {
			this.heartRateText.setText(Integer.toString(this.lastRate));
			this.rhythmText.setText(this.irregularRhythmText);
			this.rateStatusText.setText(this.slightlySlowText);
		} else if (heartRate < 50) {
			this.heartRateText.setText(Integer.toString(this.lastRate));
			this.rhythmText.setText(this.irregularRhythmText);
			this.rateStatusText.setText(this.tooSlowText);
		} else{
			this.heartRateText.setText(Integer.toString(this.lastRate));
			this.rhythmText.setText(this.irregularRhythmText);
			this.rateStatusText.setText(this.slightlyFastText);
		}
		// postInvalidate lets the redraw be requested from a thread other than the UI thread.
		this.graphView.postInvalidate();
	}

	/**
	 * Scrolls the window left by one 250-sample chunk and fills the freed tail from ecgBuffer at
	 * bufferPos, wrapping at bufferSize; it always returns true.
	 */
	public boolean shiftWindow() {
		for (int i = chunkSize; i < windowSize; i++) {
			this.displayWindow[(i - chunkSize)] = this.displayWindow[i];
		}
		for (int i = windowSize - chunkSize; i < windowSize; i++) {
			this.displayWindow[i] = ecgBuffer[bufferPos++];
			if ((bufferPos >= bufferSize)) {
				bufferPos = 0;
			}
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.cardiodistory, null);
		activity = this.getActivity();
		appContext = (AppContext) this.activity.getApplication();

		// The history load starts before initViews runs.
		this.startReading(true);
		this.initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
