/*
 * Opens PostDetails for a tapped row whose id is above 0. It sends the row id, narrowed to an int,
 * as "fsArtId" and the view's Integer tag as "fsType". Rows with an id of 0 or below are ignored.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CollectionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyCollection collection;

  CollectionItemClickListener(MyCollection paramMyCollection)
  {
    this.collection = paramMyCollection;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (paramLong > 0L)
    {
      Intent localIntent = new Intent(this.collection, PostDetails.class);
      localIntent.putExtra("fsArtId", (int)paramLong);
      localIntent.putExtra("fsType", ((Integer)paramView.getTag()).intValue());
      this.collection.startActivity(localIntent);
    }
  }
}
