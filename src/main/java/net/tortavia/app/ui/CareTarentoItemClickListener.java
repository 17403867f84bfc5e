/*
 * Opens MyProfile for the tapped grid item. It relies on the adapter's item id being the user's
 * id, which is passed as the "userid" extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击
 *
 */
class CareTarentoItemClickListener implements AdapterView.OnItemClickListener {
    final /* synthetic */ CareTarento tarento;

    CareTarentoItemClickListener(CareTarento paramCareTarento) {
        tarento = paramCareTarento;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        Intent localIntent = new Intent(tarento, MyProfile.class);
        // The long row id is narrowed to int, so any id outside int range would wrap.
        localIntent.putExtra("userid", (int) paramLong);
        tarento.startActivity(localIntent);
    }
}
