/*
 * Binds a RegisterActivity's views to its fields and sends clicks on seven views (avatar, male and
 * female boxes, three icons and the next button) to its single onClicked method. The constructor
 * finds each view by id under a root view, casts it where a field type is declared, and attaches a
 * debounced click listener where a method is bound. unbind reverses this: it clears the activity's
 * fields, removes every listener and drops this binding's own references. Binding happens once in
 * the constructor, and unbind can run only once after it.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.IconFontTextView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * The View fields hold only the views that carry click listeners, so unbind can detach them
     * later; the four icon and button views have no field on the activity, so these are their only
     * references.
     */
    private View userAvatarView;

    private View maleBoxView;

    private View femaleBoxView;

    private View nameIconView;

    private View cityIconView;

    private View birthdateIconView;

    private View nextButtonView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or every required lookup fails.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw an IllegalStateException quoting this description
        // when the id is missing, and castView throws if the view is not the declared type.
        view = Utils.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar' and method 'onClicked'");
        target.mUserAvatar = Utils.castView(view, R.id.user_avatar, "field 'mUserAvatar'", RadiusImageView.class);
        userAvatarView = view;
        // All seven listeners call the same onClicked, so that method must branch on the id of the
        // view passed in; the debouncing listener drops repeat clicks that arrive before the first
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Fields with no click binding are found and cast in one step, with no listener and no
        // View field here.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.maleBox, "field 'mMaleBox' and method 'onClicked'");
        target.mMaleBox = Utils.castView(view, R.id.maleBox, "field 'mMaleBox'", LinearLayout.class);
        maleBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.mMaleIcon = Utils.findRequiredViewAsType(source, R.id.maleIcon, "field 'mMaleIcon'", IconFontTextView.class);
        target.mMaleText = Utils.findRequiredViewAsType(source, R.id.maleText, "field 'mMaleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.femaleBox, "field 'mFemaleBox' and method 'onClicked'");
        target.mFemaleBox = Utils.castView(view, R.id.femaleBox, "field 'mFemaleBox'", LinearLayout.class);
        femaleBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.mFemaleIcon = Utils.findRequiredViewAsType(source, R.id.femaleIcon, "field 'mFemaleIcon'", IconFontTextView.class);
        target.mFemaleText = Utils.findRequiredViewAsType(source, R.id.femaleText, "field 'mFemaleText'", TextView.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", EditText.class);
        target.mBirthdate = Utils.findRequiredViewAsType(source, R.id.birthdate, "field 'mBirthdate'", EditText.class);
        // inviteBox is bound as a plain View with no cast, so any view type works for that id.
        target.mInviteBox = Utils.findRequiredView(source, R.id.inviteBox, "field 'mInviteBox'");
        target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'mInviteCode'", EditText.class);
        // The name, city and birthdate icons and the next button are looked up only to get
        // listeners; the activity gets no field for them.
        view = Utils.findRequiredView(source, R.id.nameIcon, "method 'onClicked'");
        nameIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cityIcon, "method 'onClicked'");
        cityIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthdateIcon, "method 'onClicked'");
        birthdateIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClicked'");
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind, or one after a failed constructor, reaches a null target and throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields gets null, so it must not touch
        // them once the binding is cleared.
        target.mUserAvatar = null;
        target.mName = null;
        target.mMaleBox = null;
        target.mMaleIcon = null;
        target.mMaleText = null;
        target.mFemaleBox = null;
        target.mFemaleIcon = null;
        target.mFemaleText = null;
        target.mCity = null;
        target.mBirthdate = null;
        target.mInviteBox = null;
        target.mInviteCode = null;

        // Removing each listener stops the view from keeping the anonymous listener, which holds
        // the activity, alive.
        userAvatarView.setOnClickListener(null);
        userAvatarView = null;
        maleBoxView.setOnClickListener(null);
        maleBoxView = null;
        femaleBoxView.setOnClickListener(null);
        femaleBoxView = null;
        nameIconView.setOnClickListener(null);
        nameIconView = null;
        cityIconView.setOnClickListener(null);
        cityIconView = null;
        birthdateIconView.setOnClickListener(null);
        birthdateIconView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
