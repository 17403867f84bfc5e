package net.velsaro.app.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import yx.nianjia.com.cnn.R;

/**
 * MyFamily's body temperature tab; no thermometer reading reaches the app yet.
 */
public class FragmentTiwen extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my_family_tiwen, null);
	}
}
