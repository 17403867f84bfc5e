/*
 * Fetches an SOS voice file into the temporary voice folder. Unless download returns -1, it points
 * the player at the local copy, records the length in seconds and posts code 131124. On -1 nothing
 * is posted.
 */
package net.tortavia.app.fragment;

import android.os.Message;

import net.tortavia.app.ui.util.EcgFileWriter;

class SosPhotoUploadTask implements Runnable {

	private final SosHealthPosition owner;
	private final EcgFileWriter uploader;
	private final String fileName;
	private final String folder;

	SosPhotoUploadTask(SosHealthPosition owner, EcgFileWriter uploader,
			String fileName, String folder) {
		this.owner = owner;
		this.uploader = uploader;
		this.fileName = fileName;
		this.folder = folder;
	}

	@Override
	public void run() {
		long ret = uploader.download(fileName,
				SosHealthPosition.sosVoiceTmpDir + "/", folder);
		if (ret != -1) {
			owner.voiceUrl = uploader.getRootPath()
					+ SosHealthPosition.sosVoiceTmpDir + "/" + folder;
			owner.voicePlayer.setSource(owner.voiceUrl);
			int duration = owner.voicePlayer.getDuration();
			// Integer division drops the remainder, so a duration of 4500 gives "4".
			final String audioDuration = String.valueOf(duration / 1000);
			owner.currentSos.setVoiceTime(audioDuration);

			Message msg = owner.handler.obtainMessage(131124);
			owner.handler.sendMessage(msg);// 通知主线程,文件上传
		}
	}
}
