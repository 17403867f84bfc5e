package net.velsaro.app.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import yx.nianjia.com.cnn.R;

/**
 * MyFamily's sleep tab: the entries to record sleep, to its report and to its history, which
 * MyFamily.onClick opens.
 */
public class FragmentSleep extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my_family_sleep, null);
	}
}
