/*
 * Connects the views of the real-person authentication screen to the activity's fields and sends
 * clicks from the submit and camera buttons to its onClicked method. The constructor looks up each
 * view by id under the source view. It fails at once if a required view is missing or has the
 * wrong type. unbind undoes all of this, and may be called only once after construction.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class RealPersonAuthActivity_ViewBinding implements Unbinder {
    private RealPersonAuthActivity target;

    private View submitBtnView;
    private View cameraBtnView;

    /**
     * Uses the activity window's decor view as the root, so every id is searched across the whole
     * window content.
     */
    public RealPersonAuthActivity_ViewBinding(RealPersonAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealPersonAuthActivity_ViewBinding(final RealPersonAuthActivity target, View source) {
        this.target = target;

        target.real_person_avatar = Utils.findRequiredViewAsType(source, R.id.real_person_avatar, "field 'real_person_avatar'", ImageView.class);
        target.real_person_avatar_text = Utils.findRequiredViewAsType(source, R.id.real_person_avatar_text, "field 'real_person_avatar_text'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.avatar_text = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatar_text'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        View view;
        // The same view supplies both the submitBtn field and a click target, so it is looked up
        // once and then cast, rather than being found twice.
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClicked'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", RoundButton.class);
        // The view is kept so that unbind can detach the listener later. Both button views are
        // stored only for this purpose.
        submitBtnView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so one tap triggers a
        // single onClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.box1 = Utils.findRequiredView(source, R.id.box1, "field 'box1'");
        target.box2 = Utils.findRequiredView(source, R.id.box2, "field 'box2'");
        target.box3 = Utils.findRequiredView(source, R.id.box3, "field 'box3'");
        // CameraBtn gets only a click handler and no field. Both buttons share onClicked, which
        // has to tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.CameraBtn, "method 'onClicked'");
        cameraBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RealPersonAuthActivity target = this.target;
        // A second unbind call fails here instead of dereferencing the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.real_person_avatar = null;
        target.real_person_avatar_text = null;
        target.avatar = null;
        target.avatar_text = null;
        target.msg = null;
        target.submitBtn = null;
        target.box1 = null;
        target.box2 = null;
        target.box3 = null;

        // Removing the listeners drops the anonymous classes, which hold the activity, so the
        // views no longer keep it alive.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        cameraBtnView.setOnClickListener(null);
        cameraBtnView = null;
    }
}
