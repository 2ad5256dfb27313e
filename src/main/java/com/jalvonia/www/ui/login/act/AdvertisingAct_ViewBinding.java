/*
 * Binds the advertising screen's background image and its tv_over text view to fields of an
 * AdvertisingAct, and sends debounced taps on tv_over to onViewClicked(); unbind() undoes both and
 * may run only once.
 */
package com.jalvonia.www.ui.login.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonia.www.R;

public class AdvertisingAct_ViewBinding implements Unbinder {
    /**
     * Held until unbind(), which nulls it first so that a second unbind() call throws.
     */
    private AdvertisingAct target;

    /**
     * Keeps the tv_over view so unbind() can still detach its listener after target.tvNum has been
     * cleared.
     */
    private View tvOverView;

    @UiThread
    public AdvertisingAct_ViewBinding(AdvertisingAct target) {
        // Looks views up from the whole window's decor view, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvertisingAct_ViewBinding(final AdvertisingAct target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_over, "field 'tvNum' and method 'onViewClicked'");
        target.tvNum = Utils.castView(view, R.id.tv_over, "field 'tvNum'", TextView.class);
        tvOverView = view;
        // The listener captures target; DebouncingOnClickListener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertisingAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvNum = null;

        tvOverView.setOnClickListener(null);
        tvOverView = null;

    }
}
