/*
 * Downloads an ECG recording to a temporary file, feeds it sample by sample through the native
 * EcgNative algorithm, and shows the resulting heart rate, a normal or abnormal rhythm label and a
 * snapshot of the graph view. setLast drives the work: it downloads the file, opens ecgFile, then
 * calls processNextBlock until reader.loading is set. Each call reads up to 250 samples from
 * reader.position and stops early when the algorithm emits a block of 500 filtered values, which
 * go into the ecgSamples ring. lastHeartRate carries the rate from that processing to
 * updateHeartRate and refreshDisplay. reader must exist before reset or setLast runs, and
 * initViews creates it first.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bltech.mobile.utils.EcgNative;
import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import net.tortavia.app.AppContext;
import net.tortavia.app.adapter.CadioEcgGraphicView;
import net.tortavia.app.ui.model.ECGRecord;
import net.tortavia.app.ui.util.EcgFileWriter;

import yx.nianjia.com.cnn.R;

public class CardioHealthState extends Fragment implements View.OnClickListener {

    /**
     * Copy of lastHeartRate made by updateHeartRate; UpdateHeartRateParams reads it as the
     * heartrate value it sends.
     */
    int heartRate;

    Handler handler;
    PullToRefreshScrollView refreshView;
    Activity hostActivity;
    AppContext appContext;

    private View rootView;

    private ImageView graphImage;
    private TextView heartRateView;
    private TextView standardRateView;
    private TextView nowTimeView;
    TextView currentTimeView;
    private ScrollView scrollView;
    private LinearLayout itemLayout;
    private ImageView playButton;
    private TextView disLabel;
    private TextView distanceLabel;
    private TextView label7View;
    private TextView rhythmStatusView;

    private short[] ecgSamples;
    private short[] ecgWindow;

    private int fileSetId;

    private CardioHealthScrollState reader;

    static {
        // Loads the native ecgalgo library behind the EcgNative calls. Any failure, including an
        // Error such as UnsatisfiedLinkError, is only logged, so the class still loads.
        try {
            System.loadLibrary("ecgalgo");
        } catch (Exception e) {
            Log.e("test", "error");
        } catch (Throwable e) {
            Log.e("test", "err");
        }
    }

    private final int pollInterval = 100;

    public static float displayScale = 1;
    private final float adcScale = 1024;
    public static float ambientScale = 1;

    /**
     * Samples read per processNextBlock call; the byte count read is this times the sample size.
     */
    private final int blockSize = 250;
    private int sampleIndex = 0;
    private int bufferIndex = 0;

    /**
     * Rate from the most recent algorithm output, taken from heartRateHolder[0]; it stays 0 until
     * the first output arrives.
     */
    private int lastHeartRate = 0;

    /**
     * Next slot in the ecgSamples ring. reset does not clear it, so a new record continues writing
     * where the last one stopped.
     */
    private int writeIndex = 0;
    /**
     * Length of ecgWindow, which reset fills with zeros.
     */
    private final int ecgWindowLength = 3000;
    /**
     * Recomputed from the file length on every processNextBlock call.
     */
    private int totalSamples = 0;
    /**
     * Ring size for ecgSamples: 180 outputs of 500 values fill it before writeIndex wraps back to
     * 0.
     */
    private final int bufferCapacity = 90000;
    /**
     * Length of sigOut, the buffer that EcgProcessData fills on each output.
     */
    private final int resultLength = 500;


    /**
     * False means two bytes per sample, high byte first; true means one byte per sample.
     */
    private boolean isSingleChannel = false;

    ECGRecord lastRecord = null;

    private static String tempDirName = "tmp";
    /**
     * Must match the folder and file name that setLast passes to the writer ("tmp/" +
     * "test.ecg"). onDestroy clears tempDirName.
     */
    public String ecgFilePath = new EcgFileWriter().getRootPath() + tempDirName + "/test.ecg";

    /**
     * Holds -1 both before any download and when writer.download returns -1; only -1 makes setLast
     * stop before opening the file.
     */
    int downloadStatus = -1;

    private String abnormalText = "节率异常";
    private String normalText = "节率正常";

    /**
     * Opened by setLast and read only by processNextBlock; while it is null, processNextBlock
     * returns false without reading.
     */
    private RandomAccessFile ecgFile = null;

    public CardioHealthState() {
        ecgFile = null;
        // The handler is created here, so it exists before any view setup or background thread
        // uses this fragment.
        handler = new CardioHealthStateHandler(this);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with src drawn onto it at 1:1, so the copy
     * outlives any recycling of src. A null src gives null.
     */
    public static Bitmap copyBitmap(Bitmap src) {
        Bitmap bt = null;
        if (src != null) {
            int w = src.getWidth();
            int h = src.getHeight();
            bt = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (bt != null) {
                Canvas c = new Canvas(bt);
                Rect r = new Rect(0, 0, w, h);
                c.drawBitmap(src, r, r, null);
            }
        }
        return bt;
    }

    /**
     * Opens the file read-only; a missing file prints the stack trace and returns null.
     */
    private RandomAccessFile openFile(String path) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Blocks for the whole download and the processing of every sample. A null or empty URL
     * returns early with lastRecord already set.
     */
    final void setLast(ECGRecord rec) {
        this.lastRecord = rec;

        EcgFileWriter writer = new EcgFileWriter();

        if (rec.getUrl() == null || rec.getUrl().length() <= 0)
            return;

        Log.v("CardioHealthState", "===============urlpath=" + rec.getUrl());

        String srcPath = rec.getUrl();
        // Downloads into tmp/test.ecg under the writer's root, the same path that ecgFilePath
        // names.
        downloadStatus = writer.download(srcPath, tempDirName + "/", "test.ecg");

        if (downloadStatus == -1)
            return;

        // This is the shared handle that processNextBlock reads.
        ecgFile = openFile(ecgFilePath);
        // Process all data
        while (!reader.loading)
        {
            // Each call advances reader.position by the samples it consumed, whether or not it
            // produced an output block.
            this.processNextBlock();
        }


        try {
            if (this.ecgFile != null)
                this.ecgFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void getHeartRateInfo(boolean inverted) {
        // Runs CardioHealthStateLoader on a new thread with the given flag and returns at once.
        new Thread(new CardioHealthStateLoader(this, inverted)).start();
    }

    final void downloadRecord(ECGRecord rec) {
        // Starts the thread for this record and returns at once.
        new CardioHealthStateSosThread(this, rec).start();
    }

    /**
     * Snapshots the graph view through its drawing cache. The cache bitmap is copied with
     * copyBitmap and then recycled, so only the copy is returned, and the cache is switched off
     * again afterwards.
     */
    private Bitmap captureGraph()
    {
        CadioEcgGraphicView view = (CadioEcgGraphicView)rootView.findViewById(R.id.ecg_graphic_View);
        view.setDrawingCacheEnabled(true);

        view.buildDrawingCache(true);

        Bitmap srcBitmap = view.getDrawingCache(true);
        Bitmap bt = copyBitmap(srcBitmap);

        if (srcBitmap != null &&  !srcBitmap.isRecycled()) {
            srcBitmap.recycle();   //释放资源
        }

        view.setDrawingCacheEnabled(false);

        return bt;
    }

    private void initViews() {
        // Requires rootView and hostActivity, which onCreateView sets before calling this.
        initRefresh();

        playButton = (ImageView) rootView
                .findViewById(R.id.carddio_play);
        heartRateView = (TextView) rootView
                .findViewById(R.id.cardio_showxinlv);
        standardRateView = (TextView) rootView
                .findViewById(R.id.cardio_pinzhunxinlv);
        nowTimeView = (TextView) rootView
                .findViewById(R.id.cardio_shownowtime);
        currentTimeView = (TextView) rootView
                .findViewById(R.id.cardio_showcurrenttime);

        playButton.setBackgroundResource(R.drawable.cardioplay);

        graphImage = (ImageView)rootView.findViewById(R.id.cardioimageView);

        disLabel = (TextView) rootView.findViewById(R.id.cardio_tvDisl);
        distanceLabel = (TextView) rootView.findViewById(R.id.cardio_tv_distance);
        label7View = (TextView) rootView.findViewById(R.id.cardio_textView7);
        rhythmStatusView = (TextView)rootView.findViewById(R.id.cardio_textView5);

        // Both buffers are allocated before reset runs, because reset fills ecgWindow.
        ecgSamples = new short[bufferCapacity];
        ecgWindow = new short[ecgWindowLength];

        Intent intent = hostActivity.getIntent();
        // Defaults to 0 when the launching intent has no fsid extra.
        fileSetId = intent.getIntExtra("fsid", 0);

        // Created before reset, which writes reader.loading and reader.position.
        reader = new CardioHealthScrollState(this);

        this.reset();

        playButton.setOnClickListener(this);

        // Started once reader exists, which the download's processing reads.
        try {
            getHeartRateInfo(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRefresh()
    {
        // The layout's root view must itself be the PullToRefreshScrollView, because it is cast
        // here.
        refreshView = (PullToRefreshScrollView) rootView;
        refreshView.setPullRefreshEnabled(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        scrollView = refreshView.getRefreshableView();
        itemLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(
                R.layout.cardiohealthstate_item, null);

        // The inflated item layout becomes the scroll view's only content.
        scrollView.addView(itemLayout);

        refreshView
                .setOnRefreshListener(new CardioHealthStateRefreshListener(this));
    }

    /**
     * Copies lastHeartRate into heartRate and labels it. Only values from 60 to 99 are normal, and
     * every other value, including 100 to 120, gets the abnormal text: 72 is normal and 110 is
     * abnormal. Both labels show the same text that is returned. The method touches views, so it
     * must run on the UI thread.
     */
    final String updateHeartRate() {
        String visText;

        heartRate = Integer.valueOf(lastHeartRate);
        heartRateView.setText(heartRate + "");

        if (heartRate>=60&&heartRate<100)
        {
            visText = normalText;
            distanceLabel.setText(normalText);
            rhythmStatusView.setText(normalText);
        }
        else if (heartRate > 120) {
            visText = abnormalText;
            distanceLabel.setText(abnormalText);
            rhythmStatusView.setText(abnormalText);

        } else if (heartRate >= 50 && heartRate <= 59) {
            visText = abnormalText;
            distanceLabel.setText(abnormalText);
            rhythmStatusView.setText(abnormalText);

        } else if (heartRate < 50) {
            visText = abnormalText;
            rhythmStatusView.setText(abnormalText);
            distanceLabel.setText(abnormalText);
        }else{
            visText = abnormalText;
            rhythmStatusView.setText(abnormalText);
            distanceLabel.setText(abnormalText);
        }

        // A fresh snapshot of the graph replaces the image on each update.
        Bitmap bt = captureGraph();
        graphImage.setImageBitmap(bt);

        return visText;
    }

    public void refreshDisplay() {
        // Skips the label and snapshot update while lastHeartRate equals 255.
        if (lastHeartRate != 255)
            this.updateHeartRate();
    }

    public void reset() {
        // Rewinds reader to position 0 with loading cleared, zeroes ecgWindow and reinitialises
        // the native algorithm with 50. writeIndex and ecgSamples are left untouched.
        this.bufferIndex = 0;

        this.reader.loading = false;
        this.reader.position = 0;
        Arrays.fill(this.ecgWindow, (short) 0);
        EcgNative.EcgIni(50);
    }

    // Process the next block of data from the input stream
    public boolean processNextBlock() {
        // Read once here; the new position is written back after the block is scanned.
        int position = this.reader.position;
        byte[] fileData;
        int dataLength;
        int index1;
        int channels;
        double value2;
        double value1;
        int pkt;
        short[] heartRateHolder;
        short[] sigOut;

        if (this.ecgFile != null) {
            byte sampleSizeBytes = 2;
            if (this.isSingleChannel)
                sampleSizeBytes = 1;
            try {
                // Integer division drops an odd trailing byte in two-byte mode.
                totalSamples = (int) (this.ecgFile.length() / sampleSizeBytes);
                if (position < totalSamples) {
                    short sData;
                    boolean rPeakDetected = false;
                    heartRateHolder = new short[2];
                    sigOut = new short[resultLength];

                    fileData = new byte[blockSize * sampleSizeBytes];

                    // With 10000 samples and position 9900, only 100 samples remain, so dataLength
                    // is 200 bytes instead of the full 500.
                    if (position + blockSize > totalSamples)
                        dataLength = (totalSamples - position) * sampleSizeBytes;
                    else
                        dataLength = blockSize * sampleSizeBytes;

                    // The seek offset is in bytes, so the sample position is scaled by the sample
                    // size.
                    this.ecgFile.seek(position * sampleSizeBytes);
                    this.ecgFile.read(fileData, 0, dataLength);

                    index1 = 0;
                    while (index1 < dataLength) {
                        value2 = 0d;
                        if (!this.isSingleChannel) {
                            // In two-byte mode the first byte is the high half. Bytes 0x01 then
                            // 0x2C give 256 + 44 = 300, and sums above 32767 wrap negative in the
                            // short cast.
                            sData = (short) (fileData[index1++] & 0xff);
                            value2 = sData * 256;
                        }

                        sData = (short) (fileData[index1++] & 0xff);
                        value1 = sData * 1;

                        pkt = (short) (value1 + value2);

                        // Every sample is inserted. A return of 1 from EcgProcessData means sigOut
                        // holds 500 new values, and the rate is then read from heartRateHolder[0].
                        EcgNative.EcgInserData((short) pkt);
                        if (EcgNative.EcgProcessData(sigOut, heartRateHolder) == 1) {
                            for (int i = 0; i < resultLength; i++) {
                                // Each output value is divided by 6 before it is stored, and the
                                // index wraps to 0 at bufferCapacity.
                                this.ecgSamples[writeIndex++] = (short) (sigOut[i] / 6);
                                if (writeIndex >= bufferCapacity)
                                    writeIndex = 0;

                            }
                            rPeakDetected = true;
                            // Stops at the sample that produced output; the rest of the block is
                            // read again on the next call.
                            break;
                        }
                    }

                    // Advances by the samples actually consumed. After breaking with index1 at 38
                    // in two-byte mode, msu is 19, so the next call starts 19 samples further on.
                    int msu = index1 / sampleSizeBytes;
                    channels = (position + msu);
                    this.reader.position = channels;

                    if (rPeakDetected) {
                        // Returns true only when this call produced a new output block and rate.
                        this.lastHeartRate = heartRateHolder[0];

                        return true;
                    } else
                        return false;
                } else {
                    // Closing here and setting loading is what ends the loop in setLast.
                    this.ecgFile.close();
                    this.reader.loading = true;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (EOFException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // False is also returned at end of file, after an I/O exception, or when no file is open.
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; initViews then treats this root as the pull-to-refresh view.
        rootView = inflater.inflate(R.layout.cardiohealthstate, null);
        hostActivity = getActivity();
        // Assumes the app's Application object is an AppContext.
        appContext = (AppContext) hostActivity.getApplication();

        initViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Deletes the temporary folder that holds the downloaded ECG file.
        EcgFileWriter.clearDir(tempDirName);

        super.onDestroy();
    }
}
