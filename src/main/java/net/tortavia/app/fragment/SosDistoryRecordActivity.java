/*
 * Fragment that shows a user's SOS history as a list and plays each entry's voice clip. Creating
 * the view looks up the list and empty-state views, builds an AudioPlayer, and starts
 * SosDistoryRecordLoadTask on a background thread. showHistory turns a JSON reply into SosRecord
 * objects and binds them to the ListView through SosDistoryRecordAdapter. onItemAction reads the
 * same sosRecords list by position to pick the clip to play. The host activity must implement
 * DataCallback, and the player is released in onDestroyView.
 */
package net.tortavia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.AppContext;
import net.tortavia.app.adapter.SosDistoryRecordAdapter;
import net.tortavia.app.listener.DataCallback;
import net.tortavia.app.listener.ItemActionListener;
import net.tortavia.app.ui.media.AudioPlayer;
import net.tortavia.app.ui.model.SosRecord;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SosDistoryRecordActivity extends Fragment implements ItemActionListener
{
	private static String VOICE_TMP_DIR = "sosVoiceTmp";
	DataCallback callbacks;
	/**
	 * Built once when the fragment is constructed; only the log line in onItemAction reads it.
	 */
	private String voiceDirPath = (Environment.getExternalStorageDirectory() + "/" + VOICE_TMP_DIR + "/");
	private View rootView;
	private Activity activity;
	private TextView noRecordText;
	Handler handler = new SosDistoryRecordHandler(this);
	private ListView listView;
	private AudioPlayer audioPlayer;
	/**
	 * Stays null until showHistory parses at least one record.
	 */
	List sosRecords;
	private SosDistoryRecordAdapter adapter;
	AppContext appContext;

	
	private void initAudioPlayer()
	{
		this.audioPlayer = new AudioPlayer();
	}

	private void initViews(Bundle savedInstanceState)
	{
		this.listView = ((ListView)this.rootView.findViewById(R.id.distory_listview));
		this.noRecordText = ((TextView)this.rootView.findViewById(R.id.nodistorytis));
		initAudioPlayer();
		// Loading starts only after listView and noRecordText are set, since showHistory writes to
		// both.
		loadHistory();
	}


	void showHistory(JSONObject picAndVoiceInfo)
	{
		// A missing "type" key counts as false; then, or when "sos" is missing or empty, the
		// empty-state text stays visible.
		if ((picAndVoiceInfo != null) && (picAndVoiceInfo.optBoolean("type", false)))
		{
			JSONArray sosInfoJSON = picAndVoiceInfo.optJSONArray("sos");
			if ((sosInfoJSON != null) && (sosInfoJSON.length() > 0))
			{
				this.sosRecords = new SosRecord().parseList(sosInfoJSON);
				if ((this.sosRecords != null) && (this.sosRecords.size() > 0))
				{
					this.noRecordText.setVisibility(View.GONE);
					// The click listener and adapter are attached only when at least one record
					// was parsed.
					this.listView.setOnItemClickListener(new SosDistoryRecordItemClickListener(this));
					this.adapter = new SosDistoryRecordAdapter(this.activity, this.sosRecords, this);
					this.listView.setAdapter(this.adapter);
				}
			}
		}
	}
	
	private void loadHistory() {
		// Each call starts a new thread.
		new Thread(new SosDistoryRecordLoadTask(this)).start();
	}

	@Override
	public void onItemAction(View view, int position, int action)
	{
		switch (action) {
		case R.id.sos_imgaudio:
			// position indexes the same list the adapter was built from.
			if (this.sosRecords != null) {
				SosRecord sosRecord = (SosRecord)this.sosRecords.get(position);
				if (sosRecord != null) {
					String sosVoicePalyPath = sosRecord.getVoiceUrl();
					String[] splitPath = sosVoicePalyPath.split("/");
					// For ".../x/clip.amr" this gives "clip.amr"; it is logged only, and playback
					// uses the full URL.
					String vf = splitPath[(splitPath.length - 1)];
					Log.v("DistoryRecordActivity", "=========> sosVoicePlayPath = " + this.voiceDirPath + vf);
					this.audioPlayer.setSource(sosVoicePalyPath);
					this.audioPlayer.play();
				}
			}
			break;
		}
	}

	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Fails before callbacks is assigned, so callbacks is never set to a non-callback host.
		if (!(activity instanceof DataCallback)) {
			throw new IllegalStateException("Activity must implement fragment's callbacks.");
		}

		this.callbacks = ((DataCallback)activity);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_ib_back:
			this.activity.finish();
			break;
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, layout params on the layout's root element are not applied.
		this.rootView = inflater.inflate(R.layout.distoryrecord, null);
		this.activity = getActivity();
		this.appContext = ((AppContext)this.activity.getApplication());
		initViews(savedInstanceState);
		return this.rootView;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onDestroyView() {
		super.onDestroyView();
		// A later onCreateView creates a fresh player through initViews.
		if (this.audioPlayer != null) this.audioPlayer.release();
	}

}
