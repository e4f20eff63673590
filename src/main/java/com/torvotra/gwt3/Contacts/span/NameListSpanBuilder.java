/*
 * Builds a breadcrumb-style text in which names are joined by " / " and every name except the last
 * is a clickable span. Clicking a span cuts the shared names list back to the clicked name,
 * rebuilds the spans from the shortened list, and posts the result to the Handler given at
 * construction. The names list is shared by reference between buildSpans and every span it
 * creates, so a click changes the list the caller passed in.
 */
package com.torvotra.gwt3.Contacts.span;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.module.BreadcrumbData;

import java.util.ArrayList;
import java.util.List;

public class NameListSpanBuilder {

    /**
     * Offset in the text being built where the next name begins; buildSpans resets it to 0 on each
     * run.
     */
    private  int segmentEnd = 0;
    private  int mColor;
    private  Handler mHandler;
    /**
     * The list passed to the most recent buildSpans call, kept by reference so a click can shorten
     * it in place.
     */
    private List<String> names;

    public  static final int NORMAL = -100;

    public NameListSpanBuilder(int color, Handler handler){
        mHandler = handler;
        this.mColor = color;
    }


    /**
     * Only the names before the last get spans, and the last name is appended with a trailing
     * space, so it cannot be clicked. Example: ["A","BC","D"] gives "A / BC / D " with spans over
     * [0,1) and [4,6). An empty list throws, because names.get(-1) runs; a single name yields just
     * "name ".
     */
    public SpannableStringBuilder buildSpans(List<String> names, int type) {
        this.names = names;
        segmentEnd = 0;
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        for (int index = 0, count = names.size(); index < count - 1; index++) {
            String person = names.get(index);
            spanBuilder.append(person);
            // 点击链接
            int spanEnd = spanBuilder.length();

            // NameClickSpan is abstract, hence the empty anonymous body. segmentEnd is the offset
            // where this name starts.
            spanBuilder.setSpan(new NameClickSpan(type,segmentEnd){
            }, segmentEnd, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 增加分隔符
            String delemiter = " / ";
            spanBuilder.append(delemiter);
            // Moving past the separator makes this the start offset of the next name, which the
            // next span stores as its startIndex.
            segmentEnd = spanBuilder.length();

        }
        String lastName = names.get(names.size() - 1);
        // 增加最后一个文本
        spanBuilder.append(lastName + " ");
        return spanBuilder;
    }

    /**
     * 普通TextView设置ClickableSpan 链接必须要设置 setMovementMethod
     *
     * @see {@link TextView#setMovementMethod}
     */
    public abstract class NameClickSpan extends ClickableSpan {

        private int startIndex = 0;
        private int type;

        public NameClickSpan(int type, int startIndex){
            this.startIndex = startIndex;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                TextView textView = (TextView)v;
                String content = textView.getText().toString();
                // Only names that carry a span can be clicked, and each of them is followed by a
                // separator, so a match is found after startIndex.
                int nextStartIndex = content.indexOf(" / ", startIndex);

                // Reads from the span start up to the next separator. For "BC" at 4 this is
                // substring(4, 6).
                String name = content.substring(startIndex,  nextStartIndex);
                List<String> shortNames = new ArrayList<>();
                int star = 0;
                // indexOf returns the first match, so with duplicate names the list is cut at the
                // earliest one.
                int end = NameListSpanBuilder.this.names.indexOf(name);
                if(end < NameListSpanBuilder.this.names.size()){
                    for(int i = star; i < end + 1; i++){
                        shortNames.add(NameListSpanBuilder.this.names.get(i));
                    }
                    // The prefix is copied to shortNames first because clear() empties the same
                    // list that was being read.
                    NameListSpanBuilder.this.names.clear();
                    NameListSpanBuilder.this.names.addAll(shortNames);
                }
                // Rebuilding from the shortened list makes the clicked name the last, unclickable
                // entry. For example, clicking "BC" in "A / BC / D " yields "A / BC ".
                SpannableStringBuilder spanBuilder = NameListSpanBuilder.this.buildSpans(NameListSpanBuilder.this.names, this.type);

                Message msg = new Message();
                BreadcrumbData datas = new BreadcrumbData();
                datas.setData(NameListSpanBuilder.this.names);
                datas.setParams(spanBuilder);
                datas.setClickTarget(name);
                msg.obj = datas;
                // The Handler receives the shortened list, the rebuilt text and the clicked name
                // in msg.obj. This method does not set the TextView's text itself.
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // Replaces the default link look: the text is painted in the colour given to the
            // constructor and no underline is drawn.
            tp.setColor(mColor);
            tp.setUnderlineText(false);
        }

    }
}
