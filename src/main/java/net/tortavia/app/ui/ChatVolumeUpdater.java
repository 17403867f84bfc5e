/*
 * Reads the recorder amplitude and passes it to setVolumeLevel. It then reposts volumeTask on
 * handler 300 ms later, which makes a repeating poll.
 */
package net.tortavia.app.ui;

/**
 * 音量更新
 */
class ChatVolumeUpdater implements Runnable {
	
	final DoctorChatContent content;

    ChatVolumeUpdater(DoctorChatContent param) {
		this.content = param;
	}

	@Override
	public void run() {
		double amplitude = content.recorder.getAmplitude();
        content.setVolumeLevel(amplitude);
        content.handler.postDelayed(content.volumeTask, 300);
	}
	
}
