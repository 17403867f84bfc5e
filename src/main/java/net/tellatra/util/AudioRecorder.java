/*
 * Records microphone audio as AMR-NB in a 3GPP file under the external storage root, holding at
 * most one MediaRecorder in the recorder field. startRecording does nothing while a recorder
 * exists or storage is not mounted. stopRecording releases and clears the recorder so that a later
 * start can build a new one.
 */
package net.tellatra.util;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.IOException;

public class AudioRecorder {
	private MediaRecorder recorder=null;
	private double amplitude=0;
	public void stopRecording(){
		if(recorder!=null){
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				System.out.print(e.getMessage());
			} finally {
				// Runs even when stop throws, so the field is cleared either way.
				recorder.release();
				recorder = null;
			}
		}
	}
	
	public void startRecording(String outputFile){
		 if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && recorder == null) {  
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);  
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);  
				// The given name is resolved relative to the storage root and joined to it with a
				// slash.
				outputFile=Environment.getExternalStorageDirectory() +"/"+outputFile;
				recorder.setOutputFile(outputFile);  
				try {
					recorder.prepare();
					recorder.start();
					amplitude=0;
				} catch (IllegalStateException e) {
					System.out.print(e.getMessage());		
					recorder.release();
					recorder = null;
				} catch (IOException e) {
					System.out.print(e.getMessage());		
					recorder.release();
					recorder = null;
				}
		}
	}	
	public double getAmplitude() { 
		if (recorder != null) { 
			// getMaxAmplitude reports the peak since its previous call, at most 32767, so this
			// returns about 0 to 12.1.
			return (recorder.getMaxAmplitude()/2700.0); 
		} else { 
			return 0; 
		} 
	} 
}
