/*
 * Builds the views for an XUI marquee: each HomeSubtitle becomes one TextView whose text joins the
 * contents of its routers in order. Each content segment is clickable, and a tap runs that router
 * through Utils.implementRouters with the factory's context. A router may also set its segment's
 * color.
 */
package com.norbevo.mitu.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Router;
import com.norbevo.mitu.entity.HomeSubtitle;
import com.norbevo.mitu.utils.Utils;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;

public class HomeSubtitleAdapter extends MarqueeFactory<TextView, HomeSubtitle> {
    private LayoutInflater inflater;

    public HomeSubtitleAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TextView generateMarqueeItemView(HomeSubtitle data) {
        TextView textView = (TextView) inflater.inflate(R.layout.item_home_subtitle, null);
        SpannableStringBuilder content = new SpannableStringBuilder();
        // A null router list leaves the view with empty text.
        if(data.getRouters()!=null) {
            for (Router router : data.getRouters()) {
                // Appending stops at the first router with null or empty content, so later routers
                // are dropped even if they are non-empty.
                if (router.getContent() != null && !router.getContent().equals("")) {
                    SpannableString spannableString = new SpannableString(router.getContent());
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            Utils.implementRouters(router, mContext, null);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // A non-empty text_color is parsed with Color.parseColor and also
                            // makes the segment bold; without it the paint color is left
                            // unchanged. The underline is always removed.
                            if (router.getText_color() != null && !router.getText_color().equals("")) {
                                ds.setColor(Color.parseColor(router.getText_color()));
                                ds.setTypeface(Typeface.DEFAULT_BOLD);
                            }
                            ds.setUnderlineText(false);
                        }
                    }, 0, router.getContent().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    content.append(spannableString);
                }else{
                    break;
                }
            }
        }
        // A transparent highlight hides the background flash on tap, and LinkMovementMethod is
        // what lets the ClickableSpans receive clicks.
        textView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(content);
        return textView;
    }
}
