/*
 * Wraps QuickAdapter's convert hook to tell subclasses whether a recycled view holder now shows a
 * different item. The holder's tag remembers the last bound object and is compared with equals
 * before being replaced. Subclasses implement the three-argument convert and may skip rebuilding
 * the row when itemChanged is false.
 */
package net.velsaro.app.adapter;

import android.content.Context;

import java.util.List;

public abstract class EnhancedQuickAdapter extends QuickAdapter
{

    public EnhancedQuickAdapter(final Context context, final int layoutResId)
    {
        super(context, layoutResId);
    }

    public EnhancedQuickAdapter(final Context context, final int layoutResId, final List data)
    {
        super(context, layoutResId, data);
    }

    protected final void convert(final AdapterViewHolder viewHolder, final Object obj)
    {
        final boolean flag;
        // A first bind (tag null) counts as changed.
        if(viewHolder.tag == null || !viewHolder.tag.equals(obj))
            flag = true;
        else
            flag = false;
        viewHolder.tag = obj;
        convert(viewHolder, obj, flag);
    }

    protected abstract void convert(final AdapterViewHolder viewHolder, final Object obj, final boolean itemChanged);
}
