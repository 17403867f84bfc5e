package net.tortavia.app.ui;

import android.os.Message;

import net.velsaro.app.api.RankKeyStore;

class RankInitThread extends Thread {
	final Rank_Fragment fragment;
	RankInitThread(Rank_Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = fragment.locationHandler.obtainMessage(1);
		fragment.mainKey = RankKeyStore.readMainKey(fragment.getActivity());
		if (fragment.hasSimCard())
			fragment.extraKey = RankKeyStore.readExtraKey(fragment.getActivity());
		// The result is mainKey alone or "mainKey,extraKey". extraKey must already be non-null
		// even when hasSimCard() is false.
		fragment.combinedKey = fragment.mainKey;
		if (!fragment.extraKey.isEmpty()) {
			fragment.combinedKey = fragment.combinedKey + "," + fragment.extraKey;
		}
		fragment.locationHandler.sendMessage(msg);
	}
}
