/*
 * Connects the order-making screen's fields to the views in its layout and sends clicks on five of
 * those views to the screen's single onClick handler. bind looks up each view by id, casts it into
 * the matching field, and for each clickable view stores it in the unbinder and attaches a
 * debouncing listener. The returned ViewUnbinder keeps those five views so that unbind can detach
 * their listeners and null every bound field. It may be called only once per bind.
 */
package com.selroria.work.wushenginfo.taxitravel_95128.view;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selroria.work.wushenginfo.taxitravel_95128.R;

/**
 * The type parameter lets subclasses of OrderMakeActivity reuse these same bindings against their
 * inherited fields.
 */
public class OrderMakeActivity$$ViewBinder<T extends com.selroria.work.wushenginfo.taxitravel_95128.view.OrderMakeActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be stored in it as soon as
        // its listener is set. createUnbinder is the hook a subclass can override to supply its
        // own ViewUnbinder.
        OrderMakeActivity$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is not found in source, so every field bound here
        // must exist in the layout. The quoted text only names the field in that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = finder.findRequiredView(source, R.id.OrderMake_Text_Time, "field \'text_Time\'");
        target.text_Time = finder.castView(view, R.id.OrderMake_Text_Time, "field \'text_Time\'");
        view = finder.findRequiredView(source, R.id.OrderMake_Image_Time, "field \'image_Time\'");
        target.image_Time = finder.castView(view, R.id.OrderMake_Image_Time, "field \'image_Time\'");
        // This view is both a field and a click target. All five click targets share
        // target.onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.OrderMake_Layout_Time, "field \'layout_Time\' and method \'onClick\'");
        target.layout_Time = finder.castView(view, R.id.OrderMake_Layout_Time, "field \'layout_Time\'");
        unbinder.clickTimeView = view;
        // DebouncingOnClickListener ignores repeat clicks until the current one has been handled,
        // so a quick double tap opens the time picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.OrderMake_Text_StartAddress, "field \'text_StAddress\'");
        target.text_StAddress = finder.castView(view, R.id.OrderMake_Text_StartAddress, "field \'text_StAddress\'");
        view = finder.findRequiredView(source, R.id.OrderMake_Layout_StartAddress, "field \'layout_StAddress\' and method \'onClick\'");
        target.layout_StAddress = finder.castView(view, R.id.OrderMake_Layout_StartAddress, "field \'layout_StAddress\'");
        unbinder.clickStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.OrderMake_Text_EndAddress, "field \'text_EndAddress\'");
        target.text_EndAddress = finder.castView(view, R.id.OrderMake_Text_EndAddress, "field \'text_EndAddress\'");
        view = finder.findRequiredView(source, R.id.OrderMake_Layout_EndAddress, "field \'layout_EndAddress\' and method \'onClick\'");
        target.layout_EndAddress = finder.castView(view, R.id.OrderMake_Layout_EndAddress, "field \'layout_EndAddress\'");
        unbinder.clickEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.OrderMake_Button_Confirm, "field \'button_Confirm\' and method \'onClick\'");
        target.button_Confirm = finder.castView(view, R.id.OrderMake_Button_Confirm, "field \'button_Confirm\'");
        unbinder.clickConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fab_AgedCall, "field \'fab_AgedCall\' and method \'onClick\'");
        target.fab_AgedCall = finder.castView(view, R.id.fab_AgedCall, "field \'fab_AgedCall\'");
        unbinder.clickCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining five views are display-only, so no listener is set and no reference is
        // kept in the unbinder.
        view = finder.findRequiredView(source, R.id.OrderMake_Text_Distance, "field \'OrderMakeTextDistance\'");
        target.OrderMakeTextDistance = finder.castView(view, R.id.OrderMake_Text_Distance, "field \'OrderMakeTextDistance\'");
        view = finder.findRequiredView(source, R.id.OrderMake_Text_Money, "field \'OrderMakeTextMoney\'");
        target.OrderMakeTextMoney = finder.castView(view, R.id.OrderMake_Text_Money, "field \'OrderMakeTextMoney\'");
        view = finder.findRequiredView(source, R.id.OrderMake_Layout_About, "field \'OrderMakeLayoutAbout\'");
        target.OrderMakeLayoutAbout = finder.castView(view, R.id.OrderMake_Layout_About, "field \'OrderMakeLayoutAbout\'");
        view = finder.findRequiredView(source, R.id.Ordermake_Progress, "field \'OrdermakeProgress\'");
        target.OrdermakeProgress = finder.castView(view, R.id.Ordermake_Progress, "field \'OrdermakeProgress\'");
        view = finder.findRequiredView(source, R.id.OrderMake_Layout_Estimate, "field \'OrderMakeLayoutEstimate\'");
        target.OrderMakeLayoutEstimate = finder.castView(view, R.id.OrderMake_Layout_Estimate, "field \'OrderMakeLayoutEstimate\'");
        // The caller must keep this unbinder, because it is the only handle that can later release
        // these references.
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind, plus the five click views. It keeps its own references to
     * them because the target's fields are nulled during release and could no longer reach them.
     */
    protected static class ViewUnbinder<T extends OrderMakeActivity> implements Unbinder {
        private T target;

        View clickTimeView;
        View clickStartView;
        View clickEndView;
        View clickConfirmView;
        View clickCallView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Each listener is cleared before its field is nulled. The click views are read from this
         * unbinder, so a click view that bind did not record would cause a NullPointerException
         * here.
         */
        protected void releaseViews(T target) {
            target.toolbar = null;
            target.text_Time = null;
            target.image_Time = null;
            clickTimeView.setOnClickListener(null);
            target.layout_Time = null;
            target.text_StAddress = null;

            clickStartView.setOnClickListener(null);
            target.layout_StAddress = null;
            target.text_EndAddress = null;

            clickEndView.setOnClickListener(null);
            target.layout_EndAddress = null;
            clickConfirmView.setOnClickListener(null);
            target.button_Confirm = null;
            clickCallView.setOnClickListener(null);
            target.fab_AgedCall = null;
            target.OrderMakeTextDistance = null;
            target.OrderMakeTextMoney = null;

            target.OrderMakeLayoutAbout = null;
            target.OrdermakeProgress = null;
            target.OrderMakeLayoutEstimate = null;
        }

        @Override
        public final void unbind() {
            // target works as a one-shot flag: the first call releases the views and nulls it, and
            // a second call throws.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }
    }
}
