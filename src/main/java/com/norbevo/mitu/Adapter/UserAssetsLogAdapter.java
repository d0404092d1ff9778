/*
 * Binds one asset log entry: a description built from clickable segments taken from the entry's
 * routers, the changed value coloured by direction, the time and the remaining balance. Each
 * segment's span colours and bolds itself when its router gives a colour, and when tapped it runs
 * that router through Utils with the context passed to the constructor.
 */
package com.norbevo.mitu.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Router;
import com.norbevo.mitu.entity.Basic.UserAssetsLog;
import com.norbevo.mitu.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class UserAssetsLogAdapter extends BaseRecyclerAdapter<UserAssetsLog> {

    protected Context mContext;

    public UserAssetsLogAdapter(List<UserAssetsLog> dataSource,Context context) {
        super(dataSource);
        mContext = context;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, UserAssetsLog item) {

        SpannableStringBuilder content = new SpannableStringBuilder();

        // Segments are appended in router order, and the first router with null or empty content
        // ends the loop, so no router after it is shown. For contents "Sign in ", "", "reward"
        // only "Sign in " appears.
        if(item.getRouters() != null){
            for (Router router : item.getRouters()) {
                if(router.getContent() != null && !router.getContent().equals("")){
                    SpannableString spannableString = new SpannableString(router.getContent());
                    // The span covers the whole segment, from 0 to its length.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            if(router.getText_color() != null && !router.getText_color().equals("")){
                                // Color.parseColor throws IllegalArgumentException for a colour
                                // string it cannot parse.
                                ds.setColor(Color.parseColor(router.getText_color()));//设置文字颜色
                                ds.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
                            }
                            ds.setUnderlineText(false);//去掉点击后默认的下划线
                        }

                        @Override
                        public void onClick(@NonNull View view) {
                            Utils.implementRouters(router, mContext, null);
                        }
                    }, 0, router.getContent().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    content.append(spannableString);
                    continue;
                }
                break;
            }
        }


        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // keeps a pressed segment from being tinted.
        holder.text(R.id.content,content);
        ((TextView)holder.getView(R.id.content)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView)holder.getView(R.id.content)).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));

        holder.text(R.id.value,item.getValue());
        // A direction of 1 shows the value in red; any other value shows it in green.
        holder.textColorId(R.id.value,item.getIncrease_or_decrease() == 1 ? R.color.xui_config_color_red : R.color.colorGreen);
        holder.text(R.id.create_time,item.getCreate_time());
        holder.text(R.id.surplus,item.getSurplus());

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_user_assets_log;
    }
}
