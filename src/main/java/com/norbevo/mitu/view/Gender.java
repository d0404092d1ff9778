/*
 * Shows a user's age as the tag text and picks the gender icon and tag background from a numeric
 * gender code.
 */
package com.norbevo.mitu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norbevo.mitu.R;

/*
性别、年龄
 */
public class Gender extends Tag {
    public Gender(Context context) {
        super(context);
    }

    public Gender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAge(int age){
        mTagText.setText(Integer.toString(age));
    }

    public void setGender(int gender){
        // Only the value 1 selects the male icon and background; any other value, such as 0 or 2,
        // takes the female branch.
        if(gender == 1){
            mTagIcon.setText(R.string.male_icon);
            this.setBackgroundResource(R.drawable.gender_nan_bg);
        }else{
            mTagIcon.setText(R.string.female_icon);
            this.setBackgroundResource(R.drawable.gender_nv_bg);
        }
    }
}
